// Stands in for FML's config events, posted on the mod bus.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

/**
 * These events carry no config here; FML's give the ModConfig through getConfig().
 */
public class ModConfigEvent extends Event {

	public static class Loading extends ModConfigEvent {
	}

	public static class Reloading extends ModConfigEvent {
	}
}
