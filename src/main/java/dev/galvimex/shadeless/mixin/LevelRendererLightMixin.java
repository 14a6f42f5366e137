package dev.galvimex.shadeless.mixin;

import dev.galvimex.shadeless.ShadelessConfig;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lights terrain and block entities fully while blocks full bright is on: the game works out both
 * through this one call.
 */
@Mixin(LevelRenderer.class)
public abstract class LevelRendererLightMixin {

	/**
	 * The target is static, so the handler must be static too. It takes only the callback, which
	 * Mixin allows when the target's arguments are unused.
	 */
	@Inject(method = "getLightColor(Lnet/minecraft/world/level/BlockAndTintGetter;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)I",
			at = @At("HEAD"), cancellable = true)
	private static void shadeless$fullBrightBlocks(CallbackInfoReturnable<Integer> cir) {
		// When this is off, the game's own light comes through unchanged.
		if (ShadelessConfig.blocksFullBright()) {
			cir.setReturnValue(LightTexture.FULL_BRIGHT);
		}
	}
}
