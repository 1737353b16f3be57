/*
 * Implements a handheld scanner item that stores one IsolinearChipItem in its own tag and uses
 * that chip as memory for recorded block positions and colour scans. Settings such as scan range,
 * filters, record mode and per-display Y offsets live in the tricorder stack's tag, and each
 * getter falls back to a default when its key is absent. Scans read the world around a centre,
 * turn blocks into packed MapColor bytes and hand them to the chip by filter and dimension.
 * Display updates read that stored data back into grids of (2r+1)² bytes and send one packet per
 * display to a single player. Reading or changing chip data pops the serialized chip from the
 * Items list, passes it to IsolinearChipItem and adds it back, so the tricorder holds at most one
 * chip. Clicks on blocks record positions into the chip's lists on the server branch, either one
 * block at a time or as every matching block between two clicked corners.
 */
package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.TricorderScreen;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ClientboundSendTricorderDisplayPacket;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem.BLOCKPOS_LIST_TYPES;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractEnergyOrRedstoneLightableBlock;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPlasmaConduitValveBlock;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitSwitchBlock;
import com.SoldaLix.StarTrekMod.world.level.block.MedicalCoilBlock;
import com.google.common.collect.Lists;

import java.awt.Point;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.BundleTooltip;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ComplexItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TricorderItem extends ComplexItem
{
	//Logger
	private static Logger LOGGER = LogManager.getLogger();
	
	//NBT Tag Keys
	private static final String TAG_SCAN_SHOW = "ScanShow";
	/**
	 * Keys in the tricorder stack's own tag, not the chip's. Enum settings are saved by constant
	 * name, so renaming a key leaves older stacks reading the default, and a stored name that no
	 * longer matches a constant makes valueOf throw IllegalArgumentException.
	 */
	private static final String TAG_SCAN_DISPLAY_MULTI = "ScanDisplayMulti";
	private static final String TAG_SCAN_RANGE = "ScanRange";
	private static final String TAG_BLOCK_SCAN_FILTER = "BlockScanFilter";
	private static final String TAG_SCAN_DISPLAY_TYPE_DISPLAY1 = "ScanDisplayTypeDisplay1";
	private static final String TAG_SCAN_DISPLAY_TYPE_DISPLAY2 = "ScanDisplayTypeDisplay2";
	private static final String TAG_SCAN_DISPLAY_TYPE_DISPLAY3 = "ScanDisplayTypeDisplay3";
	private static final String TAG_SCAN_DISPLAY_TYPE_DISPLAY4 = "ScanDisplayTypeDisplay4";
	private static final String TAG_SCAN_DISPLAY1_MINY = "ScanDisplay1MinY";
	private static final String TAG_SCAN_DISPLAY2_MINY = "ScanDisplay2MinY";
	private static final String TAG_SCAN_DISPLAY3_MINY = "ScanDisplay3MinY";
	private static final String TAG_SCAN_DISPLAY4_MINY = "ScanDisplay4MinY";
	private static final String TAG_SCAN_DISPLAY1_MAXY = "ScanDisplay1MaxY";
	private static final String TAG_SCAN_DISPLAY2_MAXY = "ScanDisplay2MaxY";
	private static final String TAG_SCAN_DISPLAY3_MAXY = "ScanDisplay3MaxY";
	private static final String TAG_SCAN_DISPLAY4_MAXY = "ScanDisplay4MaxY";
	private static final String TAG_RECORD_MODE = "RecordMode";
	private static final String TAG_RECORD_FILTER = "RecordFilter";
	/**
	 * Boolean set true after the first corner of a RANGE record, and set back to false by the
	 * second corner or by CANCEL_RANGE.
	 */
	private static final String TAG_BLOCK_SCAN_MIDRANGE = "BlockScanMidRange";
	
	//Scan Ranges
	public enum ScanRanges
	{
		/**
		 * Each range is a half-width in blocks around the centre, so a grid spans 2 * range + 1
		 * blocks per side: RANGE15 gives 31 × 31 = 961 display bytes and RANGE60 gives 121 × 121 =
		 * 14641.
		 */
		RANGE15(15, Component.m_237115_("tricorder.gui.button.scan_range15")),
		RANGE20(20, Component.m_237115_("tricorder.gui.button.scan_range20")),
		RANGE30(30, Component.m_237115_("tricorder.gui.button.scan_range30")),
		RANGE60(60, Component.m_237115_("tricorder.gui.button.scan_range60"));
		
		/**
		 * Half-width returned by getRange; it sets both the scan box and the grid size in every
		 * scan and display method.
		 */
		private int range;
		private Component text;
		
		private ScanRanges(int rangeIn, Component textIn)
		{
			this.range = rangeIn;
			this.text = textIn;
		}
		
		public int getRange()
		{
			return this.range;
		}
		
		public Component getText()
		{
			return this.text;
		}
	}
	
	//Block Scan filters
	public enum BlockScanFilters
	{
		/**
		 * The constant name is saved on the stack and is also passed to the chip as the scan-list
		 * key, so each filter keeps its own scan data. ORES exists only here, not in
		 * RecordFilters.
		 */
		ALL(Component.m_237115_("tricorder.gui.button.blockscanfilter_all")),
		LIGHTS(Component.m_237115_("tricorder.gui.button.blockscanfilter_lights")),
		MEDICAL_COILS(Component.m_237115_("tricorder.gui.button.blockscanfilter_medicalcoils")),
		DEFLECTOR_EMITTERS(Component.m_237115_("tricorder.gui.button.blockscanfilter_deflectoremitters")),
		CONTROLLABLE(Component.m_237115_("tricorder.gui.button.blockscanfilter_controllable")),
		ORES(Component.m_237115_("tricorder.gui.button.blockscanfilter_ores"));
		
		private Component text;
		
		private BlockScanFilters(Component textIn)
		{
			this.text = textIn;
		}
		
		public Component getText()
		{
			return this.text;
		}
	}
	
	//Record Filters
	public enum RecordFilters
	{
		/**
		 * A record filter decides both which clicked blocks are accepted (matchesRecordFilter) and
		 * which chip list receives them (getListType). ALL records any block into the ANY list,
		 * but recordRangeIfFiltered refuses it.
		 */
		ALL(Component.m_237115_("tricorder.gui.button.recordfilter_all")),
		LIGHTS(Component.m_237115_("tricorder.gui.button.recordfilter_lights")),
		MEDICAL_COILS(Component.m_237115_("tricorder.gui.button.recordfilter_medicalcoils")),
		DEFLECTOR_EMITTERS(Component.m_237115_("tricorder.gui.button.recordfilter_deflectoremitters")),
		CONTROLLABLE(Component.m_237115_("tricorder.gui.button.recordfilter_controllable"));
		
		private Component text;
		
		private RecordFilters(Component textIn)
		{
			this.text = textIn;
		}
		
		public Component getText()
		{
			return this.text;
		}
	}
	
	//Record Modes
	public enum RecordMode
	{
		/**
		 * IDLE makes a block click clear the list of the current record filter, INDIV records the
		 * clicked block, and RANGE records every matching block between two clicked corners.
		 */
		IDLE(Component.m_237115_("tricorder.gui.button.recordmode_idle")),
		INDIV(Component.m_237115_("tricorder.gui.button.recordmode_indiv")),
		RANGE(Component.m_237115_("tricorder.gui.button.recordmode_range")),;
		
		private Component text;
		
		private RecordMode(Component textIn)
		{
			this.text = textIn;
		}
		
		public Component getText()
		{
			return this.text;
		}
	}
	
	//Scan Display Types
	public enum ScanDisplayTypes
	{
		/**
		 * SINGLE_LAYER shows one Y offset, MULTI_LAYER shows the topmost stored colour between two
		 * offsets, and SURFACE shows the stored top surface; updateOneDisplay makes the choice.
		 */
		SINGLE_LAYER(Component.m_237115_("tricorder.gui.button.scandisplaytype_singlelayer")),
		MULTI_LAYER(Component.m_237115_("tricorder.gui.button.scandisplaytype_multilayer")),
		SURFACE(Component.m_237115_("tricorder.gui.button.scandisplaytype_surface"));
		
		private Component text;
		
		private ScanDisplayTypes(Component textIn)
		{
			this.text = textIn;
		}
		
		public Component getText()
		{
			return this.text;
		}
	}
	
	//Entity Scan Types
	public enum EntityScanTypes
	{
		IDLE,
		SCAN_ALL,
		CREWMAN,
		PLAYERS,
		BORG,
		HOSTILE;
	}
	
	//Commands
	public enum Commands
	{
		/**
		 * Run by doCommand, which ignores any command while the tricorder holds no chip.
		 */
		RESET_LIST,
		CANCEL_RANGE,
		SCAN,
		UPDATE_DISPLAY;
	}
	
	public TricorderItem(Properties propertiesIn)
	{
		super(propertiesIn);
	}

	/**
	 * On the branch where worldIn.f_46443_ is true, this opens a TricorderScreen bound to this
	 * stack and hand. m_36246_ is called with Stats.f_12982_ for this item on every call,
	 * whichever branch ran, and the unchanged stack is returned with SUCCESS.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn)
	{
		ItemStack itemstack = playerIn.m_21120_(handIn);
		if(worldIn.f_46443_)
		{
			Minecraft.m_91087_().m_91152_(new TricorderScreen(itemstack, handIn));
		}
		
		playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
		return new InteractionResultHolder<ItemStack>(InteractionResult.SUCCESS, itemstack);
		
	}
	
	/**
	 * Handles a click on a block. When f_46443_ is false, chip data changes by record mode, and
	 * SUCCESS comes back only when a position was recorded; an IDLE reset still returns PASS. The
	 * other branch checks only the record filter and does no memory check, so INDIV or RANGE
	 * returns SUCCESS whenever the clicked block matches.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context)
	{
		Level level = context.m_43725_();
		BlockPos blockPos = context.m_8083_();
		BlockState blockState = level.m_8055_(blockPos);
		Player player = context.m_43723_();
		ItemStack thisItemStack = context.m_43722_();
		// On a stack with no tags these read as IDLE and ALL.
		RecordMode recordMode = getRecordMode(thisItemStack);
		RecordFilters filter = getRecordFilter(thisItemStack);
		  
		if(!level.f_46443_)
		{
			switch(recordMode)
			{
				case IDLE:
					if(hasMemory(thisItemStack))
					{
						// The cast exists only to satisfy doCommand's ServerPlayer parameter;
						// RESET_LIST itself never reads the player.
						doCommand(thisItemStack, Commands.RESET_LIST, level, blockPos, (ServerPlayer)player);
					}
					break;
				case INDIV:
					if(hasMemory(thisItemStack))
					{
						if(recordWithFilter(level, thisItemStack, filter, blockState, blockPos))
						{
							return InteractionResult.SUCCESS;
						}
					}
					break;
				case RANGE:
					if(hasMemory(thisItemStack))
					{
						// The first matching click stores a corner and the second records the
						// whole box; with the ALL filter this returns false and the click passes.
						if(recordRangeIfFiltered(thisItemStack, filter, blockState, blockPos, level))
						{
							return InteractionResult.SUCCESS;
						}
					}
					break;
				default:
					break;
			}
			return InteractionResult.PASS;
		}
		else
		{
			if(recordMode == RecordMode.INDIV || recordMode == RecordMode.RANGE)
			{
				if(!matchesRecordFilter(filter, blockState))
				{
					return InteractionResult.PASS;
				}
				else
				{
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}
	
	/**
	 * Does work only when f_46443_ is false and either isInMainHand is set or the stack is the
	 * very same object as the player's m_21206_ stack. Object identity is compared, not equality.
	 */
	@Override
	public void m_6883_(ItemStack itemStack, Level level, Entity entity, int slotNumber, boolean isInMainHand)
	{
		if(!level.f_46443_ && (isInMainHand || entity instanceof Player && ((Player)entity).m_21206_() == itemStack))
		{
			// Only RANGE15 and RANGE20 rescan here. A RANGE20 cube is already 41³ = 68921 block
			// reads per call, and RANGE60 would be 121³ = 1771561, so the larger ranges are
			// scanned through the SCAN command in doCommand.
			if(getScanRange(itemStack) != ScanRanges.RANGE60 && getScanRange(itemStack) != ScanRanges.RANGE30)
			{
				// Both scans are centred on the entity's block position and send no packet.
				// Displays change only when updateDisplay runs.
				doScan(itemStack, level, getBlockScanFilter(itemStack), entity.m_20183_(), getScanRange(itemStack).getRange());
				doSurfaceScan(itemStack, level, entity.m_20183_(), getScanRange(itemStack).getRange());
			}
		}
	}
	
	/**
	 * Returns true only when the entity is a Player and the stack is the same object as the stack
	 * from m_21205_ or from m_21206_. The level argument is not read.
	 */
	public static boolean isOpen(ItemStack itemStack, Level level, LivingEntity entity)
	{
		
		if(entity instanceof Player && (((Player)entity).m_21205_() == itemStack || ((Player)entity).m_21206_() == itemStack))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * SCAN stores fresh data centred on blockPos and then sends the displays. UPDATE_DISPLAY sends
	 * from already stored data without reading the world.
	 */
	public static void doCommand(ItemStack itemStack, Commands command, Level level, BlockPos blockPos, ServerPlayer player)
	{
		if(hasMemory(itemStack))
		{
			switch(command)
			{
				case CANCEL_RANGE:
					clearBlockPosList(level, itemStack, IsolinearChipItem.BLOCKPOS_LIST_TYPES.TEMP_RANGES);
					setMidRange(itemStack, false);
					break;
				case RESET_LIST:
					// The list to clear is chosen from the record filter at call time, so changing
					// the filter first resets a different list.
					clearBlockPosList(level, itemStack, getListType(getRecordFilter(itemStack)));
					break;
				case SCAN:
					// The scans run before the display update because updateDisplay only reads
					// chip data; in the reverse order it would send the previous scan.
					doScan(itemStack, level, getBlockScanFilter(itemStack), blockPos, getScanRange(itemStack).getRange());
					doSurfaceScan(itemStack, level, blockPos, getScanRange(itemStack).getRange());
					updateDisplay(itemStack, level, player);
					break;
				case UPDATE_DISPLAY:
					updateDisplay(itemStack, level, player);
					break;
			}
		}
	}

	/**
	 * Sends four displays only when the range is RANGE15 and the multi flag is set; otherwise it
	 * sends display 1 alone. For example, the multi flag with RANGE30 still sends one display.
	 * Numbers start at 1 to match the per-display tag getters.
	 */
	public static void updateDisplay(ItemStack itemStack, Level level, ServerPlayer player)
	{
		int displays = 1;
		
		if(getScanRange(itemStack) == ScanRanges.RANGE15 && getScanDisplayIsMulti(itemStack))
		{
			displays = 4;
		}
		
		for(int i = 1; i <= displays; i++)
		{
			updateOneDisplay(itemStack, level, player, i);
		}
	}
	
	/**
	 * Builds one colour grid from stored chip data and sends it to this player only. The grid is
	 * centred on the player's current block position, not on the centre of the last scan. The Y
	 * bounds are offsets from the player's Y, because getRangeScan adds them to blockPos.
	 */
	public static void updateOneDisplay(ItemStack itemStack, Level level, ServerPlayer player, int displayNumber)
	{
		BlockPos blockPos = player.m_20183_();
		String dimension = level.m_46472_().m_135782_().toString();
		byte[] colors;
		int rangeXZ = getScanRange(itemStack).getRange();
		int minY;
		int maxY;
		int layer;
		
		if(getScanDisplayType(itemStack, displayNumber) == ScanDisplayTypes.SURFACE)
		{
			colors = getSurfaceScan(itemStack, level, dimension, blockPos, rangeXZ);
			
			ClientboundSendTricorderDisplayPacket updatePacket = new ClientboundSendTricorderDisplayPacket(displayNumber, rangeXZ, colors);
			PacketHandler.sendToOneClient(updatePacket, player);
		}
		else if(getScanDisplayType(itemStack, displayNumber) == ScanDisplayTypes.MULTI_LAYER)
		{
			// For each column, this finds the topmost stored colour between the two offsets. With
			// min -5, max 2 and the player at Y 64, it searches from Y 66 down to 59.
			minY = getScanDisplayMinY(itemStack, displayNumber);
			maxY = getScanDisplayMaxY(itemStack, displayNumber);
			
			colors = getRangeScan(itemStack, level, dimension, getBlockScanFilter(itemStack), blockPos, rangeXZ, minY, maxY);
			
			ClientboundSendTricorderDisplayPacket updatePacket = new ClientboundSendTricorderDisplayPacket(displayNumber, rangeXZ, colors);
			PacketHandler.sendToOneClient(updatePacket, player);
		}
		else
		{
			// Display 1 takes its max offset and displays 2 to 4 take their min offset. Both
			// bounds are then equal, so each column reads a single Y.
			layer = displayNumber == 1 ? getScanDisplayMaxY(itemStack, displayNumber) : getScanDisplayMinY(itemStack, displayNumber);
			
			colors = getRangeScan(itemStack, level, dimension, getBlockScanFilter(itemStack), blockPos, rangeXZ, layer, layer);
			
			ClientboundSendTricorderDisplayPacket updatePacket = new ClientboundSendTricorderDisplayPacket(displayNumber, rangeXZ, colors);
			PacketHandler.sendToOneClient(updatePacket, player);
		}
	}
	
	/**
	 * Scans a cube with side 2 * rangeXZ + 1, centred on blockPos in all three axes; RANGE15 reads
	 * 31³ = 29791 positions. Each block that passes the filter is stored by position as a packed
	 * colour, blocks that fail it get no entry, and the finished map goes to writeBlockScanList
	 * for this filter and dimension.
	 */
	public static void doScan(ItemStack itemStack, Level level, BlockScanFilters filter, BlockPos blockPos, int rangeXZ)
	{
		BlockPos corner1 = blockPos.m_7918_(-rangeXZ, -rangeXZ, -rangeXZ);
		BlockPos corner2 = blockPos.m_7918_(rangeXZ, rangeXZ, rangeXZ);
		BoundingBox boundingBox = BoundingBox.m_162375_(corner1, corner2);
		HashMap<BlockPos, Byte> scanDataList = new HashMap<BlockPos, Byte>();
		// One mutable position is reused for every read. Stored keys are copied into new BlockPos
		// objects, because a key that keeps changing after insertion would corrupt the map.
		BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
		
		for(int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++)
		{
			for(int y = boundingBox.m_162396_(); y <= boundingBox.m_162400_(); y++)
			{
				for(int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++)
				{
					tempPos.m_122178_(x, y, z);
					BlockState blockState = level.m_8055_(tempPos);
					
					if(matchesBlockScanFilter(filter, blockState))
					{
						if(filter == BlockScanFilters.ORES)
						{
							//Show ores in the colour of their matching storage block, if one exists
							String name = String.valueOf(ForgeRegistries.BLOCKS.getKey(blockState.m_60734_()));
							// For example, minecraft:deepslate_iron_ore becomes minecraft:iron_ore
							// and then minecraft:iron_block. When no block is registered under the
							// new name, the ore keeps its own colour.
							name = name.replace("deepslate_", "");
							name = name.replace("nether_", "");
							name = name.replace("ore", "block");
							
							ResourceLocation location = new ResourceLocation(name);
							
							if(ForgeRegistries.BLOCKS.containsKey(location))
							{
								Block newBlock = ForgeRegistries.BLOCKS.getValue(location);
								BlockState newBlockState = newBlock.m_49966_();
								blockState = newBlockState;
							}
						}
						
						// Packed at HIGH brightness. getRangeScan later copies this same byte
						// straight into the display grid.
						MapColor mapColor = blockState.m_284242_(level, tempPos);
						byte packed = mapColor.m_284523_(MapColor.Brightness.HIGH);
						scanDataList.put(new BlockPos(tempPos), packed);
					}
				}
			}
		}
		
		// This string, taken from the level, is the dimension argument under which the chip stores
		// the scan.
		String dimension = level.m_46472_().m_135782_().toString();
		writeBlockScanList(level, itemStack, filter, dimension, scanDataList);
	}
	
	/**
	 * Finds the top surface of each column in a square of side 2 * rangeXZ + 1 around blockPos.
	 * The Y span runs from level.m_141937_() to level.m_151558_(), not from blockPos's Y. Each
	 * column is walked downward until a block whose colour is not f_283808_. When the walk reaches
	 * y == level.m_141937_(), that bottom colour is stored anyway, so each column gets exactly one
	 * entry keyed by Point(x, z).
	 */
	public static void doSurfaceScan(ItemStack itemStack, Level level, BlockPos blockPos, int rangeXZ)
	{
		BlockPos corner1 = blockPos.m_7918_(-rangeXZ, 0, -rangeXZ).m_175288_(level.m_141937_());
		BlockPos corner2 = blockPos.m_7918_(rangeXZ, 0, rangeXZ).m_175288_(level.m_151558_());
		BoundingBox boundingBox = BoundingBox.m_162375_(corner1, corner2);
		HashMap<Point, Byte> scanDataList = new HashMap<Point, Byte>();
		BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
		int index = 0; 
		byte[] colors = new byte[(rangeXZ * 2 + 1) * (rangeXZ * 2 + 1)];
		
		for(int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++)
		{
			for(int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++)
			{
				for(int y = boundingBox.m_162400_(); y >= boundingBox.m_162396_(); y--)
				{
					tempPos.m_122178_(x, y, z);
					BlockState blockState = level.m_8055_(tempPos);
					
					MapColor mapColor = blockState.m_284242_(level, tempPos);
					
					if(mapColor != MapColor.f_283808_ || y == level.m_141937_())
					{
						byte packed = mapColor.m_284523_(MapColor.Brightness.HIGH);
						colors[index++] = packed;
						// Point keeps only x and z, which gives the same key form that
						// getSurfaceScan looks up.
						scanDataList.put(new Point(tempPos.m_123341_(), tempPos.m_123343_()), packed);
						break;
					}
				}
			}
		}
		
		String dimension = level.m_46472_().m_135782_().toString();
		writeSurfaceScanList(level, itemStack, dimension, scanDataList);
	}
	
	/**
	 * Reads the stored surface map and lays it into a byte grid in z-major order, where index = (z
	 * - minZ) * (2 * rangeXZ + 1) + (x - minX). With rangeXZ 15 the grid has 961 bytes, and the
	 * cell at min x and min z + 1 is index 31. Columns missing from the map get f_283808_ at
	 * NORMAL brightness.
	 */
	public static byte[] getSurfaceScan(ItemStack itemStack, Level level, String dimension, BlockPos blockPos, int rangeXZ)
	{
		BlockPos corner1 = blockPos.m_7918_(-rangeXZ, 0, -rangeXZ);
		BlockPos corner2 = blockPos.m_7918_(rangeXZ, 0, rangeXZ);
		BoundingBox boundingBox = BoundingBox.m_162375_(corner1, corner2);
		BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
		HashMap<Point, Byte> scanDataList = getSurfaceScanList(level, itemStack, dimension);
		int index = 0;
		byte[] colors = new byte[(rangeXZ * 2 + 1) * (rangeXZ * 2 + 1)];
		
		for(int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++)
		{
			for(int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++)
			{
				// Y is fixed at 0 because only x and z feed the Point key.
				tempPos.m_122178_(x, 0, z);
					
				Point tempPoint = new Point(tempPos.m_123341_(), tempPos.m_123343_());
				
				if(scanDataList.containsKey(tempPoint))
				{
					colors[index++] = scanDataList.get(tempPoint);
				}
				else
				{
					colors[index++] = MapColor.f_283808_.m_284523_(MapColor.Brightness.NORMAL);
				}
			}
		}
		
		return colors;
	}
		
		/**
		 * Walks each column in the same z-major order as getSurfaceScan, from blockPos.Y + maxY
		 * down to blockPos.Y + minY. The first stored colour that is not f_283808_ is written. At
		 * the bottom layer, a stored colour is written even if it is f_283808_, and a missing one
		 * becomes f_283808_ at NORMAL brightness. Each column therefore writes exactly one byte,
		 * and index ends at (2 * rangeXZ + 1)².
		 */
		public static byte[] getRangeScan(ItemStack itemStack, Level level, String dimension, BlockScanFilters filter, BlockPos blockPos, int rangeXZ, int minY, int maxY)
		{
			BlockPos corner1 = blockPos.m_7918_(-rangeXZ, minY, -rangeXZ);
			BlockPos corner2 = blockPos.m_7918_(rangeXZ, maxY, rangeXZ);
			BoundingBox boundingBox = BoundingBox.m_162375_(corner1, corner2);
			HashMap<BlockPos, Byte> scanDataList = getBlockScanList(level, itemStack, filter, dimension);
			BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
			int index = 0;
			byte[] colors = new byte[(rangeXZ * 2 + 1) * (rangeXZ * 2 + 1)];
			
			for(int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++)
			{
				for(int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++)
				{
					for(int y = boundingBox.m_162400_(); y >= boundingBox.m_162396_(); y--)
					{
						tempPos.m_122178_(x, y, z);
							
						// The mutable tempPos serves only as a lookup key and is never stored, so
						// reusing it is harmless here.
						if(scanDataList.containsKey(tempPos))
						{
							byte color = scanDataList.get(tempPos);
							//Packed map colours keep the colour id in the upper six bits
							MapColor mapColor = MapColor.m_284175_((color & 0xFF) >> 2);
							
							// A stored f_283808_ colour above the bottom layer is passed over, and
							// the walk continues downward.
							if(mapColor != MapColor.f_283808_ || y == boundingBox.m_162396_())
							{
								colors[index++] = color;
								break;
							}
						}
						else if(y == boundingBox.m_162396_())
						{
							colors[index++] = MapColor.f_283808_.m_284523_(MapColor.Brightness.NORMAL);
						}
					}
				}
			}
			
			return colors;
		}
		
		/**
		 * Defaults to true when the key has never been written.
		 */
		public static boolean getScanShow(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_SHOW) ? compound.m_128471_(TAG_SCAN_SHOW) : true;
		}
		
		public static void setScanShow(ItemStack itemStack, boolean multi)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128379_(TAG_SCAN_SHOW, multi);
		}
		
		/**
		 * An absent key gives RANGE15.
		 */
		public static ScanRanges getScanRange(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_RANGE) ? ScanRanges.valueOf(compound.m_128461_(TAG_SCAN_RANGE)) : ScanRanges.RANGE15;
		}
		
		public static void setScanRange(ItemStack itemStack, ScanRanges filter)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_SCAN_RANGE, filter.name());
		}
		
		public static BlockScanFilters getBlockScanFilter(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_BLOCK_SCAN_FILTER) ? BlockScanFilters.valueOf(compound.m_128461_(TAG_BLOCK_SCAN_FILTER)) : BlockScanFilters.ALL;
		}
		
		public static void setBlockScanFilter(ItemStack itemStack, BlockScanFilters filter)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_BLOCK_SCAN_FILTER, filter.name());
		}
		
		/**
		 * An absent key gives false; updateDisplay honours this flag only at RANGE15.
		 */
		public static boolean getScanDisplayIsMulti(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY_MULTI) ? compound.m_128471_(TAG_SCAN_DISPLAY_MULTI) : false;
		}
		
		public static void setScanDisplayIsMulti(ItemStack itemStack, boolean multi)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128379_(TAG_SCAN_DISPLAY_MULTI, multi);
		}
		
		/**
		 * Maps display numbers 1 to 4 to their own tags. Any other number, such as 0 or 5, falls
		 * back to display 1, and the setter and the Y getters and setters below do the same. An
		 * absent key gives SINGLE_LAYER.
		 */
		public static ScanDisplayTypes getScanDisplayType(ItemStack itemStack, int displayNumber)
		{
			switch(displayNumber)
			{
			case 1:
				return getScanDisplayTypeDisplay1(itemStack);
			case 2:
				return getScanDisplayTypeDisplay2(itemStack);
			case 3:
				return getScanDisplayTypeDisplay3(itemStack);
			case 4:
				return getScanDisplayTypeDisplay4(itemStack);
			default:
				return getScanDisplayTypeDisplay1(itemStack);
			}
		}
		
		public static void setScanDisplayType(ItemStack itemStack, int displayNumber, ScanDisplayTypes displayType)
		{
			switch(displayNumber)
			{
			case 1:
				setScanDisplayTypeDisplay1(itemStack, displayType);
				break;
			case 2:
				setScanDisplayTypeDisplay2(itemStack, displayType);
				break;
			case 3:
				setScanDisplayTypeDisplay3(itemStack, displayType);
				break;
			case 4:
				setScanDisplayTypeDisplay4(itemStack, displayType);
				break;
			default:
				setScanDisplayTypeDisplay1(itemStack, displayType);
				break;
			}
		}
		
		public static ScanDisplayTypes getScanDisplayTypeDisplay1(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY_TYPE_DISPLAY1) ? ScanDisplayTypes.valueOf(compound.m_128461_(TAG_SCAN_DISPLAY_TYPE_DISPLAY1)) : ScanDisplayTypes.SINGLE_LAYER;
		}
		
		public static void setScanDisplayTypeDisplay1(ItemStack itemStack, ScanDisplayTypes displayType)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_SCAN_DISPLAY_TYPE_DISPLAY1, displayType.name());
		}
		
		public static ScanDisplayTypes getScanDisplayTypeDisplay2(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY_TYPE_DISPLAY2) ? ScanDisplayTypes.valueOf(compound.m_128461_(TAG_SCAN_DISPLAY_TYPE_DISPLAY2)) : ScanDisplayTypes.SINGLE_LAYER;
		}
		
		public static void setScanDisplayTypeDisplay2(ItemStack itemStack, ScanDisplayTypes displayType)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_SCAN_DISPLAY_TYPE_DISPLAY2, displayType.name());
		}
		
		public static ScanDisplayTypes getScanDisplayTypeDisplay3(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY_TYPE_DISPLAY3) ? ScanDisplayTypes.valueOf(compound.m_128461_(TAG_SCAN_DISPLAY_TYPE_DISPLAY3)) : ScanDisplayTypes.SINGLE_LAYER;
		}
		
		public static void setScanDisplayTypeDisplay3(ItemStack itemStack, ScanDisplayTypes displayType)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_SCAN_DISPLAY_TYPE_DISPLAY3, displayType.name());
		}
		
		public static ScanDisplayTypes getScanDisplayTypeDisplay4(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY_TYPE_DISPLAY4) ? ScanDisplayTypes.valueOf(compound.m_128461_(TAG_SCAN_DISPLAY_TYPE_DISPLAY4)) : ScanDisplayTypes.SINGLE_LAYER;
		}
		
		public static void setScanDisplayTypeDisplay4(ItemStack itemStack, ScanDisplayTypes displayType)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_SCAN_DISPLAY_TYPE_DISPLAY4, displayType.name());
		}
		
		/**
		 * updateOneDisplay uses these values as offsets from the player's block Y. An absent key
		 * gives 0, so a fresh stack shows the player's own layer.
		 */
		public static int getScanDisplayMinY(ItemStack itemStack, int displayNumber)
		{
			switch(displayNumber)
			{
			case 1:
				return getScanDisplay1MinY(itemStack);
			case 2:
				return getScanDisplay2MinY(itemStack);
			case 3:
				return getScanDisplay3MinY(itemStack);
			case 4:
				return getScanDisplay4MinY(itemStack);
			default:
				return getScanDisplay1MinY(itemStack);
			}
		}
		
		public static void setScanDisplayMinY(ItemStack itemStack, int displayNumber, int minY)
		{
			switch(displayNumber)
			{
			case 1:
				setScanDisplay1MinY(itemStack, minY);
				break;
			case 2:
				setScanDisplay2MinY(itemStack, minY);
				break;
			case 3:
				setScanDisplay3MinY(itemStack, minY);
				break;
			case 4:
				setScanDisplay4MinY(itemStack, minY);
				break;
			default:
				setScanDisplay1MinY(itemStack, minY);
				break;
			}
		}
		
		public static int getScanDisplayMaxY(ItemStack itemStack, int displayNumber)
		{
			switch(displayNumber)
			{
			case 1:
				return getScanDisplay1MaxY(itemStack);
			case 2:
				return getScanDisplay2MaxY(itemStack);
			case 3:
				return getScanDisplay3MaxY(itemStack);
			case 4:
				return getScanDisplay4MaxY(itemStack);
			default:
				return getScanDisplay1MaxY(itemStack);
			}
		}
		
		public static void setScanDisplayMaxY(ItemStack itemStack, int displayNumber, int maxY)
		{
			switch(displayNumber)
			{
			case 1:
				setScanDisplay1MaxY(itemStack, maxY);
				break;
			case 2:
				setScanDisplay2MaxY(itemStack, maxY);
				break;
			case 3:
				setScanDisplay3MaxY(itemStack, maxY);
				break;
			case 4:
				setScanDisplay4MaxY(itemStack, maxY);
				break;
			default:
				setScanDisplay1MaxY(itemStack, maxY);
				break;
			}
		}
		
		public static int getScanDisplay1MinY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY1_MINY) ? compound.m_128451_(TAG_SCAN_DISPLAY1_MINY) : 0;
		}
		
		public static void setScanDisplay1MinY(ItemStack itemStack, int minY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY1_MINY, minY);
		}
		
		public static int getScanDisplay1MaxY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY1_MAXY) ? compound.m_128451_(TAG_SCAN_DISPLAY1_MAXY) : 0;
		}
		
		public static void setScanDisplay1MaxY(ItemStack itemStack, int maxY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY1_MAXY, maxY);
		}
		
		public static int getScanDisplay2MinY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY2_MINY) ? compound.m_128451_(TAG_SCAN_DISPLAY2_MINY) : 0;
		}
		
		public static void setScanDisplay2MinY(ItemStack itemStack, int minY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY2_MINY, minY);
		}
		
		public static int getScanDisplay2MaxY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY2_MAXY) ? compound.m_128451_(TAG_SCAN_DISPLAY2_MAXY) : 0;
		}
		
		public static void setScanDisplay2MaxY(ItemStack itemStack, int maxY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY2_MAXY, maxY);
		}
		
		public static int getScanDisplay3MinY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY3_MINY) ? compound.m_128451_(TAG_SCAN_DISPLAY3_MINY) : 0;
		}
		
		public static void setScanDisplay3MinY(ItemStack itemStack, int minY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY3_MINY, minY);
		}
		
		public static int getScanDisplay3MaxY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY3_MAXY) ? compound.m_128451_(TAG_SCAN_DISPLAY3_MAXY) : 0;
		}
		
		public static void setScanDisplay3MaxY(ItemStack itemStack, int maxY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY3_MAXY, maxY);
		}
		
		public static int getScanDisplay4MinY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY4_MINY) ? compound.m_128451_(TAG_SCAN_DISPLAY4_MINY) : 0;
		}
		
		public static void setScanDisplay4MinY(ItemStack itemStack, int minY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY4_MINY, minY);
		}
		
		public static int getScanDisplay4MaxY(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_SCAN_DISPLAY4_MAXY) ? compound.m_128451_(TAG_SCAN_DISPLAY4_MAXY) : 0;
		}
		
		public static void setScanDisplay4MaxY(ItemStack itemStack, int maxY)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128405_(TAG_SCAN_DISPLAY4_MAXY, maxY);
		}
		
		/**
		 * An absent key gives IDLE, so on a fresh tricorder a block click resets the list for the
		 * current filter.
		 */
		public static RecordMode getRecordMode(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_RECORD_MODE) ? RecordMode.valueOf(compound.m_128461_(TAG_RECORD_MODE)) : RecordMode.IDLE;
		}
		
		public static void setRecordMode(ItemStack itemStack, RecordMode mode)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_RECORD_MODE, mode.name());
		}
		
		/**
		 * An absent key gives ALL, and with ALL the RANGE mode records nothing.
		 */
		public static RecordFilters getRecordFilter(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_RECORD_FILTER) ? RecordFilters.valueOf(compound.m_128461_(TAG_RECORD_FILTER)) : RecordFilters.ALL;
		}
		
		public static void setRecordFilter(ItemStack itemStack, RecordFilters filter)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128359_(TAG_RECORD_FILTER, filter.name());
		}
		
		/**
		 * True between the first and second corner clicks of a RANGE record. It is set and cleared
		 * together with the TEMP_RANGES list, but it is stored separately on the tricorder stack.
		 */
		public static boolean isMidRange(ItemStack itemStack)
		{
			CompoundTag compound = itemStack.m_41784_();
			return compound.m_128441_(TAG_BLOCK_SCAN_MIDRANGE) ? compound.m_128471_(TAG_BLOCK_SCAN_MIDRANGE) : false;
		}
		
		public static void setMidRange(ItemStack itemStack, boolean value)
		{
			CompoundTag compound = itemStack.m_41784_();
			compound.m_128379_(TAG_BLOCK_SCAN_MIDRANGE, value);
		}
		
		/**
		 * Returns whether the block passed the filter, even when no chip is present and nothing
		 * was added.
		 */
		protected static boolean recordWithFilter(Level level, ItemStack itemStack, RecordFilters filter, BlockState blockState, BlockPos blockPos)
		{
			if(matchesRecordFilter(filter, blockState))
			{
				addToBlockPosList(level, itemStack, getListType(filter), blockPos);
				return true;
			}
			return false;
		}
		
		/**
		 * ALL, and any constant not listed, map to the ANY list.
		 */
		protected static BLOCKPOS_LIST_TYPES getListType(RecordFilters filter)
		{
			BLOCKPOS_LIST_TYPES listType = BLOCKPOS_LIST_TYPES.ANY;
			
			switch(filter)
			{
			case CONTROLLABLE:
				listType = BLOCKPOS_LIST_TYPES.CONTROLLABLE_BLOCK_POS_LIST;
				break;
			case DEFLECTOR_EMITTERS:
				listType = BLOCKPOS_LIST_TYPES.DEFLECTOR_EMITTER_POS_LIST;
				break;
			case LIGHTS:
				listType = BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST;
				break;
			case MEDICAL_COILS:
				listType = BLOCKPOS_LIST_TYPES.MEDICAL_COIL_POS_LIST;
				break;
			case ALL:
				listType = BLOCKPOS_LIST_TYPES.ANY;
				break;
			default:
				break;
			}
			
			return listType;
		}
		
		/**
		 * Records a range in two clicks. A first matching click, made while TEMP_RANGES is empty,
		 * stores a corner and sets the mid-range flag. The next matching click adds the second
		 * corner, records every matching block in the box, then clears TEMP_RANGES and the flag. A
		 * click on a non-matching block changes nothing and returns false.
		 */
		protected static boolean recordRangeIfFiltered(ItemStack itemStack, RecordFilters filter, BlockState blockState, BlockPos blockPos, Level level)
		{
			if(filter != RecordFilters.ALL)
			{
				List<BlockPos> rangeBlocks = getBlockPosList(level, itemStack, BLOCKPOS_LIST_TYPES.TEMP_RANGES);
				
				if(rangeBlocks.isEmpty())
				{
					if(matchesRecordFilter(filter, blockState))
					{
						addToBlockPosList(level, itemStack, BLOCKPOS_LIST_TYPES.TEMP_RANGES, blockPos);
						setMidRange(itemStack, true);
						return true;
					}
				}
				else
				{
					if(matchesRecordFilter(filter, blockState))
					{
						addToBlockPosList(level, itemStack, BLOCKPOS_LIST_TYPES.TEMP_RANGES, blockPos);
						// This must run before the clear below, because addAllInRange reads both
						// corners from TEMP_RANGES. For example, corners (0, 64, 0) and (2, 65, 1)
						// give a 3 × 2 × 2 box of 12 positions, and each is tested against the
						// filter.
						addAllInRange(itemStack, BLOCKPOS_LIST_TYPES.TEMP_RANGES, filter, level);
						clearBlockPosList(level, itemStack, BLOCKPOS_LIST_TYPES.TEMP_RANGES);
						setMidRange(itemStack, false);
						return true;
					}
				}
			}
			
			return false;
		}
		
		/**
		 * Acts only when the list holds exactly two positions, which it treats as opposite
		 * corners; any other size records nothing. Matches go through recordWithFilter into the
		 * filter's own list, not into listType.
		 */
		protected static void addAllInRange(ItemStack itemStack, BLOCKPOS_LIST_TYPES listType, RecordFilters filter, Level level)
		{
			List<BlockPos> rangeList = getBlockPosList(level, itemStack, listType);
			
			if(rangeList.size() == 2)
			{
				BoundingBox boundingBox = BoundingBox.m_162375_(rangeList.get(0), rangeList.get(1));
				
				for(BlockPos blockPos : BlockPos.m_121976_(boundingBox.m_162395_(), boundingBox.m_162396_(), boundingBox.m_162398_(), boundingBox.m_162399_(), boundingBox.m_162400_(), boundingBox.m_162401_()))
				{
					recordWithFilter(level, itemStack, filter, level.m_8055_(blockPos), blockPos);
				}
			}
		}
		
		/**
		 * Each specific filter defers to its block predicate, ALL accepts any state, and any other
		 * constant is refused.
		 */
		protected static boolean matchesRecordFilter(RecordFilters filter, BlockState blockState)
		{
			switch(filter)
			{
			case CONTROLLABLE:
				if(isControllable(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case DEFLECTOR_EMITTERS:
				if(isDeflectorEmitter(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case LIGHTS:
				if(isLight(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case MEDICAL_COILS:
				if(isMedicalCoil(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case ALL:
				return true;
			default:
				return false;
			}
		}
		
		/**
		 * Uses the same mapping as matchesRecordFilter, plus ORES, which accepts blocks that pass
		 * isOre.
		 */
		protected static boolean matchesBlockScanFilter(BlockScanFilters filter, BlockState blockState)
		{
			switch(filter)
			{
			case ALL:
				return true;
			case CONTROLLABLE:
				if(isControllable(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case DEFLECTOR_EMITTERS:
				if(isDeflectorEmitter(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case LIGHTS:
				if(isLight(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case MEDICAL_COILS:
				if(isMedicalCoil(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			case ORES:
				if(isOre(blockState))
				{
					return true;
				}
				else
				{
					return false;
				}
			default:
				return false;
			}
		}
		
		/**
		 * These predicates test the object from m_60734_ by class or identity, so state properties
		 * play no part.
		 */
		protected static boolean isLight(BlockState blockState)
		{
			return blockState.m_60734_() instanceof AbstractEnergyOrRedstoneLightableBlock;
		}
		
		protected static boolean isMedicalCoil(BlockState blockState)
		{
			return blockState.m_60734_() instanceof MedicalCoilBlock;
		}
		
		protected static boolean isDeflectorEmitter(BlockState blockState)
		{
			// Only these two registered blocks count, compared by identity.
			return blockState.m_60734_() == STMBlocks.DEFLECTOR_EMITTER1_BLOCK.get() || blockState.m_60734_() == STMBlocks.DEFLECTOR_EMITTER2_BLOCK.get();
		}
		
		protected static boolean isControllable(BlockState blockState)
		{
			return blockState.m_60734_() instanceof AbstractPlasmaConduitValveBlock || blockState.m_60734_() instanceof AbstractPowerConduitSwitchBlock;
		}
		
		protected static boolean isOre(BlockState blockState)
		{
			// Any DropExperienceBlock subclass counts, plus the single block Blocks.f_50722_
			// compared by identity.
			return blockState.m_60734_() instanceof DropExperienceBlock || blockState.m_60734_() == Blocks.f_50722_;
		}
		
		/**
		 * Acts only on a ClickAction.SECONDARY click where slotIn.m_150651_(playerIn) holds. When
		 * otherItemStack.m_41619_() is true, the stored chip is popped and handed to slotAccessIn.
		 * Otherwise one chip is inserted, and m_41774_ on the other stack receives add's count of
		 * 0 or 1. Returns true whenever the click is taken, even if nothing moved.
		 */
		@Override
		public boolean m_142305_(ItemStack thisItemStack, ItemStack otherItemStack, Slot slotIn, ClickAction clickActionIn, Player playerIn, SlotAccess slotAccessIn)
		{
			if (clickActionIn == ClickAction.SECONDARY && slotIn.m_150651_(playerIn))
			{
				if (otherItemStack.m_41619_())
				{
					removeOne(thisItemStack).ifPresent(slotAccessIn::m_142104_);
				}
				else
				{
					otherItemStack.m_41774_(add(thisItemStack, otherItemStack));
				}

				return true;
			}
			else
			{
				return false;
			}
		          
		}
		
		/**
		 * Stores one chip only while the tricorder holds nothing, which keeps the count at the 0
		 * or 1 that hasMemory relies on. Returns 0 when something is already stored, when
		 * otherItemStack.m_41619_() is true or when the item is not an IsolinearChipItem.
		 * Otherwise it returns 1: a stack of 5 chips gives a count of 1, and only a one-item copy
		 * is saved.
		 */
		private static int add(ItemStack thisItemStack, ItemStack otherItemStack)
		{
			int contentsCount = getContentsAmount(thisItemStack);
			
			if(contentsCount == 0 && !otherItemStack.m_41619_() && otherItemStack.m_41720_() instanceof IsolinearChipItem)
			{
				CompoundTag compound = thisItemStack.m_41784_();
				
				// The Items list is created on first insert, which is why removeOne must check
				// that it exists.
				if(!compound.m_128441_("Items"))
				{
					compound.m_128365_("Items", new ListTag());
				}
				
				int count = Math.min(otherItemStack.m_41613_(), 1);
			
				if (count == 0)
				{
					return 0;
				}
				else
				{
					ListTag list = compound.m_128437_("Items", 10);
					ItemStack copy = otherItemStack.m_41777_();
					copy.m_41764_(count);
					CompoundTag newTag = new CompoundTag();
					copy.m_41739_(newTag);
					// New entries go to index 0, the same slot that removeOne takes from.
					list.add(0, newTag);
					return count;
				}
			}
			else
			{
				return 0;
			}
		}
		
		/**
		 * Removes the first entry from the tricorder's Items list and returns a new stack built
		 * from that tag. Returns empty when the list is absent or empty.
		 */
		private static Optional<ItemStack> removeOne(ItemStack itemStackIn)
		{
			CompoundTag compound = itemStackIn.m_41784_();
			
			if(!compound.m_128441_("Items"))
			{
				return Optional.empty();
			}
			
			ListTag list = compound.m_128437_("Items", 10);
			
			if (list.isEmpty())
			{
				return Optional.empty();
			}
			else
			{
				CompoundTag firstTag = list.m_128728_(0);
				ItemStack stack = ItemStack.m_41712_(firstTag);
		        list.remove(0);
		        return Optional.of(stack);
			}
		}

		/**
		 * Rebuilds each stored stack without removing anything, and yields an empty stream when
		 * m_41783_ returns null. It is used only for counting, the tooltip and m_142023_.
		 */
		private static Stream<ItemStack> getContents(ItemStack itemStackIn)
		{
			CompoundTag compound = itemStackIn.m_41783_();
			
			if (compound == null)	
			{
	            return Stream.empty();
	        }
			else
			{
				ListTag list = compound.m_128437_("Items", 10);
		        return list.stream().map(CompoundTag.class::cast).map(ItemStack::m_41712_);
			}
		}
		
		// The stored chip, given its ID first if it has none yet (a read of a copy would register a new ID every time)
		private static ItemStack getChipWithID(Level level, ItemStack itemStack)
		{
			// Requires the caller to have checked hasMemory, since get() on an empty Optional
			// throws; getBlockPosList, getBlockScanList and getSurfaceScanList all check it first.
			ItemStack chipItem = removeOne(itemStack).get();
			if(!level.f_46443_)
			{
				IsolinearChipItem.getChipID(chipItem, level);
			}
			// add accepts the chip again because removeOne left the list empty, and it saves a
			// copy that includes any ID written by getChipID. The popped instance is returned, so
			// later changes to it are not saved.
			add(itemStack, chipItem);
			return chipItem;
		}
		
		/**
		 * Sums stack counts across the stored entries. add caps each entry at 1, so the result is
		 * 0 or 1.
		 */
		private static int getContentsAmount(ItemStack itemStackIn)
		{
			return getContents(itemStackIn).mapToInt(itemStackToCount -> itemStackToCount.m_41613_()).sum();
		}
		
		/**
		 * Shows the stored stacks in a BundleTooltip, passing 0 when nothing is stored and 64
		 * otherwise.
		 */
		@Override
		public Optional<TooltipComponent> m_142422_(ItemStack itemStackIn)
		{
			NonNullList<ItemStack> contents = NonNullList.m_122779_();
			getContents(itemStackIn).forEach(contents::add);
			return Optional.of(new BundleTooltip(contents, contents.isEmpty() ? 0 : 64));
		}
		
		/**
		 * Passes the stacks stored in the entity's item to ItemUtils.m_150952_; the Items list
		 * itself is not changed here.
		 */
		@Override
		public void m_142023_(ItemEntity itemEntityIn)
		{
			ItemUtils.m_150952_(itemEntityIn, getContents(itemEntityIn.m_32055_()));
		}

		/**
		 * Adds the grey no-memory line whenever the stored count is not exactly one, which is
		 * hasMemory negated.
		 */
		@OnlyIn(Dist.CLIENT)
		@Override
		public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
		{
			if(getContentsAmount(stack) != 1)
			{
				tooltip.add(Component.m_237115_("tooltip.tricorder.no_memory").m_130940_(ChatFormatting.GRAY));
			}
		}

		/**
		 * Uses the same test as the tooltip line, so the two appear together.
		 */
		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean m_142522_(ItemStack stack)
		{
			return getContentsAmount(stack) != 1;
		}
		
		/**
		 * Each chip read or write below checks this first, and without a chip it returns an empty
		 * result or does nothing.
		 */
		public static boolean hasMemory(ItemStack itemStack)
		{
			return getContentsAmount(itemStack) == 1;
		}
		
		/**
		 * Reads through getChipWithID so the chip has an ID before the list is looked up by
		 * listType.name(). Returns a new empty list when there is no chip or the stored stack is
		 * not an IsolinearChipItem.
		 */
		public static List<BlockPos> getBlockPosList(Level level, ItemStack itemStack, BLOCKPOS_LIST_TYPES listType)
		{
			if(hasMemory(itemStack))
			{
				ItemStack dataItemStack = getChipWithID(level, itemStack);
				
				if(dataItemStack.m_41720_() instanceof IsolinearChipItem)
				{
					return IsolinearChipItem.getBlockPosList(level, dataItemStack, listType.name());
				}
			}
			
			return Lists.newArrayList();
		}
		
		/**
		 * Every write below follows the same steps: pop the chip, pass it to IsolinearChipItem,
		 * then add it back so the tricorder holds it again and any change to its tag is saved.
		 */
		public static void addToBlockPosList(Level level, ItemStack itemStack, BLOCKPOS_LIST_TYPES listType, BlockPos blockPos)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.addToBlockPosList(level, chipItem, listType.name(), blockPos);
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		public static void clearBlockPosList(Level level, ItemStack itemStack, BLOCKPOS_LIST_TYPES listType)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.clearBlockPosList(level, chipItem, listType.name());
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		/**
		 * Works like getBlockPosList, keyed by filter name and dimension string, and returns a new
		 * empty map when there is no chip.
		 */
		public static HashMap<BlockPos, Byte> getBlockScanList(Level level, ItemStack itemStack, BlockScanFilters blockScanFilter, String dimension)
		{
			if(hasMemory(itemStack))
			{
				ItemStack dataItemStack = getChipWithID(level, itemStack);
				
				if(dataItemStack.m_41720_() instanceof IsolinearChipItem)
				{
					return IsolinearChipItem.getBlockScanList(level, dataItemStack, blockScanFilter.name(), dimension);
				}
			}
			
			return new HashMap<BlockPos, Byte>();
		}
		
		/**
		 * Merges fresh scan data for one filter and dimension while discarding old entries inside
		 * boundingBox. The old map is read, the chip's list is cleared, each position in the box
		 * is removed from the old map, and the remaining old entries are put into listIn before it
		 * is written. Inside the box only listIn's entries survive; outside it, an old entry
		 * replaces a listIn entry at the same position. listIn itself is modified.
		 */
		public static void addToBlockScanListAndReplaceArea(Level level, ItemStack itemStack, BlockScanFilters blockScanFilter, String dimension, HashMap<BlockPos, Byte> listIn, BoundingBox boundingBox)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						HashMap<BlockPos, Byte> currentList = IsolinearChipItem.getBlockScanList(level, chipItem, blockScanFilter.name(), dimension);
						IsolinearChipItem.clearBlockScanList(level, chipItem, blockScanFilter.name(), dimension);
						BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
						
						for(int z = boundingBox.m_162398_(); z <= boundingBox.m_162401_(); z++)
						{
							for(int x = boundingBox.m_162395_(); x <= boundingBox.m_162399_(); x++)
							{
								for(int y = boundingBox.m_162400_(); y >= boundingBox.m_162396_(); y--)
								{
									// The value that m_122178_ returns after moving tempPos is the
									// removal key; removing an absent key does nothing.
									currentList.remove(tempPos.m_122178_(x, y, z));
								}
							}
						}
						
						listIn.putAll(currentList);
						
						IsolinearChipItem.addToBlockScanList(level, chipItem, blockScanFilter.name(), dimension, listIn);
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		
		
		/**
		 * Passes listIn to the chip for this filter and dimension without clearing any area first.
		 */
		public static void addToBlockScanList(Level level, ItemStack itemStack, BlockScanFilters blockScanFilter, String dimension, HashMap<BlockPos, Byte> listIn)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.addToBlockScanList(level, chipItem, blockScanFilter.name(), dimension, listIn);
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		public static void clearBlockScanList(Level level, ItemStack itemStack, BlockScanFilters blockScanFilter, String dimension)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.clearBlockScanList(level, chipItem, blockScanFilter.name(), dimension);
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		/**
		 * Called by doScan with the full scan map for one filter and dimension.
		 */
		public static void writeBlockScanList(Level level, ItemStack itemStack, BlockScanFilters blockScanFilter, String dimension, HashMap<BlockPos, Byte> listIn)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.writeBlockScanList(level, chipItem, blockScanFilter.name(), dimension, listIn);
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		/**
		 * Surface data is keyed by dimension alone, not by filter, so one surface map serves every
		 * block scan filter.
		 */
		public static HashMap<Point, Byte> getSurfaceScanList(Level level, ItemStack itemStack, String dimension)
		{
			if(hasMemory(itemStack))
			{
				ItemStack dataItemStack = getChipWithID(level, itemStack);
				
				if(dataItemStack.m_41720_() instanceof IsolinearChipItem)
				{
					return IsolinearChipItem.getSurfaceScanList(level, dataItemStack, dimension);
				}
			}
			
			return new HashMap<Point, Byte>();
		}
		
		public static void addToSurfaceScanList(Level level, ItemStack itemStack, String dimension, HashMap<Point, Byte> listIn)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.addToSurfaceScanList(level, chipItem, dimension, listIn);
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		public static void clearSurfaceScanList(Level level, ItemStack itemStack, String dimension)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.clearSurfaceScanList(level, chipItem, dimension);
						add(itemStack, chipItem);
					}
				});
			}
		}
		
		/**
		 * Called by doSurfaceScan with one Point-keyed colour per column.
		 */
		public static void writeSurfaceScanList(Level level, ItemStack itemStack, String dimension, HashMap<Point, Byte> listIn)
		{
			if(hasMemory(itemStack))
			{
				Optional<ItemStack> itemStackOpt = removeOne(itemStack);
				itemStackOpt.ifPresent(chipItem ->
				{
					if(chipItem.m_41720_() instanceof IsolinearChipItem)
					{
						IsolinearChipItem.writeSurfaceScanList(level, chipItem, dimension, listIn);
						add(itemStack, chipItem);
					}
				});
			}
		}
}
