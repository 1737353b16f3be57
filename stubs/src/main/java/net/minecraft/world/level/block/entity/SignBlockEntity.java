// Stand-in for Minecraft 1.20.4 (not the real class): the text on both sides of a sign, and whether it is waxed.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Sign data without the game's client sync on edit.
 */
public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();
    private boolean isWaxed;

    public SignBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** getTextLineHeight */
    public int m_245065_() {
        return 10;
    }

    /** getMaxTextLineWidth */
    public int m_245123_() {
        return 90;
    }

    public SignText getText(boolean front) {
        return front ? frontText : backText;
    }

    public boolean setText(SignText text, boolean front) {
        if (front) {
            this.frontText = text;
        } else {
            this.backText = text;
        }
        // Always true; the game returns false for unchanged text and otherwise also sends a block
        // update to clients.
        m_6596_();
        return true;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("front_text", frontText.save());
        tag.m_128365_("back_text", backText.save());
        tag.m_128379_("is_waxed", isWaxed);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("front_text")) {
            this.frontText = SignText.load(tag.m_128469_("front_text"));
        }
        if (tag.m_128441_("back_text")) {
            this.backText = SignText.load(tag.m_128469_("back_text"));
        }
        this.isWaxed = tag.m_128471_("is_waxed");
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }
}
