/*
 * Builds the client model for plasma conduit blocks out of seven named part models read from one
 * model JSON. The loader's read pulls each part out of the JSON by name and wraps the seven in an
 * unbaked geometry. That geometry's resolveParents and bake run before any drawing, and bake
 * stores every part, already rotated, in a static cache keyed by part name and rotation. The model
 * that bake returns holds no parts of its own. Its getQuads reads the block state and per-face
 * connection data on each call and joins cached parts together, so it needs bake to have filled
 * the cache first.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.client.model.baked.RotationUtil.Rotation;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity.EnumConnectionType;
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
 * Turns the model JSON into a PlasmaConduitPartGeometry. The class keeps no per-instance state;
 * all baked output goes into the shared static cache.
 */
public class PlasmaConduit10ModelLoader
			   implements IGeometryLoader<PlasmaConduit10ModelLoader.PlasmaConduitPartGeometry>
{

	/**
	 * Single shared instance; since the class has no instance fields, one object is enough.
	 */
	public static final PlasmaConduit10ModelLoader INSTANCE = new PlasmaConduit10ModelLoader();
	public static final String RESOURCE_NAME = "plasma_conduit10_parts";
	/**
	 * Shared by every geometry and model in this class: bake writes to it and getQuads reads from
	 * it. Because it is static, a later bake replaces the entries of an earlier one under the same
	 * keys, and Map.get returns null for a key that was never baked.
	 */
	private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<ModelKey, BakedModel>();
	/**
	 * JSON member names of the seven parts. The same strings also form the part half of each cache
	 * key, so renaming one changes both the expected JSON member and the key that getQuads looks
	 * up.
	 */
	private static final String NAME_STRAIGHT_PLASMA = "straight_plasma";
	private static final String NAME_JUNCTION_SIDE_NONE = "junction_side_none";
	private static final String NAME_JUNCTION_SIDE10 = "junction_side10";
	private static final String NAME_JUNCTION_PLASMA_CORE = "junction_plasma_core";
	private static final String NAME_JUNCTION_PLASMA_NONE = "junction_plasma_none";
	private static final String NAME_JUNCTION_PLASMA_CON10IN = "junction_plasma_con10in";
	private static final String NAME_JUNCTION_PLASMA_CON10OUT = "junction_plasma_con10out";

	/**
	 * Deserializes each of the seven parts as an ordinary BlockModel from the JSON member of the
	 * same name. Every name is read unconditionally, with no optional part and no fallback.
	 */
	@Override
	public PlasmaConduitPartGeometry read(JsonObject modelContents,
										  JsonDeserializationContext context)
	{

		BlockModel straightPlasmaModel = context.deserialize(
			GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_PLASMA),
			BlockModel.class);
		BlockModel junctionSideNoneModel =
			context.deserialize(
				GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE_NONE),
				BlockModel.class);
		BlockModel junctionSide10Model =
			context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_SIDE10),
								BlockModel.class);
		BlockModel junctionPlasmaCoreModel =
			context.deserialize(
				GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CORE),
				BlockModel.class);
		BlockModel junctionPlasmaNoneModel =
			context.deserialize(
				GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_NONE),
				BlockModel.class);
		BlockModel junctionPlasmaCon10InModel =
			context.deserialize(
				GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON10IN),
				BlockModel.class);

		BlockModel junctionPlasmaCon10OutModel =
			context.deserialize(
				GsonHelper.m_13930_(modelContents, NAME_JUNCTION_PLASMA_CON10OUT),
				BlockModel.class);

		// Arguments must stay in the constructor's parameter order. All seven share one type, so a
		// swap would compile yet draw the wrong part.
		return new PlasmaConduitPartGeometry(straightPlasmaModel,
											 junctionSideNoneModel,
											 junctionSide10Model,
											 junctionPlasmaCoreModel,
											 junctionPlasmaNoneModel,
											 junctionPlasmaCon10InModel,
											 junctionPlasmaCon10OutModel);
	}

	/**
	 * Holds the seven unbaked parts between reading and baking. The interface contract runs
	 * resolveParents before bake, and bake's real output is what it puts in the static cache.
	 */
	public static class PlasmaConduitPartGeometry
					   implements IUnbakedGeometry<PlasmaConduitPartGeometry>
	{

		/**
		 * Unbaked parts in the same order as the JSON names; bake turns all but the core under
		 * every rotation and the core once.
		 */
		private final BlockModel straightPlasmaModel;
		private final BlockModel junctionSideNoneModel;
		private final BlockModel junctionSide10Model;
		private final BlockModel junctionPlasmaCoreModel;
		private final BlockModel junctionPlasmaNoneModel;
		private final BlockModel junctionPlasmaCon10InModel;
		private final BlockModel junctionPlasmaCon10OutModel;

		public PlasmaConduitPartGeometry(BlockModel straightPlasmaModel,
										 BlockModel junctionSideNoneModel,
										 BlockModel junctionSide10Model,
										 BlockModel junctionPlasmaCoreModel,
										 BlockModel junctionPlasmaNoneModel,
										 BlockModel junctionPlasmaCon10InModel,
										 BlockModel junctionPlasmaCon10OutModel)
		{

			this.straightPlasmaModel = straightPlasmaModel;
			this.junctionSideNoneModel = junctionSideNoneModel;
			this.junctionSide10Model = junctionSide10Model;
			this.junctionPlasmaCoreModel = junctionPlasmaCoreModel;
			this.junctionPlasmaNoneModel = junctionPlasmaNoneModel;
			this.junctionPlasmaCon10InModel = junctionPlasmaCon10InModel;
			this.junctionPlasmaCon10OutModel = junctionPlasmaCon10OutModel;
		}

		/**
		 * Bakes every part under every rotation, files the results in the static cache, and
		 * returns a light model that carries only rendering flags and a particle sprite. With N
		 * rotations the cache ends up with 6 × N entries plus one core entry; six rotations, for
		 * example, give 37 entries.
		 */
		@Override
		public BakedModel bake(IGeometryBakingContext context,
							   ModelBaker baker,
							   Function<Material, TextureAtlasSprite> spriteGetter,
							   ModelState modelState,
							   ItemOverrides overrides,
							   ResourceLocation modelLocation)
		{

			// Passed as the final argument to every part bake below; the returned model takes its
			// own lighting flag from useBlockLight instead.
			boolean isSideLit = context.isGui3d();

			// Rotation's name field selects the matching BlockModelRotation constant. A name with
			// no such constant makes valueOf throw IllegalArgumentException, which ends the whole
			// bake.
			for (RotationUtil.Rotation rotation : Rotation.values()) {
				// Bake each part once per rotation; the core only needs one orientation
				ModelState transform = BlockModelRotation.valueOf(rotation.name);

				// Each part is baked with itself as owner model under the rotated transform, so
				// the cached quads already face the key's rotation.
				bakedModelCache.put(new ModelKey(NAME_STRAIGHT_PLASMA, rotation),
									straightPlasmaModel.m_111449_(baker,
																  straightPlasmaModel,
																  spriteGetter,
																  transform,
																  modelLocation,
																  isSideLit));

				bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE_NONE, rotation),
									junctionSideNoneModel.m_111449_(baker,
																	junctionSideNoneModel,
																	spriteGetter,
																	transform,
																	modelLocation,
																	isSideLit));

				bakedModelCache.put(new ModelKey(NAME_JUNCTION_SIDE10, rotation),
									junctionSide10Model.m_111449_(baker,
																  junctionSide10Model,
																  spriteGetter,
																  transform,
																  modelLocation,
																  isSideLit));

				bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_NONE, rotation),
									junctionPlasmaNoneModel.m_111449_(baker,
																	  junctionPlasmaNoneModel,
																	  spriteGetter,
																	  transform,
																	  modelLocation,
																	  isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON10IN, rotation),
									junctionPlasmaCon10InModel.m_111449_(baker,
																		 junctionPlasmaCon10InModel,
																		 spriteGetter,
																		 transform,
																		 modelLocation,
																		 isSideLit));
				bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT, rotation),
									junctionPlasmaCon10OutModel.m_111449_(baker,
																		  junctionPlasmaCon10OutModel,
																		  spriteGetter,
																		  transform,
																		  modelLocation,
																		  isSideLit));
			}
			// The body runs once and bakes the core only under NORTH, so every core lookup in
			// getQuads must use NORTH whatever the block faces.
			for (int i = 0; i < 1; i++) {

				ModelState transform = BlockModelRotation.valueOf(Rotation.NORTH.name);

				bakedModelCache.put(new ModelKey(NAME_JUNCTION_PLASMA_CORE, Rotation.NORTH),
									junctionPlasmaCoreModel.m_111449_(baker,
																	  junctionPlasmaCoreModel,
																	  spriteGetter,
																	  transform,
																	  modelLocation,
																	  isSideLit));
			}

			// The particle sprite comes from the side_none part's particle texture. No quads are
			// passed in, since getQuads fetches them from the cache on each call.
			return new PlasmaConduitPartModel(
				context.useAmbientOcclusion(),
				context.isGui3d(),
				context.useBlockLight(),
				spriteGetter.apply(junctionSideNoneModel.m_111480_("particle")));
		}

		/**
		 * Hands modelGetter to each of the seven parts in turn, so that parents named in their
		 * JSON can be looked up before baking.
		 */
		@Override
		public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter,
								   IGeometryBakingContext context)

		{

			straightPlasmaModel.m_5500_(modelGetter);
			junctionSideNoneModel.m_5500_(modelGetter);
			junctionSide10Model.m_5500_(modelGetter);
			junctionPlasmaCoreModel.m_5500_(modelGetter);
			junctionPlasmaNoneModel.m_5500_(modelGetter);
			junctionPlasmaCon10InModel.m_5500_(modelGetter);
			junctionPlasmaCon10OutModel.m_5500_(modelGetter);
		}
	}

	/**
	 * Model returned by bake. It stores only flags and the particle sprite and builds its quads
	 * from the static cache on each call, so one instance serves every conduit state.
	 */
	public static class PlasmaConduitPartModel
					   implements IDynamicBakedModel
	{

		/**
		 * Captured from the baking context in bake and returned unchanged by the overrides below.
		 */
		private final boolean isAmbientOcclusion;
		private final boolean isGui3d;
		private final boolean isSideLit;
		/**
		 * Sprite from the side_none part, returned by m_6160_.
		 */
		private final TextureAtlasSprite particle;

		public PlasmaConduitPartModel(boolean isAmbientOcclusion,
									  boolean isGui3d,
									  boolean isSideLit,
									  TextureAtlasSprite particle)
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
		 * Every state and every set of model data gets the same single render type, whatever the
		 * connections are.
		 */
		@Override
		public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state,
												 @NotNull RandomSource rand,
												 @NotNull ModelData data)
		{

			return ChunkRenderTypeSet.of(RenderType.m_110463_());
		}

		/**
		 * Assembles the quads for one draw call from cached parts. A straight conduit gets nothing
		 * when unpowered and one rotated plasma part when powered. A junction gets one shell part
		 * per face, plus plasma parts and the core when powered. A fresh list is built each call,
		 * and side and renderType are passed through so that each cached part filters its own
		 * quads.
		 */
		@Override
		public List<BakedQuad> getQuads(@Nullable BlockState state,
										@Nullable Direction side,
										@NotNull RandomSource rand,
										@NotNull ModelData data,
										@Nullable RenderType renderType)
		{

			List<BakedQuad> quads = new ArrayList<>();
			// Power is read from the block state, while the connection types come from ModelData
			// under keys defined on the block entity class, so the two are looked up separately.
			boolean has_power = state.m_61143_(AbstractPlasmaConduitBlock.HAS_POWER);

			EnumConnectionType north_con = data.get(AbstractPlasmaConduitBlockEntity.NORTH_CON);
			EnumConnectionType east_con = data.get(AbstractPlasmaConduitBlockEntity.EAST_CON);
			EnumConnectionType south_con = data.get(AbstractPlasmaConduitBlockEntity.SOUTH_CON);
			EnumConnectionType west_con = data.get(AbstractPlasmaConduitBlockEntity.WEST_CON);
			EnumConnectionType up_con = data.get(AbstractPlasmaConduitBlockEntity.UP_CON);
			EnumConnectionType down_con = data.get(AbstractPlasmaConduitBlockEntity.DOWN_CON);

			// Nothing to draw until every connection has been set in the model data
			if (null == north_con | null == east_con | null == south_con | null == west_con
				| null == up_con | null == down_con) {
				// ModelData.get gives null for an absent key, so this early empty list also covers
				// model data that carries no connection entries at all.
				return quads;
			}

			// Facing decides only which way plasma flows. It picks the straight part's rotation
			// and, on junctions, which connected face counts as inbound.
			Direction direction = state.m_61143_(AbstractPlasmaConduitBlock.f_52588_);
			boolean junction = state.m_61143_(AbstractPlasmaConduitBlock.JUNCTION);

			// A straight conduit never draws a shell here: it adds only the plasma part, and with
			// no power it returns an empty list.
			if (!junction) {

				if (has_power) {

					// The Rotation constant is looked up by the enum name of the Direction
					// returned by m_122424_, so both enums must share those names. For example, if
					// that Direction is EAST, the key is (straight_plasma, EAST).
					RotationUtil.Rotation rotation = Rotation.valueOf(direction.m_122424_().name());
					quads.addAll(
						bakedModelCache
							.get(new ModelKey(NAME_STRAIGHT_PLASMA, rotation))
							.getQuads(state, side, rand, data, renderType));
				}
			}
			else {

				// A connected side opposite the facing shows inbound plasma, the others outbound
				switch (north_con) {
				// Worked example: a powered junction facing EAST with north_con CON_SAME gets
				// side10 and con10out, both at NORTH; the same junction facing SOUTH gets con10in
				// instead of con10out.
				case CON_SAME:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE10, Rotation.NORTH))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {

						if (direction != Direction.SOUTH) {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT,
															   Rotation.NORTH))
											 .getQuads(state, side, rand, data, renderType));
						}
						else {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10IN,
															   Rotation.NORTH))
											 .getQuads(state, side, rand, data, renderType));
						}
					}
					break;

				// An unconnected face gets the closed shell, plus the plasma_none fill only when
				// powered. A connection type other than CON_SAME or NONE matches no case and adds
				// nothing for that face.
				case NONE:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE_NONE, Rotation.NORTH))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {
						quads.addAll(bakedModelCache
										 .get(new ModelKey(NAME_JUNCTION_PLASMA_NONE,
														   Rotation.NORTH))
										 .getQuads(state, side, rand, data, renderType));
					}
					break;
				}
				// The remaining faces repeat the north pattern with their own rotation. Each
				// treats the facing opposite it as inbound: east pairs with WEST, south with
				// NORTH, west with EAST, up with DOWN and down with UP.
				switch (east_con) {
				case CON_SAME:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE10, Rotation.EAST))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {

						if (direction != Direction.WEST) {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT,
															   Rotation.EAST))
											 .getQuads(state, side, rand, data, renderType));
						}
						else {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10IN,
															   Rotation.EAST))
											 .getQuads(state, side, rand, data, renderType));
						}
					}
					break;

				case NONE:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE_NONE, Rotation.EAST))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {
						quads.addAll(bakedModelCache
										 .get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, Rotation.EAST))
										 .getQuads(state, side, rand, data, renderType));
					}
					break;
				}

				switch (south_con) {
				case CON_SAME:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE10, Rotation.SOUTH))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {

						if (direction != Direction.NORTH) {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT,
															   Rotation.SOUTH))
											 .getQuads(state, side, rand, data, renderType));
						}
						else {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10IN,
															   Rotation.SOUTH))
											 .getQuads(state, side, rand, data, renderType));
						}
					}
					break;

				case NONE:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE_NONE, Rotation.SOUTH))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {
						quads.addAll(bakedModelCache
										 .get(new ModelKey(NAME_JUNCTION_PLASMA_NONE,
														   Rotation.SOUTH))
										 .getQuads(state, side, rand, data, renderType));
					}
					break;
				}

				switch (west_con) {
				case CON_SAME:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE10, Rotation.WEST))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {

						if (direction != Direction.EAST) {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT,
															   Rotation.WEST))
											 .getQuads(state, side, rand, data, renderType));
						}
						else {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10IN,
															   Rotation.WEST))
											 .getQuads(state, side, rand, data, renderType));
						}
					}
					break;

				case NONE:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE_NONE, Rotation.WEST))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {
						quads.addAll(bakedModelCache
										 .get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, Rotation.WEST))
										 .getQuads(state, side, rand, data, renderType));
					}
					break;
				}
				// Vertical faces use the UP and DOWN keys, so Rotation needs those constants as
				// well as the four horizontal ones for these lookups to find a cached part.
				switch (up_con) {
				case CON_SAME:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE10, Rotation.UP))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {

						if (direction != Direction.DOWN) {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT,
															   Rotation.UP))
											 .getQuads(state, side, rand, data, renderType));
						}
						else {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10IN,
															   Rotation.UP))
											 .getQuads(state, side, rand, data, renderType));
						}
					}
					break;

				case NONE:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE_NONE, Rotation.UP))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {
						quads.addAll(bakedModelCache
										 .get(new ModelKey(NAME_JUNCTION_PLASMA_NONE, Rotation.UP))
										 .getQuads(state, side, rand, data, renderType));
					}
					break;
				}
				switch (down_con) {
				case CON_SAME:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE10, Rotation.DOWN))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {

						if (direction != Direction.UP) {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10OUT,
															   Rotation.DOWN))
											 .getQuads(state, side, rand, data, renderType));
						}
						else {
							quads.addAll(bakedModelCache
											 .get(new ModelKey(NAME_JUNCTION_PLASMA_CON10IN,
															   Rotation.DOWN))
											 .getQuads(state, side, rand, data, renderType));
						}
					}
					break;

				case NONE:

					quads.addAll(bakedModelCache
									 .get(new ModelKey(NAME_JUNCTION_SIDE_NONE, Rotation.DOWN))
									 .getQuads(state, side, rand, data, renderType));
					if (has_power) {
						quads.addAll(bakedModelCache
										 .get(new ModelKey(NAME_JUNCTION_PLASMA_NONE,
														   Rotation.DOWN))
										 .getQuads(state, side, rand, data, renderType));
					}
					break;
				}

				// The core is added last and only with power. It is the one part always keyed with
				// NORTH, matching the single orientation bake stored.
				if (has_power) {

					quads.addAll(
						bakedModelCache
							.get(new ModelKey(NAME_JUNCTION_PLASMA_CORE, Rotation.NORTH))
							.getQuads(state, side, rand, data, renderType));
				}
			}

			// For an unpowered junction the list holds only shell parts, one for each face whose
			// connection is CON_SAME or NONE.
			return quads;
		}
	}
}
