/*
 * Stores three kinds of named data for each chip ID. The first is plain lists of block positions.
 * The second is block scan results, keyed by list name and then a dimension string, that map each
 * position to a byte saved under Color. The third is surface scan results, keyed by dimension
 * string, that map java.awt.Point values to such a byte. get picks a chip's store from the
 * Level.f_46428_ level's storage, the getters return either the stored collection itself or a new
 * empty one, and the write, clear and add methods change the maps and call m_77762_. load and
 * m_7176_ convert all three maps to and from nested compound tags under BlockLists, BlockScanLists
 * and SurfaceScanLists.
 */
package com.SoldaLix.StarTrekMod.data;

import com.google.common.collect.Lists;

import java.awt.Point;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IsolinearChipWorldData extends SavedData
{
	private static final Logger LOGGER =  LogManager.getLogger();

	/**
	 * get appends the lowercased chip ID to this prefix so each chip gets its own saved entry; for
	 * example, chip 0A3F9 uses stm_isolinear_chip_0a3f9.
	 */
	private static final String IDENTIFIER = "stm_isolinear_chip_";
	private static final String TAG_BLOCKLISTS = "BlockLists";
	private static final String TAG_BLOCK_SCAN_LISTS = "BlockScanLists";
	private static final String TAG_SURFACE_SCAN_LISTS = "SurfaceScanLists";
	private static final String TAG_BLOCK = "Block";
	private static final String TAG_POINT = "Point";
	private static final String TAG_COLOR = "Color";

	/**
	 * Maps a list name to its positions. load drops repeated positions and addToBlockPosList skips
	 * them, so each list holds a position at most once.
	 */
	private HashMap<String, List<BlockPos>> blockLists = new HashMap<>();
	/**
	 * Maps a list name to a dimension string, and that to a position with its byte. Each position
	 * holds one byte, and the latest write wins.
	 */
	private HashMap<String, HashMap<String, HashMap<BlockPos, Byte>>> blockScanData = new HashMap<>();
	/**
	 * Maps a dimension string to points with their bytes. Point compares by x and y, so equal
	 * coordinates find the same entry.
	 */
	private HashMap<String, HashMap<Point, Byte>> surfaceScanData = new HashMap<>();

	/**
	 * Fills this instance's maps from the tag and returns this. A missing section is skipped, and
	 * a name already present in a map is replaced by the one read.
	 */
	public IsolinearChipWorldData load(CompoundTag compound)
	{
		//block lists reading
		if (compound.m_128441_(TAG_BLOCKLISTS))
		{
			CompoundTag compoundBlockLists = compound.m_128469_(TAG_BLOCKLISTS);

			compoundBlockLists.m_128431_().forEach(listName ->
			{
				List<BlockPos> list = Lists.newArrayList();

				// Each element is one position compound, read back by NbtUtils.m_129239_.
				ListTag listtag = compoundBlockLists.m_128437_(listName, 10);

				for (int i = 0; i < listtag.size(); ++i)
                {
                    CompoundTag compoundtag = listtag.m_128728_(i);
                    BlockPos tempBlockPos = NbtUtils.m_129239_(compoundtag);

                    // A position saved twice comes back once, and the order of first appearance is
                    // kept.
                    if (!list.contains(tempBlockPos))
                    {
                    	list.add(tempBlockPos);
                    }
                }

				blockLists.put(listName, list);
			});
		}

		//block scan lists reading
		if (compound.m_128441_(TAG_BLOCK_SCAN_LISTS))
		{
			CompoundTag compoundBlockScanLists = compound.m_128469_(TAG_BLOCK_SCAN_LISTS);

			compoundBlockScanLists.m_128431_().forEach(listName ->
			{
				HashMap<String, HashMap<BlockPos, Byte>> blocksByDimension = new HashMap<>();

				CompoundTag compoundBlockScanListsByDimension = compoundBlockScanLists.m_128469_(listName);

				compoundBlockScanListsByDimension.m_128431_().forEach(dimension ->
				{
					HashMap<BlockPos, Byte> blocksAndColors = new HashMap<>();

					ListTag listtag = compoundBlockScanListsByDimension.m_128437_(dimension, 10);

					for (int i = 0; i < listtag.size(); i++)
				    {
				        CompoundTag compoundtag = listtag.m_128728_(i);
				        // Each element holds the position under Block and its byte under Color; a
				        // repeated position keeps the last byte read.
				        BlockPos tempBlockPos = NbtUtils.m_129239_(compoundtag.m_128469_(TAG_BLOCK));
				        Byte color = compoundtag.m_128445_(TAG_COLOR);

				        blocksAndColors.put(tempBlockPos, color);
				    }

					blocksByDimension.put(dimension, blocksAndColors);
				});

				blockScanData.put(listName, blocksByDimension);
			});
		}

		//surface scan lists reading
		if (compound.m_128441_(TAG_SURFACE_SCAN_LISTS))
		{
			CompoundTag compoundSurfaceScanLists = compound.m_128469_(TAG_SURFACE_SCAN_LISTS);

			compoundSurfaceScanLists.m_128431_().forEach(dimension ->
			{
				HashMap<Point, Byte> pointsAndColors = new HashMap<>();

				ListTag listtag = compoundSurfaceScanLists.m_128437_(dimension, 10);

				for (int i = 0; i < listtag.size(); i++)
			    {
			        CompoundTag compoundtag = listtag.m_128728_(i);
			        // Same layout as the block scans, except that the key is a Point rebuilt by
			        // readPoint from the Point sub-tag.
			        Point tempPoint = readPoint(compoundtag.m_128469_(TAG_POINT));
			        Byte color = compoundtag.m_128445_(TAG_COLOR);

			        pointsAndColors.put(tempPoint, color);
			    }

				surfaceScanData.put(dimension, pointsAndColors);
			});
		}

		return this;
	}

	/**
	 * Writes all three sections on every save, even when a map is empty, so load finds each
	 * section key present afterwards.
	 */
	public CompoundTag m_7176_(CompoundTag compound)
	{
		CompoundTag compoundBlockLists = new CompoundTag();

		blockLists.forEach((listName, blockList) ->
		{
			ListTag listtag = new ListTag();

			for (BlockPos blockPos : blockList)
            {
                listtag.add(NbtUtils.m_129224_(blockPos));
            }

            compoundBlockLists.m_128365_(listName, listtag);
		});

		compound.m_128365_(TAG_BLOCKLISTS, compoundBlockLists);

		CompoundTag compoundBlockScanLists = new CompoundTag();

		blockScanData.forEach((listName, dimensionList) ->
		{
			CompoundTag compoundBlockScanListsByDimension = new CompoundTag();

			dimensionList.forEach((dimension, blockList) ->
			{
				ListTag blockAndColorsListtag = new ListTag();

				blockList.forEach((block, color) ->
				{
					CompoundTag blocksAndColors = new CompoundTag();

					blocksAndColors.m_128365_(TAG_BLOCK, NbtUtils.m_129224_(block));
					// The byte sits beside the position tag as Color and Block, which is the
					// layout load reads back.
					blocksAndColors.m_128344_(TAG_COLOR, color);

					blockAndColorsListtag.add(blocksAndColors);
				});

				compoundBlockScanListsByDimension.m_128365_(dimension, blockAndColorsListtag);
			});

            compoundBlockScanLists.m_128365_(listName, compoundBlockScanListsByDimension);
		});

		compound.m_128365_(TAG_BLOCK_SCAN_LISTS, compoundBlockScanLists);

		CompoundTag compoundSurfaceScanLists = new CompoundTag();

		surfaceScanData.forEach((dimension, pointList) ->
		{
			ListTag listtag = new ListTag();

			pointList.forEach((point, color) ->
			{
				CompoundTag pointsAndColors = new CompoundTag();

				// The point is nested as its own X/Y compound under Point, matching readPoint.
				pointsAndColors.m_128365_(TAG_POINT, writePoint(point));
				pointsAndColors.m_128344_(TAG_COLOR, color);

				listtag.add(pointsAndColors);
			});

            compoundSurfaceScanLists.m_128365_(dimension, listtag);
		});

		compound.m_128365_(TAG_SURFACE_SCAN_LISTS, compoundSurfaceScanLists);

		return compound;
	}

	public static Point readPoint(CompoundTag compound)
    {
        // Round-trips with writePoint, for example Point(3, -7) and {X:3, Y:-7}.
        return new Point(compound.m_128451_("X"), compound.m_128451_("Y"));
    }

    public static CompoundTag writePoint(Point point)
    {
        CompoundTag compoundtag = new CompoundTag();
        compoundtag.m_128405_("X", point.x);
        compoundtag.m_128405_("Y", point.y);
        return compoundtag;
    }

	/**
	 * Returns the stored list itself, so edits reach the map directly but call no m_77762_. An
	 * unknown name gets a new empty list that stays unstored until it is written back.
	 */
	@Nullable
	public List<BlockPos> getBlockPosList(String listName)
	{
		if (blockLists.containsKey(listName))
		{
			return blockLists.get(listName);
		}
		return Lists.newArrayList();
	}

	public void writeBlockPosList(String listName, List<BlockPos> list)
	{
		if (blockLists.containsKey(listName))
		{
			blockLists.remove(listName);
		}

		// The given list reference is stored as is, not copied, and replaces any list that was
		// under the name.
		blockLists.put(listName, list);
		m_77762_();
	}

	public void clearBlockPosList(String listName)
	{
		if (blockLists.containsKey(listName))
		{
			blockLists.remove(listName);
		}

		// m_77762_ runs even when the name was absent.
		m_77762_();
	}

	/**
	 * For a new name, the empty list from getBlockPosList gets the position and is then stored by
	 * writeBlockPosList; for a known name, the stored list grows in place. A position already
	 * present changes nothing and calls no m_77762_.
	 */
	public void addToBlockPosList(String listName, BlockPos blockpos)
	{
		List<BlockPos> list = getBlockPosList(listName);

		if (!list.contains(blockpos))
		{
			list.add(blockpos.m_7949_());
			writeBlockPosList(listName, list);
		}
	}

	@Nullable
	public HashMap<BlockPos, Byte> getBlockScanList(String listName, String dimension)
	{
		// Same rule as getBlockPosList: the stored inner map is returned live, and a missing list
		// name or dimension gives a new map that is not stored.
		if (blockScanData.containsKey(listName) && blockScanData.get(listName).containsKey(dimension))
		{
			return blockScanData.get(listName).get(dimension);
		}

		return new HashMap<BlockPos, Byte>();
	}

	public void writeBlockScanList(String listName, String dimension, HashMap<BlockPos, Byte> list)
	{
		// An existing list name keeps its other dimensions and has only this dimension's map
		// replaced; a new name gets a fresh outer map holding just this dimension.
		if (blockScanData.containsKey(listName))
		{
			if (blockScanData.get(listName).containsKey(dimension))
			{
				blockScanData.get(listName).remove(dimension);
			}

			blockScanData.get(listName).put(dimension, list);
		}
		else
		{
			HashMap<String, HashMap<BlockPos, Byte>> blockScanDataDim = new HashMap<>();

			blockScanDataDim.put(dimension, list);

			blockScanData.put(listName, blockScanDataDim);
		}

		m_77762_();
	}

	/**
	 * Drops the list name together with all of its dimension entries.
	 */
	public void clearBlockScanList(String listName)
	{
		if (blockScanData.containsKey(listName))
		{
			blockScanData.remove(listName);
		}

		m_77762_();
	}

	/**
	 * Drops one dimension only. The list name stays even with no dimensions left and is then saved
	 * as an empty compound.
	 */
	public void clearBlockScanList(String listName, String dimension)
	{
		if (blockScanData.containsKey(listName))
		{
			if (blockScanData.get(listName).containsKey(dimension))
			{
				blockScanData.get(listName).remove(dimension);
			}
		}

		m_77762_();
	}

	/**
	 * Merges listIn into the stored entries, and a position found in both ends up with listIn's
	 * byte. Example: stored {A=1} and listIn {A=2, B=3} give {A=2, B=3}.
	 */
	public void addToBlockScanList(String listName, String dimension, HashMap<BlockPos, Byte> listIn)
	{
		HashMap<BlockPos, Byte> list = getBlockScanList(listName, dimension);

		listIn.forEach((blockPos, byteIn) ->
		{
			if (list.containsKey(blockPos))
			{
				list.remove(blockPos);
			}

			list.put(blockPos, byteIn);
		});

		writeBlockScanList(listName, dimension, list);
	}

	/**
	 * Single-entry form of the merge above; writeBlockScanList then stores the map and calls
	 * m_77762_.
	 */
	public void addToBlockScanList(String listName, String dimension, BlockPos blockPos, Byte byteIn)
	{
		HashMap<BlockPos, Byte> list = getBlockScanList(listName, dimension);

		if (list.containsKey(blockPos))
		{
			list.remove(blockPos);
		}

		list.put(blockPos, byteIn);

		writeBlockScanList(listName, dimension, list);
	}

	@Nullable
	public HashMap<Point, Byte> getSurfaceScanList(String dimension)
	{
		// Returns the stored map for the dimension, or a new empty one that is not stored.
		if (surfaceScanData.containsKey(dimension))
		{
			return surfaceScanData.get(dimension);
		}

		return new HashMap<Point, Byte>();
	}

	public void writeSurfaceScanList(String dimension, HashMap<Point, Byte> list)
	{
		if (surfaceScanData.containsKey(dimension))
		{
			surfaceScanData.remove(dimension);
		}

		// Stores the given map reference as is, replacing any earlier one for the dimension.
		surfaceScanData.put(dimension, list);

		m_77762_();
	}

	public void clearSurfaceScanList(String dimension)
	{
		if (surfaceScanData.containsKey(dimension))
		{
			surfaceScanData.remove(dimension);
		}

		// m_77762_ runs even when the dimension was absent.
		m_77762_();
	}

	/**
	 * Same merge as addToBlockScanList, keyed by dimension only; a point from listIn overwrites
	 * the byte of an equal point.
	 */
	public void addToSurfaceScanList(String dimension, HashMap<Point, Byte> listIn)
	{
		HashMap<Point, Byte> list = getSurfaceScanList(dimension);

		listIn.forEach((point, byteIn) ->
		{
			if (list.containsKey(point))
			{
				list.remove(point);
			}

			list.put(point, byteIn);
		});

		writeSurfaceScanList(dimension, list);
	}

	/**
	 * Single-point form of the merge; writeSurfaceScanList stores the map and calls m_77762_.
	 */
	public void addToSurfaceScanList(String dimension, Point pointIn, Byte byteIn)
	{
		HashMap<Point, Byte> list = getSurfaceScanList(dimension);

		if (list.containsKey(pointIn))
		{
			list.remove(pointIn);
		}

		list.put(pointIn, byteIn);

		writeSurfaceScanList(dimension, list);
	}

	public void addDirtyListener(Runnable listener)
    {
    }

	/**
	 * Builds a fresh, empty instance, and createData(tag) then fills it through load.
	 */
	public IsolinearChipWorldData createData()
    {
        IsolinearChipWorldData isolinearChipWorldData = new IsolinearChipWorldData();
        this.addDirtyListener(isolinearChipWorldData::m_77762_);
        return isolinearChipWorldData;
    }

    public IsolinearChipWorldData createData(CompoundTag tag)
    {
        return this.createData().load(tag);
    }

	/**
	 * The constructor supplies a new empty store and createData(tag) loads a saved one. The
	 * instance built here only serves to bind createData.
	 */
	public static Factory<IsolinearChipWorldData> factory()
	{
		IsolinearChipWorldData isolinearChipWorldData = new IsolinearChipWorldData();
		return new Factory<>(IsolinearChipWorldData::new, isolinearChipWorldData::createData, DataFixTypes.LEVEL);
	}

	/**
	 * Throws a RuntimeException for a non-server level. Otherwise it opens the store named by
	 * IDENTIFIER and the lowercased chipID on the Level.f_46428_ level, so a chip ID reaches the
	 * same store from any server level, and IDs that differ only in case share one store.
	 */
	public static IsolinearChipWorldData get(Level level, String chipID)
	{
		if (!(level instanceof ServerLevel))
		{
			throw new RuntimeException("Attempted to get data from client world.");
		}

		ServerLevel world = level.m_7654_().m_129880_(Level.f_46428_);

		DimensionDataStorage storage = world.m_8895_();
		return storage.m_164861_(factory(), IDENTIFIER + chipID.toLowerCase());
	}

}
