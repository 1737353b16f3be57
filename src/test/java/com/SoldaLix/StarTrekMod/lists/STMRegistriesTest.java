/*
 * Checks the mod's registries after a test server starts. The first test compares each deferred
 * list's size and entries with the matching Forge registry and counts the network channel's
 * message types. The second test requires the "placeable" painting tag to hold exactly the mod's
 * painting variants, in registration order. The third test uses every block's same-id item against
 * stone, and for signs also against a wall. It gathers every mismatch into one failure message
 * rather than stopping at the first.
 */
package com.SoldaLix.StarTrekMod.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.SoldaLix.StarTrekMod.TestServer;
import com.SoldaLix.StarTrekMod.world.level.block.AntiMatterBlock;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class STMRegistriesTest {

	/**
	 * Fails when the list size differs from count, then requires each entry to resolve to the very
	 * same instance in the Forge registry under its id; the id is the failure message, so a broken
	 * entry is named.
	 */
	private static <T> void assertRegistered(int count, DeferredRegister<T> register, IForgeRegistry<?> registry) {
		assertEquals(count, register.getEntries().size());
		for (RegistryObject<T> entry : register.getEntries()) {
			assertSame(entry.get(), registry.getValue(entry.getId()), entry.getId().toString());
		}
	}

	@Test
	void theModLoadsWithEveryEntryOfItsListsRegistered() {
		TestServer.start();

		// These counts are exact, so adding or removing an entry in any of these lists, or a
		// message type on stm:main_channel, means updating the matching number here.
		assertRegistered(114, STMBlocks.BLOCKS, ForgeRegistries.BLOCKS);
		assertRegistered(145, STMItems.ITEMS, ForgeRegistries.ITEMS);
		assertRegistered(45, STMBlockEntities.BLOCK_ENTITIES, ForgeRegistries.BLOCK_ENTITY_TYPES);
		assertRegistered(7, STMContainerMenuTypes.CONTAINER_TYPES, ForgeRegistries.MENU_TYPES);
		assertEquals(15, SimpleChannel.byName(new ResourceLocation("stm", "main_channel")).getMessageTypes().size());
	}

	@Test
	void theModsTenPaintingsAreInThePlaceableTagThatAPlayersPaintingPicksFrom() {
		TestServer.start();
		TagKey<PaintingVariant> placeable = TagKey.create(Registries.PAINTING_VARIANT, new ResourceLocation("placeable"));
		List<PaintingVariant> inTag = new ArrayList<>();
		BuiltInRegistries.PAINTING_VARIANT.m_206058_(placeable).forEach(holder -> inTag.add(holder.value()));
		// The comparison is ordered and uses the whole tag, so any extra variant in the tag, or a
		// different order, fails the test.
		assertEquals(STMPaintingVariants.PAINTING_VARIANTS.getEntries().stream().map(RegistryObject::get).toList(), inTag);
	}

	@Test
	void everyBlockIsPlacedThroughItsItemAndHoldsItsBlockEntity() {
		TestServer host = TestServer.start();
		ServerLevel level = host.overworld();
		ServerPlayer player = host.player("Scotty", 0, 0.5, 64, -3.5);
		List<String> failures = new ArrayList<>();
		// Each placed block gets its own column 4 blocks further along x, leaving a three-block
		// gap so neighbours cannot affect one another; the first block lands at x 4.
		int x = 0;
		for (RegistryObject<Block> entry : STMBlocks.BLOCKS.getEntries()) {
			Block block = entry.get();
			// Blocks with no item registered under the same id cannot be placed by hand and are
			// skipped.
			if (!ForgeRegistries.ITEMS.containsKey(entry.getId())) {
				continue;
			}
			Item item = ForgeRegistries.ITEMS.getValue(entry.getId());
			x += 4;
			BlockPos ground = new BlockPos(x, 63, 0);
			level.m_46597_(ground, Blocks.STONE.m_49966_());
			BlockHitResult hit = new BlockHitResult(new Vec3(x + 0.5, 64, 0.5), Direction.UP, ground, false);
			// A hanging sign gets a stone ceiling two above the ground and is used on its
			// underside, so it should end up at y 64 hanging from y 65 rather than standing on the
			// ground.
			if (item instanceof HangingSignItem) {
				level.m_46597_(ground.m_7494_().m_7494_(), Blocks.STONE.m_49966_());
				hit = new BlockHitResult(new Vec3(x + 0.5, 65, 0.5), Direction.DOWN, ground.m_7494_().m_7494_(), false);
			} else if (block instanceof AntiMatterBlock) {
				for (Direction side : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST, Direction.UP}) {
					level.m_46597_(ground.m_7494_().m_121945_(side), STMBlocks.SHIELDS_BLOCK.get().m_49966_());
				}
				level.m_46597_(ground, STMBlocks.SHIELDS_BLOCK.get().m_49966_());
			}
			player.m_7678_(x + 0.5, 64, -3.5, 0.0F, 0.0F);
			player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
			player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
			// Signs and hanging signs are used a second time against a stone wall at z 3; the
			// state read next to that wall must be a wall sign or wall hanging sign, and its block
			// entity type must pass its check against that state.
			if (item instanceof SignItem || item instanceof HangingSignItem) {
				BlockPos wall = new BlockPos(x, 64, 3);
				level.m_46597_(wall, Blocks.STONE.m_49966_());
				player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
				player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(x + 0.5, 64.5, 3), Direction.NORTH, wall, false)));
				BlockState onWall = level.m_8055_(wall.m_122012_());
				if (!(onWall.m_60734_() instanceof WallSignBlock || onWall.m_60734_() instanceof WallHangingSignBlock) || !level.m_7702_(wall.m_122012_()).m_58903_().m_155262_(onWall)) {
					failures.add(entry.getId() + " on a wall placed " + onWall);
				}
			}
			BlockState placed = level.m_8055_(ground.m_7494_());
			// A wrong placed state is recorded and the block entity check is skipped, since it
			// would only report the same problem again.
			if (!placed.m_60713_(block)) {
				failures.add(entry.getId() + " placed " + placed);
				continue;
			}
			if (block instanceof EntityBlock) {
				BlockEntity blockEntity = level.m_7702_(ground.m_7494_());
				// A block entity block fails when nothing is there, when its type has no key in
				// the Forge registry, or when that type fails its check against the placed state.
				if (blockEntity == null || ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(blockEntity.m_58903_()) == null || !blockEntity.m_58903_().m_155262_(placed)) {
					failures.add(entry.getId() + " holds " + blockEntity);
				}
			}
		}
		// Joins all failures one per line, so a single run lists every broken block id.
		assertTrue(failures.isEmpty(), String.join("\n", failures));
	}
}
