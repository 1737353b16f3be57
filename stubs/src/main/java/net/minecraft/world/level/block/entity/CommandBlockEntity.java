// Stand-in for Minecraft 1.20.4 (not the real class): the command block's stored command and flags.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Saves only Command, auto and conditionMet; the game also saves powered, SuccessCount and
 * LastOutput.
 */
public class CommandBlockEntity extends BlockEntity {
    private String command = "";
    private boolean auto;
    private boolean conditionMet;

    public CommandBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.COMMAND_BLOCK, pos, state);
    }

    public String getCommand() {
        return command;
    }

    public boolean wasConditionMet() {
        return conditionMet;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("Command", command);
        tag.m_128379_("auto", auto);
        tag.m_128379_("conditionMet", conditionMet);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.command = tag.m_128461_("Command");
        this.auto = tag.m_128471_("auto");
        this.conditionMet = tag.m_128471_("conditionMet");
    }
}
