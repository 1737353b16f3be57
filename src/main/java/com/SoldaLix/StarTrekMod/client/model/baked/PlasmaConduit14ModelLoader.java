/*
 * Builds a Forge dynamic baked model for plasma conduit blocks out of nine named sub-models stored
 * in a single model JSON. read deserializes the parts into a PlasmaConduitPartGeometry, and
 * resolveParents resolves their parent models. bake then pre-bakes each part under rotations into
 * the static bakedModelCache, keyed by part name and rotation. It returns a PlasmaConduitPartModel
 * that holds only lighting flags and a particle sprite. At render time getQuads reads the block
 * state flags and six per-face connection types from ModelData, then joins quads from cached
 * parts, so it depends on bake having filled the cache first.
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
 * Loader that loads all parts of the model separately.
 * The parts are stored as separate entries in the model json and are used to assemble the dynamic model.
 */
public class PlasmaConduit14ModelLoader implements IGeometryLoader<PlasmaConduit14ModelLoader.PlasmaConduitPartGeometry> {
    /**
     * Shared loader object; the loader has no instance fields, so one instance can serve every
     * read call.
     */
    public static final PlasmaConduit14ModelLoader INSTANCE = new PlasmaConduit14ModelLoader();
    public static final String RESOURCE_NAME = "plasma_conduit14_parts";
    /**
     * Shared by every geometry and model of these classes: bake writes into it and getQuads only
     * reads it, so a later bake stores its parts under the same name and rotation keys that
     * earlier bakes used.
     */
    private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<>();
    /**
     * Each of these names is used twice: as the JSON member name that read looks up, and as the
     * name half of the cache key used by bake and getQuads, so renaming one constant changes both.
     */
    private static final String NAME_STRAIGHT_PLASMA = "straight_plasma";
    private static final String NAME_JUNCTION_SIDE_NONE = "junction_side_none";
    private static final String NAME_JUNCTION_SIDE14 = "junction_side14";
    private static final String NAME_JUNCTION_SIDE12 = "junction_side12";
    private static final String NAME_JUNCTION_PLASMA_CORE = "junction_plasma_core";
    private static final String NAME_JUNCTION_PLASMA_NONE = "junction_plasma_none";
    private static final String NAME_JUNCTION_PLASMA_CON14IN = "junction_plasma_con14in";
    private static final String NAME_JUNCTION_PLASMA_CON14OUT = "junction_plasma_con14out";
    private static final String NAME_JUNCTION_PLASMA_CON12OUT = "junction_plasma_con12out";

    /**
     * For each of the nine part names, the value that GsonHelper.m_13930_ returns for that member
     * of modelContents is deserialized as a BlockModel through the supplied context, giving one
     * unbaked model per part.
     */
    @Override
    public PlasmaConduitPartGeometry read(JsonObject modelContents, JsonDeserializationContext context) {
        //Here we redirect each model reference in the dynamic model file to a single unbaked model object.

        BlockModel straightPlasmaModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_PLASMA), BlockModel.class);
        BlockModel junctionSideNoneModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE_NONE), BlockModel.class);
        BlockModel junctionSide14Model = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE14), BlockModel.class);
        BlockModel junctionSide12Model = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE12), BlockModel.class);

        BlockModel junctionPlasmaCoreModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CORE), BlockModel.class);
        BlockModel junctionPlasmaNoneModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_NONE), BlockModel.class);
        BlockModel junctionPlasmaCon14InModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON14IN), BlockModel.class);
        BlockModel junctionPlasmaCon14OutModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON14OUT), BlockModel.class);
        BlockModel junctionPlasmaCon12OutModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON12OUT), BlockModel.class);

        // All nine parameters share the type BlockModel, so a swapped argument still compiles but
        // would bake one part's geometry under another part's name; the order here must match the
        // constructor.
        return new PlasmaConduitPartGeometry(
                straightPlasmaModel,
                junctionSideNoneModel,
                junctionSide14Model,
                junctionSide12Model,
                junctionPlasmaCoreModel,
                junctionPlasmaNoneModel,
                junctionPlasmaCon14InModel,
                junctionPlasmaCon14OutModel,
                junctionPlasmaCon12OutModel
        );
    }

    /**
     * Carries the nine unbaked parts from read through resolveParents to bake; the parts are
     * stored as they are, without rotation, until bake produces the rotated copies.
     */
    public static class PlasmaConduitPartGeometry implements IUnbakedGeometry<PlasmaConduitPartGeometry> {
        //We store all the models we are going to rotate and bake here
        private final BlockModel straightPlasmaModel;
        private final BlockModel junctionSideNoneModel;
        private final BlockModel junctionSide14Model;
        private final BlockModel junctionSide12Model;
        private final BlockModel junctionPlasmaCoreModel;
        private final BlockModel junctionPlasmaNoneModel;
        private final BlockModel junctionPlasmaCon14InModel;
        private final BlockModel junctionPlasmaCon14OutModel;
        private final BlockModel junctionPlasmaCon12OutModel;

        public PlasmaConduitPartGeometry(BlockModel straightPlasmaModel, BlockModel junctionSideNoneModel, BlockModel junctionSide14Model,
                                         BlockModel junctionSide12Model, BlockModel junctionPlasmaCoreModel, BlockModel junctionPlasmaNoneModel,
                                         BlockModel junctionPlasmaCon14InModel, BlockModel junctionPlasmaCon14OutModel, BlockModel junctionPlasmaCon12OutModel) {

            this.straightPlasmaModel = straightPlasmaModel;
            this.junctionSideNoneModel = junctionSideNoneModel;
            this.junctionSide14Model = junctionSide14Model;
            this.junctionSide12Model = junctionSide12Model;
            this.junctionPlasmaCoreModel = junctionPlasmaCoreModel;
            this.junctionPlasmaNoneModel = junctionPlasmaNoneModel;
            this.junctionPlasmaCon14InModel = junctionPlasmaCon14InModel;
            this.junctionPlasmaCon14OutModel = junctionPlasmaCon14OutModel;
            this.junctionPlasmaCon12OutModel = junctionPlasmaCon12OutModel;
        }

        /**
         * Eight parts are baked once for every RotationUtil.Rotation value, and the core is baked
         * once under NORTH. The returned model has no quads of its own; everything getQuads draws
         * comes from the entries stored here in bakedModelCache.
         */
        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation) {
            // We iterate over all rotations to get the correctly rotated baked model for each.

            boolean isSideLit = context.isGui3d();

            // The side-lit flag passed to every bake call comes from context.isGui3d(), while the
            // returned model takes its side-lit flag from context.useBlockLight().
            for (RotationUtil.Rotation rotation : RotationUtil.Rotation.values()) {
                // The rotation's name field must equal a BlockModelRotation constant name, because
                // Enum.valueOf throws IllegalArgumentException for an unknown name, which would
                // abort the whole bake.
                ModelState transform = BlockModelRotation.valueOf(rotation.name);
                // Each part is baked with itself as the owner model and the rotation transform,
                // and the result is stored under (part name, rotation); getQuads later asks for
                // these by face rotation, or by a rotation derived from the facing for the
                // straight part.
                bakedModelCache.put(new ModelKey(NAME_STRAIGHT_PLASMA, rotation), straightPlasmaModel.m_111449_(baker, straightPlasmaModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE_NONE, rotation), junctionSideNoneModel.m_111449_(baker, junctionSideNoneModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE14, rotation), junctionSide14Model.m_111449_(baker, junctionSide14Model, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE12, rotation), junctionSide12Model.m_111449_(baker, junctionSide12Model, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_NONE, rotation), junctionPlasmaNoneModel.m_111449_(baker, junctionPlasmaNoneModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON14IN, rotation), junctionPlasmaCon14InModel.m_111449_(baker, junctionPlasmaCon14InModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, rotation), junctionPlasmaCon14OutModel.m_111449_(baker, junctionPlasmaCon14OutModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, rotation), junctionPlasmaCon12OutModel.m_111449_(baker, junctionPlasmaCon12OutModel, spriteGetter, transform, modelLocation, isSideLit));
            }

            //Core does not need rotation
            for (int i = 0; i < 1; i++) {
                // getQuads only looks up the core under NORTH, so a single bake under that
                // transform covers every block state.
                ModelState transform = BlockModelRotation.valueOf(RotationUtil.Rotation.NORTH.name);
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CORE, RotationUtil.Rotation.NORTH), junctionPlasmaCoreModel.m_111449_(baker, junctionPlasmaCoreModel, spriteGetter, transform, modelLocation, isSideLit));
            }

            // The particle sprite comes from the "particle" material of the junction_side_none
            // part, so that part's JSON must provide or inherit a particle texture.
            return new PlasmaConduitPartModel(context.useAmbientOcclusion(), context.isGui3d(), context.useBlockLight(), spriteGetter.apply(junctionSideNoneModel.m_111480_("particle")));
        }

        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            // Resolve the parents of the sub models, so we correctly get their textures that get inherited
            straightPlasmaModel.m_5500_(modelGetter);
            // Every part, including the core, is resolved here because bake calls each part
            // separately and would otherwise miss its inherited textures.
            junctionSideNoneModel.m_5500_(modelGetter);
            junctionSide14Model.m_5500_(modelGetter);
            junctionSide12Model.m_5500_(modelGetter);
            junctionPlasmaCoreModel.m_5500_(modelGetter);
            junctionPlasmaNoneModel.m_5500_(modelGetter);
            junctionPlasmaCon14InModel.m_5500_(modelGetter);
            junctionPlasmaCon14OutModel.m_5500_(modelGetter);
            junctionPlasmaCon12OutModel.m_5500_(modelGetter);
        }
    }

    /**
     * A lightweight result model: it stores only flags and a particle sprite and builds its quads
     * on each call from the shared static cache, so nothing in it depends on a particular block
     * position.
     */
    public static class PlasmaConduitPartModel implements IDynamicBakedModel {
        /**
         * These four values are captured from the baking context in bake and returned unchanged by
         * the overridden getters below.
         */
        private final boolean isAmbientOcclusion;
        private final boolean isGui3d;
        private final boolean isSideLit;
        private final TextureAtlasSprite particle;


        public PlasmaConduitPartModel(boolean isAmbientOcclusion, boolean isGui3d, boolean isSideLit, TextureAtlasSprite particle) {
            this.isAmbientOcclusion = isAmbientOcclusion;
            this.isGui3d = isGui3d;
            this.isSideLit = isSideLit;
            this.particle = particle;
        }

        /**
         * Returns the ambient-occlusion flag copied from context.useAmbientOcclusion() at bake
         * time.
         */
        @Override
        public boolean m_7541_() {
            return isAmbientOcclusion;
        }

        @Override
        public boolean m_7539_() {
            return isGui3d;
        }

        @Override
        public boolean m_7547_() {
            return isSideLit;
        }

        /**
         * Fixed to false for every block state.
         */
        @Override
        public boolean m_7521_() {
            return false;
        }

        /**
         * Returns the sprite resolved in bake from the junction_side_none part.
         */
        @Override
        public TextureAtlasSprite m_6160_() {
            return particle;
        }

        @Override
        public ItemOverrides m_7343_() {
            return ItemOverrides.f_111734_;
        }

        /**
         * Every state uses the single render type returned by RenderType.m_110463_, no matter the
         * state, random source or model data.
         */
        @Override
        public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
            return ChunkRenderTypeSet.of(RenderType.m_110463_());
        }

        /**
         * Called once per side and render type. Each cached part is queried with the same side,
         * random source, data and render type, so every part filters its own quads, and this
         * method only decides which parts to include and in what rotation.
         */
        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            // A new list for each call; the early exits below return it empty, which draws nothing
            // for that side.
            List<BakedQuad> quads = new ArrayList<>();

            // The powered flag decides whether any plasma parts are added; the unpowered shell
            // parts do not depend on it.
            boolean has_power = state.m_61143_(AbstractPlasmaConduitBlock.HAS_POWER);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType north_con, east_con, south_con, west_con, up_con, down_con;

            // The six per-face connection types come from ModelData under keys defined by the
            // block entity class; none of them is read from the block state.
            north_con = data.get(AbstractPlasmaConduitBlockEntity.NORTH_CON);
            east_con = data.get(AbstractPlasmaConduitBlockEntity.EAST_CON);
            south_con = data.get(AbstractPlasmaConduitBlockEntity.SOUTH_CON);
            west_con = data.get(AbstractPlasmaConduitBlockEntity.WEST_CON);
            up_con = data.get(AbstractPlasmaConduitBlockEntity.UP_CON);
            down_con = data.get(AbstractPlasmaConduitBlockEntity.DOWN_CON);

            // If any face has no connection type in the data, an empty list is returned, so the
            // block draws nothing at all instead of an incomplete junction.
            if (north_con == null || east_con == null || south_con == null || west_con == null | up_con == null | down_con == null)
                return quads;

            // The facing value has two roles: for straight conduits it picks the rotation, and for
            // junctions it marks which face receives the inbound plasma part.
            Direction direction = state.m_61143_(AbstractPlasmaConduitBlock.f_52588_);

            // A non-junction conduit draws only the straight_plasma part and has no shell parts
            // here, so an unpowered straight conduit returns an empty list.
            if (!state.m_61143_(AbstractPlasmaConduitBlock.JUNCTION)) {
                if (!has_power)
                    return quads;

                // Is a straight conduit
                RotationUtil.Rotation rotation = RotationUtil.Rotation.valueOf(direction.m_122424_().name());
                // The rotation is found by converting the Direction returned by m_122424_ to a
                // Rotation through its enum name, so Rotation needs a constant for each Direction
                // name, or valueOf throws.
                quads.addAll(bakedModelCache.get(new ModelKey(NAME_STRAIGHT_PLASMA, rotation)).getQuads(state, side, rand, data, renderType));
            } else {
                // Is a junction conduit
                switch (north_con) {
                    // A same-size connection draws the side14 shell; when powered, the face
                    // opposite the facing gets con14in and the other faces get con14out. Example:
                    // a powered junction facing NORTH with north and south both CON_SAME draws
                    // con14out under NORTH here and con14in under SOUTH in the south switch.
                    case CON_SAME -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));

                        if (has_power) {
                            if (direction != Direction.SOUTH) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            else quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14IN, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                        }
                    }
                    // A smaller connection draws the side12 shell and, when powered, con12out;
                    // unlike CON_SAME it has no inbound variant, so the facing does not affect it.
                    case CON_SMALLER -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    }
                    // An unconnected face draws the closed side_none shell and, when powered, the
                    // plasma_none part under the same rotation.
                    case NONE -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    }
                }

                // Same three cases under EAST; the inbound con14in part is chosen when the facing
                // is WEST.
                switch (east_con) {
                    case CON_SAME -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));

                        if (has_power) {
                            if (direction != Direction.WEST) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            else quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14IN, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                        }
                    }
                    case CON_SMALLER -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                    }
                    case NONE -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                    }
                }

                // Same three cases under SOUTH; the inbound part is chosen when the facing is
                // NORTH.
                switch (south_con) {
                    case CON_SAME -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));

                        if (has_power) {
                            if (direction != Direction.NORTH) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            else quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14IN, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                        }
                    }
                    case CON_SMALLER -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                    }
                    case NONE -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                    }
                }

                // Same three cases under WEST; the inbound part is chosen when the facing is EAST.
                switch (west_con) {
                    case CON_SAME -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));

                        if (has_power) {
                            if (direction != Direction.EAST) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            else quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14IN, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                        }
                    }
                    case CON_SMALLER -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                    }
                    case NONE -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                    }
                }

                // Same three cases under UP; the inbound part is chosen when the facing is DOWN.
                switch (up_con) {
                    case CON_SAME -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));

                        if (has_power) {
                            if (direction != Direction.DOWN) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            else quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14IN, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                        }
                    }
                    case CON_SMALLER -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                    }
                    case NONE -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                    }
                }

                // Same three cases under DOWN; the inbound part is chosen when the facing is UP.
                switch (down_con) {
                    case CON_SAME -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));

                        if (has_power) {
                            if (direction != Direction.UP) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            else quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14IN, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                        }
                    }
                    case CON_SMALLER -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE12, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON12OUT, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                    }
                    case NONE -> {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                        if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                    }
                }

                // The core is added once after all six faces, and only when powered, so an
                // unpowered junction shows just its six shell parts.
                if (has_power) quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CORE, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
            }
            // Quads appear in a fixed order: north, east, south, west, up and down face parts,
            // then the core.
            return quads;
        }
    }
}
