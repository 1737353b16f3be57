/*
 * Registers two block entity types with Forge's deferred registry under the "stm" namespace, each
 * bound to one block from STMBlocks; entries are only created once TILE_ENTITIES is attached to a
 * mod event bus.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.tileentity.PaddStorageTileEntity;
import com.SoldaLix.StarTrekMod.tileentity.PaddTileEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fmllegacy.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class STMTileEntities {
	public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES  = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "stm");
	
	/**
	 * The lambda defers STMBlocks.PADD_BLOCK.get() until registration, after blocks exist; calling
	 * it while this class loads would fail.
	 */
	public static final RegistryObject<BlockEntityType<PaddTileEntity>> PADD = TILE_ENTITIES.register("padd",
			() -> BlockEntityType.Builder.m_155273_(PaddTileEntity::new, new Block[]{STMBlocks.PADD_BLOCK.get()}).m_58966_(null));
	
	/**
	 * Same deferred pattern, giving id stm:padd_storage.
	 */
	public static final RegistryObject<BlockEntityType<PaddStorageTileEntity>> PADD_STORAGE = TILE_ENTITIES.register("padd_storage",
			() -> BlockEntityType.Builder.m_155273_(PaddStorageTileEntity::new, new Block[]{STMBlocks.PADD_STORAGE.get()}).m_58966_(null));

}
