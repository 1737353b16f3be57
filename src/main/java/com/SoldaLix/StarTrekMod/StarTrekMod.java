package com.SoldaLix.StarTrekMod;

import com.SoldaLix.StarTrekMod.server.commands.LargeCloneCommand;
import com.SoldaLix.StarTrekMod.server.commands.MoveShipCommand;
import com.SoldaLix.StarTrekMod.server.commands.TPMCommand;
import com.SoldaLix.StarTrekMod.server.commands.TeleportMCommand;
import com.SoldaLix.StarTrekMod.util.Config;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("stm")
public class StarTrekMod {

	public StarTrekMod() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_CONFIG);
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_CONFIG);
		MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
	}

	private void registerCommands(RegisterCommandsEvent event) {
		TPMCommand.register(event.getDispatcher(), event.getBuildContext());
		TeleportMCommand.register(event.getDispatcher(), event.getBuildContext());
		LargeCloneCommand.register(event.getDispatcher(), event.getBuildContext());
		MoveShipCommand.register(event.getDispatcher(), event.getBuildContext());
	}
}
