/*
 * Drives a client screen for one tricorder ItemStack held in a given hand. m_7856_ builds buttons
 * at offsets from f_96543_/2 and f_96544_/2, and each click handler writes the new setting into
 * the stack through TricorderItem's static setters; for most settings it then sends a matching
 * serverbound packet that names the hand. The constructor only requests display data with an
 * UPDATE_DISPLAY command, while colour arrays and ranges enter the screen solely through its
 * public setters, and a display stays blank while its range is 0. Every tick, and directly after
 * several clicks, updateButtons recomputes which widgets are visible from the stack's memory flag,
 * record mode, scan range, multi flag and per-display types. m_88315_ draws the background, a
 * facing arrow and compass sprite, a location line and the visible Y offsets; when scan-show is
 * on, showScan picks one large map or a two-by-two grid, and drawMap paints each cell rotated to
 * the facing direction, with a cycling marker at the centre.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendTricorderCommandPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderBlockScanFilterPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderDisplayParamsPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderRecordFilterPacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderRecordModePacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSetTricorderScanRangePacket;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem;

import java.awt.Point;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.MapColor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each of the four displays owns a colour array and a range on this screen, plus a type and two Y
 * offsets stored on the stack. The numbered dispatch methods map a display number to those fields,
 * and display 1 is the only one drawn when the grid view is off.
 */
public class TricorderScreen extends Screen 
{
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * One texture supplies the background and every arrow and compass sprite drawn in m_88315_.
	 */
	private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("stm", "textures/gui/tricorder_screen.png");
	
	/**
	 * The stack being edited. Click handlers write into it before sending their packets, and
	 * updateButtons and rendering read it back, so local changes show at once without waiting for
	 * the server.
	 */
	private ItemStack tricorderItemStack;
	/**
	 * Which hand holds the stack; every serverbound packet built here carries it, along with the
	 * new value.
	 */
	private InteractionHand hand;
	
	/**
	 * Colour bytes per display, one per map cell in row-major order (drawMap reads index j +
	 * i*size). They start null and are filled only through setDisplayColors or the per-display
	 * setters.
	 */
	private byte[] display1Colors;
	private byte[] display2Colors;
	private byte[] display3Colors;
	private byte[] display4Colors;
	
	/**
	 * Half-width of each display's square grid: range r is drawn as 2r+1 cells per side, so 15
	 * gives 31. The initial 0 makes drawMap skip the display, so nothing is drawn before a range
	 * has been set.
	 */
	private int display1Range = 0;
	private int display2Range = 0;
	private int display3Range = 0;
	private int display4Range = 0;
	
	/**
	 * All widget fields are assigned in m_7856_ and shown or hidden through f_93624_ by
	 * updateButtons, which dereferences every one of them, so updateButtons needs m_7856_ to have
	 * run first.
	 */
	private CycleButtonWithBeep<Boolean> buttonScanShowHide;
	
	private ButtonWithBeep buttonCommandScan;
	private CycleButtonWithBeep<Boolean> buttonScanShowSingleOrMulti;
	private CycleButtonWithBeep<TricorderItem.ScanRanges> buttonScanRange;
	private CycleButtonWithBeep<TricorderItem.BlockScanFilters> buttonBlockScanFilter;
	
	/**
	 * Each display has one type selector and four Y steppers; the steppers change offsets stored
	 * on the stack under that display number.
	 */
	private CycleButtonWithBeep<TricorderItem.ScanDisplayTypes> buttonScanDisplayTypeDisplay1;
	private ButtonWithBeep buttonScanDisplay1MinYDown;
	private ButtonWithBeep buttonScanDisplay1MinYUp;
	private ButtonWithBeep buttonScanDisplay1MaxYDown;
	private ButtonWithBeep buttonScanDisplay1MaxYUp;
	
	private CycleButtonWithBeep<TricorderItem.ScanDisplayTypes> buttonScanDisplayTypeDisplay2;
	private ButtonWithBeep buttonScanDisplay2MinYDown;
	private ButtonWithBeep buttonScanDisplay2MinYUp;
	private ButtonWithBeep buttonScanDisplay2MaxYDown;
	private ButtonWithBeep buttonScanDisplay2MaxYUp;
	
	private CycleButtonWithBeep<TricorderItem.ScanDisplayTypes> buttonScanDisplayTypeDisplay3;
	private ButtonWithBeep buttonScanDisplay3MinYDown;
	private ButtonWithBeep buttonScanDisplay3MinYUp;
	private ButtonWithBeep buttonScanDisplay3MaxYDown;
	private ButtonWithBeep buttonScanDisplay3MaxYUp;
	
	private CycleButtonWithBeep<TricorderItem.ScanDisplayTypes> buttonScanDisplayTypeDisplay4;
	private ButtonWithBeep buttonScanDisplay4MinYDown;
	private ButtonWithBeep buttonScanDisplay4MinYUp;
	private ButtonWithBeep buttonScanDisplay4MaxYDown;
	private ButtonWithBeep buttonScanDisplay4MaxYUp;
	
	private CycleButtonWithBeep<TricorderItem.RecordMode> buttonRecordMode;
	private CycleButtonWithBeep<TricorderItem.RecordFilters> buttonRecordFilter;
	private ButtonWithBeep buttonCommandResetList;
	private ButtonWithBeep buttonCommandCancelRange;
	
	/** Button display text */
	private final Component textbuttonScanShow = Component.m_237115_("tricorder.gui.button.scan_show");
	private final Component textbuttonScanHide = Component.m_237115_("tricorder.gui.button.scan_hide");
	
	private final Component textbuttonCommandScan = Component.m_237115_("tricorder.gui.button.command_scan");
	
	private final Component textbuttonScanShowMulti = Component.m_237115_("tricorder.gui.button.scan_showmulti");
	private final Component textbuttonScanShowSingle = Component.m_237115_("tricorder.gui.button.scan_showsingle");
	
	/**
	 * The up and down labels of all four displays resolve to the same two translation keys; only
	 * the field names differ.
	 */
	private final Component textbuttonScanDisplay1MaxYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay1MaxYUp = Component.m_237115_("tricorder.gui.button.up");
	private final Component textbuttonScanDisplay1MinYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay1MinYUp = Component.m_237115_("tricorder.gui.button.up");
	
	private final Component textbuttonScanDisplay2MaxYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay2MaxYUp = Component.m_237115_("tricorder.gui.button.up");
	private final Component textbuttonScanDisplay2MinYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay2MinYUp = Component.m_237115_("tricorder.gui.button.up");
	
	private final Component textbuttonScanDisplay3MaxYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay3MaxYUp = Component.m_237115_("tricorder.gui.button.up");
	private final Component textbuttonScanDisplay3MinYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay3MinYUp = Component.m_237115_("tricorder.gui.button.up");
	
	private final Component textbuttonScanDisplay4MaxYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay4MaxYUp = Component.m_237115_("tricorder.gui.button.up");
	private final Component textbuttonScanDisplay4MinYDown = Component.m_237115_("tricorder.gui.button.down");
	private final Component textbuttonScanDisplay4MinYUp = Component.m_237115_("tricorder.gui.button.up");
	
	private final Component textbuttonCommandResetList = Component.m_237115_("tricorder.gui.button.command_resetlist");
	private final Component textbuttonCommandCancelRange = Component.m_237115_("tricorder.gui.button.command_cancelrange");
	
	/** Button locations (plus-minus from center of screen; +x = right, -x = left, +y = down, -y = up) */
	private Point pointButtonScanShowHideLocation 						= new Point(-80, 15);
	private Point pointButtonScanShowHideSize 							= new Point(70, 20);
	
	/**
	 * Worked example of the offset scheme: with f_96543_ = 400 and f_96544_ = 300 the scan
	 * command's position is (200 - 80, 150 - 105) = (120, 45), and its 70 by 20 size runs to x
	 * 190.
	 */
	private Point pointButtonCommandScanLocation 						= new Point(-80, -105);
	private Point pointButtonCommandScanSize 							= new Point(70, 20);
	
	private Point pointButtonScanViewMultiLocation 						= new Point(-150, -85);
	private Point pointButtonScanViewMultiSize 							= new Point(70, 20);
	
	private Point pointButtonScanRangeLocation 							= new Point(-80, -85);
	private Point pointButtonScanRangeSize 								= new Point(70, 20);
	
	private Point pointButtonBlockScanFilterLocation 					= new Point(-80, -65);
	private Point pointButtonBlockScanFilterSize 						= new Point(70, 20);
	
	private Point pointButtonScanDisplayTypeDisplay1Location 			= new Point(-80, -45);
	private Point pointButtonScanDisplayTypeDisplay1Size 				= new Point(70, 20);
	/**
	 * Display 1's steppers sit left of its type selector (x -200 to -80), while displays 2 to 4
	 * place theirs to the right (x -10 to 110). In every row the min and max value text drawn in
	 * m_88315_ falls in the 20-wide gap inside each down/up pair, e.g. -180 to -160 around -170.
	 */
	private Point pointButtonScanDisplay1MinYDownLocation 				= new Point(-200, -45);
	private Point pointButtonScanDisplay1MinYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay1MinYUpLocation 				= new Point(-160, -45);
	private Point pointButtonScanDisplay1MinYUpSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay1MaxYDownLocation 				= new Point(-140, -45);
	private Point pointButtonScanDisplay1MaxYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay1MaxYUpLocation 				= new Point(-100, -45);
	private Point pointButtonScanDisplay1MaxYUpSize 					= new Point(20, 20);
	
	private Point pointButtonScanDisplayTypeDisplay2Location 			= new Point(-80, 35);
	private Point pointButtonScanDisplayTypeDisplay2Size 				= new Point(70, 20);
	private Point pointButtonScanDisplay2MinYDownLocation 				= new Point(-10, 35);
	private Point pointButtonScanDisplay2MinYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay2MinYUpLocation 				= new Point(30, 35);
	private Point pointButtonScanDisplay2MinYUpSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay2MaxYDownLocation 				= new Point(50, 35);
	private Point pointButtonScanDisplay2MaxYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay2MaxYUpLocation 				= new Point(90, 35);
	private Point pointButtonScanDisplay2MaxYUpSize 					= new Point(20, 20);
	
	private Point pointButtonScanDisplayTypeDisplay3Location 			= new Point(-80, 55);
	private Point pointButtonScanDisplayTypeDisplay3Size 				= new Point(70, 20);
	private Point pointButtonScanDisplay3MinYDownLocation 				= new Point(-10, 55);
	private Point pointButtonScanDisplay3MinYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay3MinYUpLocation 				= new Point(30, 55);
	private Point pointButtonScanDisplay3MinYUpSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay3MaxYDownLocation 				= new Point(50, 55);
	private Point pointButtonScanDisplay3MaxYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay3MaxYUpLocation 				= new Point(90, 55);
	private Point pointButtonScanDisplay3MaxYUpSize 					= new Point(20, 20);
	
	private Point pointButtonScanDisplayTypeDisplay4Location 			= new Point(-80, 75);
	private Point pointButtonScanDisplayTypeDisplay4Size 				= new Point(70, 20);
	private Point pointButtonScanDisplay4MinYDownLocation 				= new Point(-10, 75);
	private Point pointButtonScanDisplay4MinYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay4MinYUpLocation 				= new Point(30, 75);
	private Point pointButtonScanDisplay4MinYUpSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay4MaxYDownLocation 				= new Point(50, 75);
	private Point pointButtonScanDisplay4MaxYDownSize 					= new Point(20, 20);
	private Point pointButtonScanDisplay4MaxYUpLocation 				= new Point(90, 75);
	private Point pointButtonScanDisplay4MaxYUpSize 					= new Point(20, 20);
	
	/**
	 * The record mode, record filter, reset-list and cancel-range buttons share one column at x
	 * 130, the same column the location text uses.
	 */
	private Point pointButtonRecordModeLocation 						= new Point(130, -59);
	private Point pointButtonRecordModeSize 							= new Point(70, 20);
	private Point pointButtonRecordFilterLocation 						= new Point(130, -39);
	private Point pointButtonRecordFilterSize 							= new Point(70, 20);
	private Point pointButtonCommandResetListLocation 					= new Point(130, 11);
	private Point pointButtonCommandResetListSize 						= new Point(70, 20);
	private Point pointButtonCommandCancelRangeLocation 				= new Point(130, 31);
	private Point pointButtonCommandCancelRangeSize 					= new Point(70, 20);
	
	/** Textbox locations */
	private Point pointCompass 											= new Point(270, -214);
	/**
	 * pointCompass above is added before halving, as (f_96543_ + 270) / 2, so it acts as an offset
	 * of (135, -107) from the half-dimensions; pointNorthMarker is added after halving, like the
	 * button points.
	 */
	private Point pointNorthMarker 										= new Point(143, -100);
	
	/**
	 * Stores the stack and hand and sends UPDATE_DISPLAY right away. Nothing here waits for a
	 * reply, so every display range is still 0 and drawMap draws nothing until data is set on this
	 * screen.
	 */
	public TricorderScreen(ItemStack itemStack, InteractionHand handIn)
	{
		super(Component.m_237115_("tricorder.title"));
		tricorderItemStack = itemStack;
		hand = handIn;
		
		// Ask the server to refresh the display data
		ServerboundSendTricorderCommandPacket updatePacket = new ServerboundSendTricorderCommandPacket(TricorderItem.Commands.UPDATE_DISPLAY, hand); // send a command to the server for the itemstack
        PacketHandler.sendToServer(updatePacket);
	}
	
	/**
	 * Builds each widget through m_142416_ and keeps the returned instance in its field so
	 * updateButtons can toggle it. Positions come from the current f_96543_ and f_96544_ at build
	 * time. Every cycle button starts from the value read off the stack, so reopening the screen
	 * shows the stack's stored settings.
	 */
	@Override protected void m_7856_()
	{
		super.m_7856_();
		
		// Toggles whether maps are drawn. The second lambda argument is the newly selected value,
		// and it is written to the stack, which m_88315_ checks every frame before calling
		// showScan. No packet is sent for this setting, unlike the other cycle buttons.
		this.buttonScanShowHide = this.m_142416_(CycleButtonWithBeep.booleanBuilder(this.textbuttonScanHide, this.textbuttonScanShow).displayOnlyValue().withInitialValue(TricorderItem.getScanShow(tricorderItemStack)).create((this.f_96543_/2)+pointButtonScanShowHideLocation.x, (this.f_96544_/2)+pointButtonScanShowHideLocation.y, pointButtonScanShowHideSize.x, pointButtonScanShowHideSize.y, Component.m_237113_("SCANSHOWHIDE"), (buttonConsumer, buttonConsumerShow) ->
        {
        	TricorderItem.setScanShow(tricorderItemStack, buttonConsumerShow);
  
        	// Refreshes visibility at once instead of waiting for the next tick.
        	updateButtons();
        }));
		
		// Sends the SCAN command only. The stack and the colour arrays are left untouched here, so
		// the maps change only when new data is passed to the display setters.
		this.buttonCommandScan = this.m_142416_(new ButtonWithBeep((this.f_96543_/2) + pointButtonCommandScanLocation.x, (this.f_96544_/2) + pointButtonCommandScanLocation.y, pointButtonCommandScanSize.x, pointButtonCommandScanSize.y, this.textbuttonCommandScan, (buttonConsumer) -> 
		{
			ServerboundSendTricorderCommandPacket updatePacket = new ServerboundSendTricorderCommandPacket(TricorderItem.Commands.SCAN, hand); // send a command to the server for the itemstack
            PacketHandler.sendToServer(updatePacket);
            
			updateButtons();
		}));
		
		// Switches between one large map and the two-by-two grid. The button is visible only at
		// RANGE15, and showScan also requires RANGE15 before it draws the grid. This handler does
		// not call updateButtons, so displays 2 to 4 appear or vanish on the next tick.
		this.buttonScanShowSingleOrMulti = this.m_142416_(CycleButtonWithBeep.booleanBuilder(this.textbuttonScanShowMulti, this.textbuttonScanShowSingle).displayOnlyValue().withInitialValue(TricorderItem.getScanDisplayIsMulti(tricorderItemStack)).create((this.f_96543_/2)+pointButtonScanViewMultiLocation.x, (this.f_96544_)/2+pointButtonScanViewMultiLocation.y, pointButtonScanViewMultiSize.x, pointButtonScanViewMultiSize.y, Component.m_237113_("RECORDMODE"), (buttonConsumer, buttonConsumerScanSingleOrMulti) -> 
        {
        	TricorderItem.setScanDisplayIsMulti(tricorderItemStack, buttonConsumerScanSingleOrMulti);
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, 1);
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, 1);
        	
        	// The packet always names display 1 and carries its current type and offsets read back
        	// from the stack. Displays 2 to 4 send the flag along whenever their own parameters
        	// are next sent, because their handlers read it from the stack.
        	ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(buttonConsumerScanSingleOrMulti, 1, TricorderItem.getScanDisplayType(tricorderItemStack, 1), minY, maxY, hand);
        	PacketHandler.sendToServer(updatePacket);
        }));
		
		// Cycles through every ScanRanges value. The new range also shifts the bounds the Y
		// steppers use through getRange(). On the next tick it changes which of the multi toggle
		// and the scan command are visible.
		this.buttonScanRange = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.ScanRanges::getText).withValues(TricorderItem.ScanRanges.values()).displayOnlyValue().withInitialValue(TricorderItem.getScanRange(tricorderItemStack)).create((this.f_96543_/2)+pointButtonScanRangeLocation.x, (this.f_96544_)/2+pointButtonScanRangeLocation.y, pointButtonScanRangeSize.x, pointButtonScanRangeSize.y, Component.m_237113_("SCANRANGE"), (buttonConsumer, buttonConsumerScanRanges) -> 
        {
        	TricorderItem.setScanRange(tricorderItemStack, buttonConsumerScanRanges);
        	
            ServerboundSetTricorderScanRangePacket updatePacket = new ServerboundSetTricorderScanRangePacket(buttonConsumerScanRanges, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
        
		// Stores the chosen block scan filter on the stack, then sends it with the hand; nothing
		// else on the screen reads it.
		this.buttonBlockScanFilter = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.BlockScanFilters::getText).withValues(TricorderItem.BlockScanFilters.values()).displayOnlyValue().withInitialValue(TricorderItem.getBlockScanFilter(tricorderItemStack)).create((this.f_96543_/2)+pointButtonBlockScanFilterLocation.x, (this.f_96544_)/2+pointButtonBlockScanFilterLocation.y, pointButtonBlockScanFilterSize.x, pointButtonBlockScanFilterSize.y, Component.m_237113_("BLOCKSCANFILTER"), (buttonConsumer, buttonConsumerBlockScanFilter) -> 
        {
        	TricorderItem.setBlockScanFilter(tricorderItemStack, buttonConsumerBlockScanFilter);
        	
            ServerboundSetTricorderBlockScanFilterPacket updatePacket = new ServerboundSetTricorderBlockScanFilterPacket(buttonConsumerBlockScanFilter, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
        
		// Writes the new type for display 1, then sends that display's full parameter set: the
		// current multi flag and the min and max offsets read back from the stack. The packet thus
		// carries every display 1 setting, not only the changed type.
		this.buttonScanDisplayTypeDisplay1 = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.ScanDisplayTypes::getText).withValues(TricorderItem.ScanDisplayTypes.values()).displayOnlyValue().withInitialValue(TricorderItem.getScanDisplayTypeDisplay1(tricorderItemStack)).create((this.f_96543_/2)+pointButtonScanDisplayTypeDisplay1Location.x, (this.f_96544_)/2+pointButtonScanDisplayTypeDisplay1Location.y, pointButtonScanDisplayTypeDisplay1Size.x, pointButtonScanDisplayTypeDisplay1Size.y, Component.m_237113_("SCANDISPLAYTYPE"), (buttonConsumer, buttonConsumerScanDisplayType) -> 
        {
        	int displayNumber = 1;
        	
        	TricorderItem.setScanDisplayType(tricorderItemStack, displayNumber, buttonConsumerScanDisplayType);
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
            ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, buttonConsumerScanDisplayType, minY, maxY, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
		
        // Lowers display 1's minimum Y offset by one. It must stay above two bounds: the
        // level-derived bound, m_141937_() of f_91074_.m_9236_() minus f_91074_.m_146904_(), and
        // the negated scan range. Example with getRange() 15 and a level bound of -60: minY -14
        // becomes -15, and the next click does nothing because -15 > -15 is false.
        this.buttonScanDisplay1MinYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay1MinYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay1MinYDownLocation.y, pointButtonScanDisplay1MinYDownSize.x, pointButtonScanDisplay1MinYDownSize.y, this.textbuttonScanDisplay1MinYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 1;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	
			// Both tests use the value before the decrement, so the result can reach either bound
			// but never pass it. A blocked click writes nothing, sends nothing and skips
			// updateButtons.
			if (minY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && minY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY--;
				// The stack is written first. The packet then carries the new minY with the stored
				// maxY and type, so local state and the packet agree.
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        // Mirror of the down step. It raises minY while it is below both m_151558_() minus
        // m_146904_() and +getRange(), so with range 15 the highest value it can reach is 15.
        this.buttonScanDisplay1MinYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay1MinYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay1MinYUpLocation.y, pointButtonScanDisplay1MinYUpSize.x, pointButtonScanDisplay1MinYUpSize.y, this.textbuttonScanDisplay1MinYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 1;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
			
			if (minY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && minY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY++;
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	          
				updateButtons();
			}
        }));
        
        // Same rules applied to the maximum offset. The min and max steppers check only their own
        // value against the bounds, and neither compares minY with maxY.
        this.buttonScanDisplay1MaxYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay1MaxYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay1MaxYDownLocation.y, pointButtonScanDisplay1MaxYDownSize.x, pointButtonScanDisplay1MaxYDownSize.y, this.textbuttonScanDisplay1MaxYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 1;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
			if (maxY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && maxY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				maxY--;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        // Raises display 1's maximum offset under the same upper bounds as the min-up step, then
        // sends the stored minY alongside the new maxY.
        this.buttonScanDisplay1MaxYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay1MaxYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay1MaxYUpLocation.y, pointButtonScanDisplay1MaxYUpSize.x, pointButtonScanDisplay1MaxYUpSize.y, this.textbuttonScanDisplay1MaxYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 1;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
			
			if (maxY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && maxY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{   
				maxY++;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	           
				updateButtons();
			}
        }));
        
        // Display 2's type selector follows display 1's pattern and sends display 2's full
        // parameter set. Its type is read by showScan only in the grid branch.
        this.buttonScanDisplayTypeDisplay2 = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.ScanDisplayTypes::getText).withValues(TricorderItem.ScanDisplayTypes.values()).displayOnlyValue().withInitialValue(TricorderItem.getScanDisplayTypeDisplay2(tricorderItemStack)).create((this.f_96543_/2)+pointButtonScanDisplayTypeDisplay2Location.x, (this.f_96544_)/2+pointButtonScanDisplayTypeDisplay2Location.y, pointButtonScanDisplayTypeDisplay2Size.x, pointButtonScanDisplayTypeDisplay2Size.y, Component.m_237113_("SCANDISPLAYTYPE"), (buttonConsumer, buttonConsumerScanDisplayType) -> 
        {
        	int displayNumber = 2;
        	
        	TricorderItem.setScanDisplayType(tricorderItemStack, displayNumber, buttonConsumerScanDisplayType);
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
            ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, buttonConsumerScanDisplayType, minY, maxY, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
        
        // Display 2's steppers repeat display 1's bound checks and write-then-send order. An
        // offset stored under a larger range keeps its value after the range shrinks. For example,
        // minY -25 after switching to range 15 blocks the down step, since -25 > -15 fails, while
        // the up step still moves it toward the new bounds.
        this.buttonScanDisplay2MinYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay2MinYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay2MinYDownLocation.y, pointButtonScanDisplay2MinYDownSize.x, pointButtonScanDisplay2MinYDownSize.y, this.textbuttonScanDisplay2MinYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 2;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	
			if (minY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && minY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY--;
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	           
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay2MinYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay2MinYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay2MinYUpLocation.y, pointButtonScanDisplay2MinYUpSize.x, pointButtonScanDisplay2MinYUpSize.y, this.textbuttonScanDisplay2MinYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 2;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
			
			if (minY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && minY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY++;
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        // The max steppers for display 2 use the same bound pair as display 1's and read back the
        // stored minY for the packet.
        this.buttonScanDisplay2MaxYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay2MaxYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay2MaxYDownLocation.y, pointButtonScanDisplay2MaxYDownSize.x, pointButtonScanDisplay2MaxYDownSize.y, this.textbuttonScanDisplay2MaxYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 2;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
			if (maxY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && maxY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				maxY--;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay2MaxYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay2MaxYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay2MaxYUpLocation.y, pointButtonScanDisplay2MaxYUpSize.x, pointButtonScanDisplay2MaxYUpSize.y, this.textbuttonScanDisplay2MaxYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 2;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
			
			if (maxY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && maxY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				maxY++;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        // Display 3's selector, identical in behaviour to display 2's apart from the display
        // number.
        this.buttonScanDisplayTypeDisplay3 = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.ScanDisplayTypes::getText).withValues(TricorderItem.ScanDisplayTypes.values()).displayOnlyValue().withInitialValue(TricorderItem.getScanDisplayTypeDisplay3(tricorderItemStack)).create((this.f_96543_/2)+pointButtonScanDisplayTypeDisplay3Location.x, (this.f_96544_)/2+pointButtonScanDisplayTypeDisplay3Location.y, pointButtonScanDisplayTypeDisplay3Size.x, pointButtonScanDisplayTypeDisplay3Size.y, Component.m_237113_("SCANDISPLAYTYPE"), (buttonConsumer, buttonConsumerScanDisplayType) -> 
        {
        	int displayNumber = 3;
        	
        	TricorderItem.setScanDisplayType(tricorderItemStack, displayNumber, buttonConsumerScanDisplayType);

        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
            ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, buttonConsumerScanDisplayType, minY, maxY, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
		
        // Display 3's four steppers differ from display 2's only in displayNumber 3 and their row
        // at y 55.
        this.buttonScanDisplay3MinYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay3MinYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay3MinYDownLocation.y, pointButtonScanDisplay3MinYDownSize.x, pointButtonScanDisplay3MinYDownSize.y, this.textbuttonScanDisplay3MinYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 3;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	
			if (minY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && minY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY--;
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay3MinYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay3MinYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay3MinYUpLocation.y, pointButtonScanDisplay3MinYUpSize.x, pointButtonScanDisplay3MinYUpSize.y, this.textbuttonScanDisplay3MinYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 3;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
			
			if (minY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && minY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY++;
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay3MaxYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay3MaxYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay3MaxYDownLocation.y, pointButtonScanDisplay3MaxYDownSize.x, pointButtonScanDisplay3MaxYDownSize.y, this.textbuttonScanDisplay3MaxYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 3;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
			if (maxY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && maxY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				maxY--;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	           
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay3MaxYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay3MaxYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay3MaxYUpLocation.y, pointButtonScanDisplay3MaxYUpSize.x, pointButtonScanDisplay3MaxYUpSize.y, this.textbuttonScanDisplay3MaxYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 3;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
			
			if (maxY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && maxY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				maxY++;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
		
		// Display 4's selector, again differing only in the display number it writes and sends.
		this.buttonScanDisplayTypeDisplay4 = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.ScanDisplayTypes::getText).withValues(TricorderItem.ScanDisplayTypes.values()).displayOnlyValue().withInitialValue(TricorderItem.getScanDisplayTypeDisplay4(tricorderItemStack)).create((this.f_96543_/2)+pointButtonScanDisplayTypeDisplay4Location.x, (this.f_96544_)/2+pointButtonScanDisplayTypeDisplay4Location.y, pointButtonScanDisplayTypeDisplay4Size.x, pointButtonScanDisplayTypeDisplay4Size.y, Component.m_237113_("SCANDISPLAYTYPE"), (buttonConsumer, buttonConsumerScanDisplayType) -> 
        {
        	int displayNumber = 4;
        	
        	TricorderItem.setScanDisplayType(tricorderItemStack, displayNumber, buttonConsumerScanDisplayType);

        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
            ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, buttonConsumerScanDisplayType, minY, maxY, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
		
        // Display 4's steppers, on the bottom row at y 75, with the same bounds and
        // write-then-send order.
        this.buttonScanDisplay4MinYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay4MinYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay4MinYDownLocation.y, pointButtonScanDisplay4MinYDownSize.x, pointButtonScanDisplay4MinYDownSize.y, this.textbuttonScanDisplay4MinYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 4;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
        	
			if (minY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && minY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY--;
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay4MinYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay4MinYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay4MinYUpLocation.y, pointButtonScanDisplay4MinYUpSize.x, pointButtonScanDisplay4MinYUpSize.y, this.textbuttonScanDisplay4MinYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 4;
        	
        	int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
			
			if (minY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && minY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				minY++;
				TricorderItem.setScanDisplayMinY(tricorderItemStack, displayNumber, minY);
				int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay4MaxYDown = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay4MaxYDownLocation.x, (this.f_96544_)/2+pointButtonScanDisplay4MaxYDownLocation.y, pointButtonScanDisplay4MaxYDownSize.x, pointButtonScanDisplay4MaxYDownSize.y, this.textbuttonScanDisplay4MaxYDown, (buttonConsumer) -> 
        {
        	int displayNumber = 4;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
        	
			if (maxY > f_96541_.f_91074_.m_9236_().m_141937_()-f_96541_.f_91074_.m_146904_() && maxY > -TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				maxY--;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        this.buttonScanDisplay4MaxYUp = this.m_142416_(new ButtonWithBeep((this.f_96543_/2)+pointButtonScanDisplay4MaxYUpLocation.x, (this.f_96544_)/2+pointButtonScanDisplay4MaxYUpLocation.y, pointButtonScanDisplay4MaxYUpSize.x, pointButtonScanDisplay4MaxYUpSize.y, this.textbuttonScanDisplay4MaxYUp, (buttonConsumer) -> 
        {
        	int displayNumber = 4;
        	
        	int maxY = TricorderItem.getScanDisplayMaxY(tricorderItemStack, displayNumber);
			
			if (maxY < f_96541_.f_91074_.m_9236_().m_151558_()-f_96541_.f_91074_.m_146904_() && maxY < TricorderItem.getScanRange(tricorderItemStack).getRange())
			{
				maxY++;
				TricorderItem.setScanDisplayMaxY(tricorderItemStack, displayNumber, maxY);
				int minY = TricorderItem.getScanDisplayMinY(tricorderItemStack, displayNumber);
				
				ServerboundSetTricorderDisplayParamsPacket updatePacket = new ServerboundSetTricorderDisplayParamsPacket(TricorderItem.getScanDisplayIsMulti(tricorderItemStack), displayNumber, TricorderItem.getScanDisplayType(tricorderItemStack, displayNumber), minY, maxY, hand);
	            PacketHandler.sendToServer(updatePacket);
	            
				updateButtons();
			}
        }));
        
        // Cycles through every RecordMode value. The mode also decides on each tick whether
        // cancel-range is visible, because that button needs RANGE mode.
        this.buttonRecordMode = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.RecordMode::getText).withValues(TricorderItem.RecordMode.values()).displayOnlyValue().withInitialValue(TricorderItem.getRecordMode(tricorderItemStack)).create((this.f_96543_/2)+pointButtonRecordModeLocation.x, (this.f_96544_)/2+pointButtonRecordModeLocation.y, pointButtonRecordModeSize.x, pointButtonRecordModeSize.y, Component.m_237113_("RECORDMODE"), (buttonConsumer, buttonConsumerRecordMode) -> 
        {
        	TricorderItem.setRecordMode(tricorderItemStack, buttonConsumerRecordMode);

            ServerboundSetTricorderRecordModePacket updatePacket = new ServerboundSetTricorderRecordModePacket(buttonConsumerRecordMode, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
        
        // Stores the record filter and sends it; the screen itself uses the value only as this
        // button's label.
        this.buttonRecordFilter = this.m_142416_(CycleButtonWithBeep.builder(TricorderItem.RecordFilters::getText).withValues(TricorderItem.RecordFilters.values()).displayOnlyValue().withInitialValue(TricorderItem.getRecordFilter(tricorderItemStack)).create((this.f_96543_/2)+pointButtonRecordFilterLocation.x, (this.f_96544_)/2+pointButtonRecordFilterLocation.y, pointButtonRecordFilterSize.x, pointButtonRecordFilterSize.y, Component.m_237113_("RECORDFILTER"), (buttonConsumer, buttonConsumerRecordFilter) -> 
        {
        	TricorderItem.setRecordFilter(tricorderItemStack, buttonConsumerRecordFilter);
        	
            ServerboundSetTricorderRecordFilterPacket updatePacket = new ServerboundSetTricorderRecordFilterPacket(buttonConsumerRecordFilter, hand);
            PacketHandler.sendToServer(updatePacket);
        }));
        
        // Sends RESET_LIST without changing the stack locally; any effect on the stack depends on
        // what is synced back.
        this.buttonCommandResetList = this.m_142416_(new ButtonWithBeep((this.f_96543_/2) + pointButtonCommandResetListLocation.x, (this.f_96544_/2) + pointButtonCommandResetListLocation.y, pointButtonCommandResetListSize.x, pointButtonCommandResetListSize.y, this.textbuttonCommandResetList, (buttonConsumer) -> 
		{
			ServerboundSendTricorderCommandPacket updatePacket = new ServerboundSendTricorderCommandPacket(TricorderItem.Commands.RESET_LIST, hand); // send a command to the server for the itemstack
            PacketHandler.sendToServer(updatePacket);
            
            updateButtons();
		}));
        
        // Clears the mid-range flag on the stack before sending CANCEL_RANGE. That way the
        // updateButtons call below already sees isMidRange false and hides this button in the same
        // click.
        this.buttonCommandCancelRange = this.m_142416_(new ButtonWithBeep((this.f_96543_/2) + pointButtonCommandCancelRangeLocation.x, (this.f_96544_/2) + pointButtonCommandCancelRangeLocation.y, pointButtonCommandCancelRangeSize.x, pointButtonCommandCancelRangeSize.y, this.textbuttonCommandCancelRange, (buttonConsumer) -> 
		{
        	TricorderItem.setMidRange(tricorderItemStack, false);

			ServerboundSendTricorderCommandPacket updatePacket = new ServerboundSendTricorderCommandPacket(TricorderItem.Commands.CANCEL_RANGE, hand); // send a command to the server for the itemstack
            PacketHandler.sendToServer(updatePacket);
            
            updateButtons();
		}));
	}
	
	/**
	 * The superclass gets the key first. If it does not handle the key, the two Enter codes are
	 * still reported as handled so nothing further reacts to them, and every other key returns
	 * false.
	 */
	@Override public boolean m_7933_(int keyCode, int scanCode, int modifiers)
	{
		// Enter keys (257, 335) are consumed
		if (super.m_7933_(keyCode, scanCode, modifiers)) {
			return true;
	    }
		else if (keyCode == 257 || keyCode == 335)
	    {
	        return true;
	    }
		return false;
	}

	/**
	 * Returns true if this GUI should pause the game when it is displayed in single-player.
	 */
	@Override public boolean m_7043_()
	{
		return false;
	}
	
	/**
	 * Visibility follows the stack on every tick. This is what updates the screen after the
	 * handlers that do not call updateButtons themselves: the type, range, filter, record and
	 * multi buttons.
	 */
	@Override public void m_86600_() 
	{
		// Updates all buttons each game tick
		updateButtons();
	}
	
	/**
	 * Updates buttons, enables or disables depending on display type etc.
	 */
	private void updateButtons()
	{
		// Two branches. Without memory every widget is hidden. With memory the general controls
		// are shown and the rest are derived in a fixed order, because later steps read visibility
		// set earlier in the same call.
		if (TricorderItem.hasMemory(tricorderItemStack))
		{
			this.buttonCommandResetList.f_93624_ = true;
			
			this.buttonScanRange.f_93624_ = true;
			
			this.buttonBlockScanFilter.f_93624_ = true;
			
			this.buttonRecordMode.f_93624_ = true;
			this.buttonRecordFilter.f_93624_ = true;
			this.buttonScanShowHide.f_93624_ = true;
			
			// Cancel-range is visible only when record mode is RANGE and the stack reports
			// mid-range; every other combination hides it.
			if (TricorderItem.getRecordMode(tricorderItemStack) == TricorderItem.RecordMode.RANGE)
			{
				if (TricorderItem.isMidRange(tricorderItemStack))
				{
					this.buttonCommandCancelRange.f_93624_ = true;
				}
				else
				{
					this.buttonCommandCancelRange.f_93624_ = false;
				}
			}
			else
			{
				this.buttonCommandCancelRange.f_93624_ = false;
			}
			
			// The multi toggle is offered at RANGE15 only, matching the range showScan requires
			// for the grid.
			if (TricorderItem.getScanRange(tricorderItemStack) == TricorderItem.ScanRanges.RANGE15)
			{
				this.buttonScanShowSingleOrMulti.f_93624_ = true;
			}
			else
			{
				this.buttonScanShowSingleOrMulti.f_93624_ = false;
			}
			
			// The manual scan command is hidden at RANGE15 and RANGE20 and shown for every other
			// range value.
			if (TricorderItem.getScanRange(tricorderItemStack) != TricorderItem.ScanRanges.RANGE15 && TricorderItem.getScanRange(tricorderItemStack) != TricorderItem.ScanRanges.RANGE20)
			{
				this.buttonCommandScan.f_93624_ = true;
			}
			else
			{
				this.buttonCommandScan.f_93624_ = false;
			}
			
			// For display 1, MULTI_LAYER shows both stepper pairs, SINGLE_LAYER only the max pair
			// and SURFACE none. showScan uses display 1's max offset as its layer, so a single
			// layer is adjusted through max.
			switch (TricorderItem.getScanDisplayTypeDisplay1(tricorderItemStack))
			{
				case MULTI_LAYER:
					this.buttonScanDisplay1MinYDown.f_93624_ = true;
					this.buttonScanDisplay1MinYUp.f_93624_ = true;
					this.buttonScanDisplay1MaxYDown.f_93624_ = true;
					this.buttonScanDisplay1MaxYUp.f_93624_ = true;
					break;
				case SINGLE_LAYER:
					this.buttonScanDisplay1MinYDown.f_93624_ = false;
					this.buttonScanDisplay1MinYUp.f_93624_ = false;
					this.buttonScanDisplay1MaxYDown.f_93624_ = true;
					this.buttonScanDisplay1MaxYUp.f_93624_ = true;
					break;
				case SURFACE:
					this.buttonScanDisplay1MinYDown.f_93624_ = false;
					this.buttonScanDisplay1MinYUp.f_93624_ = false;
					this.buttonScanDisplay1MaxYDown.f_93624_ = false;
					this.buttonScanDisplay1MaxYUp.f_93624_ = false;
					break;
			}
			
			// Displays 2 to 4 appear only when the multi toggle is both visible, which requires
			// RANGE15, and set on the stack. For example, RANGE20 with multi stored true still
			// hides them. The toggle's f_93624_ must already be set earlier in this call for this
			// test to be current.
			if (this.buttonScanShowSingleOrMulti.f_93624_ && TricorderItem.getScanDisplayIsMulti(tricorderItemStack))
			{
				this.buttonScanDisplayTypeDisplay2.f_93624_ = true;
				this.buttonScanDisplayTypeDisplay3.f_93624_ = true;
				this.buttonScanDisplayTypeDisplay4.f_93624_ = true;
			}
			else
			{
				this.buttonScanDisplayTypeDisplay2.f_93624_ = false;
				this.buttonScanDisplayTypeDisplay3.f_93624_ = false;
				this.buttonScanDisplayTypeDisplay4.f_93624_ = false;
			}
			
			// Unlike display 1, SINGLE_LAYER here shows the min pair, matching showScan, which
			// reads the min offset for displays 2 to 4. When the selector is hidden, all four
			// steppers are hidden whatever the stored type.
			if (this.buttonScanDisplayTypeDisplay2.f_93624_)
			{
				switch (TricorderItem.getScanDisplayTypeDisplay2(tricorderItemStack))
				{
					case MULTI_LAYER:
						this.buttonScanDisplay2MinYDown.f_93624_ = true;
						this.buttonScanDisplay2MinYUp.f_93624_ = true;
						this.buttonScanDisplay2MaxYDown.f_93624_ = true;
						this.buttonScanDisplay2MaxYUp.f_93624_ = true;
						break;
					case SINGLE_LAYER:
						this.buttonScanDisplay2MinYDown.f_93624_ = true;
						this.buttonScanDisplay2MinYUp.f_93624_ = true;
						this.buttonScanDisplay2MaxYDown.f_93624_ = false;
						this.buttonScanDisplay2MaxYUp.f_93624_ = false;
						break;
					case SURFACE:
						this.buttonScanDisplay2MinYDown.f_93624_ = false;
						this.buttonScanDisplay2MinYUp.f_93624_ = false;
						this.buttonScanDisplay2MaxYDown.f_93624_ = false;
						this.buttonScanDisplay2MaxYUp.f_93624_ = false;
						break;
				}
			}
			else
			{
				this.buttonScanDisplay2MinYDown.f_93624_ = false;
				this.buttonScanDisplay2MinYUp.f_93624_ = false;
				this.buttonScanDisplay2MaxYDown.f_93624_ = false;
				this.buttonScanDisplay2MaxYUp.f_93624_ = false;
			}
			
			// Display 3 applies the same mapping from type to steppers as display 2.
			if (this.buttonScanDisplayTypeDisplay3.f_93624_)
			{
				switch (TricorderItem.getScanDisplayTypeDisplay3(tricorderItemStack))
				{
					case MULTI_LAYER:
						this.buttonScanDisplay3MinYDown.f_93624_ = true;
						this.buttonScanDisplay3MinYUp.f_93624_ = true;
						this.buttonScanDisplay3MaxYDown.f_93624_ = true;
						this.buttonScanDisplay3MaxYUp.f_93624_ = true;
						break;
					case SINGLE_LAYER:
						this.buttonScanDisplay3MinYDown.f_93624_ = true;
						this.buttonScanDisplay3MinYUp.f_93624_ = true;
						this.buttonScanDisplay3MaxYDown.f_93624_ = false;
						this.buttonScanDisplay3MaxYUp.f_93624_ = false;
						break;
					case SURFACE:
						this.buttonScanDisplay3MinYDown.f_93624_ = false;
						this.buttonScanDisplay3MinYUp.f_93624_ = false;
						this.buttonScanDisplay3MaxYDown.f_93624_ = false;
						this.buttonScanDisplay3MaxYUp.f_93624_ = false;
						break;
				}
			}
			else
			{
				this.buttonScanDisplay3MinYDown.f_93624_ = false;
				this.buttonScanDisplay3MinYUp.f_93624_ = false;
				this.buttonScanDisplay3MaxYDown.f_93624_ = false;
				this.buttonScanDisplay3MaxYUp.f_93624_ = false;
			}
			
			// Display 4 applies the same mapping again.
			if (this.buttonScanDisplayTypeDisplay4.f_93624_)
			{
				switch (TricorderItem.getScanDisplayTypeDisplay4(tricorderItemStack))
				{
					case MULTI_LAYER:
						this.buttonScanDisplay4MinYDown.f_93624_ = true;
						this.buttonScanDisplay4MinYUp.f_93624_ = true;
						this.buttonScanDisplay4MaxYDown.f_93624_ = true;
						this.buttonScanDisplay4MaxYUp.f_93624_ = true;
						break;
					case SINGLE_LAYER:
						this.buttonScanDisplay4MinYDown.f_93624_ = true;
						this.buttonScanDisplay4MinYUp.f_93624_ = true;
						this.buttonScanDisplay4MaxYDown.f_93624_ = false;
						this.buttonScanDisplay4MaxYUp.f_93624_ = false;
						break;
					case SURFACE:
						this.buttonScanDisplay4MinYDown.f_93624_ = false;
						this.buttonScanDisplay4MinYUp.f_93624_ = false;
						this.buttonScanDisplay4MaxYDown.f_93624_ = false;
						this.buttonScanDisplay4MaxYUp.f_93624_ = false;
						break;
				}
			}
			else
			{
				this.buttonScanDisplay4MinYDown.f_93624_ = false;
				this.buttonScanDisplay4MinYUp.f_93624_ = false;
				this.buttonScanDisplay4MaxYDown.f_93624_ = false;
				this.buttonScanDisplay4MaxYUp.f_93624_ = false;
			}
		}
		else
		{
			// If no memory in item, do not set any displays etc. and do NOT write to item
			this.buttonRecordMode.f_93624_ = false;
			// Every widget is listed in this branch. A widget added to m_7856_ without an entry
			// here would keep whatever visibility it had when memory is absent.
			this.buttonRecordFilter.f_93624_ = false;
			this.buttonBlockScanFilter.f_93624_ = false;
			this.buttonCommandScan.f_93624_ = false;
			this.buttonCommandResetList.f_93624_ = false;
			this.buttonCommandCancelRange.f_93624_ = false;
			this.buttonScanShowSingleOrMulti.f_93624_ = false;
			this.buttonScanShowHide.f_93624_ = false;
			this.buttonScanRange.f_93624_ = false;
			this.buttonScanDisplayTypeDisplay1.f_93624_ = false;
			this.buttonScanDisplay1MinYDown.f_93624_ = false;
			this.buttonScanDisplay1MinYUp.f_93624_ = false;
			this.buttonScanDisplay1MaxYDown.f_93624_ = false;
			this.buttonScanDisplay1MaxYUp.f_93624_ = false;
			this.buttonScanDisplayTypeDisplay2.f_93624_ = false;
			this.buttonScanDisplay2MinYDown.f_93624_ = false;
			this.buttonScanDisplay2MinYUp.f_93624_ = false;
			this.buttonScanDisplay2MaxYDown.f_93624_ = false;
			this.buttonScanDisplay2MaxYUp.f_93624_ = false;
			this.buttonScanDisplayTypeDisplay3.f_93624_ = false;
			this.buttonScanDisplay3MinYDown.f_93624_ = false;
			this.buttonScanDisplay3MinYUp.f_93624_ = false;
			this.buttonScanDisplay3MaxYDown.f_93624_ = false;
			this.buttonScanDisplay3MaxYUp.f_93624_ = false;
			this.buttonScanDisplayTypeDisplay4.f_93624_ = false;
			this.buttonScanDisplay4MinYDown.f_93624_ = false;
			this.buttonScanDisplay4MinYUp.f_93624_ = false;
			this.buttonScanDisplay4MaxYDown.f_93624_ = false;
			this.buttonScanDisplay4MaxYUp.f_93624_ = false;
		}
	}
	
	/**
	 * Everything after the super call is drawn after the widgets. That includes the background,
	 * the facing sprites, the text and the maps, in that order.
	 */
	@Override public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks)
	{
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		
		m_7522_((GuiEventListener) null);
		
		// The background's corner is offset from the full dimensions, not built from the point
		// fields. For example, 400 by 300 gives left (400 - 17) / 2 = 191 and top (300 - 214) / 2
		// = 43.
		int left = ((this.f_96543_) - 17)/2;
		int top = ((this.f_96544_) - 214)/2;
		
		// Background
		guiGraphics.m_280218_(BACKGROUND_TEXTURE, left, top, 20, 1, 138, 138);
		
		// Facing comes from f_20885_ through Direction.m_122364_. Only the four cases below draw
		// anything, so the default branch leaves both the arrow and the compass sprite undrawn.
		float looking = f_96541_.f_91074_.f_20885_;
		Direction facing = Direction.m_122364_(looking);
		
		// Directional arrow near compass
		switch (facing)
		{
			case EAST:
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_) - 16)/2, ((this.f_96544_) - 84)/2, 1, 201, 4, 7);
				// Every case draws the compass at the pointCompass position. With f_96543_ = 400
				// that is x (400 + 270) / 2 = 335, which is 135 right of the half-width.
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_)+pointCompass.x)/2, ((this.f_96544_)+pointCompass.y)/2, 85, 176, 21, 21);
				break;
			case NORTH:
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_)+114)/2, ((this.f_96544_) - 213)/2, 1, 194, 7, 4);
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_)+pointCompass.x)/2, ((this.f_96544_)+pointCompass.y)/2, 63, 154, 21, 21);
				break;
			case SOUTH:
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_)+114)/2, ((this.f_96544_)+52)/2, 9, 194, 7, 4);
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_)+pointCompass.x)/2, ((this.f_96544_)+pointCompass.y)/2, 63, 176, 21, 21);
				break;
			case WEST:
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_)+248)/2, ((this.f_96544_) - 84)/2, 6, 201, 4, 7);
				guiGraphics.m_280218_(BACKGROUND_TEXTURE, ((this.f_96543_)+pointCompass.x)/2, ((this.f_96544_)+pointCompass.y)/2, 85, 154, 21, 21);
				break;
			default:
				break;
		}
		
		// "North Marker" text
		int colourNorthMarker = 10526880;
		// The translation is looked up on every frame, and the text is placed from the
		// half-dimensions plus pointNorthMarker.
		Component NORTH_MARKER = Component.m_237115_("tricorder.gui.text.north_marker");
		guiGraphics.m_280430_(f_96547_, NORTH_MARKER, (f_96543_/2)+pointNorthMarker.x, (f_96544_/2)+pointNorthMarker.y, colourNorthMarker);
		
		// Location text
		BlockPos position = f_96541_.f_91074_.m_20183_();
		// The three coordinates from f_91074_.m_20183_() are passed as translation arguments, so
		// the translation string controls their order and wording.
		Component LOCATION = Component.m_237110_("tricorder.gui.text.location", new Object[]{position.m_123341_(), position.m_123342_(), position.m_123343_()});
		int colourLocation = 10526880;
		guiGraphics.m_280430_(f_96547_, LOCATION, (f_96543_/2)+135, (f_96544_/2)-83, colourLocation);
		
		// All eight offsets are read every frame, but each is drawn only while its display's
		// stepper is visible.
		Integer display1MinY = TricorderItem.getScanDisplay1MinY(tricorderItemStack);
		Integer display1MaxY = TricorderItem.getScanDisplay1MaxY(tricorderItemStack);
		Integer display2MinY = TricorderItem.getScanDisplay2MinY(tricorderItemStack);
		Integer display2MaxY = TricorderItem.getScanDisplay2MaxY(tricorderItemStack);
		Integer display3MinY = TricorderItem.getScanDisplay3MinY(tricorderItemStack);
		Integer display3MaxY = TricorderItem.getScanDisplay3MaxY(tricorderItemStack);
		Integer display4MinY = TricorderItem.getScanDisplay4MinY(tricorderItemStack);
		Integer display4MaxY = TricorderItem.getScanDisplay4MaxY(tricorderItemStack);
		
		// Y min/max values
		// Display 1
		if (this.buttonScanDisplay1MinYDown.f_93624_)
		{
			// The min text follows the MinYDown button's visibility and the max text follows
			// MaxYDown's. updateButtons always sets each down/up pair together, so either button
			// of a pair can stand for it.
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display1MinY.toString()), (this.f_96543_/2)-170, (this.f_96544_/2)-39, 16777215);
		}
		if (this.buttonScanDisplay1MaxYDown.f_93624_)
		{
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display1MaxY.toString()), (this.f_96543_/2)-110, (this.f_96544_/2)-39, 16777215);
		}
		
		// Display 2
		if (this.buttonScanDisplay2MinYDown.f_93624_)
		{
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display2MinY.toString()), (this.f_96543_/2)+20, (this.f_96544_/2)+41, 16777215);
		}
		if (this.buttonScanDisplay2MaxYDown.f_93624_)
		{
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display2MaxY.toString()), (this.f_96543_/2)+80, (this.f_96544_/2)+41, 16777215);
		}
		
		// Display 3
		if (this.buttonScanDisplay3MinYDown.f_93624_)
		{
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display3MinY.toString()), (this.f_96543_/2)+20, (this.f_96544_/2)+61, 16777215);
		}
		if (this.buttonScanDisplay3MaxYDown.f_93624_)
		{
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display3MaxY.toString()), (this.f_96543_/2)+80, (this.f_96544_/2)+61, 16777215);
		}
		
		// Display 4
		if (this.buttonScanDisplay4MinYDown.f_93624_)
		{
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display4MinY.toString()), (this.f_96543_/2)+20, (this.f_96544_/2)+81, 16777215);
		}
		if (this.buttonScanDisplay4MaxYDown.f_93624_)
		{
			guiGraphics.m_280653_(f_96547_, Component.m_237113_(display4MaxY.toString()), (this.f_96543_/2)+80, (this.f_96544_/2)+81, 16777215);
		}
		
		// Only display maps on the GUI if show scan/map is true
		if (TricorderItem.getScanShow(tricorderItemStack))
		{
			// Maps are drawn last, over the background, and only when scan-show is set on the
			// stack. A toggle therefore takes effect on the next frame.
			showScan(guiGraphics, tricorderItemStack);
		}
	}
	
	/**
	 * Picks the grid or the single view and passes per-display flags to drawMap. A SURFACE type
	 * makes drawMap draw every cell of that display, including cells it would otherwise leave out.
	 */
	private void showScan(GuiGraphics guiGraphics, ItemStack itemStack)
	{
		boolean showMulti = TricorderItem.getScanDisplayIsMulti(tricorderItemStack);
		boolean surfaceMap1 = TricorderItem.getScanDisplayTypeDisplay1(tricorderItemStack) == TricorderItem.ScanDisplayTypes.SURFACE;
		boolean surfaceMap2 = TricorderItem.getScanDisplayTypeDisplay2(tricorderItemStack) == TricorderItem.ScanDisplayTypes.SURFACE;
		boolean surfaceMap3 = TricorderItem.getScanDisplayTypeDisplay3(tricorderItemStack) == TricorderItem.ScanDisplayTypes.SURFACE;
		boolean surfaceMap4 = TricorderItem.getScanDisplayTypeDisplay4(tricorderItemStack) == TricorderItem.ScanDisplayTypes.SURFACE;
		
		Integer displayMainMaxY = TricorderItem.getScanDisplay1MaxY(tricorderItemStack);
		Integer display2MinY = TricorderItem.getScanDisplay2MinY(tricorderItemStack);
		Integer display3MinY = TricorderItem.getScanDisplay3MinY(tricorderItemStack);
		Integer display4MinY = TricorderItem.getScanDisplay4MinY(tricorderItemStack);
		
		// The grid needs both the stored multi flag and RANGE15; the flag alone at another range
		// falls to the single view. The four centres are 64 apart, and at range 15 with cell size
		// 2 each map is 62 wide, so neighbouring maps leave a 2-unit gap (x -3 to 59, then 61 to
		// 123).
		if (showMulti && TricorderItem.getScanRange(itemStack) == TricorderItem.ScanRanges.RANGE15)
		{
			// Show big multi way map with all layers, draw all four maps of equal size
			// Draw each map seperately

			// Layer 1
			drawMap(guiGraphics, itemStack, (f_96541_.f_91074_.m_20183_().m_123342_()+displayMainMaxY.intValue()), 28, -70, showMulti, surfaceMap1, 1);

			// Layer 2
			drawMap(guiGraphics, itemStack, (f_96541_.f_91074_.m_20183_().m_123342_()+display2MinY.intValue()), 92, -70, showMulti, surfaceMap2, 2);

			// Layer 3
			drawMap(guiGraphics, itemStack, (f_96541_.f_91074_.m_20183_().m_123342_()+display3MinY.intValue()), 28, -6, showMulti, surfaceMap3, 3);

			// Layer 4
			drawMap(guiGraphics, itemStack, (f_96541_.f_91074_.m_20183_().m_123342_()+display4MinY.intValue()), 92, -6, showMulti, surfaceMap4, 4);
		}
		else
		{
			// Only display one map on the GUI, display it bigger
			
			int centerX = 60;
			// The single view draws display 1 only. At range 15 with cell size 4 it is 124 wide,
			// so it spans x -2 to 122 relative to the half-width.
			int centerY = -38;
			int layer = (f_96541_.f_91074_.m_20183_().m_123342_()+displayMainMaxY.intValue());

			drawMap(guiGraphics, itemStack, layer, centerX, centerY, showMulti, surfaceMap1, 1);
		}
	}
	
	/**
	 * Draws a one-layer map of given depth (layer) at the given screen coordinates
	 * using colours 
	 */
	private void drawMap(GuiGraphics guiGraphics, ItemStack itemStack, int layer, int centerX, int centerY, boolean multi, boolean surface, int displayNumber)
	{
		/** Displays the given map as a grid of pixels on the GUI screen, in the given quadrant */
		int range = 0;
		
		// The range comes from the screen's own stored value for this display, not from the stack,
		// while multi and surface come from the caller.
		range = getDisplayRange(displayNumber);
		
		// only render if range is not 0 (map is uninitialised)
		if (range != 0)
		{
			// drawMap reads indices up to size*size - 1, so the array set for this display must
			// hold at least (2r + 1)² entries for its range r.
			byte[] colors = getDisplayColors(displayNumber);

			int size = (range * 2) + 1;

			// Any range other than 15, 20 or 30 keeps one unit per cell, e.g. range 10 is only 21
			// units across. The multi flag changes the cell size only at range 15.
			int pixelSize = 1;
			if (range == 15) // 31 wide
			{
				pixelSize = multi ? 2 : 4; // 62/124 wide
			}
			else if (range == 20) // 41 wide
			{
				pixelSize = 3; // 123 wide
			}
			else if (range == 30) // 61 wide
			{
				pixelSize = 2; // 122 wide
			}

			// Integer division. For range 20, 41 * 3 = 123 gives offset 61, so the map extends 61
			// units before the centre and 62 after it.
			int offset = (size * pixelSize) / 2;

			int startX = (this.f_96543_/2) + centerX - offset;
			int startY = (this.f_96544_/2) + centerY - offset;

			int x = 0;
			int y = 0;

			// Draw pixels directly as a grid
			for (int i = 0; i < size; i++)
			{
				for (int j = 0; j < size; j++)
				{
					// Row-major index into colors: row i, column j. Rotation below changes only
					// where a cell is drawn, never which byte it reads.
					int k = j + i * size;

					// Rotate coordinates based on player facing direction
					float looking = f_96541_.f_91074_.f_20885_;
					// Facing is looked up inside the loop for each cell, from the same f_20885_
					// source m_88315_ uses for the arrow.
					Direction facing = Direction.m_122364_(looking);

					switch (facing)
					{
						case DOWN:
							x = j;
							y = i;
							break;
						// Worked with size 31: source cell (i 0, j 0) lands at (0, 30) and (i 0, j
						// 30) at (0, 0). The first data row therefore becomes the left column,
						// read from bottom to top.
						case EAST:
							// rotate 90 clockwise
							x = i;
							y = size - 1 - j;
							break;
						case NORTH:
							// rotate 0
							x = j;
							y = i;
							break;
						case SOUTH:
							// rotate 180
							x = size - 1 - j;
							y = size - 1 - i;
							break;
						case UP:
							x = j;
							y = i;
							break;
						// The first data row becomes the right column, read from top to bottom: (i
						// 0, j 0) lands at (30, 0).
						case WEST:
							// rotate 270 deg
							x = size - 1 - i;
							y = j;
							break;
					}

					// m_284315_ turns the raw byte into an int colour, and convertColor reorders
					// it and makes it opaque. That is the colour drawn unless the cell is the
					// centre.
					int tempColor = convertColor(MapColor.m_284315_(colors[k]));
					// Separately, the unsigned byte shifted right two bits picks a MapColor, used
					// only to decide whether to draw. The mask matters: byte -1 gives 255 >> 2 =
					// 63, where an unmasked shift would stay -1.
					int temp = (colors[k] & 0xFF) >> 2;
					MapColor mapColor = MapColor.m_284175_(temp);

					// Different colour for current pos marker, animated to attract your attention
					if (k == colors.length / 2)
					{
						// This is the middle index of colors. With 31 * 31 = 961 entries it is 480
						// = 15 + 15 * 31, row 15 and column 15, the centre cell, whose colour is
						// replaced by the cycling marker.
						tempColor = getCurrentPosMarkerColor();
					}

					// Don't draw clear pixels
					// Draw currentPos pixel over clear space
					boolean isClear = false;
					if (k == colors.length / 2)
					{
						// Marks the centre so it is drawn even when its MapColor would otherwise
						// leave it out.
						isClear = true;
					}

					// Surface displays draw every cell. Other displays skip cells whose MapColor
					// equals MapColor.f_283808_, apart from the centre, and the background shows
					// through where a cell is skipped.
					if (surface || mapColor != MapColor.f_283808_ || isClear)
					{
						// The screen position is the start corner plus the rotated cell index
						// times the cell size. For example, cell size 4 with x 3 lands 12 units
						// right of startX.
						drawPixel(guiGraphics, startX + (x * pixelSize), startY + (y * pixelSize), pixelSize, tempColor);
					}
				}
			}
		}
	}
	
	
	
	// ------------------------------------------------------------------------------------------------------------------
	// Getters and setters
	// ------------------------------------------------------------------------------------------------------------------

	public void setDisplayColors(int displayNumber, byte[] colorsIn)
	{
		// Any number outside 1 to 4, such as 0, 5 or -1, overwrites display 1's slot. The array
		// reference is stored as given, so drawMap reads whatever it holds at draw time.
		switch (displayNumber)
		{
			case 1:
				setDisplay1Colors(colorsIn);
				break;
			case 2:
				setDisplay2Colors(colorsIn);
				break;
			case 3:
				setDisplay3Colors(colorsIn);
				break;
			case 4:
				setDisplay4Colors(colorsIn);
				break;
			default:
				setDisplay1Colors(colorsIn);
				break;
		}
	}

	public byte[] getDisplayColors(int displayNumber)
	{
		// Uses the same fallback as the setter, so an out-of-range number reads display 1's
		// colours.
		switch (displayNumber)
		{
			case 1:
				return getDisplay1Colors();
			case 2:
				return getDisplay2Colors();
			case 3:
				return getDisplay3Colors();
			case 4:
				return getDisplay4Colors();
			default:
				return getDisplay1Colors();
		}
	}

	public void setDisplayRange(int displayNumber, int rangeIn)
	{
		// Same routing and fallback. A non-zero range is what makes drawMap render a display, and
		// this method does not check whether colours have been set for it.
		switch (displayNumber)
		{
			case 1:
				setDisplay1Range(rangeIn);
				break;
			case 2:
				setDisplay2Range(rangeIn);
				break;
			case 3:
				setDisplay3Range(rangeIn);
				break;
			case 4:
				setDisplay4Range(rangeIn);
				break;
			default:
				setDisplay1Range(rangeIn);
				break;
		}
	}

	public int getDisplayRange(int displayNumber)
	{
		// Returns display 1's range for any number outside 1 to 4, matching the other dispatch
		// methods.
		switch (displayNumber)
		{
			case 1:
				return getDisplay1Range();
			case 2:
				return getDisplay2Range();
			case 3:
				return getDisplay3Range();
			case 4:
				return getDisplay4Range();
			default:
				return getDisplay1Range();
		}
	}

	/**
	 * These plain per-display accessors are reached inside this class only through the numbered
	 * dispatch methods above.
	 */
	public void setDisplay1Colors(byte[] colorsIn)
	{
		display1Colors = colorsIn;
	}

	public byte[] getDisplay1Colors()
	{
		return this.display1Colors;
	}

	public void setDisplay1Range(int rangeIn)
	{
		display1Range = rangeIn;
	}

	public int getDisplay1Range()
	{
		return display1Range;
	}

	public void setDisplay2Colors(byte[] colorsIn)
	{
		display2Colors = colorsIn;
	}

	public byte[] getDisplay2Colors()
	{
		return this.display2Colors;
	}

	public void setDisplay2Range(int rangeIn)
	{
		display2Range = rangeIn;
	}

	public int getDisplay2Range()
	{
		return display2Range;
	}

	public void setDisplay3Colors(byte[] colorsIn)
	{
		display3Colors = colorsIn;
	}

	public byte[] getDisplay3Colors()
	{
		return this.display3Colors;
	}

	public void setDisplay3Range(int rangeIn)
	{
		display3Range = rangeIn;
	}

	public int getDisplay3Range()
	{
		return display3Range;
	}

	public void setDisplay4Colors(byte[] colorsIn)
	{
		display4Colors = colorsIn;
	}

	public byte[] getDisplay4Colors()
	{
		return this.display4Colors;
	}

	public void setDisplay4Range(int rangeIn)
	{
		display4Range = rangeIn;
	}

	public int getDisplay4Range()
	{
		return display4Range;
	}
	
	/**
	 * Picks one of six colours from m_46467_() modulo 30. Remainders 0 to 5 give the first colour,
	 * 6 to 10, 11 to 15, 16 to 20 and 21 to 25 the next four, and 26 to 29 the last, so the first
	 * band is one tick longer. Example: 47 % 30 = 17 falls in the 16 to 20 band. These values
	 * already include an opaque alpha byte, whereas map colours get theirs in convertColor.
	 */
	private int getCurrentPosMarkerColor() 
	{
		// Cycles through colours over a 30 tick period
		int tempColor;

		if ((this.f_96541_.f_91073_.m_46467_() % 30L) <= 5L) 
		{
			tempColor = 0xFFE40303;
		}
		else if ((this.f_96541_.f_91073_.m_46467_() % 30L) <= 10L) 
		{
			tempColor = 0xFFFF8C00;
		}
		else if ((this.f_96541_.f_91073_.m_46467_() % 30L) <= 15L) 
		{
			tempColor = 0xFFFFED00;
		}
		else if ((this.f_96541_.f_91073_.m_46467_() % 30L) <= 20L) 
		{
			tempColor = 0xFF008026;
		}
		else if ((this.f_96541_.f_91073_.m_46467_() % 30L) <= 25L) 
		{
			tempColor = 0xFF24408E;
		}
		else
		{
			tempColor = 0xFF732982;
		}

		return tempColor;
	}
	
	private void drawPixel(GuiGraphics guiGraphics, int x, int y, int size, int color)
	{
        // Fills a size-by-size square whose top-left corner is (x, y), so adjacent cells at
        // pixelSize steps tile without gaps or overlap.
        guiGraphics.m_285944_(RenderType.m_286086_(), x, y, x+size, y+size, color);
	}
	
	private int convertColor(int colorIn)
	{
		// Swaps the lowest byte and the third byte and forces alpha to 0xFF, dropping any alpha
		// bits from the input. Example: 0x00112233 gives b 0x11, g 0x22 and r 0x33, which become
		// 0xFF332211.
		int b = colorIn >> 16 & 0xff;
		int g = colorIn >> 8 & 0xff;
		int r = colorIn & 0xff;
		int color = 0xff000000 | (r << 16) | (g << 8) | b; // Set alpha to fully opaque, adjust colours
		return color;
	}
}
