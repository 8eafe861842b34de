// Stand-in for Minecraft's BlockBehaviour, current API: updateShape and the neighbour update that calls it.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class BlockBehaviour {
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    public abstract static class BlockStateBase {
        public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
                                      BlockPos neighborPos, BlockState neighborState, RandomSource random) {
            return (BlockState) this;
        }

        /**
         * Minecraft's version takes update flags and a recursion limit; here each neighbour is
         * written back with UPDATE_CLIENTS, so the update spreads no further.
         */
        public void updateNeighbourShapes(Level level, BlockPos pos) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighbor = level.getBlockState(neighborPos).updateShape(level, level, neighborPos,
                        direction.getOpposite(), pos, (BlockState) this, level.random);
                level.setBlock(neighborPos, neighbor, Block.UPDATE_CLIENTS);
            }
        }
    }
}
