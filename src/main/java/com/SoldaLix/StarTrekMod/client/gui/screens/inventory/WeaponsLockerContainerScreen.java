/*
 * Client screen for the weapons locker that draws a centred background with an energy bar and
 * offers three mode buttons plus a close-door button. Each mode button sets the mode on the block
 * entity taken from the menu, sends that mode and the block position to the server, then refreshes
 * which buttons are enabled. The close-door button closes the door locally and sends a CLOSED door
 * state, then calls m_6915_ on f_96541_.f_91074_. Unlike the medical coil screen, updateButtons
 * runs only at the end of m_7856_ and after mode clicks, not every frame.
 */
package com.SoldaLix.StarTrekMod.client.gui.screens.inventory;

import com.SoldaLix.StarTrekMod.network.protocol.PacketHandler;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundChangeWeaponsLockerModePacket;
import com.SoldaLix.StarTrekMod.network.protocol.game.ServerboundOpenCloseWeaponsLockerDoorPacket;
import com.SoldaLix.StarTrekMod.world.inventory.WeaponsLockerContainerMenu;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class WeaponsLockerContainerScreen extends AbstractContainerScreen<WeaponsLockerContainerMenu> {
	private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("stm",
			"textures/gui/container/weapons_locker_inventory.png");

	private final WeaponsLockerBlockEntity weaponsLockerBlockEntity;

	private ButtonWithBeep buttonModeCharge;
	private ButtonWithBeep buttonModeDrain;
	private ButtonWithBeep buttonModeDrainForced;
	private ButtonWithBeep buttonCloseDoor;

	private final Component textbuttonModeCharge = Component.m_237115_("weapons_locker.gui.button.modecharge");
	private final Component textbuttonModeDrain = Component.m_237115_("weapons_locker.gui.button.modedrain");
	private final Component textbuttonModeDrainForced = Component.m_237115_("weapons_locker.gui.button.modedrainforced");
	private final Component textbuttonCloseDoor = Component.m_237115_("weapons_locker.gui.button.closedoor");

	public WeaponsLockerContainerScreen(WeaponsLockerContainerMenu screenContainer, Inventory inv, Component titleIn) {
		super(screenContainer, inv, titleIn);

		this.f_97735_ = 0;
		this.f_97736_ = 0;

		this.f_97726_ = 175;
		// This screen is taller than the other two: the background region is 175 by 219.
		this.f_97727_ = 219;
		this.f_97731_ = 127;

		this.weaponsLockerBlockEntity = this.f_97732_.blockEntity;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();

		// The four buttons stand in one column at x f_96543_ / 2 + 90, 20 apart from y 66 to 126,
		// each 70 by 20.
		this.buttonModeCharge = this.m_142416_(new ButtonWithBeep(this.f_96543_ / 2 + 90, 66, 70, 20,
				this.textbuttonModeCharge, (button) -> {
					this.weaponsLockerBlockEntity.setMode(WeaponsLockerBlockEntity.Mode.CHARGE);

					final ServerboundChangeWeaponsLockerModePacket updatePacket = new ServerboundChangeWeaponsLockerModePacket(
							this.weaponsLockerBlockEntity.m_58899_(), WeaponsLockerBlockEntity.Mode.CHARGE);
					PacketHandler.sendToServer(updatePacket);
					this.updateButtons();
				}));
		this.buttonModeDrain = this.m_142416_(new ButtonWithBeep(this.f_96543_ / 2 + 90, 86, 70, 20,
				this.textbuttonModeDrain, (button) -> {
					this.weaponsLockerBlockEntity.setMode(WeaponsLockerBlockEntity.Mode.DRAIN);

					final ServerboundChangeWeaponsLockerModePacket updatePacket = new ServerboundChangeWeaponsLockerModePacket(
							this.weaponsLockerBlockEntity.m_58899_(), WeaponsLockerBlockEntity.Mode.DRAIN);
					PacketHandler.sendToServer(updatePacket);
					this.updateButtons();
				}));
		this.buttonModeDrainForced = this.m_142416_(new ButtonWithBeep(this.f_96543_ / 2 + 90, 106, 70, 20,
				this.textbuttonModeDrainForced, (button) -> {
					this.weaponsLockerBlockEntity.setMode(WeaponsLockerBlockEntity.Mode.DRAIN_FORCED);

					final ServerboundChangeWeaponsLockerModePacket updatePacket = new ServerboundChangeWeaponsLockerModePacket(
							this.weaponsLockerBlockEntity.m_58899_(), WeaponsLockerBlockEntity.Mode.DRAIN_FORCED);
					PacketHandler.sendToServer(updatePacket);
					this.updateButtons();
				}));
		this.buttonCloseDoor = this.m_142416_(new ButtonWithBeep(this.f_96543_ / 2 + 90, 126, 70, 20,
				this.textbuttonCloseDoor, (button) -> {
					this.weaponsLockerBlockEntity.closeDoor();

					final ServerboundOpenCloseWeaponsLockerDoorPacket updatePacket = new ServerboundOpenCloseWeaponsLockerDoorPacket(
							this.weaponsLockerBlockEntity.m_58899_(), WeaponsLockerBlockEntity.DoorState.CLOSED);
					PacketHandler.sendToServer(updatePacket);
					// Called only after the packet has been handed to PacketHandler; this handler
					// does not call updateButtons.
					this.f_96541_.f_91074_.m_6915_();
				}));

		this.updateButtons();
	}

	private void updateButtons() {
		// Each listed mode disables its own button and enables the other two, so the current mode
		// cannot be chosen again. The flag of buttonCloseDoor is written only in the default
		// branch, so for these three modes it keeps whatever state it had.
		switch (this.weaponsLockerBlockEntity.getMode()) {
		case CHARGE:
			this.buttonModeCharge.f_93623_ = false;
			this.buttonModeDrain.f_93623_ = true;
			this.buttonModeDrainForced.f_93623_ = true;
			break;
		case DRAIN:
			this.buttonModeCharge.f_93623_ = true;
			this.buttonModeDrain.f_93623_ = false;
			this.buttonModeDrainForced.f_93623_ = true;
			break;
		case DRAIN_FORCED:
			this.buttonModeCharge.f_93623_ = true;
			this.buttonModeDrain.f_93623_ = true;
			this.buttonModeDrainForced.f_93623_ = false;
			break;
		default:
			this.buttonCloseDoor.f_93623_ = true;
			break;
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		final int x = (this.f_96543_ - this.f_97726_) / 2;
		final int y = (this.f_96544_ - this.f_97727_) / 2;

		guiGraphics.m_280218_(BACKGROUND_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

		// Energy bar, filled from the bottom up
		final int energyPercent = (int) this.f_97732_.getEnergyPercent();
		final int missingEnergyPercent = 100 - energyPercent;
		// The strip is 5 wide and energyPercent tall, shifted down by the missing share in both
		// screen and texture. At 70 percent, missing is 30, so the strip starts 51 below f_97736_
		// and copies 70 texture rows from v 51. Its position adds to f_97735_ and f_97736_, not to
		// the centred x and y used for the background.
		guiGraphics.m_280218_(BACKGROUND_TEXTURE, this.f_97735_ + 86, this.f_97736_ + 21 + missingEnergyPercent, 193, 21 + missingEnergyPercent, 5, energyPercent);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}
}
