/*
 * Reads a JSON geometry that names eight sub-models, bakes them into a static cache keyed by part
 * name and rotation, and at render time builds a plasma conduit block's quads from those cached
 * parts. Forge calls read first, then resolveParents on the returned geometry, then bake; bake
 * fills bakedModelCache and returns a PlasmaConduitPartModel that carries only lighting flags and
 * a particle sprite. That model's getQuads reads the block state and six connection values from
 * ModelData and looks up cached parts, so it depends on bake having filled the cache. The cache is
 * static, so every geometry and every baked model share it, and each bake replaces the entries
 * under the same keys.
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

public class PlasmaConduit16ModelLoader implements IGeometryLoader<PlasmaConduit16ModelLoader.PlasmaConduitPartGeometry> {

    /**
     * Shared loader instance; the loader has no instance fields, so a single object can serve
     * every model that uses it.
     */
    public static final PlasmaConduit16ModelLoader INSTANCE = new PlasmaConduit16ModelLoader();
    public static final String RESOURCE_NAME = "plasma_conduit16_parts";
    /**
     * Filled only by bake and read only by getQuads, with keys built from a part-name constant and
     * a RotationUtil.Rotation; a lookup for a key that bake never stored returns null from the
     * HashMap.
     */
    private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<>();


    @Override
    public PlasmaConduitPartGeometry read(JsonObject modelContents, JsonDeserializationContext context) {
        // Each of the eight part names is a key in the geometry JSON, and the value read under it
        // is deserialized as a full BlockModel, so each part can carry its own parent, textures
        // and elements.
        BlockModel plasmaConduit16StraightModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_PLASMA), BlockModel.class);
        BlockModel junctionSideNone = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE_NONE), BlockModel.class);
        BlockModel junctionSide14 = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE14), BlockModel.class);
        BlockModel junctionPlasmaCore = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CORE), BlockModel.class);
        BlockModel junctionPlasmaNone = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_NONE), BlockModel.class);
        BlockModel junctionPlasmaCon16in = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON16IN), BlockModel.class);
        BlockModel junctionPlasmaCon16out = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON16OUT), BlockModel.class);
        BlockModel junctionPlasmaCon14out = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON14OUT), BlockModel.class);
        // The constructor takes the parts positionally, so this argument order must match the
        // parameter order of PlasmaConduitPartGeometry.
        return new PlasmaConduitPartGeometry(plasmaConduit16StraightModel, junctionSideNone, junctionSide14, junctionPlasmaCore, junctionPlasmaNone, junctionPlasmaCon16in, junctionPlasmaCon16out, junctionPlasmaCon14out);
    }
    /**
     * These constants serve twice: as the JSON keys read in read and as the part half of every
     * ModelKey in the cache, so renaming one changes both the required JSON field and the lookup
     * key used by bake and getQuads.
     */
    private static final String NAME_STRAIGHT_PLASMA = "straight_plasma";
    private static final String NAME_JUNCTION_SIDE_NONE = "junction_side_none";
    private static final String NAME_JUNCTION_SIDE14 = "junction_side14";
    private static final String NAME_JUNCTION_PLASMA_CORE = "junction_plasma_core";
    private static final String NAME_JUNCTION_PLASMA_NONE = "junction_plasma_none";
    private static final String NAME_JUNCTION_PLASMA_CON16IN = "junction_plasma_con16in";
    private static final String NAME_JUNCTION_PLASMA_CON16OUT = "junction_plasma_con16out";
    private static final String NAME_JUNCTION_PLASMA_CON14OUT = "junction_plasma_con14out";

    /**
     * Unbaked holder for the eight sub-models; it only turns them into cached baked parts and
     * hands back a dynamic model that assembles them later.
     */
    public static class PlasmaConduitPartGeometry implements IUnbakedGeometry<PlasmaConduitPartGeometry> {
        private final BlockModel straightPlasmaModel;
        private final BlockModel junctionSideNoneModel;
        private final BlockModel junctionSide14Model;
        private final BlockModel junctionPlasmaCoreModel;
        private final BlockModel junctionPlasmaNoneModel;
        private final BlockModel junctionPlasmaCon16InModel;
        private final BlockModel junctionPlasmaCon16OutModel;
        private final BlockModel junctionPlasmaCon14OutModel;

        public PlasmaConduitPartGeometry(BlockModel straightPlasmaModel, BlockModel junctionSideNoneModel, BlockModel junctionSide14Model, BlockModel junctionPlasmaCoreModel, BlockModel junctionPlasmaNoneModel, BlockModel junctionPlasmaCon16InModel, BlockModel junctionPlasmaCon16OutModel, BlockModel junctionPlasmaCon14OutModel) {
            this.straightPlasmaModel = straightPlasmaModel;
            this.junctionSideNoneModel = junctionSideNoneModel;
            this.junctionSide14Model = junctionSide14Model;
            this.junctionPlasmaCoreModel = junctionPlasmaCoreModel;
            this.junctionPlasmaNoneModel = junctionPlasmaNoneModel;
            this.junctionPlasmaCon16InModel = junctionPlasmaCon16InModel;
            this.junctionPlasmaCon16OutModel = junctionPlasmaCon16OutModel;
            this.junctionPlasmaCon14OutModel = junctionPlasmaCon14OutModel;
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation) {
            // Bake every part in every rotation; the core is only needed facing north
            for (var entry : RotationUtil.Rotation.values()) {
                // BlockModelRotation.valueOf looks up an enum constant by name, so every
                // Rotation's name field must exactly match a BlockModelRotation constant, or this
                // line throws IllegalArgumentException and the whole bake fails.
                ModelState modelRotation = BlockModelRotation.valueOf(entry.name);
                bakedModelCache.put(new ModelKey(NAME_STRAIGHT_PLASMA, entry), straightPlasmaModel.m_111449_(baker, straightPlasmaModel, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE_NONE, entry), junctionSideNoneModel.m_111449_(baker, junctionSideNoneModel, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE14, entry), junctionSide14Model.m_111449_(baker, junctionSide14Model, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_NONE, entry), junctionPlasmaNoneModel.m_111449_(baker, junctionPlasmaNoneModel, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON16IN, entry), junctionPlasmaCon16InModel.m_111449_(baker, junctionPlasmaCon16InModel, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON16OUT, entry), junctionPlasmaCon16OutModel.m_111449_(baker, junctionPlasmaCon16OutModel, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, entry), junctionPlasmaCon14OutModel.m_111449_(baker, junctionPlasmaCon14OutModel, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
            }
            // The loop body runs exactly once, storing only the NORTH core; getQuads looks up the
            // core only under NORTH, which is why the core has no other rotations.
            for (int i = 0; i < 1; i++) {
                ModelState modelRotation = BlockModelRotation.valueOf(RotationUtil.Rotation.NORTH.name);
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CORE, RotationUtil.Rotation.NORTH), junctionPlasmaCoreModel.m_111449_(baker, junctionPlasmaCoreModel, spriteGetter, modelRotation, modelLocation, context.isGui3d()));
            }
            // The returned model holds no geometry of its own; its particle sprite is the
            // "particle" material of the junction side-none part, and its flags come from the
            // baking context.
            return new PlasmaConduitPartModel(context.useAmbientOcclusion(), context.isGui3d(), context.useBlockLight(), spriteGetter.apply(junctionSideNoneModel.m_111480_("particle")));
        }

        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            straightPlasmaModel.m_5500_(modelGetter);
            junctionSideNoneModel.m_5500_(modelGetter);
            junctionSide14Model.m_5500_(modelGetter);
            junctionPlasmaCoreModel.m_5500_(modelGetter);
            junctionPlasmaNoneModel.m_5500_(modelGetter);
            junctionPlasmaCon16InModel.m_5500_(modelGetter);
            junctionPlasmaCon16OutModel.m_5500_(modelGetter);
            junctionPlasmaCon14OutModel.m_5500_(modelGetter);
        }
    }

    /**
     * Dynamic baked model whose getQuads picks parts from the static cache per block, so one
     * instance can serve every conduit state and connection layout.
     */
    public static class PlasmaConduitPartModel implements IDynamicBakedModel {

        /**
         * These four fields are copied from the baking context and particle material in bake and
         * are only returned by the overrides below.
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

        @Override
        public boolean m_7521_() {
            return false;
        }

        @Override
        public TextureAtlasSprite m_6160_() {
            return particle;
        }

        @Override
        public ItemOverrides m_7343_() {
            return ItemOverrides.f_111734_;
        }

        @Override
        public @NotNull ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource randRandomSource, @NotNull ModelData data) {
            return ChunkRenderTypeSet.of(RenderType.m_110463_());
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            List<BakedQuad> quads = new ArrayList<>();
            // The power flag gates every plasma part; casing parts for smaller or absent
            // connections are still added when unpowered.
            boolean has_power = state.m_61143_(AbstractPlasmaConduitBlock.HAS_POWER);
            // The six connection values come from ModelData under the block entity's keys and are
            // cast to its EnumConnectionType.
            AbstractPlasmaConduitBlockEntity.EnumConnectionType north_con = (AbstractPlasmaConduitBlockEntity.EnumConnectionType) data.get(AbstractPlasmaConduitBlockEntity.NORTH_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType east_con = (AbstractPlasmaConduitBlockEntity.EnumConnectionType) data.get(AbstractPlasmaConduitBlockEntity.EAST_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType south_con = (AbstractPlasmaConduitBlockEntity.EnumConnectionType) data.get(AbstractPlasmaConduitBlockEntity.SOUTH_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType west_con = (AbstractPlasmaConduitBlockEntity.EnumConnectionType) data.get(AbstractPlasmaConduitBlockEntity.WEST_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType up_con = (AbstractPlasmaConduitBlockEntity.EnumConnectionType) data.get(AbstractPlasmaConduitBlockEntity.UP_CON);
            AbstractPlasmaConduitBlockEntity.EnumConnectionType down_con = (AbstractPlasmaConduitBlockEntity.EnumConnectionType) data.get(AbstractPlasmaConduitBlockEntity.DOWN_CON);

            // The non-short-circuit & checks all six values; if any one is null, an empty list is
            // returned and the block draws nothing, for example when data carries only NORTH_CON.
            if (!(north_con != null & east_con != null & south_con != null & west_con != null & up_con != null & down_con != null)){
                return quads;
            }

            // Facing read from the f_52588_ property; it selects the straight rotation and marks
            // which side takes the inward con16 part.
            Direction direction = state.m_61143_(AbstractPlasmaConduitBlock.f_52588_);

            Boolean isJunction = state.m_61143_(AbstractPlasmaConduitBlock.JUNCTION);
            // A non-junction conduit draws only the straight plasma part and only when powered, so
            // an unpowered straight conduit returns an empty list.
            if(!isJunction){
                if(has_power){
                    // The rotation is chosen by name: direction.m_122424_() gives a Direction
                    // whose constant name must match a RotationUtil.Rotation constant, or valueOf
                    // throws.
                    RotationUtil.Rotation rotation = RotationUtil.Rotation.valueOf(direction.m_122424_().name());
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_STRAIGHT_PLASMA, rotation)).getQuads(state, side, rand, data, renderType));
                }
            } else{
                // Each of the six switches below follows one pattern with its own rotation:
                // CON_SAME adds only a plasma part when powered, CON_SMALLER adds the side14
                // casing plus con14out when powered, NONE adds the side-none casing plus
                // plasma-none when powered, and any other value adds nothing for that side.
                switch(north_con){
                    case CON_SAME:
                        if(has_power){
                            // The north side takes the inward con16 part only when the facing is
                            // SOUTH; for example, with facing SOUTH and power on, a CON_SAME north
                            // gets con16in while a CON_SAME east gets con16out.
                            if(direction != Direction.SOUTH){
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16OUT, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            }else{
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16IN, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                        break;
                    case CON_SMALLER:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    case NONE:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    default:
                        break;
                }

                switch(east_con){
                    case CON_SAME:
                        if(has_power){
                            // For the east side the inward part is chosen when facing is WEST, the
                            // direction opposite the side.
                            if(direction != Direction.WEST){
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16OUT, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            }else{
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16IN, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                        break;
                    case CON_SMALLER:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    case NONE:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    default:
                        break;
                }
            
                // South pairs with facing NORTH for the inward part, using the SOUTH-rotated
                // copies of each part.
                switch(south_con){
                    case CON_SAME:
                        if(has_power){
                            if(direction != Direction.NORTH){
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16OUT, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            }else{
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16IN, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                        break;
                    case CON_SMALLER:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    case NONE:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    default:
                        break;
                }

                
                // West pairs with facing EAST for the inward part, using the WEST-rotated copies.
                switch(west_con){
                    case CON_SAME:
                        if(has_power){
                            if(direction != Direction.EAST){
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16OUT, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            }else{
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16IN, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                        break;
                    case CON_SMALLER:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    case NONE:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    default:
                        break;
                }

                
                // Up pairs with facing DOWN for the inward part; the UP rotation must exist in the
                // cache, which holds because bake stores every Rotation constant.
                switch(up_con){
                    case CON_SAME:
                        if(has_power){
                            if(direction != Direction.DOWN){
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16OUT, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            }else{
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16IN, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                        break;
                    case CON_SMALLER:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    case NONE:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    default:
                        break;
                }

                
                // Down pairs with facing UP for the inward part, completing the six sides; a
                // powered junction whose six sides are all CON_SAME gets five con16out parts, one
                // con16in and the core.
                switch(down_con){
                    case CON_SAME:
                        if(has_power){
                            if(direction != Direction.UP){
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16OUT, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            }else{
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON16IN, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                        break;
                    case CON_SMALLER:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE14, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CON14OUT, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    case NONE:
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_SIDE_NONE, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                        if(has_power){
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                        }
                        break;
                    default:
                        break;
                }
                
                // The core is added once per powered junction, after all six sides, and always
                // under NORTH because that is the only rotation bake stored for it.
                if(has_power){
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_PLASMA_CORE, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                }
                
            }

            // With no power and every side CON_SAME, a junction reaches here with an empty list,
            // since CON_SAME adds no casing part.
            return quads;
        }
    }
}
