/*
 * Builds a block model for power conduits out of twelve part models that are named in the model
 * JSON, and picks which parts to draw at render time from the block state and the block entity's
 * model data. read deserializes each part into a BlockModel and wraps them all in a
 * PlasmaConduitPartGeometry, and resolveParents forwards the model getter to every part. bake then
 * fills the static bakedModelCache: nine parts are baked once per rotation and three only facing
 * north, and bake returns a PlasmaConduitPartModel. That model holds no geometry itself; getQuads
 * looks each part up in the cache by part name and rotation, so bake must have run before any
 * quads are requested. getRenderTypes and getQuads also handle a camo block carried in the model
 * data, and its quads are appended after the conduit's own.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity.EnumConnectionType;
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
 * Turns a model JSON object into a PlasmaConduitPartGeometry holding the twelve unbaked parts.
 */
public class PowerConduit4ModelLoader implements IGeometryLoader<PowerConduit4ModelLoader.PlasmaConduitPartGeometry>
{
	/**
	 * One shared loader instance; its only state is the static cache below, which the nested
	 * classes fill and read.
	 */
	public static final PowerConduit4ModelLoader INSTANCE = new PowerConduit4ModelLoader();
	public static final String RESOURCE_NAME = "power_conduit4_parts";

	/**
	 * Shared by every geometry and model instance. bake writes entries keyed by part name and
	 * Rotation, and getQuads only reads them. Each bake overwrites entries under the same keys.
	 * Lookups build fresh ModelKey objects, so they find an entry only when ModelKey treats an
	 * equal name and rotation as the same key.
	 */
	private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<>();

	/**
	 * Each name serves twice: as the JSON key that read looks up and as the part name in cache
	 * keys. Renaming a constant therefore changes both what the model JSON must contain and which
	 * cache entry getQuads finds.
	 */
	private static final String NAME_STRAIGHT_OFF = "straight_off";
	private static final String NAME_STRAIGHT_ON = "straight_on";
	private static final String NAME_JUNCTION_CORE_OFF = "junction_core_off";
	private static final String NAME_JUNCTION_CORE_ON = "junction_core_on";
	private static final String NAME_JUNCTION_CASING = "junction_casing";
	private static final String NAME_JUNCTION_CASING_PLUG = "junction_casing_plug";
	private static final String NAME_JUNCTION_CABLE_CON4IN_OFF = "junction_cable_con4in_off";
	private static final String NAME_JUNCTION_CABLE_CON4IN_ON = "junction_cable_con4in_on";
	private static final String NAME_JUNCTION_CABLE_CON4OUT_OFF = "junction_cable_con4out_off";
	private static final String NAME_JUNCTION_CABLE_CON4OUT_ON = "junction_cable_con4out_on";
	private static final String NAME_JUNCTION_CABLE_CON2OUT_OFF = "junction_cable_con2out_off";
	private static final String NAME_JUNCTION_CABLE_CON2OUT_ON = "junction_cable_con2out_on";

	@Override
	public PlasmaConduitPartGeometry read(JsonObject modelContents, JsonDeserializationContext context)
	{
		// Each part is the JSON element found under its name, deserialized as a full BlockModel
		// with the caller's context. A part added here also needs a field, a constructor argument,
		// a resolveParents call and a bake call.
		BlockModel straightOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_OFF), BlockModel.class);
		BlockModel straightOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_ON), BlockModel.class);
		BlockModel junctionCoreOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CORE_OFF), BlockModel.class);
		BlockModel junctionCoreOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CORE_ON), BlockModel.class);
		BlockModel junctionCasingModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CASING), BlockModel.class);
		BlockModel junctionCasingPlugModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CASING_PLUG), BlockModel.class);
		BlockModel junctionCableCon4InOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON4IN_OFF), BlockModel.class);
		BlockModel junctionCableCon4InOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON4IN_ON), BlockModel.class);
		BlockModel junctionCableCon4OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON4OUT_OFF), BlockModel.class);
		BlockModel junctionCableCon4OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON4OUT_ON), BlockModel.class);
		BlockModel junctionCableCon2OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2OUT_OFF), BlockModel.class);
		BlockModel junctionCableCon2OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2OUT_ON), BlockModel.class);

		// Every argument is a BlockModel, so two swapped arguments would still compile but draw
		// the wrong part; the order must match the constructor's parameters.
		return new PlasmaConduitPartGeometry(straightOffModel, straightOnModel, junctionCoreOffModel, junctionCoreOnModel, junctionCasingModel, junctionCasingPlugModel, junctionCableCon4InOffModel, junctionCableCon4InOnModel, junctionCableCon4OutOffModel,
				junctionCableCon4OutOnModel, junctionCableCon2OutOffModel, junctionCableCon2OutOnModel);
	}

	/**
	 * Unbaked geometry that keeps the twelve part models until bake turns them into cache entries.
	 */
	public static class PlasmaConduitPartGeometry implements IUnbakedGeometry<PlasmaConduitPartGeometry>
	{
		/**
		 * Part models in the order read passes them; none is baked until bake runs.
		 */
		private final BlockModel straightOffModel;
		private final BlockModel straightOnModel;
		private final BlockModel junctionCoreOffModel;
		private final BlockModel junctionCoreOnModel;
		private final BlockModel junctionCasingModel;
		private final BlockModel junctionCasingPlugModel;
		private final BlockModel junctionCableCon4InOffModel;
		private final BlockModel junctionCableCon4InOnModel;
		private final BlockModel junctionCableCon4OutOffModel;
		private final BlockModel junctionCableCon4OutOnModel;
		private final BlockModel junctionCableCon2OutOffModel;
		private final BlockModel junctionCableCon2OutOnModel;

		public PlasmaConduitPartGeometry(BlockModel straightOffModel, BlockModel straightOnModel, BlockModel junctionCoreOffModel, BlockModel junctionCoreOnModel, BlockModel junctionCasingModel, BlockModel junctionCasingPlugModel, BlockModel junctionCableCon4InOffModel,
				BlockModel junctionCableCon4InOnModel, BlockModel junctionCableCon4OutOffModel, BlockModel junctionCableCon4OutOnModel, BlockModel junctionCableCon2OutOffModel, BlockModel junctionCableCon2OutOnModel)
		{
			this.straightOffModel = straightOffModel;
			this.straightOnModel = straightOnModel;
			this.junctionCoreOffModel = junctionCoreOffModel;
			this.junctionCoreOnModel = junctionCoreOnModel;
			this.junctionCasingModel = junctionCasingModel;
			this.junctionCasingPlugModel = junctionCasingPlugModel;
			this.junctionCableCon4InOffModel = junctionCableCon4InOffModel;
			this.junctionCableCon4InOnModel = junctionCableCon4InOnModel;
			this.junctionCableCon4OutOffModel = junctionCableCon4OutOffModel;
			this.junctionCableCon4OutOnModel = junctionCableCon4OutOnModel;
			this.junctionCableCon2OutOffModel = junctionCableCon2OutOffModel;
			this.junctionCableCon2OutOnModel = junctionCableCon2OutOnModel;
		}

		@Override
		public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation)
		{
			// The context's gui3d flag is passed as the last bake argument for every part below.
			// The returned model instead takes its own side-lit flag from useBlockLight.
			boolean isSideLit = context.isGui3d();
			ModelState rotation;

			// Bakes the nine parts that can face any way once per Rotation constant.
			// BlockModelRotation.valueOf needs a constant whose name equals side.name and throws
			// IllegalArgumentException otherwise. With six Rotation constants this adds 9 × 6 = 54
			// entries.
			for (RotationUtil.Rotation side : RotationUtil.Rotation.values())
			{
				rotation = BlockModelRotation.valueOf(side.name);
				bakedModelCache.put(new ModelKey(NAME_STRAIGHT_OFF, side), this.straightOffModel.m_111449_(baker, this.straightOffModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_STRAIGHT_ON, side), this.straightOnModel.m_111449_(baker, this.straightOnModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_CASING_PLUG, side), this.junctionCasingPlugModel.m_111449_(baker, this.junctionCasingPlugModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON4IN_OFF, side), this.junctionCableCon4InOffModel.m_111449_(baker, this.junctionCableCon4InOffModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON4IN_ON, side), this.junctionCableCon4InOnModel.m_111449_(baker, this.junctionCableCon4InOnModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, side), this.junctionCableCon4OutOffModel.m_111449_(baker, this.junctionCableCon4OutOffModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, side), this.junctionCableCon4OutOnModel.m_111449_(baker, this.junctionCableCon4OutOnModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, side), this.junctionCableCon2OutOffModel.m_111449_(baker, this.junctionCableCon2OutOffModel, spriteGetter, rotation, modelLocation, isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, side), this.junctionCableCon2OutOnModel.m_111449_(baker, this.junctionCableCon2OutOnModel, spriteGetter, rotation, modelLocation, isSideLit));
			}

			// getQuads draws the core and casing unrotated, so they are baked only under the NORTH
			// key; a lookup under any other rotation would find no entry.
			rotation = BlockModelRotation.valueOf(RotationUtil.Rotation.NORTH.name);
			bakedModelCache.put(new ModelKey(NAME_JUNCTION_CORE_OFF, RotationUtil.Rotation.NORTH), this.junctionCoreOffModel.m_111449_(baker, this.junctionCoreOffModel, spriteGetter, rotation, modelLocation, isSideLit));
			bakedModelCache.put(new ModelKey(NAME_JUNCTION_CORE_ON, RotationUtil.Rotation.NORTH), this.junctionCoreOnModel.m_111449_(baker, this.junctionCoreOnModel, spriteGetter, rotation, modelLocation, isSideLit));
			bakedModelCache.put(new ModelKey(NAME_JUNCTION_CASING, RotationUtil.Rotation.NORTH), this.junctionCasingModel.m_111449_(baker, this.junctionCasingModel, spriteGetter, rotation, modelLocation, isSideLit));
			// The returned model carries only lighting flags and the particle sprite resolved from
			// straightOnModel's "particle" material; all geometry stays in bakedModelCache.
			return new PlasmaConduitPartModel(context.useAmbientOcclusion(), context.isGui3d(), context.useBlockLight(), spriteGetter.apply(this.straightOnModel.m_111480_("particle")));
		}

		/**
		 * Forwards modelGetter to each of the twelve parts. A part left out here would reach bake
		 * without this step.
		 */
		@Override
		public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context)
		{
			this.straightOffModel.m_5500_(modelGetter);
			this.straightOnModel.m_5500_(modelGetter);
			this.junctionCoreOffModel.m_5500_(modelGetter);
			this.junctionCoreOnModel.m_5500_(modelGetter);
			this.junctionCasingModel.m_5500_(modelGetter);
			this.junctionCasingPlugModel.m_5500_(modelGetter);
			this.junctionCableCon4InOffModel.m_5500_(modelGetter);
			this.junctionCableCon4InOnModel.m_5500_(modelGetter);
			this.junctionCableCon4OutOffModel.m_5500_(modelGetter);
			this.junctionCableCon4OutOnModel.m_5500_(modelGetter);
			this.junctionCableCon2OutOffModel.m_5500_(modelGetter);
			this.junctionCableCon2OutOnModel.m_5500_(modelGetter);
		}
	}

	/**
	 * Baked model that assembles its quads on every request from bakedModelCache, the block state
	 * and the camo block in the model data.
	 */
	public static class PlasmaConduitPartModel implements IDynamicBakedModel
	{
		/**
		 * Lighting flags captured from the baking context at bake time and returned unchanged by
		 * the accessors below.
		 */
		private final boolean isAmbientOcclusion;
		private final boolean isGui3d;
		private final boolean isSideLit;
		private final TextureAtlasSprite particle;

		public PlasmaConduitPartModel(boolean isAmbientOcclusion, boolean isGui3d, boolean isSideLit, TextureAtlasSprite particle)
		{
			this.isAmbientOcclusion = isAmbientOcclusion;
			this.isGui3d = isGui3d;
			this.isSideLit = isSideLit;
			this.particle = particle;
		}

		@Override
		public boolean m_7541_()
		{
			return this.isAmbientOcclusion;
		}

		@Override
		public boolean m_7539_()
		{
			return this.isGui3d;
		}

		@Override
		public boolean m_7547_()
		{
			return this.isSideLit;
		}

		@Override
		public boolean m_7521_()
		{
			return false;
		}

		@Override
		public TextureAtlasSprite m_6160_()
		{
			return this.particle;
		}

		@Override
		public ItemOverrides m_7343_()
		{
			return ItemOverrides.f_111734_;
		}

		/**
		 * Always returns a single render type. If a camo block is present and its block is not a
		 * conduit, the camo model's own render types decide: if they include any of m_110466_,
		 * m_110463_ or m_110457_, the result is m_110466_ alone, otherwise m_110451_ alone. With
		 * no camo, or with a conduit as camo, the result is m_110466_.
		 */
		@Override
		public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data)
		{
			BlockState camoBlock = data.get(AbstractPowerConduitBlockEntity.CAMO_BLOCK);
			// A camo whose block is an AbstractPowerConduitBlock counts as no camo, both here and
			// in getQuadsForCamoBlock.
			if (camoBlock != null && !(camoBlock.m_60734_() instanceof AbstractPowerConduitBlock))
			{
				BakedModel camoModel = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);

				// For example, a camo whose set contains m_110463_ but not m_110466_ still yields
				// m_110466_. A camo with none of the three types yields m_110451_.
				ChunkRenderTypeSet camoChunkRenderTypeSet = (camoModel.getRenderTypes(camoBlock, rand, data));
				if (camoChunkRenderTypeSet.contains(RenderType.m_110466_()) || camoChunkRenderTypeSet.contains(RenderType.m_110463_()) || camoChunkRenderTypeSet.contains(RenderType.m_110457_()))
					return (ChunkRenderTypeSet.of(RenderType.m_110466_()));
				else
					return (ChunkRenderTypeSet.of(RenderType.m_110451_()));
			}
			else
				return (ChunkRenderTypeSet.of(RenderType.m_110466_()));
		}

		/**
		 * Builds the quad list in layers. It adds a straight part or a junction core and casing,
		 * then one piece per face for junctions, then the camo quads. Every cache lookup passes
		 * side, rand, data and renderType through unchanged, so each cached part is filtered the
		 * same way as the request.
		 */
		@Override
		public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType)
		{
			List<BakedQuad> quads = new ArrayList<>();
			// Power comes from the block state, while the six connection types come from the block
			// entity's model data. The connection types may be absent even when the state is
			// present.
			boolean has_power = state.m_61143_(AbstractPowerConduitBlock.HAS_POWER);
			EnumConnectionType north_con = data.get(AbstractPowerConduitBlockEntity.NORTH_CON);
			EnumConnectionType east_con = data.get(AbstractPowerConduitBlockEntity.EAST_CON);
			EnumConnectionType south_con = data.get(AbstractPowerConduitBlockEntity.SOUTH_CON);
			EnumConnectionType west_con = data.get(AbstractPowerConduitBlockEntity.WEST_CON);
			EnumConnectionType up_con = data.get(AbstractPowerConduitBlockEntity.UP_CON);
			EnumConnectionType down_con = data.get(AbstractPowerConduitBlockEntity.DOWN_CON);

			// The switch statements below depend on this check, because switching on a null enum
			// throws NullPointerException. Using & instead of && only means all six tests are
			// evaluated, with the same result.
			if ((north_con != null) & (east_con != null) & (south_con != null) & (west_con != null) & (up_con != null) & (down_con != null))//Skip the conduit parts while any connection data is missing
			{
				// Facing is read once here. Straight conduits use it for their rotation, and
				// junctions use it to pick which face gets the CON4 "in" variant.
				Direction direction = state.m_61143_(AbstractPowerConduitBlock.f_52588_);

				if (!state.m_61143_(AbstractPowerConduitBlock.JUNCTION))
				{
					// The Rotation constant is named after the direction that m_122424_ returns,
					// so valueOf throws IllegalArgumentException if Rotation has no constant of
					// that name.
					RotationUtil.Rotation rotation = RotationUtil.Rotation.valueOf(direction.m_122424_().name());

					// A straight conduit draws exactly one cached part, off or on, and ignores the
					// six connection types beyond the null check.
					if (!has_power)
						quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_STRAIGHT_OFF, rotation)).getQuads(state, side, rand, data, renderType));
					else
						quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_STRAIGHT_ON, rotation)).getQuads(state, side, rand, data, renderType));
				}
				else
				{
					// The junction core ignores facing and always uses its single NORTH bake.
					if (!has_power)
						quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CORE_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
					else
						quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CORE_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
					// The casing has no power variant and is drawn for every junction.
					quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CASING, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));

					// Each of the six switches handles one face and looks parts up under the
					// Rotation named after that face, so one cached part is reused turned toward
					// each face. CON4 uses the "in" variant only when facing is the opposite face,
					// SOUTH here, and "out" otherwise. CON2 has only an "out" variant, and NONE
					// closes the face with a plug. Example: facing SOUTH, powered, north CON4
					// gives junction_cable_con4in_on under NORTH.
					switch (north_con)
					{
						case CON4:
							if (!has_power)
							{
								if (direction != Direction.SOUTH)
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
								else
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
							}
							else if (direction != Direction.SOUTH)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
							break;
						case CON2:
							if (!has_power)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
							break;
						case NONE:
							quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
							break;
						// Values other than CON4, CON2 and NONE leave the face open, with neither
						// cable nor plug.
						default:
							break;
					}
					// East face: CON4 uses the "in" variant when facing is WEST.
					switch (east_con)
					{
						case CON4:
							if (!has_power)
							{
								if (direction != Direction.WEST)
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
								else
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
							}
							else if (direction != Direction.WEST)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
							break;
						case CON2:
							if (!has_power)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
							break;
						case NONE:
							quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
							break;
						default:
							break;
					}
					// South face: CON4 uses the "in" variant when facing is NORTH.
					switch (south_con)
					{
						case CON4:
							if (!has_power)
							{
								if (direction != Direction.NORTH)
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
								else
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
							}
							else if (direction != Direction.NORTH)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
							break;
						case CON2:
							if (!has_power)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
							break;
						case NONE:
							quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
							break;
						default:
							break;
					}
					// West face: CON4 uses the "in" variant when facing is EAST.
					switch (west_con)
					{
						case CON4:
							if (!has_power)
							{
								if (direction != Direction.EAST)
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
								else
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
							}
							else if (direction != Direction.EAST)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
							break;
						case CON2:
							if (!has_power)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
							break;
						case NONE:
							quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
							break;
						default:
							break;
					}
					// Up face: CON4 uses the "in" variant when facing is DOWN. For example,
					// unpowered with facing DOWN gives junction_cable_con4in_off under UP.
					switch (up_con)
					{
						case CON4:
							if (!has_power)
							{
								if (direction != Direction.DOWN)
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
								else
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
							}
							else if (direction != Direction.DOWN)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
							break;
						case CON2:
							if (!has_power)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
							break;
						case NONE:
							quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
							break;
						default:
							break;
					}
					// Down face: CON4 uses the "in" variant when facing is UP. Every other facing
					// gives "out".
					switch (down_con)
					{
						case CON4:
							if (!has_power)
							{
								if (direction != Direction.UP)
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
								else
									quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
							}
							else if (direction != Direction.UP)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON4IN_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
							break;
						case CON2:
							if (!has_power)
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
							else
								quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
							break;
						case NONE:
							quads.addAll(PowerConduit4ModelLoader.bakedModelCache.get(new ModelKey(PowerConduit4ModelLoader.NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
							break;
						default:
							break;
					}
				}
			}

			// Camo quads are appended on every call, even when connection data was missing and no
			// conduit part was drawn.
			quads.addAll(getQuadsForCamoBlock(state, side, rand, data, renderType));
			return quads;
		}

		/**
		 * Returns the camo block's quads for the requested side and render type, or an empty list.
		 * The camo's own block state is passed to its model along with ModelData.EMPTY, not the
		 * conduit's data.
		 */
		@SuppressWarnings("deprecation")
		private List<BakedQuad> getQuadsForCamoBlock(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType)
		{
			ArrayList<BakedQuad> quads = new ArrayList<>();
			BlockState camoBlock = data.get(AbstractPowerConduitBlockEntity.CAMO_BLOCK);

			if (camoBlock != null && !(camoBlock.m_60734_() instanceof AbstractPowerConduitBlock))
			{
				// With no render type given, no camo quads are produced, so only requests that
				// name a render type get the camo drawn.
				if (renderType != null)
				{
					// The camo model is looked up again on each call rather than cached, so a
					// changed camo block in the model data takes effect on the next request.
					BakedModel model = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);
					List<BakedQuad> modelQuads = model.getQuads(camoBlock, side, rand, ModelData.EMPTY, renderType);
					for (BakedQuad quad : modelQuads)
						quads.add(quad);
				}
			}
			// A new list is built on every call, and getQuads copies it into its own result with
			// addAll.
			return quads;
		}
	}
}
