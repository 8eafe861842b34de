// Stand-in for Minecraft's BlockBehaviour, Forge 1.21.1 API: updateShape and the neighbour update that calls it.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class BlockBehaviour {
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    public abstract static class BlockStateBase {
        public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos,
                                      BlockPos neighborPos) {
            return (BlockState) this;
        }

        /**
         * Minecraft's version takes update flags; here each neighbour is written back with
         * UPDATE_CLIENTS, so the update spreads no further.
         */
        public void updateNeighbourShapes(Level level, BlockPos pos) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighbor = level.getBlockState(neighborPos).updateShape(direction.getOpposite(),
                        (BlockState) this, level, neighborPos, pos);
                level.setBlock(neighborPos, neighbor, Block.UPDATE_CLIENTS);
            }
        }
    }
}
