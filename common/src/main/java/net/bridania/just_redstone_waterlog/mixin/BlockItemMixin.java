/*
 * Runs when BlockItem.getPlacementState returns, and swaps the state it chose for onPlacement's
 * result at the clicked position, so a target placed into a water source is stored waterlogged.
 */
package net.bridania.just_redstone_waterlog.mixin;

import net.bridania.just_redstone_waterlog.Waterlogging;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Rule 2: a target placed into a water source becomes waterlogged. */
@Mixin(BlockItem.class)
public abstract class BlockItemMixin {

    @Inject(method = "getPlacementState", at = @At("RETURN"), cancellable = true)
    private void jrw$placeWet(BlockPlaceContext context, CallbackInfoReturnable<BlockState> cir) {
        cir.setReturnValue(Waterlogging.onPlacement(cir.getReturnValue(), context.getLevel(), context.getClickedPos()));
    }
}
