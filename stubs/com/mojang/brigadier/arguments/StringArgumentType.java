// Replacement for Brigadier's string argument: one word.
package com.mojang.brigadier.arguments;

public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    @Override
    public String parse(final String word) {
        // Returns the word unchanged, skipping Brigadier's character checks.
        return word;
    }
}
