package com.daltevio.config;

import com.daltevio.IncreasedWorldHeightV2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Keeps each save at the height it was made with. The first bind of a save stores the config's
 * min Y, height and sea level in the save's folder; every later bind reads them back.
 */
public final class WorldHeightLock {
	/** Min Y, height and sea level of the bound save; null while none is bound. */
	static volatile int[] bound;

	private WorldHeightLock() {}

	public static void bind(Path saveRoot) {
		Path file = saveRoot.resolve(IncreasedWorldHeightV2.MOD_ID + ".properties");
		Properties p = new Properties();
		try {
			if (Files.exists(file)) {
				p = WorldHeightConfig.readProperties(file);
			} else {
				WorldHeightConfig cfg = WorldHeightConfig.get();
				p.setProperty("minY", String.valueOf(cfg.getMinY()));
				p.setProperty("height", String.valueOf(cfg.getHeight()));
				p.setProperty("seaLevel", String.valueOf(cfg.getSeaLevel()));
				WorldHeightConfig.writeProperties(file, p, "Build range this world was created with");
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Could not bind the world height to " + file, e);
		}
		bound = new int[] {
			Integer.parseInt(p.getProperty("minY").trim()),
			Integer.parseInt(p.getProperty("height").trim()),
			Integer.parseInt(p.getProperty("seaLevel").trim())
		};
		IncreasedWorldHeightV2.LOGGER.info("World height bound to {}: min Y {}, height {}, sea level {}",
			saveRoot, bound[0], bound[1], bound[2]);
	}
}
