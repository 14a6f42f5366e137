package dev.galvimex.shadeless;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Client;

class ShadelessTest {

	@TempDir
	static Path gameDir;

	@Test
	void configDrivesShadingAndLight() throws Exception {
		Client.start(Shadeless.class.getName(), gameDir);
		// No config file exists yet, so defaults apply: all six faces give 0.8 and light is not
		// overridden.
		assertEquals("DOWN=0.8 UP=0.8 NORTH=0.8 SOUTH=0.8 WEST=0.8 EAST=0.8 unshaded=1.0 normal=0.8 block=0 entity=0", Client.report());
		assertEquals("DOWN=0.65 UP=0.9 NORTH=0.8 SOUTH=0.8 WEST=0.70000005 EAST=0.70000005 unshaded=1.0 normal=0.82800007 block=0 entity=0",
				reload("[blocks]\nshadingStrength = 50\nflatLevel = 10"));
		assertEquals("DOWN=0.8 UP=0.8 NORTH=0.8 SOUTH=0.8 WEST=0.8 EAST=0.8 unshaded=1.0 normal=0.8 block=15728880 entity=15728880",
				reload("[blocks]\nfullBright = true\n[entities]\nfullBright = true"));
		assertEquals("DOWN=0.5 UP=1.0 NORTH=0.8 SOUTH=0.8 WEST=0.6 EAST=0.6 unshaded=1.0 normal=0.85600007 block=0 entity=0",
				reload("[blocks]\nshadingStrength = 0"));
	}

	private static String reload(String config) throws IOException {
		// Replaces the whole file, so omitted keys fall back to defaults rather than to the
		// previous step's values.
		Files.writeString(gameDir.resolve("config/shadeless-client.toml"), config);
		Client.reload();
		return Client.report();
	}
}
