/*
 * Builds a plasma conduit block model from separately authored part models. read takes nine named
 * parts from the model JSON. PlasmaConduitPartGeometry resolves their parents, then bakes each
 * part under every RotationUtil.Rotation (the core only under NORTH) into one static cache, and
 * returns a PlasmaConduitPartModel that holds no parts itself. At render time, getQuads uses the
 * block state's HAS_POWER, JUNCTION and facing properties and six per-face connection types from
 * ModelData to pick cached parts and join their quads. The cache is the only link between baking
 * and rendering, so bake must run before any quads are requested.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.IDynamicBakedModel;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;

import org.jetbrains.annotations.NotNull;

/**
 * Geometry loader for the conduit, exposed as one shared instance through INSTANCE; its one
 * method, read, turns a single JSON object into an unbaked PlasmaConduitPartGeometry.
 */
public class PlasmaConduit12ModelLoader implements IGeometryLoader<PlasmaConduit12ModelLoader.PlasmaConduitPartGeometry> {
    public static final PlasmaConduit12ModelLoader INSTANCE = new PlasmaConduit12ModelLoader();
    public static final String RESOURCE_NAME = "plasma_conduit12_parts";

    /**
     * Maps a part name and rotation to a baked part. bake writes to it and getQuads reads from it,
     * so every geometry baked by this loader shares it, and a later bake replaces entries under
     * matching keys. Lookups build fresh ModelKey objects, so they only find an entry if ModelKey
     * compares equal by part name and rotation.
     */
    private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<>();

    /**
     * Each NAME_ constant is used twice: as the JSON member name read in read, and as the part
     * name inside ModelKey. Renaming one changes both the expected model file layout and the cache
     * key.
     */
    private static final String NAME_STRAIGHT_PLASMA = "straight_plasma";
    private static final String NAME_JUNCTION_SIDE_NONE = "junction_side_none";
    private static final String NAME_JUNCTION_SIDE12 = "junction_side12";
    private static final String NAME_JUNCTION_SIDE10 = "junction_side10";
    private static final String NAME_JUNCTION_PLASMA_CORE = "junction_plasma_core";
    
    /**
     * These plasma parts, like straight_plasma and junction_plasma_core, are added only when
     * HAS_POWER is true. The junction side parts above are added whether or not the block has
     * power.
     */
    private static final String NAME_JUNCTION_PLASMA_NONE = "junction_plasma_none";
    private static final String NAME_JUNCTION_PLASMA_CON12IN = "junction_plasma_con12in";
    private static final String NAME_JUNCTION_PLASMA_CON12OUT = "junction_plasma_con12out";
    private static final String NAME_JUNCTION_PLASMA_CON10OUT = "junction_plasma_con10out";

    /**
     * Reads each of the nine part entries from modelContents by its NAME_ key and deserializes it
     * as a BlockModel through the supplied context. All nine results have the same type, so the
     * order of arguments below must follow the constructor's parameter order; a swapped pair would
     * still compile but would draw the wrong part.
     */
    @Override
    public PlasmaConduitPartGeometry read(JsonObject modelContents, JsonDeserializationContext context) {

        BlockModel straightPlasmaModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_PLASMA), BlockModel.class);
        BlockModel junctionSideNoneModel  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE_NONE), BlockModel.class);
        BlockModel junctionSide12Model  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE12), BlockModel.class);
        BlockModel junctionSide10Model  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE10), BlockModel.class);
        BlockModel junctionPlasmaCoreModel  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CORE), BlockModel.class);
        BlockModel junctionPlasmaNoneModel  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_NONE), BlockModel.class);
        BlockModel junctionPlasmaCon12InModel  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON12IN), BlockModel.class);
        BlockModel junctionPlasmaCon12OutModel  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON12OUT), BlockModel.class);
        BlockModel junctionPlasmaCon10OutModel  = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON10OUT), BlockModel.class);

        return new PlasmaConduitPartGeometry(
                straightPlasmaModel,
                junctionSideNoneModel,
                junctionSide12Model,
                junctionSide10Model,
                junctionPlasmaCoreModel,
                junctionPlasmaNoneModel,
                junctionPlasmaCon12InModel,
                junctionPlasmaCon12OutModel,
                junctionPlasmaCon10OutModel
        );
    }

    /**
     * Unbaked form of the conduit holding the nine deserialized parts. The framework calls
     * resolveParents and then bake. What bake really produces is the entries it writes into
     * bakedModelCache, not the model it returns.
     */
    public static class PlasmaConduitPartGeometry implements IUnbakedGeometry<PlasmaConduitPartGeometry> {
        private final BlockModel straightPlasmaModel;
        private final BlockModel junctionSideNoneModel;
        private final BlockModel junctionSide12Model;
        private final BlockModel junctionSide10Model;
        private final BlockModel junctionPlasmaCoreModel;
        private final BlockModel junctionPlasmaNoneModel;
        private final BlockModel junctionPlasmaCon12InModel;
        private final BlockModel junctionPlasmaCon12OutModel;
        private final BlockModel junctionPlasmaCon10OutModel;

        /**
         * Parameter order is the contract with read; each field is stored as given and only read
         * later by resolveParents and bake.
         */
        public PlasmaConduitPartGeometry(BlockModel straightPlasmaModel, BlockModel junctionSideNoneModel, BlockModel junctionSide12Model, BlockModel junctionSide10Model, BlockModel junctionPlasmaCoreModel, BlockModel junctionPlasmaNoneModel, BlockModel junctionPlasmaCon12InModel, BlockModel junctionPlasmaCon12OutModel, BlockModel junctionPlasmaCon10OutModel) {
            this.straightPlasmaModel = straightPlasmaModel;
            this.junctionSideNoneModel = junctionSideNoneModel;
            this.junctionSide12Model = junctionSide12Model;
            this.junctionSide10Model = junctionSide10Model;
            this.junctionPlasmaCoreModel = junctionPlasmaCoreModel;
            this.junctionPlasmaNoneModel = junctionPlasmaNoneModel;
            this.junctionPlasmaCon12InModel = junctionPlasmaCon12InModel;
            this.junctionPlasmaCon12OutModel = junctionPlasmaCon12OutModel;
            this.junctionPlasmaCon10OutModel = junctionPlasmaCon10OutModel;
        }

    	/**
    	 * Bakes eight of the parts once per RotationUtil.Rotation and the core once. With the six
    	 * rotations that getQuads asks for, the cache holds at least 6 × 8 + 1 = 49 entries
    	 * afterwards. The lighting flags and particle sprite are then copied into a fresh
    	 * PlasmaConduitPartModel.
    	 */
    	@Override 
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker,
                               Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState,
                               ItemOverrides overrides, ResourceLocation modelLocation) {
            // Computed once and passed as the final argument of every part bake below, so all
            // rotations of all parts are baked with the same flag.
            final boolean isSideLit = context.isGui3d();
            for (RotationUtil.Rotation rotation : RotationUtil.Rotation.values()) {
                // The rotation's name selects a BlockModelRotation constant. Every
                // RotationUtil.Rotation name must therefore match a BlockModelRotation constant,
                // or Enum.valueOf throws IllegalArgumentException and baking stops.
                BlockModelRotation modelRotation = BlockModelRotation.valueOf(rotation.name);

                // Each put overwrites what an earlier bake stored under an equal key, so rebaking
                // refreshes the shared cache in place instead of growing it.
                bakedModelCache.put(new ModelKey(NAME_STRAIGHT_PLASMA, rotation), this.straightPlasmaModel.m_111449_(
                        baker, this.straightPlasmaModel, spriteGetter, modelRotation, modelLocation, isSideLit));

                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE_NONE, rotation), this.junctionSideNoneModel.m_111449_(
                        baker, this.junctionSideNoneModel, spriteGetter, modelRotation, modelLocation, isSideLit));

                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE12, rotation), this.junctionSide12Model.m_111449_(
                        baker, this.junctionSide12Model, spriteGetter, modelRotation, modelLocation, isSideLit));
                
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE10, rotation), this.junctionSide10Model.m_111449_(
                        baker, this.junctionSide10Model, spriteGetter, modelRotation, modelLocation, isSideLit));

                // The three plasma variants below are baked under every rotation, because getQuads
                // may request any of them for any of the six faces of a junction.
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_NONE, rotation), this.junctionPlasmaNoneModel.m_111449_(
                        baker, this.junctionPlasmaNoneModel, spriteGetter, modelRotation, modelLocation, isSideLit));

                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON12IN, rotation), this.junctionPlasmaCon12InModel.m_111449_(
                        baker, this.junctionPlasmaCon12InModel, spriteGetter, modelRotation, modelLocation, isSideLit));

                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, rotation), this.junctionPlasmaCon12OutModel.m_111449_(
                        baker, this.junctionPlasmaCon12OutModel, spriteGetter, modelRotation, modelLocation, isSideLit));

                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, rotation), this.junctionPlasmaCon10OutModel.m_111449_(
                        baker, this.junctionPlasmaCon10OutModel, spriteGetter, modelRotation, modelLocation, isSideLit));
            }
            for (int i = 0; i < 1; i++) { //Used to avoid this model looping the same number of times as rotations
                // The core is stored only under the NORTH key, which is also the only rotation
                // getQuads asks for when it adds the core. Requesting it under any other rotation
                // would find no entry.
                BlockModelRotation modelRotation = BlockModelRotation.valueOf(RotationUtil.Rotation.NORTH.name);
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CORE, RotationUtil.Rotation.NORTH), this.junctionPlasmaCoreModel.m_111449_(
                        baker, this.junctionPlasmaCoreModel, spriteGetter, modelRotation, modelLocation, isSideLit));
            }
            // The returned model carries only lighting flags and a particle sprite. The sprite is
            // looked up from junction_side_none's "particle" material, so changing that part's
            // textures also changes the block's particles.
            return new PlasmaConduitPartModel(context.useAmbientOcclusion(), context.isGui3d(), context.useBlockLight(),
                    spriteGetter.apply(this.junctionSideNoneModel.m_111480_("particle")));
        }

    	/**
    	 * Hands modelGetter to each part through m_5500_. Any part added to the geometry needs a
    	 * matching call here, as well as an entry in read and in bake.
    	 */
    	@Override 
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter,
                                   IGeometryBakingContext context) {
            this.straightPlasmaModel.m_5500_(modelGetter);
            this.junctionSideNoneModel.m_5500_(modelGetter);
            this.junctionSide12Model.m_5500_(modelGetter);
            this.junctionSide10Model.m_5500_(modelGetter);
            this.junctionPlasmaCoreModel.m_5500_(modelGetter);
            this.junctionPlasmaNoneModel.m_5500_(modelGetter);
            this.junctionPlasmaCon12InModel.m_5500_(modelGetter);
            this.junctionPlasmaCon12OutModel.m_5500_(modelGetter);
            this.junctionPlasmaCon10OutModel.m_5500_(modelGetter);
        }
    }

    /**
     * One baked model serves every conduit block state. It stores no quads and rebuilds the list
     * on each getQuads call from bakedModelCache, guided by the block state and the connection
     * values carried in ModelData.
     */
    public static class PlasmaConduitPartModel implements IDynamicBakedModel
    {
        /**
         * These four values are fixed when bake constructs the model; the accessors below only
         * return them.
         */
        private final boolean isAmbientOcclusion;
        private final boolean isGui3d;
        private final boolean isSideLit;
        private final TextureAtlasSprite particle;

        public PlasmaConduitPartModel(boolean isAmbientOcclusion, boolean isGui3d, boolean isSideLit,
                                      TextureAtlasSprite particle) {
            super();
            this.isAmbientOcclusion = isAmbientOcclusion;
            this.isGui3d = isGui3d;
            this.isSideLit = isSideLit;
            this.particle = particle;
        }

        @Override
        public boolean m_7541_() {
            return this.isAmbientOcclusion;
        }

        @Override
        public boolean m_7539_() {
            return this.isGui3d;
        }

        @Override
        public boolean m_7547_() {
            return this.isSideLit;
        }

        /**
         * Always false, unlike the three flags above, which come from the baking context.
         */
        @Override
        public boolean m_7521_() {
            return false;
        }

        @Override
        public TextureAtlasSprite m_6160_() { //getParticleIcon
            return this.particle;
        }

        @Override
        public ItemOverrides m_7343_() { //getOverrides
            return ItemOverrides.f_111734_;
        }

        /**
         * Returns the same one-element set for every state, random source and data value, so all
         * conduit quads are drawn in that single render type.
         */
        @Override
        public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
            return ChunkRenderTypeSet.of(RenderType.m_110463_());
        }

        /**
         * Only reads the cache, never writes it; an entry missing because bake has not run would
         * make the chained getQuads call below fail.
         */
        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand,
                                        @NotNull ModelData data, @Nullable RenderType renderType) {
            // A new list for each call. If the connection data is incomplete, or a straight
            // conduit has no power, it is returned empty and nothing is drawn.
            List<BakedQuad> quads = new ArrayList<>();

            // Power decides whether any plasma part is added. The shell parts of a junction are
            // drawn either way.
            boolean has_power = state.m_61143_(AbstractPlasmaConduitBlock.HAS_POWER);
            // The six connection values come from ModelData properties declared on the block
            // entity class. Any of them may be absent, which the check below handles.
            AbstractPlasmaConduitBlockEntity.EnumConnectionType north_con = data.get(AbstractPlasmaConduitBlockEntity.NORTH_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType east_con = data.get(AbstractPlasmaConduitBlockEntity.EAST_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType south_con = data.get(AbstractPlasmaConduitBlockEntity.SOUTH_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType west_con = data.get(AbstractPlasmaConduitBlockEntity.WEST_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType up_con = data.get(AbstractPlasmaConduitBlockEntity.UP_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType down_con = data.get(AbstractPlasmaConduitBlockEntity.DOWN_CON);

            // The non-short-circuit & evaluates all six comparisons but gives the same result as
            // &&. If any face lacks data, the whole block renders nothing, including the straight
            // plasma.
            if (north_con != null & east_con != null & south_con != null & west_con != null & up_con != null & down_con != null) {
                // The facing has two uses. For a straight conduit it picks the rotation of the
                // plasma part. For a junction it marks the one face whose CON_SAME connection gets
                // con12in instead of con12out.
                Direction direction = state.m_61143_(AbstractPlasmaConduitBlock.f_52588_);
                // Straight conduit: this model draws only the plasma part here, and only when
                // powered.
                if (!state.m_61143_(AbstractPlasmaConduitBlock.JUNCTION)) {
                    if (has_power) {
                        // The rotation is looked up by the enum name of direction.m_122424_().
                        // RotationUtil.Rotation therefore needs a constant named after every
                        // Direction that call can return, or valueOf throws
                        // IllegalArgumentException.
                        RotationUtil.Rotation rotation = RotationUtil.Rotation.valueOf(direction.m_122424_().name());
                        // The cached part receives the same side and renderType, so filtering by
                        // face and layer is left to the baked part itself.
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_STRAIGHT_PLASMA, rotation))
                        .getQuads(state, side, rand, data, renderType));
                    }
                } else 
                {
                    // Junction: each of the six faces has its own switch over its connection type,
                    // applied in the order north, east, south, west, up, down. Each face draws a
                    // shell part under that face's rotation (side12 for CON_SAME, side10 for
                    // CON_SMALLER, side_none for NONE) and, when powered, a matching plasma part
                    // under the same rotation. Any connection constant not listed adds nothing for
                    // that face.
                    switch (north_con) {
                        case CON_SAME:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.NORTH))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                // For CON_SAME, the powered part is con12in only on the face
                                // opposite the facing direction. For example, the north face gets
                                // con12in when direction is SOUTH, and con12out for any other
                                // direction.
                                if (direction != Direction.SOUTH)
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.NORTH))
                                    .getQuads(state, side, rand, data, renderType));
                                else
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12IN, RotationUtil.Rotation.NORTH))
                                    .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        // A smaller connection has a single plasma variant, so unlike CON_SAME the
                        // facing direction plays no part here.
                        case CON_SMALLER:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE10, RotationUtil.Rotation.NORTH))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, RotationUtil.Rotation.NORTH))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        // An unconnected face is still drawn with its closed shell; when powered
                        // it adds plasma_none under the same rotation.
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.NORTH))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.NORTH))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                    }

                    // Same three cases as the north switch, under the EAST rotation. Here con12in
                    // applies when direction is WEST.
                    switch (east_con) {
                        case CON_SAME:
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.EAST))
                                .getQuads(state, side, rand, data, renderType));
                                if(has_power) {
                                    if (direction != Direction.WEST)
                                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.EAST))
                                        .getQuads(state, side, rand, data, renderType));
                                    else
                                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12IN, RotationUtil.Rotation.EAST))
                                        .getQuads(state, side, rand, data, renderType));
                                }
                            break;
                        case CON_SMALLER:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE10, RotationUtil.Rotation.EAST))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, RotationUtil.Rotation.EAST))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.EAST))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.EAST))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                    }

                    // South face under the SOUTH rotation; con12in applies when direction is
                    // NORTH.
                    switch (south_con) {
                        case CON_SAME:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.SOUTH))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                if (direction != Direction.NORTH)
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.SOUTH))
                                    .getQuads(state, side, rand, data, renderType));
                                else
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12IN, RotationUtil.Rotation.SOUTH))
                                    .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON_SMALLER:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE10, RotationUtil.Rotation.SOUTH))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, RotationUtil.Rotation.SOUTH))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.SOUTH))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.SOUTH))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                    }

                    // West face under the WEST rotation; con12in applies when direction is EAST.
                    switch (west_con) {
                        case CON_SAME:
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.WEST))
                                .getQuads(state, side, rand, data, renderType));
                                if(has_power) {
                                    if (direction != Direction.EAST)
                                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.WEST))
                                        .getQuads(state, side, rand, data, renderType));
                                    else
                                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12IN, RotationUtil.Rotation.WEST))
                                        .getQuads(state, side, rand, data, renderType));
                                }
                            break;
                        case CON_SMALLER:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE10, RotationUtil.Rotation.WEST))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, RotationUtil.Rotation.WEST))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.WEST))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.WEST))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                    }

                    // Up face under the UP rotation; con12in applies when direction is DOWN.
                    switch (up_con) {
                        case CON_SAME:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.UP))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                if (direction != Direction.DOWN)
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.UP))
                                    .getQuads(state, side, rand, data, renderType));
                                else
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12IN, RotationUtil.Rotation.UP))
                                    .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON_SMALLER:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE10, RotationUtil.Rotation.UP))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, RotationUtil.Rotation.UP))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.UP))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.UP))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                    }

                    // Down face under the DOWN rotation; con12in applies when direction is UP.
                    switch (down_con) {
                        case CON_SAME:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.DOWN))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                if (direction != Direction.UP)
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.DOWN))
                                    .getQuads(state, side, rand, data, renderType));
                                else
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12IN, RotationUtil.Rotation.DOWN))
                                    .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON_SMALLER:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE10, RotationUtil.Rotation.DOWN))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, RotationUtil.Rotation.DOWN))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.DOWN))
                            .getQuads(state, side, rand, data, renderType));
                            if(has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.DOWN))
                                .getQuads(state, side, rand, data, renderType));
                            }
                            break;
                    }

                    // The core is added once per powered junction, after all six faces and
                    // regardless of their connections.
                    if(has_power) {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CORE, RotationUtil.Rotation.NORTH))
                        .getQuads(state, side, rand, data, renderType));
                    }
                }
            }

            // Example: a powered junction facing SOUTH, with north CON_SAME, east NONE and the
            // other four CON_SMALLER, collects side12 and con12in for north, side_none and
            // plasma_none for east, side10 and con10out for each of the other four, and then the
            // core. That is 13 cached parts, in that order.
            return quads;
        }
        
    }

}
