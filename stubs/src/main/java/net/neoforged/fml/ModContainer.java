// Stands in for FML's mod container: keeps the configs a mod registers, by file name.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {

	public final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();
	private final String modId;

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		configs.put(modId + "-" + type.name().toLowerCase() + ".toml", spec);
	}
}
