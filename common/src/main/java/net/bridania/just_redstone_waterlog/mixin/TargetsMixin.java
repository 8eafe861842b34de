/*
 * Makes the six target classes, and through inheritance their subclasses, implement
 * SimpleWaterloggedBlock without adding code, so they take on that interface's default liquid
 * methods.
 */
package net.bridania.just_redstone_waterlog.mixin;

import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;

import org.spongepowered.asm.mixin.Mixin;

/** Makes all target block classes implement {@link SimpleWaterloggedBlock}. */
@Mixin({
        // This list mirrors Waterlogging.isTarget; a class added to one but not the other would
        // leave the interface and the property out of step.
        RedStoneWireBlock.class,
        RedstoneTorchBlock.class,
        DiodeBlock.class,
        LeverBlock.class,
        ButtonBlock.class,
        BasePressurePlateBlock.class
})
public abstract class TargetsMixin implements SimpleWaterloggedBlock {
}
