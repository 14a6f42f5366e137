// Stands in for NeoForge's config spec: a night-config spec that puts missing or out-of-range values back to their defaults.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;

public class ModConfigSpec {

	private final ConfigSpec spec = new ConfigSpec();
	private Config config;

	public boolean isLoaded() {
		return config != null;
	}

	/** Called by the loader with the config read from its file, which it writes back afterwards. */
	public void acceptConfig(Config config) {
		spec.correct(config);
		this.config = config;
	}

	public static class Builder {

		private final ModConfigSpec built = new ModConfigSpec();
		private final List<String> path = new ArrayList<>();

		public Builder comment(String... lines) {
			return this;
		}

		public Builder translation(String key) {
			return this;
		}

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			IntValue value = new IntValue(built, path, name);
			built.spec.defineInRange(value.path, defaultValue, min, max);
			return value;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			BooleanValue value = new BooleanValue(built, path, name);
			built.spec.define(value.path, defaultValue);
			return value;
		}

		public ModConfigSpec build() {
			return built;
		}
	}

	public static class ConfigValue<T> {

		final ModConfigSpec spec;
		final List<String> path;

		ConfigValue(ModConfigSpec spec, List<String> section, String name) {
			this.spec = spec;
			this.path = new ArrayList<>(section);
			path.add(name);
		}

		public T get() {
			return spec.config.get(path);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {

		IntValue(ModConfigSpec spec, List<String> section, String name) {
			super(spec, section, name);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {

		BooleanValue(ModConfigSpec spec, List<String> section, String name) {
			super(spec, section, name);
		}
	}
}
