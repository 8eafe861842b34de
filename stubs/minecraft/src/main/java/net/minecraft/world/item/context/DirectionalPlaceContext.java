// Stand-in for Minecraft's DirectionalPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record DirectionalPlaceContext(Level getLevel, BlockPos getClickedPos, Direction direction, ItemStack stack,
                                      Direction face) implements BlockPlaceContext {}
