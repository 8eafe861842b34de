/*
 * Hooks the end of block-state shape updates so that waterlogged blocks accepted by
 * Waterlogging.isTarget keep their water. Vanilla's updateShape runs first. The hook then
 * schedules a water tick at the block's position and replaces vanilla's result with whatever
 * Waterlogging.keepWater builds from the original state and that result.
 */
package net.bridania.just_redstone_waterlog.mixin;

import net.bridania.just_redstone_waterlog.Waterlogging;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps water in target blocks across neighbour updates.
 *
 * {@link BlockBehaviour.BlockStateBase#updateShape} is invoked when a neighbour of {@code pos} changes.
 * We let Vanilla decide first, then take over only if the block is a tracked target block
 * and is waterlogged.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseMixin {

    /**
     * Injecting at RETURN makes vanilla's computed state available through cir.getReturnValue().
     * The cancellable flag is required for setReturnValue to replace it.
     */
    @Inject(
            method = "updateShape",
            at = @At("RETURN"),
            cancellable = true
    )
    private void jrw$keepWater(Direction direction, BlockState neighborState, LevelAccessor level,
                               BlockPos pos, BlockPos neighborPos,
                               CallbackInfoReturnable<BlockState> cir) {
        // The mixin class is not a BlockState at compile time, so the cast goes through Object. At
        // runtime, this is the state being updated.
        BlockState self = (BlockState) (Object) this;
        // Blocks that fail either check return here with vanilla's result unchanged and no tick
        // scheduled.
        if (!Waterlogging.isTarget(self.getBlock())) return;
        if (!Waterlogging.isWaterlogged(self)) return;

        // A neighbour just changed; schedule a water tick at this position.
        level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));

        // keepWater receives both the pre-update state and vanilla's new state. Its return value
        // becomes the result of updateShape.
        cir.setReturnValue(Waterlogging.keepWater(self, cir.getReturnValue()));
    }
}
