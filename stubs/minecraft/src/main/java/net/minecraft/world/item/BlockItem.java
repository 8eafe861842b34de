// Stand-in for Minecraft's BlockItem: places its block's placement state.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) { this.block = block; }

    public void place(BlockPlaceContext context) {
        BlockState state = getPlacementState(context);
        if (state != null) {
            context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL);
        }
    }

    /**
     * Unlike Minecraft's, this returns the block's state without a canPlace check.
     */
    protected BlockState getPlacementState(BlockPlaceContext context) { return block.getStateForPlacement(context); }
}
