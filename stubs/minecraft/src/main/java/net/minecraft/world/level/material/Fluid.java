// Stand-in for Minecraft's Fluid; water is the only fluid that flows here.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    public FluidState defaultFluidState() { return new FluidState(this, 0); }

    public FluidState getSource(boolean falling) { return new FluidState(Fluids.WATER, 8); }

    public FluidState getFlowing(int amount, boolean falling) {
        return new FluidState(Fluids.FLOWING_WATER, amount);
    }

    public int getTickDelay(LevelReader level) { return 5; }
}
