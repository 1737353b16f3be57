/*
 * Client-only screen for PlayerInventoryStorageContainer that draws a 256 by 212 background
 * texture, a live model of the local player and an icon of the storage item, and adds two buttons.
 * Each button only sends a SwapPlayerInventoryAndStoragePKT to the server, false from the top
 * button and true from the bottom one, so the client moves no items itself. After init and on
 * every frame, updateButtons sets a flag on each button from the container's tileEntity and from
 * field_213127_e.
 */
package com.SoldaLix.StarTrekMod.client.gui;

import com.SoldaLix.StarTrekMod.inventory.container.PlayerInventoryStorageContainer;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.network.PacketHandler;
import com.SoldaLix.StarTrekMod.network.packets.SwapPlayerInventoryAndStoragePKT;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerInventoryStorageScreen extends ContainerScreen<PlayerInventoryStorageContainer> {
	public static final ResourceLocation BACKGROUND_TEXTURE 
	= new ResourceLocation("stm","textures/gui/container/player_inventory_storage.png");
	
	private PlayerInventoryMoveButton buttonPlayerToStorage;
	private PlayerInventoryMoveButton buttonStorageToPlayer;

	public PlayerInventoryStorageScreen(PlayerInventoryStorageContainer screenContainer, PlayerInventory inv, ITextComponent titleIn) {
		super(screenContainer, inv, titleIn);
		this.field_147003_i = 0;
		this.field_147009_r = 0;
		this.field_146999_f = 256;
		this.field_147000_g = 212;
		// Placed 101 above the bottom edge: with field_147000_g at 212 this gives 111.
		this.field_238745_s_ = this.field_147000_g - 101;
	}
	
	@Override
	protected void func_230450_a_(MatrixStack matrixStackIn, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_230706_i_.func_110434_K().func_110577_a(BACKGROUND_TEXTURE);
		// Halves the leftover space to center the texture, e.g. 480 minus 256 gives 112.
		int i = (this.field_230708_k_ - this.field_146999_f) / 2;
		int j = (this.field_230709_l_ - this.field_147000_g) / 2;
		func_238474_b_(matrixStackIn, i, j, 0, 0, this.field_146999_f, this.field_147000_g);
		//Draws the entity on the screen
		InventoryScreen.func_228187_a_(this.field_147003_i + 222, this.field_147009_r + 177, 30, (float)(this.field_147003_i + 222) - mouseX, (float)(this.field_147009_r + 177 - 47) - mouseY, this.field_230706_i_.field_71439_g);
		ItemStack itemStack = new ItemStack(STMItems.PLAYER_INVENTORY_STORAGE.get());
		this.field_230707_j_.func_184391_a(this.field_230706_i_.field_71439_g, itemStack, this.field_147003_i + 214, this.field_147009_r + 35);
	}
	
	@Override
	public void func_230430_a_(MatrixStack matrixStackIn, int mouseX, int mouseY, float partialTicks) {
		// Drawing order matters: func_230446_a_ runs first so what super draws lies over it, and
		// func_230459_a_ runs after so its output lies on top.
		this.func_230446_a_(matrixStackIn);
		super.func_230430_a_(matrixStackIn, mouseX, mouseY, partialTicks);
		this.func_230459_a_(matrixStackIn, mouseX, mouseY);
		// Runs each frame so the button flags follow item moves made by the server.
		updateButtons();
	}
	
	//initialize
	@Override
	protected void func_231160_c_() {
		super.func_231160_c_();
		
		//this is for adding buttons
		this.buttonPlayerToStorage = this.func_230480_a_(new PlayerInventoryMoveButton(this.field_230708_k_ / 2 - 9, this.field_230709_l_ / 2 - 10, false, button -> {
			System.out.println("top button pressed");
			SwapPlayerInventoryAndStoragePKT updatePacket = new SwapPlayerInventoryAndStoragePKT(false);
			PacketHandler.sendToServer(updatePacket);
		}, true));
		
		this.buttonStorageToPlayer = this.func_230480_a_(new PlayerInventoryMoveButton(this.field_230708_k_ / 2 - 9, this.field_230709_l_ / 2 + 2, true, button -> {
			System.out.println("bottom button pressed");
			SwapPlayerInventoryAndStoragePKT updatePacket = new SwapPlayerInventoryAndStoragePKT(true);
			PacketHandler.sendToServer(updatePacket);
		}, true));
		
		// Sets the flags once here so they are right before the first frame.
		updateButtons();
	}
	
	private void updateButtons() {
		// Each flag copies the boolean from func_191420_l: the top button reads the container's
		// tileEntity, the bottom button reads field_213127_e.
		if (this.field_147002_h.tileEntity.func_191420_l())
			this.buttonPlayerToStorage.field_230694_p_ = true;
		else
			this.buttonPlayerToStorage.field_230694_p_ = false;
		
		if (this.field_213127_e.func_191420_l())
			this.buttonStorageToPlayer.field_230694_p_ = true;
		else
			this.buttonStorageToPlayer.field_230694_p_ = false;
			
	}
}
