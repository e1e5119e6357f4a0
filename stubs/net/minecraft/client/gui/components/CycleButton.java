// Stand-in for Minecraft's cycling button: each press takes the next of its values.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public final class CycleButton<T> extends AbstractWidget {
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(final Builder<T> builder, final int x, final int y, final int width, final int height,
                        final Component name, final OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.builder = builder;
        this.onValueChange = onValueChange;
        this.value = builder.initial;
    }

    public static <T> Builder<T> builder(final Function<T, Component> valueText, final T initial) {
        return new Builder<>(valueText, initial);
    }

    public T getValue() {
        return this.value;
    }

    public void onPress() {
        if (this.active) {
            final List<T> values = this.builder.values;
            // Always steps forward, where Minecraft steps back on a shift press; the modulo wraps,
            // so with values A, B, C the value C goes to A.
            this.value = values.get((values.indexOf(this.value) + 1) % values.size());
            this.onValueChange.onValueChange(this, this.value);
        }
    }

    @Override
    public Component getMessage() {
        final String valueText = this.builder.valueText.apply(this.value).getString();
        return Component.literal(this.builder.onlyValue ? valueText : super.getMessage().getString() + ": " + valueText);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static final class Builder<T> {
        private final Function<T, Component> valueText;
        private final T initial;
        private List<T> values;
        private boolean onlyValue;

        private Builder(final Function<T, Component> valueText, final T initial) {
            this.valueText = valueText;
            this.initial = initial;
        }

        @SafeVarargs
        public final Builder<T> withValues(final T... values) {
            return this.withValues(List.of(values));
        }

        public Builder<T> withValues(final List<T> values) {
            this.values = values;
            return this;
        }

        public Builder<T> displayOnlyValue() {
            this.onlyValue = true;
            return this;
        }

        public CycleButton<T> create(final int x, final int y, final int width, final int height, final Component name,
                                     final OnValueChange<T> onValueChange) {
            return new CycleButton<>(this, x, y, width, height, name, onValueChange);
        }
    }
}
