// Stand-in for Minecraft 1.20.4 (not the real class): a count of one item, with its NBT tag.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** of: the stack saved in the tag (id, Count, tag), or EMPTY. */
    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.m_135820_(saved.m_128461_("id")));
        ItemStack stack = new ItemStack(item, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", 10)) {
            stack.tag = saved.m_128469_("tag").m_6426_();
        }
        return stack.m_41619_() ? f_41583_ : stack;
    }

    /** Writes id, Count and tag into the compound. */
    public CompoundTag save(CompoundTag saved) {
        saved.m_128359_("id", BuiltInRegistries.ITEM.getKey(m_41720_()).toString());
        saved.m_128344_("Count", (byte) count);
        if (tag != null) {
            saved.m_128365_("tag", tag.m_6426_());
        }
        return saved;
    }

    /** isEmpty: no item, air, or a count of 0 or less. */
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem: air for an empty stack. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** getCount: 0 for an empty stack. */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** Takes up to amount off this stack into a new stack. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public int getUseDuration() {
        return m_41720_().m_8105_(this);
    }

    public void releaseUsing(Level level, LivingEntity user, int timeLeft) {
        m_41720_().m_5551_(this, level, user, timeLeft);
    }

    public boolean useOnRelease() {
        return m_41720_().useOnRelease(this);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
