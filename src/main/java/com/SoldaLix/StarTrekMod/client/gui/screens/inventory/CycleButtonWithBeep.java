/*
 * Client button that cycles through a fixed list of values, wrapping from the last one to the
 * first, and plays the console beep. A Builder collects the values, an optional initial value and
 * whether the label shows only the value. create picks the start index and calls the
 * package-private constructor. Each press moves the index on, rebuilds the label from the
 * stringifier and then passes the new value to the OnValueChange callback.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A button that steps through a list of values on each press and beeps like the console.
 * Built like the vanilla CycleButton (whose constructor is not open to subclasses):
 * CycleButtonWithBeep.builder(...).withValues(...).withInitialValue(...).create(...)
 */
@OnlyIn(Dist.CLIENT)
public class CycleButtonWithBeep<T> extends AbstractButton {
	private final Component name;
	private final List<T> values;
	private final Function<T, Component> valueStringifier;
	private final CycleButtonWithBeep.OnValueChange<T> onValueChange;
	private final boolean displayOnlyValue;
	private int index;
	private T value;

	CycleButtonWithBeep(int xIn, int yIn, int widthIn, int heightIn, Component name, int index, T value, List<T> values,
			Function<T, Component> valueStringifier, CycleButtonWithBeep.OnValueChange<T> onValueChange, boolean displayOnlyValue) {
		// The label is worked out before any field is set, because it has to be passed to the
		// super constructor.
		super(xIn, yIn, widthIn, heightIn, createLabel(name, valueStringifier.apply(value), displayOnlyValue));
		this.name = name;
		this.index = index;
		this.value = value;
		this.values = values;
		this.valueStringifier = valueStringifier;
		this.onValueChange = onValueChange;
		this.displayOnlyValue = displayOnlyValue;
	}

	public static <T> CycleButtonWithBeep.Builder<T> builder(Function<T, Component> valueStringifier) {
		return new CycleButtonWithBeep.Builder<>(valueStringifier);
	}

	public static CycleButtonWithBeep.Builder<Boolean> booleanBuilder(Component trueText, Component falseText) {
		// With the order TRUE, FALSE, a press goes from true to false, and the next press goes
		// back to true.
		return new CycleButtonWithBeep.Builder<Boolean>((value) -> value ? trueText : falseText).withValues(Boolean.TRUE, Boolean.FALSE);
	}

	private static Component createLabel(Component name, Component valueText, boolean displayOnlyValue) {
		// With displayOnlyValue set, the label is just the value text. Otherwise the
		// "options.generic_value" translation joins the name and the value.
		return displayOnlyValue ? valueText : Component.m_237110_("options.generic_value", name, valueText);
	}

	/**
	 * Steps to the next value, shows it and hands it to the callback.
	 */
	@Override
	public void m_5691_() {
		// Wraps around: with 3 values and index 2, the next index is (2+1)%3 = 0. The list is
		// never empty, because create refuses an empty one.
		this.index = (this.index + 1) % this.values.size();
		this.value = this.values.get(this.index);
		this.m_93666_(createLabel(this.name, this.valueStringifier.apply(this.value), this.displayOnlyValue));
		// The callback runs after the value and label are updated, so reading the button inside it
		// shows the new state.
		this.onValueChange.onValueChange(this, this.value);
	}

	@Override
	protected void m_168797_(NarrationElementOutput narrationElementOutput) {
		// Narration uses the base button's default output.
		this.m_168802_(narrationElementOutput);
	}

	@Override
	public void m_7435_(SoundManager soundHandlerIn) {
		soundHandlerIn.m_120367_(SimpleSoundInstance.m_119752_(STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), 1.0F));
	}

	@OnlyIn(Dist.CLIENT)
	public static class Builder<T> {
		private final Function<T, Component> valueStringifier;
		/**
		 * Starts empty so that create can tell when withValues was never called.
		 */
		private List<T> values = ImmutableList.of();
		private T initialValue;
		private boolean displayOnlyValue;

		public Builder(Function<T, Component> valueStringifier) {
			this.valueStringifier = valueStringifier;
		}

		@SafeVarargs
		public final CycleButtonWithBeep.Builder<T> withValues(T... values) {
			// The values are copied into an immutable list, so later writes to the caller's array
			// do not reach the button.
			this.values = ImmutableList.copyOf(values);
			return this;
		}

		public CycleButtonWithBeep.Builder<T> withInitialValue(T initialValue) {
			this.initialValue = initialValue;
			return this;
		}

		public CycleButtonWithBeep.Builder<T> displayOnlyValue() {
			this.displayOnlyValue = true;
			return this;
		}

		public CycleButtonWithBeep<T> create(int xIn, int yIn, int widthIn, int heightIn, Component name, CycleButtonWithBeep.OnValueChange<T> onValueChange) {
			if (this.values.isEmpty()) {
				throw new IllegalStateException("No values for cycle button");
			}
			// An initial value that is not in the list, or one that was never set, makes indexOf
			// return -1. That is lifted to 0, so the first value is used.
			int index = Math.max(0, this.values.indexOf(this.initialValue));
			T value = this.values.get(index);
			return new CycleButtonWithBeep<>(xIn, yIn, widthIn, heightIn, name, index, value, this.values, this.valueStringifier, onValueChange, this.displayOnlyValue);
		}
	}

	@FunctionalInterface
	@OnlyIn(Dist.CLIENT)
	public interface OnValueChange<T> {
		void onValueChange(CycleButtonWithBeep<T> button, T value);
	}
}
