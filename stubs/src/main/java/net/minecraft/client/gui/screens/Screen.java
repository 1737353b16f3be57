// Stand-in for Minecraft 1.20.4 (not the real class): a screen: laid out for the window when opened, with its widgets, focus, keys and clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener, Renderable {
    /** title */
    protected final Component f_96539_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    private final List<Renderable> renderables = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    @Nullable
    private GuiEventListener focused;
    private boolean isFocused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** init(Minecraft, int, int): on opening (and resizing): takes the size, drops the old widgets and lays out anew. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        renderables.clear();
        children.clear();
        m_7522_(null);
        m_7856_();
    }

    /** init: adds the widgets. */
    protected void m_7856_() {
    }

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    /** children: the widgets, in the order added. */
    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    /** render: every widget, in the order added. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /** tick: once a client tick while open. */
    public void m_86600_() {
    }

    /** keyPressed: Escape closes the screen; other keys go to the focused widget. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    /** charTyped: typed characters go to the focused widget. */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        return focused != null && focused.m_5534_(codePoint, modifiers);
    }

    /** mouseClicked: the first widget that takes the click gets the focus. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                return true;
            }
        }
        return false;
    }

    /** setFocused(GuiEventListener) */
    public void m_7522_(@Nullable GuiEventListener listener) {
        if (focused != null) {
            focused.m_93692_(false);
        }
        if (listener != null) {
            listener.m_93692_(true);
        }
        this.focused = listener;
    }

    @Override
    public void m_93692_(boolean focused) {
        this.isFocused = focused;
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** removed: the screen was replaced or closed. */
    public void m_7861_() {
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }
}
