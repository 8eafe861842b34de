/*
 * Checks Waterlogging's rules by writing block states into a Level, placing blocks through
 * BlockItem, and reading back the stored state and the fluid ticks the Level records. The fields
 * are rebuilt for each test, because JUnit creates a new instance per test method, so no test sees
 * another test's blocks. One test instead runs the server through Main.main with jrw.selftest set
 * and matches what it prints. Another reads the packaged fabric.mod.json.
 */
package net.bridania.just_redstone_waterlog;

import static net.bridania.just_redstone_waterlog.Waterlogging.WATERLOGGED;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.io.*;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.DirectionalPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

class WaterloggingTest {
    private final Level level = new Level();
    private final BlockPos pos = new BlockPos(0, 64, 0);
    /**
     * The wire states exist only if WATERLOGGED is a property of redstone wire; dryWire differs
     * from wetWire in that one flag.
     */
    private final BlockState wetWire = Blocks.REDSTONE_WIRE.defaultBlockState().setValue(WATERLOGGED, true);
    private final BlockState dryWire = wetWire.setValue(WATERLOGGED, false);

    /**
     * A lever that declares its own property named waterlogged, used to check that such a target
     * keeps that property alone and passes through onPlacement unchanged.
     */
    static class OwnFlagLever extends LeverBlock {
        static final BooleanProperty OWN = BooleanProperty.create("waterlogged");

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder builder) { builder.add(OWN); }
    }

    @Test
    void targetsCarryTheFlag() {
        for (Block block : BuiltInRegistries.BLOCK) {
            boolean target = Waterlogging.isTarget(block);
            // For every registered block, being a target must match both having the flag on its
            // default state and implementing SimpleWaterloggedBlock; the block's name labels any
            // failure.
            assertEquals(target, Waterlogging.hasProperty(block.defaultBlockState()), block.toString());
            assertEquals(target, block instanceof SimpleWaterloggedBlock, block.toString());
        }
        assertFalse(Waterlogging.isTarget(Blocks.STONE));
    }

    @Test
    void wetTargetReportsWaterSource() {
        assertEquals(Fluids.WATER.getSource(false), wetWire.getFluidState());
        assertEquals(Fluids.EMPTY, dryWire.getFluidState().getType());
    }

    @Test
    void placedIntoSourceIsWetIntoFlowingDry() {
        // Runs once with a source block and once with flowing water of amount 7; the lever placed
        // there must end up wet only in the source case.
        for (BlockState water : List.of(Blocks.WATER.defaultBlockState(), Fluids.FLOWING_WATER.getFlowing(7, false).createLegacyBlock())) {
            // UPDATE_CLIENTS is 2, which lacks flag 1, so the water is stored without touching its
            // neighbours.
            level.setBlock(pos, water, Block.UPDATE_CLIENTS);
            ((BlockItem) Blocks.LEVER.asItem()).place(new DirectionalPlaceContext(level, pos, Direction.DOWN, null, Direction.UP));
            assertEquals(water.getFluidState().isSource(), Waterlogging.isWaterlogged(level.getBlockState(pos)));
        }
    }

    @Test
    void neighbourChangeKeepsWaterAndSchedulesTick() {
        level.setBlock(pos, wetWire, Block.UPDATE_CLIENTS);
        // UPDATE_ALL is 3 and includes flag 1, so the stone updates its neighbours' shapes; the
        // wire must come back as the identical state object, and a water tick must be recorded at
        // its position.
        level.setBlock(pos.north(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertSame(wetWire, level.getBlockState(pos));
        assertEquals(Fluids.WATER, level.fluidTicks.get(pos));
    }

    @Test
    void selfTestPassesOnTheServer() {
        System.setProperty("jrw.selftest", "true");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Expects seven placement pairs, each source line followed by a flowing line for the same
        // name (backreference \2), then both wire-toggle lines and the done marker, with nothing
        // else on stdout.
        assertTrue(log.toString().matches("(JRW_PLACE_SOURCE_(\\w+)_OK\nJRW_PLACE_FLOWING_\\2_OK\n){7}"
                + "JRW_TOGGLE_WIRE_CHANGED_OK\nJRW_TOGGLE_WIRE_WATERLOGGED_OK\nJRW_SELFTEST_DONE\n"), log.toString());
    }

    @Test
    void fabricModNamesTheShippedMixinConfig() throws IOException {
        try (Reader in = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))) {
            // Only the first mixins entry is checked; it must be a plain string that names a
            // resource on the test classpath.
            String config = new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("mixins").get(0).getAsString();
            assertNotNull(getClass().getResource("/" + config));
        }
    }

    @Test
    void keepWaterRestoresOnlyWhatWasWet() {
        // A null new state stays null, and a dry old state changes nothing. A new state of another
        // block, such as a lever or air, comes back as is; only wet wire turning into dry wire
        // gets the wet state back.
        assertNull(Waterlogging.keepWater(wetWire, null));
        assertSame(dryWire, Waterlogging.keepWater(dryWire, dryWire));
        BlockState dryLever = Blocks.LEVER.defaultBlockState().setValue(WATERLOGGED, false);
        assertSame(dryLever, Waterlogging.keepWater(wetWire, dryLever));
        assertSame(Blocks.AIR.defaultBlockState(), Waterlogging.keepWater(wetWire, Blocks.AIR.defaultBlockState()));
        assertSame(wetWire, Waterlogging.keepWater(wetWire, dryWire));
    }

    @Test
    void onPlacementLeavesOthersUntouched() {
        level.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
        // null, a non-target such as stone, and a state with its own waterlogged property all come
        // back as the same object, even inside a water source.
        assertNull(Waterlogging.onPlacement(null, level, pos));
        BlockState stone = Blocks.STONE.defaultBlockState();
        assertSame(stone, Waterlogging.onPlacement(stone, level, pos));
        BlockState ownFlag = new OwnFlagLever().defaultBlockState();
        assertSame(ownFlag, Waterlogging.onPlacement(ownFlag, level, pos));
    }

    @Test
    void checksAreFalseOnNullAndNonTargets() {
        assertFalse(Waterlogging.isTarget(null) || Waterlogging.isWaterlogged(null));
        assertFalse(Waterlogging.isTarget(Blocks.WATER) || Waterlogging.isWaterlogged(Blocks.WATER.defaultBlockState()));
    }

    @Test
    void builderKeepsATargetsOwnWaterloggedProperty() {
        assertEquals(List.of(OwnFlagLever.OWN), List.copyOf(new OwnFlagLever().defaultBlockState().getProperties()));
    }
}
