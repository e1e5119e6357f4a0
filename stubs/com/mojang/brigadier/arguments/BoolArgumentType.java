// Replacement for Brigadier's boolean argument: true or false.
package com.mojang.brigadier.arguments;

public final class BoolArgumentType implements ArgumentType<Boolean> {
    private BoolArgumentType() {
    }

    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    @Override
    public Boolean parse(final String word) {
        if (!word.equals("true") && !word.equals("false")) {
            // Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Expected true or false, found '" + word + "'");
        }
        return Boolean.parseBoolean(word);
    }
}
