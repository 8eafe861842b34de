// Stand-in for Minecraft's server Main: bootstraps the blocks, starts the server and ticks it past tick 40.
package net.minecraft.server;

import net.minecraft.world.level.block.Blocks;

public class Main {
    public static void main(String[] args) {
        Blocks.bootStrap();
        MinecraftServer server = new MinecraftServer();
        for (int tick = 0; tick < 50; tick++) {
            server.tickServer(() -> false);
        }
    }
}
