// Stand-in for Minecraft's RedStoneWireBlock: a click flips it between dot and cross.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class RedStoneWireBlock extends Block {
    public static final BooleanProperty CROSS = BooleanProperty.create("cross");

    public RedStoneWireBlock() { registerDefaultState(defaultBlockState().setValue(CROSS, false)); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder builder) { builder.add(CROSS); }

    @Override
    public void useWithoutItem(BlockState state, Level level, BlockPos pos, ServerPlayer player, BlockHitResult hit) {
        // Flips every time; Minecraft first checks that the player may build and that the wire is
        // a dot or a cross.
        level.setBlock(pos, state.setValue(CROSS, !state.getValue(CROSS)), UPDATE_ALL);
    }
}
