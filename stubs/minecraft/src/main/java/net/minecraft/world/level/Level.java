// Stand-in for Minecraft's Level: stores states, updates neighbours' shapes on flag 1, records fluid ticks, all chunks loaded.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Level implements LevelAccessor {
    public final RandomSource random = new RandomSource();
    public final Map<BlockPos, Fluid> fluidTicks = new HashMap<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();

    public void getChunk(int x, int z) {}

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state, int flags) {
        states.put(pos, state);
        // Minecraft runs shape updates unless flag 16 is set; this stub runs them only when flag 1
        // is set.
        if ((flags & 1) != 0) {
            state.updateNeighbourShapes(this, pos);
        }
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { fluidTicks.put(pos, fluid); }
}
