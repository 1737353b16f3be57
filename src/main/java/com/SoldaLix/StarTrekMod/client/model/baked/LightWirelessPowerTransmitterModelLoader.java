/*
 * Reads a custom model geometry from JSON that holds one nested block model and bakes it into a
 * dynamic model with no quads of its own. From that nested model it keeps only the sprite for the
 * material named particle. At render time the baked model reads a camouflage block state from the
 * model data, then borrows that block's render layer and quads, so the transmitter is drawn as the
 * camouflage block. Without a usable camouflage state, getQuads returns an empty list and a fixed
 * layer is reported. read runs first, then resolveParents, then bake.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.world.level.block.LightWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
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

public class LightWirelessPowerTransmitterModelLoader implements IGeometryLoader<LightWirelessPowerTransmitterModelLoader.LightWirelessPowerTransmitterPartGeometry> {
    /**
     * One shared loader; it has no fields of its own, so a single instance serves every model that
     * uses it.
     */
    public static final LightWirelessPowerTransmitterModelLoader INSTANCE = new LightWirelessPowerTransmitterModelLoader();
    public static final String RESOURCE_NAME = "light_wireless_power_transmitter";

    /**
     * JSON key whose value read deserializes as the nested BlockModel.
     */
    private static final String NAME_TRANSMITTER_OFF = "transmitter_off";


    @Override
    public LightWirelessPowerTransmitterPartGeometry read(JsonObject modelContents, JsonDeserializationContext context) {
        // The value under NAME_TRANSMITTER_OFF is deserialized as a full BlockModel through the
        // Gson context, so it can name its own parent and textures.
        BlockModel straightOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_TRANSMITTER_OFF), BlockModel.class);
        return new LightWirelessPowerTransmitterPartGeometry(straightOffModel);
    }

    public static class LightWirelessPowerTransmitterPartGeometry implements IUnbakedGeometry<LightWirelessPowerTransmitterPartGeometry> {


        /**
         * Only used to resolve parents and to supply the particle sprite; none of its elements are
         * baked into quads.
         */
        private final BlockModel transmitterOffModel;

        public LightWirelessPowerTransmitterPartGeometry(BlockModel controllerOffModel) {

            this.transmitterOffModel = controllerOffModel;
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker,
                               Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation) {

            // Only the context's three lighting flags and the particle sprite reach the baked
            // model; baker, modelState, overrides and modelLocation are ignored, so a blockstate
            // rotation does not turn the borrowed camouflage quads.
            return new LightWirelessPowerTransmitterPartModel(
                    context.useAmbientOcclusion(), context.isGui3d(),
                    context.useBlockLight(),
                    spriteGetter.apply(this.transmitterOffModel.m_111480_("particle")));
        }

        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            // The nested model is the only unbaked model this geometry holds, and bake later reads
            // a material from it, so the getter is forwarded here before baking.
            this.transmitterOffModel.m_5500_(modelGetter);

        }
    }


    public static class LightWirelessPowerTransmitterPartModel implements IDynamicBakedModel {


        /**
         * These flags are fixed at bake time and returned unchanged by the overrides below.
         */
        private final boolean isAmbientOcclusion;
        private final boolean isGui3d;
        private final boolean isSideLit;
        private final TextureAtlasSprite particle;

        public LightWirelessPowerTransmitterPartModel(boolean isAmbientOcclusion, boolean isGui3d, boolean isSideLit,
                                                      TextureAtlasSprite particle) {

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

            // Returns the fixed ItemOverrides constant rather than the overrides passed to bake.
            return ItemOverrides.f_111734_;
        }

        // Picks the render layer from the camouflage block, preferring translucent, then cutout, else solid.
        @Override
        public @NotNull ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand,
                @NotNull ModelData data) {
            // May be null when the model data carries no camouflage entry; that case falls through
            // to the default layer.
            BlockState camoBlock  = data.get(LightWirelessPowerTransmitterBlockEntity.CAMO_BLOCK);


            // A camouflage state whose block is itself a transmitter is refused, so this model
            // never borrows from another transmitter.
            if (camoBlock != null && !(camoBlock.m_60734_() instanceof LightWirelessPowerTransmitterBlock)) {
                // The camouflage model is looked up again on every call; nothing is cached between
                // queries.
                BakedModel camoModel = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);

                ChunkRenderTypeSet camoChunkRenderTypeSet = camoModel.getRenderTypes(camoBlock, rand, data);
                if (camoChunkRenderTypeSet.contains(RenderType.m_110466_())) {
                    return ChunkRenderTypeSet.of(RenderType.m_110466_());
                }
                // Either of these two layers maps to the same single layer, so each path returns a
                // set with exactly one layer.
                if (camoChunkRenderTypeSet.contains(RenderType.m_110463_()) || camoChunkRenderTypeSet.contains(RenderType.m_110457_())) {
                    return ChunkRenderTypeSet.of(RenderType.m_110463_());
                }
                return ChunkRenderTypeSet.of(RenderType.m_110451_());
            }
            // No usable camouflage: this layer is reported, yet getQuads still returns nothing, so
            // the block draws no quads.
            return ChunkRenderTypeSet.of(RenderType.m_110463_());
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            // Copies into a fresh list so the caller gets a list it can change.
            List<BakedQuad> quads = new ArrayList<>();
            quads.addAll(getQuadsForCamoBlock(state, side, rand, data, renderType));

            return quads;

        }


        private List<BakedQuad> getQuadsForCamoBlock(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            ArrayList<BakedQuad> quads = new ArrayList<>();

            BlockState CamoBlock = data.get(LightWirelessPowerTransmitterBlockEntity.CAMO_BLOCK);
            // A null renderType yields no quads even with a camouflage set, so only layer-specific
            // requests draw anything.
            if (CamoBlock != null && !(CamoBlock.m_60734_() instanceof LightWirelessPowerTransmitterBlock) && renderType != null) {
                BakedModel model = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(CamoBlock);
                // The camouflage model gets ModelData.EMPTY, not this block's data, so it never
                // sees CAMO_BLOCK; side is passed through unchanged, so each face request returns
                // only the camouflage quads for that face.
                List<BakedQuad> modelQuads = model.getQuads(CamoBlock, side, rand, ModelData.EMPTY, renderType);
                for (BakedQuad quad : modelQuads) {
                    quads.add(quad);
                }
            }

            return quads;
        }

    }

}
