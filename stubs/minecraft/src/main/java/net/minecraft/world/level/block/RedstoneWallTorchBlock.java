// Stand-in for Minecraft's RedstoneWallTorchBlock.
package net.minecraft.world.level.block;

public class RedstoneWallTorchBlock extends RedstoneTorchBlock {}
