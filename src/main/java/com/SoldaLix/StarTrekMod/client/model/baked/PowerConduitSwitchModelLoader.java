/*
 * Builds a block model that has no geometry of its own and instead draws the quads of a camouflage
 * block state passed in through ModelData. read deserializes one nested block model from the JSON
 * member "straight_off", and bake keeps only that model's "particle" sprite plus the baking
 * context's lighting flags. At render time, getRenderTypes and getQuads each read CAMO_BLOCK from
 * the model data and look up the camo block's baked model through the Minecraft client. When there
 * is no camo, or the camo is itself a conduit switch block, getRenderTypes falls back to a single
 * default render type and getQuads returns nothing. getQuads asks the camo model only for the
 * render type it is given, so what it draws depends on the layer that getRenderTypes chose.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitSwitchBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitSwitchBlockEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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

/**
 * Holds no state, so the single INSTANCE can be shared.
 */
public class PowerConduitSwitchModelLoader implements IGeometryLoader<PowerConduitSwitchModelLoader.PlasmaConduitPartGeometry> {
  public static final PowerConduitSwitchModelLoader INSTANCE = new PowerConduitSwitchModelLoader();
  public static final String RESOURCE_NAME = "power_conduit_switch";
  /**
   * The model JSON must contain this member, since read passes it straight to GsonHelper.m_13930_
   * with no default.
   */
  private static final String NAME_STRAIGHT_OFF = "straight_off";

  @Override
  public PlasmaConduitPartGeometry read(JsonObject modelContents, JsonDeserializationContext context) {
    // Deserialized through the context, so the result is a full BlockModel whose parents are
    // resolved later by m_5500_.
    final BlockModel straightOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_OFF), BlockModel.class);
    return new PlasmaConduitPartGeometry(straightOffModel);
  }

  /**
   * Unbaked side that keeps only the nested model; none of its elements are baked, and only its
   * "particle" texture reaches the baked model.
   */
  public static class PlasmaConduitPartGeometry implements IUnbakedGeometry<PlasmaConduitPartGeometry> {
    private final BlockModel straightOffModel;

    public PlasmaConduitPartGeometry(BlockModel straightOffModel) {
      this.straightOffModel = straightOffModel;
    }

    @Override
    public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides,
        ResourceLocation modelLocation) {
      // The flags come from the outer model's baking context, not from the nested model; only the
      // particle material is looked up through spriteGetter.
      return new PlasmaConduitPartModel(context.useAmbientOcclusion(), context.isGui3d(), context.useBlockLight(),  spriteGetter.apply(straightOffModel.m_111480_("particle")));
    }

    @Override
    public Collection<Material> getMaterials(IGeometryBakingContext context, Function<ResourceLocation, UnbakedModel> modelGetter, Set<Pair<String, String>> missingTextureErrors) {
      // The returned set is always empty. m_5500_ is called on the nested model only for its
      // effect, and nothing is ever added to textures.
      Set<Material> textures = new HashSet<>();
      straightOffModel.m_5500_(modelGetter);
      return textures;
    }

    public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
      straightOffModel.m_5500_(modelGetter);
    }
  }

  /**
   * Baked model whose flags and particle are fixed at bake time; all of its quads are borrowed
   * from the camo block.
   */
  public static class PlasmaConduitPartModel implements IDynamicBakedModel {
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
     * Always false, whatever the camo block is.
     */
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
      // Uses a shared static ItemOverrides, so this model has no overrides of its own.
      return ItemOverrides.f_111734_;
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
        var camoBlock = data.get(AbstractPowerConduitSwitchBlockEntity.CAMO_BLOCK);
        // Excluding conduit switch blocks keeps a switch from taking another switch's model as its
        // camo.
        if (camoBlock == null || camoBlock.m_60734_() instanceof AbstractPowerConduitSwitchBlock) {
            return ChunkRenderTypeSet.of(RenderType.m_110466_()); // Default render type if there is no valid camo
        }

        // Get the baked model of the camo block
        var camoModel = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);
        
        // Pick the render type based on the render types of the camo block's baked model
        var camoChunkRenderTypeSet = camoModel.getRenderTypes(camoBlock, rand, data);
        // For example, a camo model whose set is exactly {m_110451_} matches none of these three,
        // so the last return gives {m_110451_}. If the set held m_110463_, the result would be
        // {m_110466_}. Either way, the switch uses exactly one render type.
        if (camoChunkRenderTypeSet.contains(RenderType.m_110466_()) || camoChunkRenderTypeSet.contains(RenderType.m_110463_()) || camoChunkRenderTypeSet.contains(RenderType.m_110457_())) {
            return ChunkRenderTypeSet.of(RenderType.m_110466_());
        }

        return ChunkRenderTypeSet.of(RenderType.m_110451_());
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
        // Always a new list, so callers never hold the list returned by the camo model.
        List<BakedQuad> quads = new ArrayList<>();
        quads.addAll(getQuadsForCamoBlock(state, side, rand, data, renderType));
        return quads;
    }

    private List<BakedQuad> getQuadsForCamoBlock(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
        List<BakedQuad> quads = new ArrayList<>();
        var camoBlock = data.get(AbstractPowerConduitSwitchBlockEntity.CAMO_BLOCK);
        
        // A null renderType also yields no quads, so nothing is drawn unless a specific layer is
        // requested.
        if (camoBlock == null || camoBlock.m_60734_() instanceof AbstractPowerConduitSwitchBlock || renderType == null) {
            return quads; // Return an empty list if there is no valid camouflage
        }

        // Get the baked model of the camo block
        var model = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);
        
        // Collect the camo model's quads for the requested side
        List<BakedQuad> modelQuads = model.getQuads(camoBlock, side, rand, ModelData.EMPTY, renderType);
        for (BakedQuad quad : modelQuads) {
            quads.add(quad);
        }

        return quads;
    }
  }
}
