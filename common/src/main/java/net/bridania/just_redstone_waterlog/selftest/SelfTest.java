/*
 * Counts server ticks and, on tick 40, makes one pass: every target block in the registry is
 * placed through its block item into still water and into flowing water at fixed overworld
 * positions, then a waterlogged wire is clicked. Each check prints a marker line to standard
 * output. Any throwable is caught, so the done marker is printed exactly once. The tick counter is
 * static and shared, so tick must be called from the server tick loop.
 */
package net.bridania.just_redstone_waterlog.selftest;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.bridania.just_redstone_waterlog.Waterlogging;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.DirectionalPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RedstoneWallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Automated check of the three rules, OFF unless {@code -Djrw.selftest=true}.
 *
 * <p>Runs inside the server and finishes with {@code JRW_SELFTEST_DONE}.
 *
 * <p>Placement uses each Block's own block item, into vanilla water;
 * clicking drives {@link BlockState#useWithoutItem}. Results print as
 * {@code JRW_<CHECK>_OK} or {@code JRW_FAIL <CHECK>}.
 */
public final class SelfTest {

    /**
     * Boolean.getBoolean is true only when the system property equals "true", ignoring case; unset
     * means off.
     */
    public static final boolean ENABLED = Boolean.getBoolean("jrw.selftest");

    /**
     * Because ticks only ever climbs, it equals this value once, so the run happens a single time.
     */
    private static final int START_TICK = 40;
    private static final int Y = 120;
    /**
     * Positions start here: each target gets x advanced by 4, with its still-water spot at Z and
     * its flowing spot at Z+4.
     */
    private static final int Z = 400;

    private static int ticks;

    private SelfTest() {}

    /** Call once per server tick while {@link #ENABLED}. */
    public static void tick(MinecraftServer server) {
        // Pre-increment: the first call makes ticks 1, so the run fires on the 40th call.
        if (++ticks != START_TICK) {
            return;
        }
        try {
            run(overworld(server));
        } catch (Throwable t) {
            System.out.println("JRW_FAIL selftest crashed: " + t);
            t.printStackTrace(System.out);
        }
        // Printed after both success and a crash, so a reader of the log always sees an end
        // marker.
        System.out.println("JRW_SELFTEST_DONE");
        System.out.flush();
    }

    /**
     * Places every target block once into a water source, where it must end up waterlogged
     * (rule 2), and once into flowing water, where it must not; then checks a click on a
     * waterlogged wire.
     */
    private static void run(ServerLevel level) {
        // Collects the targets up front from the whole block registry, so modded subclasses of the
        // target types are tested too.
        List<Block> targets = new ArrayList<>();
        for (Block block : blocks()) {
            if (Waterlogging.isTarget(block)) {
                targets.add(block);
            }
        }
        int x = 0;
        for (Block block : targets) {
            String name = name(block);

            // Rule 2: placed into a water source it is waterlogged, into flowing water it is not.
            BlockPos source = new BlockPos(x, Y, Z);
            // For example, the third target gets x=8, so it uses (8,120,400) for source water and
            // (8,120,404) for flowing water.
            BlockPos flowing = new BlockPos(x, Y, Z + 4);
            x += 4;
            // The check passes only if the block actually landed, carries the flag, and the
            // position reports a water source through the fluid hook.
            BlockState placed = place(level, block, source, Blocks.WATER.defaultBlockState());
            report("PLACE_SOURCE_" + name,
                    placed != null && placed.getBlock() == block && Waterlogging.isWaterlogged(placed)
                            && isWaterSource(level.getFluidState(source)),
                    "placed " + placed + " fluid " + level.getFluidState(source));

            // Builds a level-7, non-falling flowing water state and turns it into its block form;
            // its fluid type is flowing water, so onPlacement must store false.
            BlockState flow = Fluids.FLOWING_WATER.getFlowing(7, false).createLegacyBlock();
            placed = place(level, block, flowing, flow);
            // Expects the property to be present but false.
            report("PLACE_FLOWING_" + name,
                    placed != null && placed.getBlock() == block && Waterlogging.hasProperty(placed)
                            && !Waterlogging.isWaterlogged(placed),
                    "placed " + placed);
        }

        // exercise the real use path: a wet wire
        // changes at a click, and the click keeps the water (rule 3).
        toggleWire(level, new BlockPos(x + 4, Y, Z));
    }

    /**
     * Place {@code block} at {@code pos} INTO {@code fluid}, via its real block item.
     *
     * <p>Wall torches are given a solid wall to the north and placed facing back at
     * it, everything else atop a stone floor.
     */
    private static BlockState place(ServerLevel level, Block block, BlockPos pos, BlockState fluid) {
        // Shifting by 4 turns block coordinates into chunk coordinates (z 400 becomes chunk 25),
        // and loading that chunk makes the setBlock calls below land.
        level.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        boolean wall = block instanceof RedstoneWallTorchBlock; // Wall type torch
        // UPDATE_CLIENTS sends the change to clients without neighbour updates. A wall torch gets air
        // below and stone to the north; every other block gets the reverse.
        level.setBlock(pos.below(), wall ? Blocks.AIR.defaultBlockState() : Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(pos.north(), wall ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        // The fluid goes in last, so it is what occupies the spot when the item is placed into it.
        level.setBlock(pos, fluid, Block.UPDATE_CLIENTS);

        Item item = block.asItem();
        // A block without a BlockItem gives null, which both place checks count as a failure.
        if (!(item instanceof BlockItem blockItem)) {
            return null;
        }
        // The wall torch faces north into the stone wall; everything else faces down onto the
        // floor.
        Direction look = wall ? Direction.NORTH : Direction.DOWN;
        blockItem.place(new DirectionalPlaceContext(level, pos, look, new ItemStack(item), Direction.UP));
        // The state is read back from the level, so it reflects what onPlacement stored.
        return level.getBlockState(pos);
    }

    /**
     * Click one waterlogged wire dot where it sits: its state must change AND it must
     * keep its water.
     */
    private static void toggleWire(ServerLevel level, BlockPos pos) {
        level.getChunk(pos.getX() >> 4, pos.getZ() >> 4);

        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
        // The flag is set directly, skipping placement. UPDATE_ALL lets neighbours and clients see
        // the wet wire before it is clicked.
        BlockState dot = Blocks.REDSTONE_WIRE.defaultBlockState().setValue(Waterlogging.WATERLOGGED, true);
        level.setBlock(pos, dot, Block.UPDATE_ALL);
        BlockState before = level.getBlockState(pos);

        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        // The click goes through the state's real use path with a fake player and a hit on the top
        // face at the block's centre.
        before.useWithoutItem(level, player(level), hit);

        BlockState after = level.getBlockState(pos);
        // Block states are shared canonical instances, so a different object means the click
        // changed some property.
        report("TOGGLE_WIRE_CHANGED", after.getBlock() instanceof RedStoneWireBlock && after != before,
                "dot " + before + " -> " + after);
        report("TOGGLE_WIRE_WATERLOGGED",
                Waterlogging.isWaterlogged(after) && isWaterSource(level.getFluidState(pos)),
                "after " + after);
    }

    private static ServerPlayer player(ServerLevel level) {
        // A fixed profile for a player that is built only to click and is never added to the
        // level.
        GameProfile profile = new GameProfile(UUID.fromString("4a52572d-7465-7374-0000-000000000000"), "jrw_selftest");
        return new ServerPlayer(level.getServer(), level, profile, ClientInformation.createDefault());
    }

    private static Iterable<Block> blocks() {
        return BuiltInRegistries.BLOCK;
    }

    private static String name(Block block) {
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(block));
        // Drops the namespace, so "minecraft:lever" becomes "lever"; an id with no colon gives
        // indexOf -1, so substring starts at 0 and keeps the whole id.
        return id.substring(id.indexOf(':') + 1);
    }

    /** The server's overworld. */
    private static ServerLevel overworld(MinecraftServer server) {
        return server.overworld();
    }

    private static boolean isWaterSource(FluidState fluid) {
        // Requires both the water type and a source, so a level-7 flowing water state fails.
        return fluid.getType() == Fluids.WATER && fluid.isSource();
    }

    private static void report(String check, boolean passed, String detail) {
        // A pass prints JRW_<check>_OK; a failure prints JRW_FAIL with the check name and its
        // detail.
        System.out.println(passed ? "JRW_" + check + "_OK" : "JRW_FAIL " + check + ": " + detail);
    }
}
