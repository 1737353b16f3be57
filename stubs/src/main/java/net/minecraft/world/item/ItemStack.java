// Stand-in for Minecraft 1.20.4 (not the real class): a count of one item, with its NBT tag and (Forge) the capabilities its item gives it.
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public final class ItemStack extends CapabilityProvider<ItemStack> {
    private static final String TAG_CAPS = "ForgeCaps";
    private static final String TAG_DISPLAY = "display";
    private static final String TAG_NAME = "Name";

    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this(item, count, null);
    }

    /** Forge: a new stack whose capabilities load from capNBT (what save wrote under "ForgeCaps"). */
    public ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag capNBT) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        initCaps(capNBT);
    }

    private ItemStack(CompoundTag saved) {
        super(ItemStack.class);
        this.item = BuiltInRegistries.ITEM.get(ResourceLocation.m_135820_(saved.m_128461_("id")));
        this.count = saved.m_128445_("Count");
        if (saved.m_128425_("tag", Tag.TAG_COMPOUND)) {
            this.tag = saved.m_128469_("tag").m_6426_();
        }
        initCaps(saved.m_128425_(TAG_CAPS, Tag.TAG_COMPOUND) ? saved.m_128469_(TAG_CAPS) : null);
    }

    /** As Forge: the item's initCapabilities gives the stack its capabilities, then they load what was saved. */
    private void initCaps(@Nullable CompoundTag capNBT) {
        if (item != null) {
            gatherCapabilities(item.initCapabilities(this, capNBT));
            if (capNBT != null) {
                deserializeCaps(capNBT);
            }
        }
    }

    /** of: the stack saved in the tag (id, Count, tag, ForgeCaps), or EMPTY when it cannot be read. */
    public static ItemStack m_41712_(CompoundTag saved) {
        try {
            ItemStack stack = new ItemStack(saved);
            return stack.m_41619_() ? f_41583_ : stack;
        } catch (RuntimeException e) {
            return f_41583_;
        }
    }

    /** save: writes id, Count, tag and the capabilities (ForgeCaps) into the compound. */
    public CompoundTag m_41739_(CompoundTag saved) {
        saved.m_128359_("id", BuiltInRegistries.ITEM.getKey(m_41720_()).toString());
        saved.m_128344_("Count", (byte) count);
        if (tag != null) {
            saved.m_128365_("tag", tag.m_6426_());
        }
        CompoundTag caps = serializeCaps();
        if (caps != null && !caps.m_128456_()) {
            saved.m_128365_(TAG_CAPS, caps);
        }
        return saved;
    }

    /** save under its mapped name, for the stand-in's Mob. */
    public CompoundTag save(CompoundTag saved) {
        return m_41739_(saved);
    }

    // ---- item and count ----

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

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** split: takes up to amount off this stack into a new stack. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    /** copy: the same item, count, tag and capabilities. */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count, serializeCaps());
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    // ---- tag ----

    /** hasTag */
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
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

    /** setTag */
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /** getTagElement: the compound under key, or null. */
    @Nullable
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null;
    }

    /** addTagElement */
    public void m_41700_(String key, Tag element) {
        m_41784_().m_128365_(key, element);
    }

    // ---- name ----

    /** getHoverName: the custom name, else the item's name. */
    public Component m_41786_() {
        CompoundTag display = m_41737_(TAG_DISPLAY);
        if (display != null && display.m_128425_(TAG_NAME, Tag.TAG_STRING)) {
            Component name = nameFromJson(display.m_128461_(TAG_NAME));
            if (name != null) {
                return name;
            }
        }
        return m_41720_().m_7626_(this);
    }

    /** hasCustomHoverName */
    public boolean m_41788_() {
        CompoundTag display = m_41737_(TAG_DISPLAY);
        return display != null && display.m_128425_(TAG_NAME, Tag.TAG_STRING);
    }

    /** setHoverName: kept as JSON text under display.Name; null removes it. */
    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            CompoundTag display = m_41737_(TAG_DISPLAY);
            if (display != null) {
                display.m_128473_(TAG_NAME);
            }
        } else {
            CompoundTag display = m_41737_(TAG_DISPLAY);
            if (display == null) {
                display = new CompoundTag();
                m_41700_(TAG_DISPLAY, display);
            }
            display.m_128359_(TAG_NAME, nameToJson(name));
        }
        return this;
    }

    /** A translatable name keeps its key ({"translate":...}), any other its text ({"text":...}). */
    private static String nameToJson(Component name) {
        JsonObject json = new JsonObject();
        if (name instanceof MutableComponent mutable && mutable.getKey() != null) {
            json.addProperty("translate", mutable.getKey());
        } else {
            json.addProperty("text", name.getString());
        }
        return json.toString();
    }

    @Nullable
    private static Component nameFromJson(String text) {
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            if (json.has("translate")) {
                return Component.m_237115_(json.get("translate").getAsString());
            }
            return json.has("text") ? Component.m_237113_(json.get("text").getAsString()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- the item's hooks ----

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** useOn */
    public InteractionResult m_41661_(UseOnContext context) {
        return m_41720_().m_6225_(context);
    }

    /** inventoryTick */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) {
            m_41720_().m_6883_(this, level, entity, slot, selected);
        }
    }

    /** finishUsingItem */
    public ItemStack m_41671_(Level level, LivingEntity user) {
        return m_41720_().m_5922_(this, level, user);
    }

    /** getDestroySpeed */
    public float m_41691_(BlockState state) {
        return m_41720_().m_8102_(this, state);
    }

    /** isCorrectToolForDrops (Forge asks the item with the stack) */
    public boolean m_41735_(BlockState state) {
        return m_41720_().isCorrectToolForDrops(this, state);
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

    /** Forge: the tag sent to clients with the stack (the item decides). */
    @Nullable
    public CompoundTag getShareTag() {
        return m_41720_().getShareTag(this);
    }

    /** Forge: a client takes the tag the server sent (the item decides how). */
    public void readShareTag(@Nullable CompoundTag nbt) {
        m_41720_().readShareTag(this, nbt);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
