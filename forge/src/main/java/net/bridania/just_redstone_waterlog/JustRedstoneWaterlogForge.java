package net.bridania.just_redstone_waterlog;

import net.minecraftforge.fml.common.Mod;

/**
 * Forge entrypoint.
 */
@Mod("just_redstone_waterlog")
public final class JustRedstoneWaterlogForge {}
