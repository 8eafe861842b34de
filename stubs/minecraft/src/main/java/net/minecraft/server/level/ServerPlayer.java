// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public record ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info) {}
