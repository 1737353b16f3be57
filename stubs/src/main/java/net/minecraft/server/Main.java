// Stand-in for Minecraft 1.20.4 (not the real class): the dedicated-server console; loads the mods, creates the levels and runs each typed line as a command until "stop".
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws IOException {
        ModLoader.loadMods(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        System.out.println("Done! Levels: overworld, the_nether, the_end. Type a command, or \"stop\".");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("stop")) {
                break;
            }
            if (!line.isEmpty()) {
                server.m_129892_().m_230957_(server.m_129893_(), line);
                server.tickServer();
            }
        }
        System.out.println("Stopping the server");
    }
}
