/*
 * Builds a conduit block model out of ten named block-model parts read from one JSON file, and
 * assembles each block's quads at render time from pre-baked copies of those parts. read
 * deserializes the parts into a PlasmaConduitPartGeometry. resolveParents links each part to its
 * parent models, and bake then bakes every part into the static bakedModelCache and returns a
 * PlasmaConduitPartModel that holds only lighting flags and a particle sprite. That model's
 * getQuads reads power, junction and facing from the block state and six per-side connection
 * values from ModelData, looks up cached parts by name and rotation, and appends the quads of an
 * optional camouflage block. The cache is static and filled only by bake, so getQuads relies on
 * bake having run first.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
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
 * Geometry loader for the multipart conduit model, parameterized by the unbaked geometry type that
 * read produces.
 */
public class PowerConduit2ModelLoader implements IGeometryLoader<PowerConduit2ModelLoader.PlasmaConduitPartGeometry> {
    /**
     * Shared instance; the loader has no instance fields, so one object can serve every model file
     * that uses it.
     */
    public static final PowerConduit2ModelLoader INSTANCE = new PowerConduit2ModelLoader();
    public static final String RESOURCE_NAME = "power_conduit2_parts";

    /**
     * Baked parts keyed by part name and rotation, shared by every geometry and model of this
     * class. Only bake writes to it and only getQuads reads from it; a later bake overwrites
     * entries under the same keys.
     */
    private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<>();

    /**
     * Member names expected in the model JSON, one per part, and also reused as the part-name half
     * of each cache key. Read, bake and getQuads must all use the same constant for a part, or its
     * lookup misses.
     */
    private static final String NAME_STRAIGHT_OFF = "straight_off";
    private static final String NAME_STRAIGHT_ON = "straight_on";
    private static final String NAME_JUNCTION_CORE_OFF = "junction_core_off";
    private static final String NAME_JUNCTION_CORE_ON = "junction_core_on";
    private static final String NAME_JUNCTION_CASING = "junction_casing";
    private static final String NAME_JUNCTION_CASING_PLUG = "junction_casing_plug";
    private static final String NAME_JUNCTION_CABLE_CON2IN_OFF = "junction_cable_con2in_off";
    private static final String NAME_JUNCTION_CABLE_CON2IN_ON = "junction_cable_con2in_on";
    private static final String NAME_JUNCTION_CABLE_CON2OUT_OFF = "junction_cable_con2out_off";
    private static final String NAME_JUNCTION_CABLE_CON2OUT_ON = "junction_cable_con2out_on";

    /**
     * Deserializes each named member of the model JSON as a full BlockModel through the supplied
     * context, so each part can carry its own elements, textures and parent. The ten results are
     * passed on in a fixed order.
     */
    @Override
    public PlasmaConduitPartGeometry read(JsonObject modelContents, JsonDeserializationContext context) {
        BlockModel straightOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_OFF), BlockModel.class);
        BlockModel straightOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_ON), BlockModel.class);
        BlockModel junctionCoreOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CORE_OFF), BlockModel.class);
        BlockModel junctionCoreOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CORE_ON), BlockModel.class);
        BlockModel junctionCasingModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CASING), BlockModel.class);
        BlockModel junctionCasingPlugModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CASING_PLUG), BlockModel.class);
        BlockModel junctionCableCon2InOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2IN_OFF), BlockModel.class);
        BlockModel junctionCableCon2InOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2IN_ON), BlockModel.class);
        BlockModel junctionCableCon2OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2OUT_OFF), BlockModel.class);
        BlockModel junctionCableCon2OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2OUT_ON), BlockModel.class);

        // The argument order must match the constructor's parameter order exactly, because every
        // parameter has the same type and a swap would compile silently.
        return new PlasmaConduitPartGeometry(straightOffModel, straightOnModel, junctionCoreOffModel, junctionCoreOnModel, junctionCasingModel, junctionCasingPlugModel, junctionCableCon2InOffModel, junctionCableCon2InOnModel, junctionCableCon2OutOffModel, junctionCableCon2OutOnModel);
    }


    /**
     * Unbaked form of the conduit: ten independent part models held until the model system
     * resolves and bakes them. It produces no geometry of its own; its bake output exists only to
     * fill the shared cache.
     */
    public static class PlasmaConduitPartGeometry implements IUnbakedGeometry<PlasmaConduitPartGeometry> {
        private final BlockModel straightOffModel;
        private final BlockModel straightOnModel;
        private final BlockModel junctionCoreOffModel;
        private final BlockModel junctionCoreOnModel;
        private final BlockModel junctionCasingModel;
        private final BlockModel junctionCasingPlugModel;
        private final BlockModel junctionCableCon2InOffModel;
        private final BlockModel junctionCableCon2InOnModel;
        private final BlockModel junctionCableCon2OutOffModel;
        private final BlockModel junctionCableCon2OutOnModel;

        public PlasmaConduitPartGeometry(BlockModel straightOffModel, BlockModel straightOnModel, BlockModel junctionCoreOffModel, BlockModel junctionCoreOnModel, BlockModel junctionCasingModel, BlockModel junctionCasingPlugModel, BlockModel junctionCableCon2InOffModel, BlockModel junctionCableCon2InOnModel, BlockModel junctionCableCon2OutOffModel, BlockModel junctionCableCon2OutOnModel) {
            this.straightOffModel = straightOffModel;
            this.straightOnModel = straightOnModel;
            this.junctionCoreOffModel = junctionCoreOffModel;
            this.junctionCoreOnModel = junctionCoreOnModel;
            this.junctionCasingModel = junctionCasingModel;
            this.junctionCasingPlugModel = junctionCasingPlugModel;
            this.junctionCableCon2InOffModel = junctionCableCon2InOffModel;
            this.junctionCableCon2InOnModel = junctionCableCon2InOnModel;
            this.junctionCableCon2OutOffModel = junctionCableCon2OutOffModel;
            this.junctionCableCon2OutOnModel = junctionCableCon2OutOnModel;
        }

        /**
         * Bakes each part under the transforms getQuads will later request, storing the results in
         * bakedModelCache, and returns a single dynamic model that pulls from that cache. The
         * ModelState and ItemOverrides passed in are not applied to any part; every part is baked
         * with its own chosen rotation.
         */
        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation) {
            // Every part is baked with this same flag, which is taken from the context's isGui3d
            // value.
            boolean isSideLit = context.isGui3d();
            // Seven parts (straight off/on, plug and the four junction cable variants) are baked
            // once per Rotation value, because getQuads places them on any of the six sides or
            // along any facing. Each Rotation's name must also be a BlockModelRotation constant
            // name, since Enum.valueOf throws IllegalArgumentException when no constant matches.
            for (RotationUtil.Rotation rotation : RotationUtil.Rotation.values()) {
                ModelState transform = BlockModelRotation.valueOf(rotation.name);
                PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_STRAIGHT_OFF, rotation), this.straightOffModel.m_111449_(baker, straightOffModel, spriteGetter, transform, modelLocation, isSideLit));
                PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_STRAIGHT_ON, rotation), this.straightOnModel.m_111449_(baker, straightOnModel, spriteGetter, transform, modelLocation, isSideLit));
                PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CASING_PLUG, rotation), this.junctionCasingPlugModel.m_111449_(baker, junctionCasingPlugModel, spriteGetter, transform, modelLocation, isSideLit));
                PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_OFF, rotation), this.junctionCableCon2InOffModel.m_111449_(baker, junctionCableCon2InOffModel, spriteGetter, transform, modelLocation, isSideLit));
                PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_ON, rotation), this.junctionCableCon2InOnModel.m_111449_(baker, junctionCableCon2InOnModel, spriteGetter, transform, modelLocation, isSideLit));
                PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, rotation), this.junctionCableCon2OutOffModel.m_111449_(baker, junctionCableCon2OutOffModel, spriteGetter, transform, modelLocation, isSideLit));
                PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, rotation), this.junctionCableCon2OutOnModel.m_111449_(baker, junctionCableCon2OutOnModel, spriteGetter, transform, modelLocation, isSideLit));
            }
            // The junction core and casing are baked only in the NORTH rotation, and getQuads
            // requests them only under NORTH. Looking them up under any other rotation would find
            // no entry.
            ModelState transform = BlockModelRotation.valueOf(RotationUtil.Rotation.NORTH.name);
            PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CORE_OFF, RotationUtil.Rotation.NORTH), this.junctionCoreOffModel.m_111449_(baker, junctionCoreOffModel, spriteGetter, transform, modelLocation, isSideLit));
            PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CORE_ON, RotationUtil.Rotation.NORTH), this.junctionCoreOnModel.m_111449_(baker, junctionCoreOnModel, spriteGetter, transform, modelLocation, isSideLit));
            PowerConduit2ModelLoader.bakedModelCache.put(new ModelKey(NAME_JUNCTION_CASING, RotationUtil.Rotation.NORTH), this.junctionCasingModel.m_111449_(baker, junctionCasingModel, spriteGetter, transform, modelLocation, isSideLit));
            // The returned model uses the ambient-occlusion, GUI-3D and block-light flags from the
            // context, and takes its particle sprite from the straight-on part's "particle"
            // texture.
            return new PlasmaConduitPartModel(context.useAmbientOcclusion(), context.isGui3d(), context.useBlockLight(), spriteGetter.apply(this.straightOnModel.m_111480_("particle")));
        }

        /**
         * Lets every part resolve its own parent models before baking. Each part's JSON may name a
         * different parent, so all ten are handled separately.
         */
        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            this.straightOffModel.m_5500_(modelGetter);
            this.straightOnModel.m_5500_(modelGetter);
            this.junctionCoreOffModel.m_5500_(modelGetter);
            this.junctionCoreOnModel.m_5500_(modelGetter);
            this.junctionCasingModel.m_5500_(modelGetter);
            this.junctionCasingPlugModel.m_5500_(modelGetter);
            this.junctionCableCon2InOffModel.m_5500_(modelGetter);
            this.junctionCableCon2InOnModel.m_5500_(modelGetter);
            this.junctionCableCon2OutOffModel.m_5500_(modelGetter);
            this.junctionCableCon2OutOnModel.m_5500_(modelGetter);
        }
    }

    /**
     * Render-time model for the conduit. It stores no geometry; each getQuads call builds a fresh
     * list from the static cache plus the camouflage block's model.
     */
    public static class PlasmaConduitPartModel implements IDynamicBakedModel {
        /**
         * These four values are fixed when bake builds the model and are returned unchanged by the
         * overridden getters below.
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

        /**
         * Hard-coded to false and independent of the baking context.
         */
        @Override
        public boolean m_7521_() {
            return false;
        }

        @Override
        public TextureAtlasSprite m_6160_() {
            return particle;
        }

        /**
         * Uses a shared constant from ItemOverrides, so this model applies no item-specific
         * overrides.
         */
        @Override
        public ItemOverrides m_7343_() {
            return ItemOverrides.f_111734_;
        }

        /**
         * Picks the chunk render layer for the block. A camouflage block that is not itself a
         * conduit decides the layer. If the camouflage model's own layers include any of the three
         * tested layers, the first tested layer is used; otherwise a different single layer is
         * used. With no camouflage, or a conduit used as camouflage, the first tested layer is
         * returned.
         */
        @Override
        public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
            BlockState camoBlock = data.get(AbstractPowerConduitBlockEntity.CAMO_BLOCK);
            // The instanceof test excludes conduit blocks as camouflage; getQuadsForCamoBlock
            // makes the same check, so the layer choice and the quads stay consistent.
            if (camoBlock != null && !(camoBlock.m_60734_() instanceof AbstractPowerConduitBlock)) {
                BakedModel camoModel = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);
                ChunkRenderTypeSet camoChunkRenderTypeSet = camoModel.getRenderTypes(camoBlock, rand, data);
                // For example, a camouflage model whose layers include only the second tested
                // layer still maps to the first tested layer. A camouflage model whose layers hold
                // none of the three maps to the fallback layer below.
                if (camoChunkRenderTypeSet.contains(RenderType.m_110466_()) || camoChunkRenderTypeSet.contains(RenderType.m_110463_()) || camoChunkRenderTypeSet.contains(RenderType.m_110457_())) {
                    return ChunkRenderTypeSet.of(RenderType.m_110466_());
                }
                // The conduit's own parts are then drawn in this same layer, because getQuads
                // passes the same renderType to the cached part models.
                return ChunkRenderTypeSet.of(RenderType.m_110451_());
            }
            return ChunkRenderTypeSet.of(RenderType.m_110466_());
        }

        /**
         * Collects the quads for one side and render layer. First the conduit parts are added:
         * either one rotated straight segment, or a junction core, casing and one cable or plug
         * per side. Then the camouflage block's quads are added. The result is a new list on every
         * call, and missing connection data falls back to camouflage only.
         */
        @Override
        public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            List<BakedQuad> quads = new ArrayList<>();
            // The HAS_POWER value chooses between each part's off and on variant throughout this
            // method.
            boolean has_power = state.m_61143_(AbstractPowerConduitBlock.HAS_POWER);
            AbstractPowerConduitBlockEntity.EnumConnectionType north_con = data.get(AbstractPowerConduitBlockEntity.NORTH_CON);
            AbstractPowerConduitBlockEntity.EnumConnectionType east_con = data.get(AbstractPowerConduitBlockEntity.EAST_CON);
            AbstractPowerConduitBlockEntity.EnumConnectionType south_con = data.get(AbstractPowerConduitBlockEntity.SOUTH_CON);
            AbstractPowerConduitBlockEntity.EnumConnectionType west_con = data.get(AbstractPowerConduitBlockEntity.WEST_CON);
            AbstractPowerConduitBlockEntity.EnumConnectionType up_con = data.get(AbstractPowerConduitBlockEntity.UP_CON);
            AbstractPowerConduitBlockEntity.EnumConnectionType down_con = data.get(AbstractPowerConduitBlockEntity.DOWN_CON);
            // Without full connection data only the camouflage block is drawn
            if (north_con == null || east_con == null || south_con == null || west_con == null || up_con == null || down_con == null) {
                quads.addAll(this.getQuadsForCamoBlock(state, side, rand, data, renderType));
                return quads;
            }
            // The facing property orients a straight segment and marks which junction side
            // receives the inward cable variant.
            Direction direction = state.m_61143_(AbstractPowerConduitBlock.f_52588_);

            // A non-junction block is a single straight part whose rotation comes from the facing,
            // so its six connection values are read but not used.
            if (!state.m_61143_(AbstractPowerConduitBlock.JUNCTION)) {
                // Rotation is found by name, so each Direction constant name produced here must
                // match a RotationUtil.Rotation constant name, or valueOf throws.
                RotationUtil.Rotation rotation = RotationUtil.Rotation.valueOf(direction.m_122424_().name());
                if (!has_power) {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_STRAIGHT_OFF, rotation)).getQuads(state, side, rand, data, renderType));
                } else {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_STRAIGHT_ON, rotation)).getQuads(state, side, rand, data, renderType));
                }
            } else {
                // A junction always gets a core (off or on) and a casing, both under NORTH to
                // match how bake stored them. The six switches below then add one part per side in
                // a fixed order: north, east, south, west, up, down.
                if (!has_power) {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CORE_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                } else {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CORE_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                }
                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                // For a CON2 side, the cable is rotated to face that side. The "in" variant is
                // chosen only when the block faces the opposite direction. For example, a powered
                // junction facing SOUTH with north set to CON2 gets junction_cable_con2in_on
                // rotated NORTH, while the same junction facing EAST gets
                // junction_cable_con2out_on rotated NORTH.
                switch (north_con) {
                    case CON2 -> {
                        if (!has_power) {
                            if (direction != Direction.SOUTH) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            }
                        } else {
                            if (direction != Direction.SOUTH) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                    }
                    // A NONE side is closed with a casing plug in that side's rotation. Any other
                    // connection value adds nothing for the side, since neither this switch nor
                    // the ones below has a default branch.
                    case NONE -> quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                }
                // East mirrors the north case: the inward cable is used when the block faces WEST.
                // A junction with east NONE gets the plug rotated EAST.
                switch (east_con) {
                    case CON2 -> {
                        if (!has_power) {
                            if (direction != Direction.WEST) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            }
                        } else {
                            if (direction != Direction.WEST) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                    }
                    case NONE -> quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                }
                switch (south_con) {
                    case CON2 -> {
                        if (!has_power) {
                            if (direction != Direction.NORTH) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            }
                        } else {
                            if (direction != Direction.NORTH) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                    }
                    case NONE -> quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                }
                switch (west_con) {
                    case CON2 -> {
                        if (!has_power) {
                            if (direction != Direction.EAST) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            }
                        } else {
                            if (direction != Direction.EAST) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                    }
                    case NONE -> quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                }
                // Vertical sides follow the same rule, with UP and DOWN swapped: the up cable is
                // inward only when the block faces DOWN.
                switch (up_con) {
                    case CON2 -> {
                        if (!has_power) {
                            if (direction != Direction.DOWN) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            }
                        } else {
                            if (direction != Direction.DOWN) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                    }
                    case NONE -> quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                }
                // The down cable is inward only when the block faces UP, which completes the six
                // opposite-direction pairs.
                switch (down_con) {
                    case CON2 -> {
                        if (!has_power) {
                            if (direction != Direction.UP) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            }
                        } else {
                            if (direction != Direction.UP) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2IN_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            }
                        }
                    }
                    case NONE -> quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                }
            }

            // Camouflage quads are added after every conduit part, so both sets are returned
            // together for the same side and layer.
            quads.addAll(this.getQuadsForCamoBlock(state, side, rand, data, renderType));

            return quads;
        }

        /**
         * Returns the camouflage block's own quads for the requested side and layer, or an empty
         * list when there is none. The list is new, so callers can add to it without touching the
         * camouflage model's list.
         */
        private @NotNull List<BakedQuad> getQuadsForCamoBlock(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            ArrayList<BakedQuad> quads = new ArrayList<>();
            BlockState camoBlock = data.get(AbstractPowerConduitBlockEntity.CAMO_BLOCK);
            // No quads come back when no layer is given (a null renderType), when there is no
            // camouflage block, or when the camouflage block is itself a conduit. The last check
            // keeps the conduit from drawing another conduit's model.
            if (camoBlock == null || camoBlock.m_60734_() instanceof AbstractPowerConduitBlock || renderType == null) {
                return quads;
            }
            BakedModel model = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);
            // The camouflage model is queried with its own block state and with ModelData.EMPTY,
            // so the conduit's connection and camouflage data never reach the other block's model.
            List<BakedQuad> modelQuads = model.getQuads(camoBlock, side, rand, ModelData.EMPTY, renderType);
            // Each quad is copied into the new list one by one, in the same order as the
            // camouflage model returned them.
            for (BakedQuad quad : modelQuads) {
                quads.add(quad);
            }
            return quads;
        }
    }
}
