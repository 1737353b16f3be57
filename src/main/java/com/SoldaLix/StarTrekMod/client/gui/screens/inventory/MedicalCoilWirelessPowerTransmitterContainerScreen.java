/*
 * Client screen for the medical coil transmitter menu that draws a centred background and adds
 * three command buttons. Each button applies its command to the block entity taken from the menu.
 * It then sends the same command with the block's position to the server through PacketHandler,
 * and refreshes the buttons. updateButtons enables or disables all three together from
 * hasMemory(). It runs after m_7856_ builds the buttons, after each click, and on every m_88315_
 * call.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket;
import com.SoldaLix.StarTrekMod.world.inventory.MedicalCoilWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilWirelessPowerTransmitterBlockEntity;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MedicalCoilWirelessPowerTransmitterContainerScreen extends AbstractContainerScreen<MedicalCoilWirelessPowerTransmitterContainerMenu> {
	private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("stm",
			"textures/gui/container/medical_coil_wireless_power_transmitter_inventory.png");

	/**
	 * Read from the menu in the constructor; the click handlers act on it directly and take its
	 * m_58899_ position for the packet, and updateButtons polls its hasMemory().
	 */
	private final MedicalCoilWirelessPowerTransmitterBlockEntity medicalCoilWirelessPowerTransmitterBlockEntity;

	/**
	 * These stay null until m_7856_ creates them, and updateButtons dereferences all three, so it
	 * must not run before m_7856_.
	 */
	private Button buttonModeAdd;
	private Button buttonModeReplace;
	private Button buttonModeBackup;

	private final Component textbuttonModeAdd = Component.m_237115_("medical_coil_wireless_power_transmitter.gui.button.command_add");
	private final Component textbuttonModeReplace = Component.m_237115_("medical_coil_wireless_power_transmitter.gui.button.command_replace");
	private final Component textbuttonModeBackup = Component.m_237115_("medical_coil_wireless_power_transmitter.gui.button.command_backup");

	public MedicalCoilWirelessPowerTransmitterContainerScreen(MedicalCoilWirelessPowerTransmitterContainerMenu screenContainer, Inventory inv,
			Component titleIn) {
		super(screenContainer, inv, titleIn);

		this.f_97735_ = 0;
		this.f_97736_ = 0;

		// Width and height here are the size of the region m_7286_ copies from the texture's
		// top-left corner, 175 by 129.
		this.f_97726_ = 175;
		this.f_97727_ = 129;
		this.f_97731_ = 37;

		// Reads blockEntity through f_97732_, so this has to come after the super call that
		// receives the menu.
		this.medicalCoilWirelessPowerTransmitterBlockEntity = this.f_97732_.blockEntity;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();

		// The local doCommand runs before the packet is sent, so the updateButtons call right
		// after sees the client-side result without waiting for the server. The three buttons
		// share x f_96543_ / 2 + 90 and sit 20 apart at y 66, 86 and 106, each 70 by 20; with
		// f_96543_ of 400 they start at x 290.
		this.buttonModeAdd = this.m_142416_(Button.m_253074_(this.textbuttonModeAdd, (button) -> {
			this.medicalCoilWirelessPowerTransmitterBlockEntity
					.doCommand(MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST);

			final ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket updatePacket = new ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket(
					this.medicalCoilWirelessPowerTransmitterBlockEntity.m_58899_(), MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.ADD_TO_LIST);
			PacketHandler.sendToServer(updatePacket);
			this.updateButtons();
		}).m_252987_(this.f_96543_ / 2 + 90, 66, 70, 20).m_253136_());
		this.buttonModeReplace = this.m_142416_(Button.m_253074_(this.textbuttonModeReplace, (button) -> {
			this.medicalCoilWirelessPowerTransmitterBlockEntity
					.doCommand(MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.REPLACE_LIST);

			final ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket updatePacket = new ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket(
					this.medicalCoilWirelessPowerTransmitterBlockEntity.m_58899_(), MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.REPLACE_LIST);
			PacketHandler.sendToServer(updatePacket);
			this.updateButtons();
		}).m_252987_(this.f_96543_ / 2 + 90, 86, 70, 20).m_253136_());
		this.buttonModeBackup = this.m_142416_(Button.m_253074_(this.textbuttonModeBackup, (button) -> {
			this.medicalCoilWirelessPowerTransmitterBlockEntity
					.doCommand(MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.BACKUP_LIST);

			final ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket updatePacket = new ServerboundSendMedicalCoilWirelessPowerTransmiterCommandPacket(
					this.medicalCoilWirelessPowerTransmitterBlockEntity.m_58899_(), MedicalCoilWirelessPowerTransmitterBlockEntity.Commands.BACKUP_LIST);
			PacketHandler.sendToServer(updatePacket);
			this.updateButtons();
		}).m_252987_(this.f_96543_ / 2 + 90, 106, 70, 20).m_253136_());

		// Sets the initial enabled state once all three buttons exist.
		this.updateButtons();
	}

	private void updateButtons() {
		// All three share one flag: with memory present every command button is enabled, otherwise
		// every one is disabled.
		if (this.medicalCoilWirelessPowerTransmitterBlockEntity.hasMemory()) {
			this.buttonModeAdd.f_93623_ = true;
			this.buttonModeReplace.f_93623_ = true;
			this.buttonModeBackup.f_93623_ = true;
		} else {
			this.buttonModeAdd.f_93623_ = false;
			this.buttonModeReplace.f_93623_ = false;
			this.buttonModeBackup.f_93623_ = false;
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Centres the image: with f_96543_ of 400 and a width of 175, x is (400 - 175) / 2 = 112
		// under integer division.
		final int x = (this.f_96543_ - this.f_97726_) / 2;
		final int y = (this.f_96544_ - this.f_97727_) / 2;

		guiGraphics.m_280218_(BACKGROUND_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		this.m_280072_(guiGraphics, mouseX, mouseY);
		// Re-evaluated every frame so the buttons follow hasMemory() changes that arrive while the
		// screen is open, not only after local clicks.
		this.updateButtons();
	}
}
