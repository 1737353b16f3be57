// Stand-in for Minecraft 1.20.4 (not the real class): an item that places its block where a player uses it.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockItem extends Item {
    public static final String BLOCK_ENTITY_TAG = "BlockEntityTag";
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /** useOn: places the block; an edible block item is eaten if it could not be placed. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        InteractionResult result = m_40576_(new BlockPlaceContext(context));
        if (!result.m_19077_() && m_41472_()) {
            InteractionResult used = m_7203_(context.m_43725_(), context.m_43723_(), context.m_43724_()).m_19089_();
            return used == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : used;
        }
        return result;
    }

    /**
     * place: asks the block for its state (getStateForPlacement), checks it can stay and no entity is in the way, sets it
     * with flags 11, copies the stack's BlockEntityTag into the new block entity, calls setPlacedBy and uses up one item
     * unless the player is in creative mode.
     */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.canPlace()) {
            return InteractionResult.FAIL;
        }
        BlockPlaceContext placeContext = updatePlacementContext(context);
        if (placeContext == null) {
            return InteractionResult.FAIL;
        }
        BlockState state = getPlacementState(placeContext);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        if (!placeBlock(placeContext, state)) {
            return InteractionResult.FAIL;
        }
        BlockPos pos = placeContext.m_8083_();
        Level level = placeContext.m_43725_();
        Player player = placeContext.m_43723_();
        ItemStack stack = placeContext.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(state.m_60734_())) {
            updateCustomBlockEntityTag(pos, level, player, stack, placed);
            placed.m_60734_().m_6402_(level, pos, placed, player, stack);
        }
        if (player == null || !player.m_7500_()) {
            stack.m_41774_(1);
        }
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    @Nullable
    public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) {
        return context;
    }

    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return updateCustomBlockEntityTag(level, player, pos, stack);
    }

    @Nullable
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    /** The state can stay there, and no living entity stands where it would collide. */
    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!state.m_60710_(level, pos)) {
            return false;
        }
        for (AABB box : state.getCollisionShape(level, pos).toAabbs()) {
            AABB placed = box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            if (!level.m_6249_(null, placed, entity -> entity instanceof LivingEntity && !entity.m_213877_()).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }

    /** Loads the stack's BlockEntityTag into the block entity placed (on a server). */
    public static boolean updateCustomBlockEntityTag(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        if (level.m_7654_() == null) {
            return false;
        }
        CompoundTag tag = getBlockEntityData(stack);
        if (tag == null) {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity == null) {
            return false;
        }
        CompoundTag saved = blockEntity.m_187482_();
        CompoundTag before = saved.m_6426_();
        saved.merge(tag);
        if (saved.equals(before)) {
            return false;
        }
        blockEntity.m_142466_(saved);
        blockEntity.m_6596_();
        return true;
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    @Nullable
    public static CompoundTag getBlockEntityData(ItemStack stack) {
        return stack.m_41737_(BLOCK_ENTITY_TAG);
    }

    /** Puts the block entity's data (with its type id) on the stack as its BlockEntityTag. */
    public static void setBlockEntityData(ItemStack stack, BlockEntityType<?> type, CompoundTag tag) {
        if (tag.m_128456_()) {
            if (stack.m_41783_() != null) {
                stack.m_41783_().m_128473_(BLOCK_ENTITY_TAG);
            }
            return;
        }
        ResourceLocation id = BlockEntityType.m_58954_(type);
        if (id != null) {
            tag.m_128359_("id", id.toString());
        }
        stack.m_41700_(BLOCK_ENTITY_TAG, tag);
    }
}
