// Replacement for Brigadier's argument type: parses one word of a command, or throws with the reason.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
