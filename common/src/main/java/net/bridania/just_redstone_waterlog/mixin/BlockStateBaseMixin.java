/*
 * Runs when BlockStateBase.updateShape returns, with this being the state before the update. For a
 * waterlogged target, it schedules a water fluid tick at the position and swaps the returned state
 * for keepWater's result, so the flag carries over into the reshaped state.
 */
package net.bridania.just_redstone_waterlog.mixin;

import net.bridania.just_redstone_waterlog.Waterlogging;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Rule 3: don't lose the water in updateShape. A waterlogged target schedules a water tick
 * and keeps its water flag in the updated state.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseMixin {

    @Inject(method = "updateShape", at = @At("RETURN"), cancellable = true)
    private void jrw$keepWater(LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                               Direction direction, BlockPos neighborPos,
                               BlockState neighborState, RandomSource random,
                               CallbackInfoReturnable<BlockState> cir) {
        // The double cast is needed because the mixin class is not a BlockState at compile time;
        // at runtime this is the state being updated.
        BlockState self = (BlockState) (Object) this;
        // The test is on the state before the update, not on the returned one, since the returned
        // one may already have lost the flag.
        if (!Waterlogging.isTarget(self.getBlock()) || !Waterlogging.isWaterlogged(self)) {
            return;
        }

        // Scheduling the water tick follows what vanilla waterlogged blocks do in updateShape, so
        // the water reacts to the changed neighbour after the fluid's own delay for this level.
        ticks.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        cir.setReturnValue(Waterlogging.keepWater(self, cir.getReturnValue()));
    }
}
