package com.SoldaLix.StarTrekMod;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** A dedicated server with the mod loaded as the host loads it; commands run from its console. */
public final class TestServer implements CommandSource {
	public final MinecraftServer server;
	/**
	 * Output sent to this source, collected for one run at a time.
	 */
	private final List<String> messages = new ArrayList<>();

	private TestServer() {
		this.server = new MinecraftServer();
	}

	public static TestServer start() {
		// Mods are loaded anew on every start, as a dedicated server loads them.
		ModLoader.loadMods(Dist.DEDICATED_SERVER);
		return new TestServer();
	}

	/** The mod loaded as on a client (client setup, renderers, screens, keys), with the server the client plays on; connect the client with Minecraft.m_91087_().connect(player). */
	public static TestServer startClient() {
		ModLoader.loadMods(Dist.CLIENT);
		return new TestServer();
	}

	public ServerLevel level(ResourceKey<Level> key) {
		return server.m_129880_(key);
	}

	public ServerLevel overworld() {
		return server.m_129783_();
	}

	/** Runs a command as the console and returns what it answered, one message a line. */
	public String run(String command) {
		CommandSourceStack console = server.m_129893_();
		// A copy of the console's source at level 4 whose output goes to this object, so the
		// answers can be returned.
		return runAs(new CommandSourceStack(this, console.m_81371_(), console.m_81376_(), console.m_81372_(), 4, "Server", console.m_81357_(), server, null), command);
	}

	private String runAs(CommandSourceStack source, String command) {
		// Cleared first, so the answer holds only this command's messages.
		messages.clear();
		server.m_129892_().m_230957_(source, command);
		return String.join("\n", messages);
	}

	/** Runs a command as the player and returns what the player was told. */
	public String runAs(ServerPlayer player, String command) {
		// Cleared first, so only this command's messages are returned.
		player.getReceivedMessages().clear();
		server.m_129892_().m_230957_(player.m_20203_(), command);
		return String.join("\n", player.getReceivedMessages().stream().map(Component::getString).toList());
	}

	public Pig pig(ServerLevel level, double x, double y, double z) {
		Pig pig = EntityType.PIG.m_20615_(level);
		pig.m_7678_(x, y, z, 0.0F, 0.0F);
		level.m_7967_(pig);
		return pig;
	}

	public ServerPlayer player(String name, int permission, double x, double y, double z) {
		GameProfile profile = new GameProfile(UUID.randomUUID(), name);
		ServerPlayer player = new ServerPlayer(server, overworld(), profile);
		player.m_7678_(x, y, z, 0.0F, 0.0F);
		// The permission level is granted before the player is added to the server.
		server.setOperator(profile, permission);
		server.m_6846_().m_11261_(player);
		return player;
	}

	/** Summons an entity from the console, as /summon does, and returns it. */
	public <T> T summon(String id, Class<T> type, double x, double y, double z) {
		run("/summon " + id + " " + x + " " + y + " " + z);
		List<T> found = entities(overworld(), type);
		// The newest match is taken as the summoned entity; with no match this throws.
		return found.get(found.size() - 1);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tickServer();
		}
	}

	/** The player right-clicks the middle of the face of the block at pos with the stack in the main hand, as the game hands the click to the server. */
	public static InteractionResult click(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// The face centre is the block centre plus half a step along the face; for (0, 64, 0) and
		// UP that is (0.5, 65.0, 0.5).
		Vec3 at = Vec3.m_82512_(pos).m_82520_(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
		// Goes through the player's game-mode handler, as a click from the client would.
		return player.f_8941_.useItemOn(player, player.m_9236_(), stack, InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
	}

	public <T> List<T> entities(ServerLevel level, Class<T> type) {
		return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
	}

	@Override
	public void m_213846_(Component message) {
		messages.add(message.getString());
	}

	/**
	 * These three answer true for every message, so run() sees all of a command's output.
	 */
	@Override
	public boolean m_6999_() {
		return true;
	}

	@Override
	public boolean m_7028_() {
		return true;
	}

	@Override
	public boolean m_6102_() {
		return true;
	}
}
