// Stand-in for Minecraft 1.20.4 (not the real class): what blocks and their states do, with the block properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.pathfinder.PathComputationType;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean f_60443_;
    protected final float f_60444_;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60444_ = properties.explosionResistance;
    }

    public float m_155943_() {
        return properties.destroyTime;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isAir;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }
    }

    public abstract static class BlockStateBase {
        private final Block owner;

        protected BlockStateBase(Block owner) {
            this.owner = owner;
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_60795_() {
            return owner.properties.isAir;
        }

        public boolean m_155947_() {
            return owner instanceof net.minecraft.world.level.block.EntityBlock;
        }

        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return owner.properties.canOcclude && !m_60795_();
        }

        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            return owner.properties.hasCollision && !m_60795_();
        }

        /** isFaceSturdy: a full colliding block supports on every face. */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            return m_60838_(level, pos);
        }

        /** entityCanStandOn: the block's top is full. */
        public boolean m_60634_(BlockGetter level, BlockPos pos, Entity entity) {
            return m_60838_(level, pos);
        }

        /** isPathfindable: walked or flown through unless it is a full colliding block; swum through only in water (none in the stand-in). */
        public boolean m_60647_(BlockGetter level, BlockPos pos, PathComputationType type) {
            return switch (type) {
                case LAND, AIR -> !m_60838_(level, pos);
                case WATER -> !level.m_6425_(pos).m_76178_();
            };
        }

        public float m_60800_(BlockGetter level, BlockPos pos) {
            return owner.properties.destroyTime;
        }

        public void m_60690_(Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
            owner.m_6861_((BlockState) this, level, pos, neighbor, neighborPos, isMoving);
        }

        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
            owner.m_6807_((BlockState) this, level, pos, oldState, isMoving);
        }

        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            owner.m_6810_((BlockState) this, level, pos, newState, isMoving);
        }

        @Override
        public String toString() {
            return "Block{" + owner.getRegistryName() + "}";
        }
    }
}
