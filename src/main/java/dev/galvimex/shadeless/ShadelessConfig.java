/*
 * Builds the client config spec in a static initializer, with a blocks section and an entities
 * section, and serves its values through static getters. The two percent settings are turned into
 * fractions by refresh, which the mod entry point calls on each load and reload. They are cached
 * in volatile fields for cheap reads. The two flags are read from the spec on every call and
 * report false until it is loaded.
 */
package dev.galvimex.shadeless;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client options, split into two categories: {@code blocks} (shading strength, flat level and full
 * bright for terrain) and {@code entities} (full bright for mobs, players and items).
 */
public final class ShadelessConfig {

	/**
	 * Built once at the end of the static initializer and registered as a CLIENT config by the mod
	 * entry point.
	 */
	public static final ModConfigSpec CLIENT_SPEC;

	private static final String TRANSLATION_PREFIX = "shadeless.config.";

	/**
	 * Both percent values are stored as whole numbers in the file; refresh divides them by 100
	 * before use.
	 */
	private static final ModConfigSpec.IntValue BLOCKS_SHADING_STRENGTH;
	private static final ModConfigSpec.IntValue BLOCKS_FLAT_LEVEL;
	private static final ModConfigSpec.BooleanValue BLOCKS_FULL_BRIGHT;
	private static final ModConfigSpec.BooleanValue ENTITIES_FULL_BRIGHT;

	// Cached as plain fields because they are read on every rendered face, which is far too often to
	// call into the config spec for the current value. Refreshed whenever the config loads.
	private static volatile float shadingStrength = 1.0f;
	/**
	 * Defaults match the spec defaults of 100 and 80 divided by 100, so reads before the first
	 * refresh agree with a fresh config; volatile makes a refresh on one thread visible to readers
	 * on another.
	 */
	private static volatile float flatLevel = 0.8f;

	static {
		ModConfigSpec.Builder b = new ModConfigSpec.Builder();

		// push nests the following keys under blocks until the matching pop.
		b.comment("Blocks and terrain").translation(TRANSLATION_PREFIX + "section.blocks").push("blocks");

		BLOCKS_SHADING_STRENGTH = b
				.comment("How much of the directional shading to remove from block faces, as a percent.",
						"Minecraft multiplies every face by a fixed amount decided purely by which way it points - tops",
						"stay at 1.0, north/south drop to 0.8, east/west to 0.6 and undersides to 0.5 - before any light",
						"level is considered. 100 removes that completely and every face sits at the flat level below,",
						"which is the unshaded look; 0 leaves the game exactly as it was. In between keeps some of the",
						"relief, which is usually what people actually want.",
						"Light level still applies at any setting, so caves are still dark.",
						"Applies to terrain rendered by Sodium too: its lighting pipelines ask the world for the same",
						"value. Needs a chunk rebuild to show up - press F3+A after changing it.")
				.translation(TRANSLATION_PREFIX + "blocks.shadingStrength")
				.defineInRange("shadingStrength", 100, 0, 100);

		// The range 30 to 100 keeps the cached flat level between 0.3 and 1.0.
		BLOCKS_FLAT_LEVEL = b
				.comment("The brightness every face settles on once the shading is removed, as a percent.",
						"This is the setting that decides whether flat looks RIGHT or looks like full bright, and getting",
						"it wrong is the usual reason 'shadeless' reads as 'everything is glowing'. Flattening to 100",
						"does not merely remove the shading - it drags every side up to the brightness of a top face, and",
						"undersides up from 0.5, so the whole world gets brighter as well as flatter.",
						"80 is the default because it is what the game already uses for north/south faces, and close to",
						"the average of the faces you can actually see on a cube - so the world goes flat without going",
						"brighter. Lower if it still reads too bright. Needs a chunk rebuild (F3+A).")
				.translation(TRANSLATION_PREFIX + "blocks.flatLevel")
				.defineInRange("flatLevel", 80, 30, 100);

		BLOCKS_FULL_BRIGHT = b
				.comment("Light blocks as if fully lit, ignoring the actual light level - caves and night stop being dark.",
						"This is NOT the same as the option above and does not remove directional shading on its own.",
						"Covers terrain and block entities together: the game works both out through one call, so they",
						"cannot be separated here, and brightening a chest without the room around it looks worse than",
						"either extreme anyway. Needs a chunk rebuild (F3+A).")
				.translation(TRANSLATION_PREFIX + "blocks.fullBright")
				.define("fullBright", false);

		b.pop();

		b.comment("Mobs, players and items").translation(TRANSLATION_PREFIX + "section.entities").push("entities");

		// Shares the key fullBright with the blocks option; the entities section path keeps the
		// two separate.
		ENTITIES_FULL_BRIGHT = b
				.comment("Draw mobs, players and dropped items at full brightness wherever they are, instead of taking",
						"the light level of the block they stand in. This is what stops a mob going black in an unlit",
						"room or at night.",
						"OFF by default: this is full bright, not shadeless, and it is a strong look - mobs stop reacting",
						"to light at all. Turn it on only if that is what you actually want.",
						"Note it does not remove the soft top-to-bottom gradient a model gets from the game's diffuse",
						"lighting - that is applied in the entity shader from each surface's normal, and cannot be",
						"switched off without replacing the shader itself. Full bright is the only lever this mod has",
						"over mobs; with it off, Shadeless affects blocks only.")
				.translation(TRANSLATION_PREFIX + "entities.fullBright")
				.define("fullBright", false);

		b.pop();

		// Built only after both sections are popped, so the spec holds all four values.
		CLIENT_SPEC = b.build();
	}

	public static float blocksShadingStrength() {
		return shadingStrength;
	}

	public static float blocksFlatLevel() {
		return flatLevel;
	}

	/** Called whenever the config file is read or reloaded. */
	public static void refresh() {
		// Until the spec is loaded the cached fields keep their previous values instead of reading
		// from it.
		if (!CLIENT_SPEC.isLoaded()) {
			return;
		}

		// Float division turns a file value of 75 into 0.75.
		shadingStrength = BLOCKS_SHADING_STRENGTH.get() / 100f;
		flatLevel = BLOCKS_FLAT_LEVEL.get() / 100f;
	}

	/**
	 * Read live from the spec on each call rather than cached, and false until it loads.
	 */
	public static boolean blocksFullBright() {
		return CLIENT_SPEC.isLoaded() && BLOCKS_FULL_BRIGHT.get();
	}

	public static boolean entitiesFullBright() {
		return CLIENT_SPEC.isLoaded() && ENTITIES_FULL_BRIGHT.get();
	}

	/**
	 * Static holder only, so instantiation is blocked.
	 */
	private ShadelessConfig() {
	}
}
