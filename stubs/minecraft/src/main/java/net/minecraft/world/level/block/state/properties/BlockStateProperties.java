// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class BlockStateProperties {
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    /**
     * Minecraft's LEVEL spans 0 to 15.
     */
    public static final Property<Integer> LEVEL = new Property<>("level", List.of(0, 1, 2, 3, 4, 5, 6, 7)) {};
}
