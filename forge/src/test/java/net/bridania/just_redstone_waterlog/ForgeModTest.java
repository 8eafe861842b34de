/*
 * Checks the Forge build in two ways: a wet lever must keep its state and get a water tick when a
 * neighbour changes, and the @Mod id must appear in mods.toml. The second test then runs the
 * server self-test and checks what it prints.
 */
package net.bridania.just_redstone_waterlog;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;

class ForgeModTest {
    @Test
    void neighbourChangeKeepsWaterAndSchedulesTick() {
        Level level = new Level();
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockState wetLever = Blocks.LEVER.defaultBlockState().setValue(Waterlogging.WATERLOGGED, true);
        level.setBlock(pos, wetLever, Block.UPDATE_CLIENTS);
        level.setBlock(pos.north(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertSame(wetLever, level.getBlockState(pos));
        assertEquals(Fluids.WATER, level.fluidTicks.get(pos));
    }

    @Test
    void modMatchesModsTomlAndPassesSelfTest() throws IOException {
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        // The id is read from the @Mod annotation at runtime; the file must contain the exact text
        // modId = "id", with single spaces.
        assertTrue(modsToml.contains("modId = \"" + JustRedstoneWaterlogForge.class.getAnnotation(Mod.class).value() + '"'));
        System.setProperty("jrw.selftest", "true");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Looser than the common test: it requires exactly sixteen JRW_..._OK lines, in any order,
        // followed by the done marker.
        assertTrue(log.toString().matches("(?s)(JRW_\\w+_OK\n){16}JRW_SELFTEST_DONE\n"), log.toString());
    }
}
