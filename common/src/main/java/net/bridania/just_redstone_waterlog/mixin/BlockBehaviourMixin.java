/*
 * Injected at the head of BlockBehaviour.getFluidState, where this is the block and the state is a
 * parameter. For a target whose state has the flag set, the call is cancelled with a still water
 * source; otherwise the vanilla body runs.
 */
package net.bridania.just_redstone_waterlog.mixin;

import net.bridania.just_redstone_waterlog.Waterlogging;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Rule 1: a waterlogged target block reports a still water source from
 * {@code getFluidState}.
 */
@Mixin(BlockBehaviour.class)
public abstract class BlockBehaviourMixin {

    @Inject(method = "getFluidState", at = @At("HEAD"), cancellable = true)
    private void jrw$waterFluid(BlockState state, CallbackInfoReturnable<FluidState> cir) {
        if (Waterlogging.isTarget(this) && Waterlogging.isWaterlogged(state)) {
            // The false argument asks for the non-falling source state.
            cir.setReturnValue(Fluids.WATER.getSource(false));
        }
    }
}
