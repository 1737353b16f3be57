/*
 * Checks the custom baked-model loaders. Each test builds a model file from a loader's own NAME_
 * constants, bakes it with ModelBakery against the running client's atlases, and reads which parts
 * come out as quads for given block states and ModelData. Every part is a full cube textured only
 * on its north face, with a sprite named after the part, so each quad maps back to "part@facing".
 * connections builds the conduit ModelData for the six sides plus an optional camouflage state.
 * Every test starts the client first, since baking takes its sprites from it.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity.EnumConnectionType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

class ModelLoadersTest {
	/**
	 * One shared random source is passed to every getQuads and getRenderTypes call.
	 */
	private static final RandomSource RANDOM = RandomSource.m_216327_();

	/** The part names a loader reads (its NAME_ constants). */
	private static List<String> parts(Class<?> loader) {
		List<String> names = new ArrayList<>();
		for (Field field : loader.getDeclaredFields()) {
			// Only static String fields whose names begin with NAME_ count; field.get(null) reads
			// the static value, and setAccessible lets private fields be read.
			if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith("NAME_") && field.getType() == String.class) {
				try {
					field.setAccessible(true);
					names.add((String) field.get(null));
				} catch (IllegalAccessException e) {
					// A reflection failure becomes an AssertionError, so the test fails rather
					// than silently dropping the part.
					throw new AssertionError(e);
				}
			}
		}
		// The order follows getDeclaredFields, which Java does not guarantee; callers only check
		// membership.
		return names;
	}

	/** A model file for the loader: each part a block whose north face shows the texture named after the part. */
	private static String modelJson(String loader, List<String> parts) {
		// Example: part core gives "core":{...} with particle and face textures stm:block/core and
		// one element from [0,0,0] to [16,16,16]; the parts are joined with commas after the
		// loader entry.
		String partModels = parts.stream().map(part -> "\"" + part + "\":{\"textures\":{\"particle\":\"stm:block/" + part + "\",\"face\":\"stm:block/" + part + "\"},"
				+ "\"elements\":[{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{\"north\":{\"texture\":\"#face\"}}}]}").collect(Collectors.joining(","));
		return "{\"loader\":\"stm:" + loader + "\"," + partModels + "}";
	}

	/** Reads and bakes the model as the client's model loading does, with the block atlas. */
	private static BakedModel bake(String loader, Class<?> loaderClass) {
		ResourceLocation location = new ResourceLocation("stm", "block/" + loader);
		// The bakery sees only this one model, keyed stm:block/<loader> and parsed from the
		// generated JSON.
		ModelBakery bakery = new ModelBakery(Map.of(location, BlockModel.m_111463_(modelJson(loader, parts(loaderClass)))));
		// Sprites come from the running client, so TestServer.startClient must have run first.
		bakery.m_245909_((name, material) -> Minecraft.m_91087_().m_91258_(material.m_119193_()).apply(material.m_119203_()));
		return bakery.m_119251_().get(location);
	}

	/** Each quad as "part@facing". */
	private static Set<String> parts(List<BakedQuad> quads) {
		// Strips "block/".length() = 6 leading characters from the sprite path and appends the
		// quad's facing: a path block/straight_off on a west quad gives straight_off@WEST.
		// Collecting to a set merges duplicates.
		return quads.stream().map(quad -> quad.m_173410_().m_245424_().m_246162_().m_135815_().substring("block/".length()) + "@" + quad.m_111306_().name()).collect(Collectors.toSet());
	}

	private static ModelData connections(EnumConnectionType north, EnumConnectionType east, EnumConnectionType south, EnumConnectionType west, EnumConnectionType up, EnumConnectionType down, BlockState camo) {
		ModelData.Builder data = ModelData.builder().with(AbstractPowerConduitBlockEntity.NORTH_CON, north).with(AbstractPowerConduitBlockEntity.EAST_CON, east)
				.with(AbstractPowerConduitBlockEntity.SOUTH_CON, south).with(AbstractPowerConduitBlockEntity.WEST_CON, west)
				.with(AbstractPowerConduitBlockEntity.UP_CON, up).with(AbstractPowerConduitBlockEntity.DOWN_CON, down);
		// A null camo leaves CAMO_BLOCK unset rather than mapping it to null.
		return camo == null ? data.build() : data.with(AbstractPowerConduitBlockEntity.CAMO_BLOCK, camo).build();
	}

	@Test
	void eachLoaderBakesItsModelFromItsPartsForABlockAndItsData() {
		TestServer host = TestServer.startClient();
		ServerLevel level = host.overworld();
		// LinkedHashMap keeps the loaders in the listed order, so they are tested in that order.
		Map<String, Object[]> loaders = new LinkedHashMap<>();
		loaders.put("plasma_conduit16_parts", new Object[] {PlasmaConduit16ModelLoader.class, STMBlocks.PLASMA_CONDUIT16_BLOCK.get()});
		loaders.put("plasma_conduit14_parts", new Object[] {PlasmaConduit14ModelLoader.class, STMBlocks.PLASMA_CONDUIT14_BLOCK.get()});
		loaders.put("plasma_conduit12_parts", new Object[] {PlasmaConduit12ModelLoader.class, STMBlocks.PLASMA_CONDUIT12_BLOCK.get()});
		loaders.put("plasma_conduit10_parts", new Object[] {PlasmaConduit10ModelLoader.class, STMBlocks.PLASMA_CONDUIT10_BLOCK.get()});
		loaders.put("power_conduit8_parts", new Object[] {PowerConduit8ModelLoader.class, STMBlocks.POWER_CONDUIT8_BLOCK.get()});
		loaders.put("power_conduit6_parts", new Object[] {PowerConduit6ModelLoader.class, STMBlocks.POWER_CONDUIT6_BLOCK.get()});
		loaders.put("power_conduit4_parts", new Object[] {PowerConduit4ModelLoader.class, STMBlocks.POWER_CONDUIT4_BLOCK.get()});
		loaders.put("power_conduit2_parts", new Object[] {PowerConduit2ModelLoader.class, STMBlocks.POWER_CONDUIT2_BLOCK.get()});
		loaders.put("power_conduit_switch", new Object[] {PowerConduitSwitchModelLoader.class, STMBlocks.POWER_CONDUIT2_SWITCH_BLOCK.get()});
		loaders.put("plasma_converter_parts", new Object[] {PlasmaConverterModelLoader.class, STMBlocks.PLASMA_CONVERTER_BLOCK.get()});
		loaders.put("light_wireless_power_transmitter", new Object[] {LightWirelessPowerTransmitterModelLoader.class, STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get()});
		BlockPos pos = new BlockPos(0, 64, 0);
		int drawnByParts = 0;
		for (Map.Entry<String, Object[]> loader : loaders.entrySet()) {
			Class<?> loaderClass = (Class<?>) loader.getValue()[0];
			BakedModel model = bake(loader.getKey(), loaderClass);
			// The block is placed so that its block entity exists and supplies the model data a
			// placed block would; the state is then read back from the level.
			level.m_46597_(pos, ((Block) loader.getValue()[1]).m_49966_());
			BlockState state = level.m_8055_(pos);
			if (loader.getKey().startsWith("plasma_conduit")) {
				// Plasma conduits get HAS_POWER true, since the final check counts them among the
				// loaders that draw parts.
				state = state.m_61124_(AbstractPlasmaConduitBlock.HAS_POWER, true);
			}
			ModelData data = level.m_7702_(pos).getModelData();
			// Quads are requested for all faces at once (null side) in one render layer.
			Set<String> drawn = parts(model.getQuads(state, null, RANDOM, data, RenderType.m_110466_()));
			List<String> partNames = parts(loaderClass);
			for (String quad : drawn) {
				// Each drawn part, the text before '@', must be one of this loader's NAME_ values.
				assertTrue(partNames.contains(quad.substring(0, quad.indexOf('@'))), loader.getKey() + " draws only its parts: " + quad);
			}
			// Counts the loaders that draw at least one quad; with 11 loaders listed, the expected
			// 9 means two of them draw nothing.
			drawnByParts += drawn.isEmpty() ? 0 : 1;
		}
		assertEquals(9, drawnByParts, "all but the switch and the light transmitter (which only show their camouflage) draw parts (a plasma conduit when it carries plasma)");
	}

	@Test
	void aPowerConduitJunctionDrawsACableOrAPlugOnEachSideByItsConnections() {
		TestServer.startClient();
		BakedModel model = bake("power_conduit2_parts", PowerConduit2ModelLoader.class);
		EnumConnectionType none = EnumConnectionType.NONE;
		EnumConnectionType con2 = EnumConnectionType.CON2;
		BlockState junction = STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_().m_61124_(AbstractPowerConduitBlock.JUNCTION, true)
				.m_61124_(DirectionalBlock.f_52588_, Direction.NORTH).m_61124_(AbstractPowerConduitBlock.HAS_POWER, false);

		// Unpowered junction with CON2 on north, south and down: the core and casing, a con2out
		// cable north and down, a con2in cable south, and a casing plug on each unconnected side,
		// east, west and up.
		assertEquals(Set.of("junction_core_off@NORTH", "junction_casing@NORTH", "junction_cable_con2out_off@NORTH", "junction_casing_plug@EAST",
				"junction_cable_con2in_off@SOUTH", "junction_casing_plug@WEST", "junction_casing_plug@UP", "junction_cable_con2out_off@DOWN"),
				parts(model.getQuads(junction, null, RANDOM, connections(con2, none, con2, none, none, con2, null), RenderType.m_110466_())));
		// Powered, with only east connected: the core switches to its on part, east gets a
		// con2out_on cable and the five other sides get plugs.
		assertEquals(Set.of("junction_core_on@NORTH", "junction_casing@NORTH", "junction_casing_plug@NORTH", "junction_cable_con2out_on@EAST",
				"junction_casing_plug@SOUTH", "junction_casing_plug@WEST", "junction_casing_plug@UP", "junction_casing_plug@DOWN"),
				parts(model.getQuads(junction.m_61124_(AbstractPowerConduitBlock.HAS_POWER, true), null, RANDOM, connections(none, con2, none, none, none, none, null), RenderType.m_110466_())));

		BlockState straight = junction.m_61124_(AbstractPowerConduitBlock.JUNCTION, false).m_61124_(DirectionalBlock.f_52588_, Direction.EAST);
		// A straight conduit facing east, with east and west connected, draws only straight_off,
		// and its quad reports WEST as its facing.
		assertEquals(Set.of("straight_off@WEST"), parts(model.getQuads(straight, null, RANDOM, connections(none, con2, none, con2, none, none, null), RenderType.m_110466_())));
		assertEquals(Set.of(), parts(model.getQuads(straight, null, RANDOM, ModelData.EMPTY, RenderType.m_110466_())), "without connection data: only a camouflage");
	}

	@Test
	void aCamouflagedConduitAddsTheCamouflageBlocksModelAndDrawsInItsLayer() {
		TestServer.startClient();
		BakedModel model = bake("power_conduit2_parts", PowerConduit2ModelLoader.class);
		EnumConnectionType none = EnumConnectionType.NONE;
		BlockState straight = STMBlocks.POWER_CONDUIT2_BLOCK.get().m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.UP);
		ModelData plain = connections(none, none, none, none, none, none, null);
		ModelData camouflaged = connections(none, none, none, none, none, none, Blocks.STONE.m_49966_());

		// With plain data the conduit stays in RenderType.m_110466_; a stone camouflage moves it
		// to RenderType.m_110451_.
		assertEquals(ChunkRenderTypeSet.of(RenderType.m_110466_()).asList(), model.getRenderTypes(straight, RANDOM, plain).asList());
		assertEquals(ChunkRenderTypeSet.of(RenderType.m_110451_()).asList(), model.getRenderTypes(straight, RANDOM, camouflaged).asList(), "in the layer of a solid camouflage");
		// Asked for the UP side in the camouflage's layer, the model returns stone's up face; any
		// "minecraft:" in the part text is removed before comparing.
		assertEquals(Set.of("stone@UP"), parts(model.getQuads(straight, Direction.UP, RANDOM, camouflaged, RenderType.m_110451_())).stream().map(s -> s.replace("minecraft:", "")).collect(Collectors.toSet()));
		// With a null side the stone's up face is absent, so the camouflage's faces come only
		// through side queries.
		assertFalse(parts(model.getQuads(straight, null, RANDOM, camouflaged, RenderType.m_110451_())).contains("stone@UP"), "the stone's faces are culled ones");
		// A null render layer yields no quads for the camouflaged conduit.
		assertEquals(Set.of(), parts(model.getQuads(straight, Direction.UP, RANDOM, camouflaged, null)), "no camouflage outside a render layer");
		// Another conduit's state given as camouflage adds no quads.
		assertEquals(Set.of(), parts(model.getQuads(straight, Direction.UP, RANDOM, connections(none, none, none, none, none, none, STMBlocks.POWER_CONDUIT4_BLOCK.get().m_49966_()), RenderType.m_110451_())),
				"a conduit is no camouflage");
	}
}
