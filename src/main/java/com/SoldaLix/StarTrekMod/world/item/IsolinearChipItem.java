/*
 * Keeps a chip's lists outside the item stack: each stack carries only a ChipID string, and every
 * static accessor passes that ID to IsolinearChipWorldData.get and forwards its read, write, clear
 * or add call to the result. Block position lists are picked by list name, block scan maps by list
 * name and dimension, and surface scan maps by dimension alone. Every accessor acts only when
 * level.f_46443_ is false; otherwise reads return a new empty collection and writes do nothing. A
 * stack with no ID gets a free one on its first such access, which writes into the stack's tag.
 */
package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.data.IsolinearChipListWorldData;
import com.SoldaLix.StarTrekMod.data.IsolinearChipWorldData;
import com.google.common.collect.Lists;

import java.awt.Point;
import java.util.HashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IsolinearChipItem extends Item {
	private static Logger LOGGER = LogManager.getLogger();

	/**
	 * Accessors in this class take listName as a plain String, so nothing here maps these
	 * constants to list names.
	 */
	public enum BLOCKPOS_LIST_TYPES {
		ANY,
		LIGHT_POS_LIST,
		DEFLECTOR_EMITTER_POS_LIST,
		MEDICAL_COIL_POS_LIST,
		CONTROLLABLE_BLOCK_POS_LIST,
		ORE_POS_LIST,
		TEMP_RANGES
	}

	/**
	 * getChipID and setChipID must use this same key for an ID to persist between calls.
	 */
	private static final String TAG_CHIP_ID = "ChipID";

	public IsolinearChipItem(Properties propertiesIn) {
		super(propertiesIn);
	}

	/**
	 * Even this read can change the stack, since getChipID assigns and stores an ID when the tag
	 * has none.
	 */
	public static List<BlockPos> getBlockPosList(Level level, ItemStack itemStack, String listName) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			return worldsaveddata.getBlockPosList(listName);
		}
		// A new list is built on each call, so adding to it on this side stores nothing.
		return Lists.newArrayList();
	}

	/**
	 * Same lookup as getBlockPosList, but the map is picked by both listName and dimension, and
	 * each position maps to a Byte.
	 */
	public static HashMap<BlockPos, Byte> getBlockScanList(Level level, ItemStack itemStack, String listName,
			String dimension) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			return worldsaveddata.getBlockScanList(listName, dimension);
		}
		return new HashMap<BlockPos, Byte>();
	}

	/**
	 * Surface maps are keyed by java.awt.Point and picked by dimension only, with no list name.
	 */
	public static HashMap<Point, Byte> getSurfaceScanList(Level level, ItemStack itemStack, String dimension) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			return worldsaveddata.getSurfaceScanList(dimension);
		}
		return new HashMap<Point, Byte>();
	}

	public static void writeBlockPosList(Level level, ItemStack itemStack, String listName, List<BlockPos> list) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.writeBlockPosList(listName, list);
		}
	}

	public static void writeBlockScanList(Level level, ItemStack itemStack, String listName, String dimension,
			HashMap<BlockPos, Byte> list) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.writeBlockScanList(listName, dimension, list);
		}
	}

	public static void writeSurfaceScanList(Level level, ItemStack itemStack, String dimension,
			HashMap<Point, Byte> list) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.writeSurfaceScanList(dimension, list);
		}
	}

	public static void clearBlockPosList(Level level, ItemStack itemStack, String listName) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.clearBlockPosList(listName);
		}
	}

	/**
	 * This overload passes only listName, while the next one also passes a dimension; which
	 * entries each removes is decided by IsolinearChipWorldData.
	 */
	public static void clearBlockScanList(Level level, ItemStack itemStack, String listName) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.clearBlockScanList(listName);
		}
	}

	public static void clearBlockScanList(Level level, ItemStack itemStack, String listName, String dimension) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.clearBlockScanList(listName, dimension);
		}
	}

	public static void clearSurfaceScanList(Level level, ItemStack itemStack, String dimension) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.clearSurfaceScanList(dimension);
		}
	}

	public static void addToBlockPosList(Level level, ItemStack itemStack, String listName, BlockPos blockpos) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.addToBlockPosList(listName, blockpos);
		}
	}

	/**
	 * Adds a whole map at once; the overload below adds one position with its Byte.
	 */
	public static void addToBlockScanList(Level level, ItemStack itemStack, String listName, String dimension,
			HashMap<BlockPos, Byte> listIn) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.addToBlockScanList(listName, dimension, listIn);
		}
	}

	public static void addToBlockScanList(Level level, ItemStack itemStack, String listName, String dimension,
			BlockPos blockPos, Byte byteIn) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.addToBlockScanList(listName, dimension, blockPos, byteIn);
		}
	}

	public static void addToSurfaceScanList(Level level, ItemStack itemStack, String dimension,
			HashMap<Point, Byte> listIn) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.addToSurfaceScanList(dimension, listIn);
		}
	}

	public static void addToSurfaceScanList(Level level, ItemStack itemStack, String dimension, Point pointIn,
			Byte byteIn) {
		if (!level.f_46443_) {
			IsolinearChipWorldData worldsaveddata = IsolinearChipWorldData.get(level,
					getChipID(itemStack, level));
			worldsaveddata.addToSurfaceScanList(dimension, pointIn, byteIn);
		}
	}

	/**
	 * Returns the stored ID when one is present; otherwise it takes a free ID from
	 * IsolinearChipListWorldData, saves it with setChipID and returns it, so later calls on the
	 * same stack see the same ID. This method has no f_46443_ guard of its own; each caller in
	 * this class reaches it only when f_46443_ is false.
	 */
	public static String getChipID(ItemStack itemStack, Level level) {
		CompoundTag compound = itemStack.m_41784_();
		if (compound.m_128441_(TAG_CHIP_ID)) {
			return compound.m_128461_(TAG_CHIP_ID);
		} else {
			IsolinearChipListWorldData chipListWorldData = IsolinearChipListWorldData.get(level);
			String chipID = chipListWorldData.getFreeChipID();
			setChipID(itemStack, chipID);
			return chipID;
		}
	}

	/**
	 * Writes chipID under TAG_CHIP_ID after first clearing any entry already held under that key.
	 */
	public static void setChipID(ItemStack itemStack, String chipID) {
		CompoundTag compound = itemStack.m_41784_();
		if (compound.m_128441_(TAG_CHIP_ID)) {
			compound.m_128473_(TAG_CHIP_ID);
		}
		compound.m_128359_(TAG_CHIP_ID, chipID);
	}
}
