// Stand-in for Minecraft's MinecraftServer: one overworld, ticked by Main.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() { return overworld; }

    public void tickServer(BooleanSupplier hasTimeLeft) {}
}
