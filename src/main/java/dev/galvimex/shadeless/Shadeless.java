/*
 * Client-only entry point: registers the client config, refreshes cached values whenever it loads
 * or reloads, and logs the current settings.
 */
package dev.galvimex.shadeless;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

import org.slf4j.Logger;

@Mod(value = Shadeless.MOD_ID, dist = Dist.CLIENT)
public final class Shadeless {

	public static final String MOD_ID = "shadeless";
	public static final Logger LOGGER = LogUtils.getLogger();

	public Shadeless(IEventBus modBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.CLIENT, ShadelessConfig.CLIENT_SPEC);

		// Without both listeners the cached float fields would keep their defaults after the file
		// is read or edited.
		modBus.addListener(ModConfigEvent.Loading.class, e -> ShadelessConfig.refresh());
		modBus.addListener(ModConfigEvent.Reloading.class, e -> ShadelessConfig.refresh());

		// Before the spec loads this prints the defaults, 100% and 80%, and false for both flags.
		LOGGER.info("[Shadeless] loaded - shading strength: {}%, flat level: {}%, blocks full bright: {}, entities full bright: {}",
				Math.round(ShadelessConfig.blocksShadingStrength() * 100f),
				Math.round(ShadelessConfig.blocksFlatLevel() * 100f),
				ShadelessConfig.blocksFullBright(), ShadelessConfig.entitiesFullBright());
	}
}
