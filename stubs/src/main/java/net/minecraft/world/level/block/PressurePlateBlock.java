// Stand-in for Minecraft 1.20.4 (not the real class): an on/off pressure plate; its block set says whether any entity or only living ones press it.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PressurePlateBlock extends BasePressurePlateBlock {
    public static final MapCodec<PressurePlateBlock> CODEC = new MapCodec<>();
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    public PressurePlateBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties, type);
        m_49959_(f_49792_.m_61090_().m_61124_(POWERED, false));
    }

    @Override
    protected MapCodec<PressurePlateBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWERED);
    }

    @Override
    protected int getSignalForState(BlockState state) {
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    protected BlockState setSignalForState(BlockState state, int signal) {
        return state.m_61124_(POWERED, signal > 0);
    }

    @Override
    protected int getSignalStrength(Level level, BlockPos pos) {
        Class<? extends Entity> pressedBy = switch (type.pressurePlateSensitivity()) {
            case EVERYTHING -> Entity.class;
            case MOBS -> LivingEntity.class;
        };
        return getEntityCount(level, TOUCH_AABB.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), pressedBy) > 0 ? 15 : 0;
    }
}
