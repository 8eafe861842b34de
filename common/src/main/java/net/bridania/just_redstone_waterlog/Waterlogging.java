/*
 * Holds the shared checks the mixins call: isTarget picks the redstone block classes by
 * instanceof, hasProperty and isWaterlogged read the vanilla waterlogged flag without throwing,
 * and onPlacement and keepWater work out the state to store when a target is placed or reshaped.
 * Every method is static and keeps no state, so each hook can call them in any order.
 */
package net.bridania.just_redstone_waterlog;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;

/**
 * The whole mod in three rules.
 *
 * <p>1. A waterlogged target block <em>reports</em> a water source as its fluid.
 *
 * <p>2. A target block <em>placed</em> into a water source becomes waterlogged.
 *
 * <p>3. Shape updates, such as clicking, <b>must not lose</b> the waterlogging.
 */
public final class Waterlogging {

    public static final String MOD_ID = "just_redstone_waterlog";

    /** The real vanilla property we borrow in place of a new one. */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    private Waterlogging() {}

    /** Whether {@code block} opts into waterlogging, by instanceof. */
    public static boolean isTarget(Object block) {
        // Takes Object so the same test serves a Block, a mixin's own this and a builder's owner;
        // null and any non-target give false, since instanceof on null is false.
        return block instanceof RedStoneWireBlock
                || block instanceof RedstoneTorchBlock      // covers Redstone Torch and the Wall variant
                || block instanceof DiodeBlock              // Repeater and Comparator
                || block instanceof LeverBlock
                || block instanceof ButtonBlock
                || block instanceof BasePressurePlateBlock; // covers both Pressure Plates
    }

    public static boolean hasProperty(BlockState state) {
        // Looking in the property list first keeps getValue from being asked for a property the
        // state lacks; a null state gives false.
        return state != null && state.getProperties().contains(WATERLOGGED);
    }

    public static boolean isWaterlogged(BlockState state) {
        return hasProperty(state) && state.getValue(WATERLOGGED);
    }

    /**
     * Rule 2 (place): a target state carrying {@link #WATERLOGGED} gets it set to whether
     * the fluid at {@code pos} is a water source. Any other state is returned unchanged.
     */
    public static BlockState onPlacement(BlockState placed, BlockGetter level, BlockPos pos) {
        // Null, non-target and flagless states come back untouched, so setValue is only ever
        // called with a property the state has.
        if (placed == null || !isTarget(placed.getBlock()) || !hasProperty(placed)) {
            return placed;
        }
        // Only the still-water fluid type matches, so flowing water gives false; for example,
        // placing into level-7 flowing water stores waterlogged=false even if the placed state
        // said true.
        boolean inWater = level.getFluidState(pos).getType() == Fluids.WATER;
        return placed.setValue(WATERLOGGED, inWater);
    }

    /**
     * Rule 3 (keep): right after a state change, {@code updated} may have dropped the
     * water flag. Re-apply it from {@code original}, without resurrecting blocks that weren't
     * wet or that change into a different block.
     */
    public static BlockState keepWater(BlockState original, BlockState updated) {
        // A null result, or an original that was not wet, needs nothing restored.
        if (updated == null || !isWaterlogged(original)) {
            return updated;
        }
        // If the update turned the block into a different block (such as air) or into a state
        // without the flag, it is returned as is, so water is never forced onto it.
        if (updated.getBlock() != original.getBlock() || !hasProperty(updated)) {
            return updated;
        }
        return updated.setValue(WATERLOGGED, true);
    }
}
