// Stand-in for Minecraft's FluidState: a fluid and its amount, 8 for a source.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public record FluidState(Fluid getType, int amount) {
    public boolean isSource() { return getType == Fluids.WATER; }

    public BlockState createLegacyBlock() {
        if (getType == Fluids.EMPTY) {
            return Blocks.AIR.defaultBlockState();
        }
        // Minecraft adds 8 for falling flow; falling is ignored here.
        return Blocks.WATER.defaultBlockState().setValue(BlockStateProperties.LEVEL, isSource() ? 0 : 8 - amount);
    }
}
