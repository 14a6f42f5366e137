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

		/**
		 * Comments and translation keys are dropped here, so the written file has no comments,
		 * unlike NeoForge, which writes them.
		 */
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
			List<String> key = key(name);
			built.spec.defineInRange(key, defaultValue, min, max);
			return () -> built.config.getInt(key);
		}

		public BooleanValue define(String name, boolean defaultValue) {
			List<String> key = key(name);
			built.spec.define(key, defaultValue);
			return () -> built.config.get(key);
		}

		private List<String> key(String name) {
			List<String> key = new ArrayList<>(path);
			key.add(name);
			return key;
		}

		public ModConfigSpec build() {
			return built;
		}
	}

	public interface IntValue {
		int get();
	}

	public interface BooleanValue {
		boolean get();
	}
}
