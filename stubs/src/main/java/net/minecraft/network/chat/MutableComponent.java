// Stand-in for Minecraft 1.20.4 (not the real class): a component that keeps its text or translation key, arguments and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Builds a component that is either a literal text or a translation key with arguments, followed
 * by sibling components; getString joins the resolved text of this component and its siblings in
 * order.
 */
public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting formatting;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** withStyle: the formatting is kept; the stand-in draws no text. */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Each call replaces the formatting stored before, so formatting a component bold and then
        // red keeps only red here, unlike the game, where each format is combined into the
        // existing style.
        this.formatting = formatting;
        return this;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key == null) {
            out.append(text);
        } else {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
            }
            out.append(Language.getInstance().format(key, shown));
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public String toString() {
        return key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
