/*
 * Pairs a model name with a rotation; record equality and hashing compare both fields, suiting map
 * keys.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

public record ModelKey(String modelName, RotationUtil.Rotation rotation) {

}
