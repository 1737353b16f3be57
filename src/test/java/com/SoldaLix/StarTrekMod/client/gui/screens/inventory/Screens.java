package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;

/** What the screen tests do on a screen: find a widget by its text, click it; and what the client sent. */
public final class Screens {
	private Screens() {
	}

	/** The widget showing the text (a translation key, as the stand-in has no translations). */
	public static AbstractWidget widget(Screen screen, String text) {
		// Only AbstractWidgets whose shown text equals the given text count, and the first one
		// wins. An AssertionError names the screen when none matches.
		return screen.m_6702_().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast)
				.filter(widget -> widget.m_6035_().getString().equals(text)).findFirst()
				.orElseThrow(() -> new AssertionError("No widget " + text + " on " + screen));
	}

	/** Left-clicks the widget, as the mouse does at its top left corner; true if it took the click. */
	public static boolean click(Screen screen, AbstractWidget widget) {
		// One pixel in from the corner, so the point lies inside the widget's bounds. Button 0 is
		// the left button.
		return screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
	}

	public static boolean click(Screen screen, String text) {
		return click(screen, widget(screen, text));
	}

	/** The messages the client sent since connecting. */
	public static List<Object> sent() {
		return Minecraft.m_91087_().getServerConnection().getSentToServer();
	}

	/** The last message the client sent, which must be of the type. */
	public static <T> T lastSent(Class<T> type) {
		List<Object> sent = sent();
		// Fails with an index error if nothing was sent, and with a ClassCastException if the last
		// message is another type.
		return type.cast(sent.get(sent.size() - 1));
	}

	/** The message as it goes over the wire, to read its fields back. */
	public static <T> FriendlyByteBuf encoded(T message, BiConsumer<T, FriendlyByteBuf> encoder) {
		// A fresh buffer per message, so reads start at the message's first field.
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		encoder.accept(message, buffer);
		return buffer;
	}
}
