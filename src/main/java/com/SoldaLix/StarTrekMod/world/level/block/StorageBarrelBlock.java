/*
 * Defines a block backed by a StorageBarrelBlockEntity, whose state carries a FACING direction and
 * an OPEN flag that start as NORTH and false. Interaction, scheduled updates, naming on placement
 * and the m_5707_ hook each look up the block entity at the same position and act only when it is
 * a StorageBarrelBlockEntity. FACING is the only property that rotation, mirroring and placement
 * change, while OPEN is declared and defaulted here but never written by this class. The
 * comparator-style value comes from AbstractContainerMenu.m_38918_ applied to that block entity.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.world.level.block.entity.StorageBarrelBlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

public class StorageBarrelBlock extends BaseEntityBlock {
    /**
     * Built from the Properties constructor, so every decoded instance goes through the same
     * default-state setup; m_304657_ returns it.
     */
    public static final MapCodec<StorageBarrelBlock> CODEC = m_306223_(StorageBarrelBlock::new);
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

    public MapCodec<StorageBarrelBlock> m_304657_() {
        return CODEC;
    }

    public StorageBarrelBlock(BlockBehaviour.Properties builder) {
        super(builder);
        // The default state sets both properties registered in m_7926_; m_5573_ starts from this
        // default and only replaces FACING, so OPEN stays false on placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false));
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new StorageBarrelBlockEntity(blockPos, blockState);
    }

    /**
     * When level.f_46443_ is true it returns SUCCESS without touching the block entity; otherwise
     * it passes the barrel entity to player.m_5893_, records Stats.f_12971_, and returns CONSUME
     * even when no barrel entity is found at blockPos.
     */
    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        var blockentity = level.m_7702_(blockPos);
        // Guards against a missing or foreign block entity at this position, in which case nothing
        // is done beyond returning CONSUME.
        if (blockentity instanceof StorageBarrelBlockEntity) {
            player.m_5893_((StorageBarrelBlockEntity)blockentity);
            player.m_36220_(Stats.f_12971_);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState blockState, Level level, BlockPos blockPos, BlockState newBlockState, boolean isMoving) {
        if (!blockState.m_60713_(newBlockState.m_60734_())) {
            BlockEntity blockentity = level.m_7702_(blockPos);
            if (blockentity instanceof Container) {
                level.m_46717_(blockPos, this);
            }
            super.m_6810_(blockState, level, blockPos, newBlockState, isMoving);
        }
    }
    
    /**
     * Delegates to recheckOpen on the barrel entity and does nothing if the entity at blockPos is
     * missing or of another type.
     */
    @Override
    public void m_213897_(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        BlockEntity blockentity = serverLevel.m_7702_(blockPos);
        if (blockentity instanceof StorageBarrelBlockEntity) {
            ((StorageBarrelBlockEntity)blockentity).recheckOpen();
        }
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6402_(Level level, BlockPos blockPos, BlockState blockState, @Nullable
    LivingEntity entity, ItemStack itemStack) {
        // Only when itemStack.m_41788_() holds is itemStack.m_41786_() copied onto the barrel
        // entity through m_58638_; other stacks leave the entity unchanged.
        if (itemStack.m_41788_()) {
            BlockEntity blockentity = level.m_7702_(blockPos);
            if (blockentity instanceof StorageBarrelBlockEntity) {
                ((StorageBarrelBlockEntity)blockentity).m_58638_(itemStack.m_41786_());
            }
        }
    }

    @Override
    public boolean m_7278_(BlockState blockState) {
        return true;
    }

    @Override
    public int m_6782_(BlockState blockState, Level level, BlockPos blockPos) {
        // The entity at blockPos is passed as found, including a non-barrel or absent one, and the
        // result of m_38918_ is returned unchanged.
        return AbstractContainerMenu.m_38918_(level.m_7702_(blockPos));
    }

    @Override
    public BlockState m_6843_(BlockState blockState, Rotation rotation) {
        // Only FACING is rotated; OPEN is carried over from the old state.
        return blockState.m_61124_(FACING, rotation.m_55954_((Direction)blockState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState blockState, Mirror mirror) {
        // Mirroring asks mirror.m_54846_ for a rotation derived from the current FACING and
        // applies it through m_60717_, rather than setting FACING directly.
        return blockState.m_60717_(mirror.m_54846_((Direction)blockState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, because the constructor and m_6843_ set them on
        // states built from this definition.
        builder.m_61104_(FACING, OPEN);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts from super.m_49966_() so OPEN keeps its default, and sets FACING to
        // context.m_7820_() passed through m_122424_.
        return super.m_49966_().m_61124_(FACING, context.m_7820_().m_122424_());
    }

    @Override
    public BlockState m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof StorageBarrelBlockEntity storageBarrelBlockEntity) {
            // The drop branch needs all three: level.f_46443_ false, player.m_7500_() true and
            // m_7983_() false; any other case goes to m_306438_ with the player instead.
            if (!level.f_46443_ && player.m_7500_() && !storageBarrelBlockEntity.m_7983_()) {
                ItemStack itemstack = new ItemStack(state.m_60734_());
                // The block entity's data is written onto the new stack before the optional custom
                // name from m_7770_ is added when m_8077_() holds.
                blockEntity.m_187476_(itemstack);
                if (storageBarrelBlockEntity.m_8077_()) {
                    itemstack.m_41714_(storageBarrelBlockEntity.m_7770_());
                }

                // The item is placed at the integer x, y and z of pos, and m_32060_ is applied to
                // it before m_7967_ adds it to the level.
                ItemEntity itementity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), itemstack);
                itementity.m_32060_();
                level.m_7967_(itementity);
            } else {
                storageBarrelBlockEntity.m_306438_(player);
            }
        }

        // Runs after either branch, so the state returned always comes from the superclass.
        return super.m_5707_(level, pos, state, player);
    }
}
