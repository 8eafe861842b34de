// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface BlockPlaceContext {
    Level getLevel();

    BlockPos getClickedPos();
}
