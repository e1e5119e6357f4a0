// Replacement for Brigadier's integer argument: a whole number not below the minimum.
package com.mojang.brigadier.arguments;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(final int minimum) {
        this.minimum = minimum;
    }

    public static IntegerArgumentType integer(final int minimum) {
        return new IntegerArgumentType(minimum);
    }

    @Override
    public Integer parse(final String word) {
        final int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Expected a whole number, found '" + word + "'");
        }
        if (value < this.minimum) {
            // Brigadier throws CommandSyntaxException here, worded "Integer must not be less
            // than".
            throw new IllegalArgumentException("Number must not be less than " + this.minimum + ", found " + value);
        }
        return value;
    }
}
