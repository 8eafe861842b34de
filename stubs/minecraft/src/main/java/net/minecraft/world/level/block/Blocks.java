// Stand-in for Minecraft's Blocks: air, stone, water and one block of each redstone type.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block WATER = register("water", new LiquidBlock());
    public static final Block REDSTONE_WIRE = register("redstone_wire", new RedStoneWireBlock());
    public static final Block REDSTONE_TORCH = register("redstone_torch", new RedstoneTorchBlock());
    public static final Block REDSTONE_WALL_TORCH = register("redstone_wall_torch", new RedstoneWallTorchBlock());
    /**
     * Plain DiodeBlock here; Minecraft registers a RepeaterBlock, a DiodeBlock subclass.
     */
    public static final Block REPEATER = register("repeater", new DiodeBlock());
    public static final Block LEVER = register("lever", new LeverBlock());
    public static final Block STONE_BUTTON = register("stone_button", new ButtonBlock());
    /**
     * Minecraft registers a PressurePlateBlock subclass; here the base class itself.
     */
    public static final Block STONE_PRESSURE_PLATE = register("stone_pressure_plate", new BasePressurePlateBlock());

    private Blocks() {}

    public static void bootStrap() {}

    private static Block register(String id, Block block) { return BuiltInRegistries.BLOCK.register(id, block); }
}
