/*
 * Builds the plasma converter's block model from eight sub-models defined in one model JSON, then
 * assembles the visible pieces for each block at render time. read deserializes the eight
 * sub-models. PlasmaConverterPartGeometry resolves their parents and bakes them into the static
 * bakedModelCache, keyed by part name and rotation. PlasmaConverterPartModel has no quads of its
 * own and gathers them from that cache, so bake must have run before any getQuads lookup. At
 * render time the block state supplies power and facing, and the model data supplies one
 * connection type per face; together these pick which cached parts are combined.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConverterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConverterBlockEntity;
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

public class PlasmaConverterModelLoader implements IGeometryLoader<PlasmaConverterModelLoader.PlasmaConverterPartGeometry>
{
    public static final PlasmaConverterModelLoader INSTANCE = new PlasmaConverterModelLoader();
    public static final String RESOURCE_NAME = "plasma_converter_parts";

    /**
     * Shared by every geometry and model instance: bake writes to it and getQuads reads from it.
     * Keys repeat across bakes, so each later bake replaces the entries of the one before. A
     * lookup for a name and rotation that bake never stored returns null.
     */
    private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<>();

    /**
     * Each name does two jobs: it is the key passed with modelContents when read deserializes that
     * part, and it is the name half of that part's ModelKey in the cache.
     */
    private static final String NAME_CORE_OFF = "core_off";
    private static final String NAME_CORE_ON = "core_on";
    private static final String NAME_CASING_PLUG = "casing_plug";
    private static final String NAME_CABLE_CON8OUT_OFF = "cable_con8out_off";
    private static final String NAME_CABLE_CON8OUT_ON = "cable_con8out_on";
    private static final String NAME_CABLE_CON6OUT_OFF = "cable_con6out_off";
    private static final String NAME_CABLE_CON6OUT_ON = "cable_con6out_on";
    private static final String NAME_PLASMA = "plasma";

    @Override
    public PlasmaConverterPartGeometry read(JsonObject modelContents, JsonDeserializationContext context)
    {
        BlockModel coreOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_CORE_OFF), BlockModel.class);
        BlockModel coreOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_CORE_ON), BlockModel.class);

        BlockModel casingPlugModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_CASING_PLUG), BlockModel.class);
        BlockModel cableCon8OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_CABLE_CON8OUT_OFF), BlockModel.class);
        BlockModel cableCon8OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_CABLE_CON8OUT_ON), BlockModel.class);
        BlockModel cableCon6OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_CABLE_CON6OUT_OFF), BlockModel.class);
        BlockModel cableCon6OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_CABLE_CON6OUT_ON), BlockModel.class);
        BlockModel plasmaModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_PLASMA), BlockModel.class);

        return new PlasmaConverterPartGeometry(
                coreOffModel, coreOnModel,
                casingPlugModel, cableCon8OutOffModel, cableCon8OutOnModel, cableCon6OutOffModel, cableCon6OutOnModel, plasmaModel
        );
    }

    /**
     * Holds the eight unbaked part models between reading and baking. Its bake fills the shared
     * cache as a side effect, and the model it returns only holds lighting flags and a particle
     * sprite.
     */
    public static class PlasmaConverterPartGeometry implements IUnbakedGeometry<PlasmaConverterPartGeometry>
    {
        private final BlockModel coreOffModel;
        private final BlockModel coreOnModel;
        private final BlockModel casingPlugModel;
        private final BlockModel cableCon8OutOffModel;
        private final BlockModel cableCon8OutOnModel;
        private final BlockModel cableCon6OutOffModel;
        private final BlockModel cableCon6OutOnModel;
        private final BlockModel plasmaModel;

        public PlasmaConverterPartGeometry(BlockModel coreOffModel, BlockModel coreOnModel, BlockModel casingPlugModel, BlockModel cableCon8OutOffModel, BlockModel cableCon8OutOnModel, BlockModel cableCon6OutOffModel, BlockModel cableCon6OutOnModel, BlockModel plasmaModel)
        {
            this.coreOffModel = coreOffModel;
            this.coreOnModel = coreOnModel;
            this.casingPlugModel = casingPlugModel;
            this.cableCon8OutOffModel = cableCon8OutOffModel;
            this.cableCon8OutOnModel = cableCon8OutOnModel;
            this.cableCon6OutOffModel = cableCon6OutOffModel;
            this.cableCon6OutOnModel = cableCon6OutOnModel;
            this.plasmaModel = plasmaModel;
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation) {
            // This value is passed as the final argument to every m_111449_ bake call below, for
            // all eight parts.
            final boolean isSideLit = context.isGui3d();

            // Six parts are baked once for every Rotation constant, so one call stores six entries
            // per rotation. BlockModelRotation.valueOf throws IllegalArgumentException if a
            // rotation's name has no matching BlockModelRotation constant.
            for (RotationUtil.Rotation rotation : RotationUtil.Rotation.values())
            {
                // Every rotation's name must match a BlockModelRotation constant name exactly,
                // since the lookup goes by name.
                ModelState transform = BlockModelRotation.valueOf(rotation.name);
                bakedModelCache.put(new ModelKey(NAME_CASING_PLUG, rotation), casingPlugModel.m_111449_(baker, casingPlugModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_CABLE_CON8OUT_OFF, rotation), cableCon8OutOffModel.m_111449_(baker, cableCon8OutOffModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_CABLE_CON8OUT_ON, rotation), cableCon8OutOnModel.m_111449_(baker, cableCon8OutOnModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_CABLE_CON6OUT_OFF, rotation), cableCon6OutOffModel.m_111449_(baker, cableCon6OutOffModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_CABLE_CON6OUT_ON, rotation), cableCon6OutOnModel.m_111449_(baker, cableCon6OutOnModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_PLASMA, rotation), plasmaModel.m_111449_(baker, plasmaModel, spriteGetter, transform, modelLocation, isSideLit));
            }

            // The two core parts are baked only at NORTH, so the core looks the same whatever the
            // facing. getQuads likewise asks for the core under NORTH only.
            ModelState transform = BlockModelRotation.valueOf(RotationUtil.Rotation.NORTH.name);
            bakedModelCache.put(new ModelKey(NAME_CORE_OFF, RotationUtil.Rotation.NORTH), coreOffModel.m_111449_(baker, coreOffModel, spriteGetter, transform, modelLocation, isSideLit));
            bakedModelCache.put(new ModelKey(NAME_CORE_ON, RotationUtil.Rotation.NORTH), coreOnModel.m_111449_(baker, coreOnModel, spriteGetter, transform, modelLocation, isSideLit));

            // The returned model takes its three flags straight from the baking context. Its
            // particle sprite is resolved from the "particle" material of the cable_con8out_off
            // part, through m_111480_.
            return new PlasmaConverterPartModel(
                    context.useAmbientOcclusion(),
                    context.isGui3d(),
                    context.useBlockLight(),
                    spriteGetter.apply(cableCon8OutOffModel.m_111480_("particle"))
            );
        }

        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            coreOffModel.m_5500_(modelGetter);
            coreOnModel.m_5500_(modelGetter);
            casingPlugModel.m_5500_(modelGetter);
            cableCon8OutOffModel.m_5500_(modelGetter);
            cableCon8OutOnModel.m_5500_(modelGetter);
            cableCon6OutOffModel.m_5500_(modelGetter);
            cableCon6OutOnModel.m_5500_(modelGetter);
            plasmaModel.m_5500_(modelGetter);
        }
    }

    /**
     * Holds no geometry of its own. Each getQuads call puts together a quad list from the baked
     * parts in bakedModelCache, based on the block state and the connection values in ModelData.
     */
    public static class PlasmaConverterPartModel implements IDynamicBakedModel {

        private final boolean isAmbientOcclusion;
        private final boolean isGui3d;
        private final boolean isSideLit;
        private final TextureAtlasSprite particle;

        public PlasmaConverterPartModel(boolean isAmbientOcclusion, boolean isGui3d, boolean isSideLit, TextureAtlasSprite particle)
        {
            this.isAmbientOcclusion = isAmbientOcclusion;
            this.isGui3d = isGui3d;
            this.isSideLit = isSideLit;
            this.particle = particle;
        }

        /**
         * The methods below return the flags and sprite fixed at construction. m_7521_ always
         * returns false, and m_7343_ always returns ItemOverrides.f_111734_.
         */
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

        @Override
        public boolean m_7521_() {
            return false;
        }

        @Override
        public TextureAtlasSprite m_6160_() {
            return this.particle;
        }

        @Override
        public ItemOverrides m_7343_() {
            return ItemOverrides.f_111734_;
        }

        @Override
        public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
            return ChunkRenderTypeSet.of(RenderType.m_110466_());
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            List<BakedQuad> quads = new ArrayList<>();

            // The HAS_POWER value read here drives every on/off choice below: core, plasma and
            // both cable kinds.
            boolean has_power = state.m_61143_(PlasmaConverterBlock.HAS_POWER);
            PlasmaConverterBlockEntity.EnumConnectionType north_con = data.get(PlasmaConverterBlockEntity.NORTH_CON);
            PlasmaConverterBlockEntity.EnumConnectionType east_con = data.get(PlasmaConverterBlockEntity.EAST_CON);
            PlasmaConverterBlockEntity.EnumConnectionType south_con = data.get(PlasmaConverterBlockEntity.SOUTH_CON);
            PlasmaConverterBlockEntity.EnumConnectionType west_con = data.get(PlasmaConverterBlockEntity.WEST_CON);
            PlasmaConverterBlockEntity.EnumConnectionType up_con = data.get(PlasmaConverterBlockEntity.UP_CON);
            PlasmaConverterBlockEntity.EnumConnectionType down_con = data.get(PlasmaConverterBlockEntity.DOWN_CON);

            // If the model data lacks any one of the six connection values, the empty list is
            // returned and nothing is drawn for this call, not even the core.
            if (north_con == null || east_con == null || south_con == null || west_con == null || up_con == null || down_con == null)
                return quads;

            // The facing affects only two things: the rotation of the plasma part, and which
            // single CON8 face is left out.
            Direction direction = state.m_61143_(PlasmaConverterBlock.f_52588_);
            // The plasma rotation is the Rotation constant whose name equals the name of
            // direction.m_122424_(). valueOf throws if no Rotation constant has that name.
            RotationUtil.Rotation rotation = RotationUtil.Rotation.valueOf(direction.m_122424_().name());

            // Unpowered blocks draw core_off and no plasma. Powered blocks draw core_on, plus the
            // plasma part at the facing-derived rotation.
            if (!has_power)
            {
                // core
                quads.addAll(bakedModelCache.get(new ModelKey(NAME_CORE_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
            } else {
                // core
                quads.addAll(bakedModelCache.get(new ModelKey(NAME_CORE_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                quads.addAll(bakedModelCache.get(new ModelKey(NAME_PLASMA, rotation)).getQuads(state, side, rand, data, renderType));
            }

            // Every face part is fetched at the rotation named for its face, such as NORTH here
            // and EAST in the next switch, so the per-face rotations stored by bake give each face
            // its own orientation. Any connection value with no matching case adds nothing for
            // that face.
            switch (north_con)
            {
                case CON8 -> {
                    if (has_power)
                    {
                        // A CON8 connection on the north face is not drawn when the block faces
                        // SOUTH. Example: direction SOUTH, powered, north_con CON8 gives no cable
                        // on the north face. With direction EAST in the same case,
                        // cable_con8out_on is drawn at NORTH.
                        if (direction != Direction.SOUTH)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    } else {
                        if (direction != Direction.SOUTH)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    }
                }
                // CON6 does not check the facing, so a CON6 cable appears on this face for every
                // direction, powered or not.
                case CON6 -> {
                    if (has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    } else {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    }
                }
                // NONE fills the face with the casing plug, which has no powered variant.
                case NONE -> {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_CASING_PLUG, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                }
            }
            switch (east_con)
            {
                case CON8 -> {
                    if (has_power)
                    {
                        // For the east face the excluded facing is WEST. Each face follows the
                        // same pairing: north with SOUTH, east with WEST, south with NORTH, west
                        // with EAST, up with DOWN, down with UP.
                        if (direction != Direction.WEST)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                    } else {
                        if (direction != Direction.WEST)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case CON6 -> {
                    if (has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                    } else {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case NONE -> {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_CASING_PLUG, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                }
            }
            switch (south_con)
            {
                case CON8 -> {
                    if (has_power)
                    {
                        // Example: a block facing NORTH with south_con CON8 skips the south cable
                        // whether powered or not. Its north face, if CON8, still draws because
                        // NORTH is not SOUTH.
                        if (direction != Direction.NORTH)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                    } else {
                        if (direction != Direction.NORTH)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case CON6 -> {
                    if (has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                    } else {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case NONE -> {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_CASING_PLUG, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                }
            }
            switch (west_con)
            {
                case CON8 -> {
                    if (has_power)
                    {
                        if (direction != Direction.EAST)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                    } else {
                        if (direction != Direction.EAST)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case CON6 -> {
                    if (has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                    } else {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case NONE -> {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_CASING_PLUG, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                }
            }
            switch (up_con)
            {
                case CON8 -> {
                    if (has_power)
                    {
                        // The vertical faces follow the same pattern: a CON8 cable on top is left
                        // out only when the block faces DOWN.
                        if (direction != Direction.DOWN)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                    } else {
                        if (direction != Direction.DOWN)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case CON6 -> {
                    if (has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                    } else {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case NONE -> {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_CASING_PLUG, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                }
            }
            switch (down_con)
            {
                case CON8 -> {
                    if (has_power)
                    {
                        // A CON8 cable on the bottom is left out only when the block faces UP.
                        if (direction != Direction.UP)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                    } else {
                        if (direction != Direction.UP)
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON8OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case CON6 -> {
                    if (has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                    } else {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_CABLE_CON6OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                    }
                }
                case NONE -> {
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_CASING_PLUG, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                }
            }

            // In the worst case the list holds parts from eight cached models: core, plasma and
            // one part for each of the six faces.
            return quads;
        }
    }
}
