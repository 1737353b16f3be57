// Stand-in for brigadier (not the real class): marker interface for command exception types
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
