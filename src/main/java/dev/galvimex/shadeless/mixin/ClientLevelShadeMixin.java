package dev.galvimex.shadeless.mixin;

import dev.galvimex.shadeless.ShadelessConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Rescales the directional shade returned by {@link ClientLevel#getShade} towards the configured flat
 * level, so faces lose the fixed per-direction brightness difference.
 */
@Mixin(ClientLevel.class)
public abstract class ClientLevelShadeMixin {

	/**
	 * The face-based overload.
	 */
	@Inject(method = "getShade(Lnet/minecraft/core/Direction;Z)F", at = @At("RETURN"), cancellable = true)
	private void shadeless$flattenFaceShade(Direction direction, boolean shade, CallbackInfoReturnable<Float> cir) {
		// Only shaded requests are changed; callers passing false keep the result they asked for
		// unchanged.
		if (shade) {
			shadeless$flatten(cir);
		}
	}

	/**
	 * The normal-vector overload.
	 */
	@Inject(method = "getShade(FFFZ)F", at = @At("RETURN"), cancellable = true)
	private void shadeless$flattenNormalShade(float normalX, float normalY, float normalZ, boolean shade,
			CallbackInfoReturnable<Float> cir) {
		if (shade) {
			shadeless$flatten(cir);
		}
	}

	private static void shadeless$flatten(CallbackInfoReturnable<Float> cir) {
		float strength = ShadelessConfig.blocksShadingStrength();
		// At zero strength the vanilla result is returned untouched, which also skips the float
		// rewrite.
		if (strength <= 0f) {
			return;
		}

		// Interpolate between the real shade and the configured level rather than overwriting, so the
		// strength setting is a genuine dial: 0 leaves vanilla untouched, 1.0 removes the fixed
		// per-face shading entirely, and anything between keeps a proportion of it.
		float vanilla = cir.getReturnValueF();
		// Linear blend: with vanilla 0.5, flat level 0.8 and strength 0.5, the face gets 0.5 + 0.3
		// * 0.5 = 0.65; strength 1.0 always gives exactly the flat level.
		cir.setReturnValue(vanilla + (ShadelessConfig.blocksFlatLevel() - vanilla) * strength);
	}
}
