/*
 * Hooks the start of StateDefinition.Builder.create, before the state set is built, and adds the
 * vanilla WATERLOGGED property through the builder's own add when the owner is a target. Every
 * state of a target then carries the flag that the other hooks read and write.
 */
package net.bridania.just_redstone_waterlog.mixin;

import java.util.Map;

import net.bridania.just_redstone_waterlog.Waterlogging;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Adds the vanilla waterlogged property to every target, unless a property of that name is already there. */
@Mixin(StateDefinition.Builder.class)
public abstract class StateDefinitionBuilderMixin {

    /**
     * owner is typed as Object here and goes straight into isTarget.
     */
    @Shadow @Final private Object owner;
    @Shadow @Final private Map<String, Property<?>> properties;

    @Shadow
    public abstract StateDefinition.Builder add(final Property<?>... toAdd);

    @Inject(method = "create", at = @At("HEAD"))
    private void jrw$addWaterlogged(CallbackInfoReturnable<StateDefinition> cir) {
        // The check is by property name, not identity, so a block that already declares any
        // property called waterlogged is never given a second one under that name.
        if (Waterlogging.isTarget(this.owner) && !this.properties.containsKey(Waterlogging.WATERLOGGED.getName())) {
            this.add(Waterlogging.WATERLOGGED);
        }
    }
}
