/*
 * Makes entities render at full light while the entities full-bright option is on; otherwise the
 * game's own packed-light lookup runs unchanged.
 */
package dev.galvimex.shadeless.mixin;

import dev.galvimex.shadeless.ShadelessConfig;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lights mobs, players and dropped items fully while entities full bright is on.
 */
@Mixin(EntityRenderDispatcher.class)
public abstract class EntityRenderDispatcherLightMixin {

	@Inject(method = "getPackedLightCoords(Lnet/minecraft/world/entity/Entity;F)I", at = @At("HEAD"), cancellable = true)
	private void shadeless$fullBrightEntities(CallbackInfoReturnable<Integer> cir) {
		if (ShadelessConfig.entitiesFullBright()) {
			// setReturnValue also cancels the call, so the original light computation is skipped;
			// the option is checked on every call.
			cir.setReturnValue(LightTexture.FULL_BRIGHT);
		}
	}
}
