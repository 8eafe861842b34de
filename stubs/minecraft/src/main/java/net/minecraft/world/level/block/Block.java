// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    private BlockState defaultBlockState;

    public Block() {
        StateDefinition.Builder builder = new StateDefinition.Builder(this);
        createBlockStateDefinition(builder);
        defaultBlockState = builder.create().any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder builder) {}

    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }

    public final BlockState defaultBlockState() { return defaultBlockState; }

    /**
     * Unlike Minecraft, which returns the block's one registered item, this creates a new
     * BlockItem on every call.
     */
    public Item asItem() { return new BlockItem(this); }

    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState; }

    public void useWithoutItem(BlockState state, Level level, BlockPos pos, ServerPlayer player, BlockHitResult hit) {}
}
