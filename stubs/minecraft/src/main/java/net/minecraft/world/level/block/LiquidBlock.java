// Stand-in for Minecraft's LiquidBlock: level 0 is a water source, levels 1 to 7 flowing water.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class LiquidBlock extends Block {
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder builder) {
        builder.add(BlockStateProperties.LEVEL);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        int level = state.getValue(BlockStateProperties.LEVEL);
        // Always water; Minecraft uses the block's fluid, with levels 8+ falling.
        return level == 0 ? Fluids.WATER.getSource(false) : Fluids.FLOWING_WATER.getFlowing(8 - level, false);
    }
}
