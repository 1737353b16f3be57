// Stand-in for brigadier (not the real class): a user-facing message
package com.mojang.brigadier;

public interface Message {
    String getString();
}
