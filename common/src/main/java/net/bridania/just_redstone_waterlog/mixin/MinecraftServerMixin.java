/*
 * Runs at the end of each MinecraftServer.tickServer and, while the self-test is switched on, hands
 * the server to SelfTest.tick, which counts the ticks and runs its checks once.
 */
package net.bridania.just_redstone_waterlog.mixin;

import java.util.function.BooleanSupplier;

import net.bridania.just_redstone_waterlog.selftest.SelfTest;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Drives the self-test from the server tick loop when {@code -Djrw.selftest=true}. */
@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {

    @Inject(method = "tickServer", at = @At("TAIL"))
    private void jrw$selfTest(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        if (SelfTest.ENABLED) {
            SelfTest.tick((MinecraftServer) (Object) this);
        }
    }
}
