package com.daltevio.config;

import com.daltevio.IncreasedWorldHeightV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The saved settings, kept in Fabric's config folder, and the build range in force for the loaded
 * world: the bound save's own values while {@link WorldHeightLock} holds one, the config's otherwise.
 */
public final class WorldHeightConfig {
	/** Vanilla's overworld: min Y -64, 384 blocks tall, sea level 63. */
	private static final int DEFAULT_MIN_Y = -64;
	private static final int DEFAULT_HEIGHT = 384;
	private static final int DEFAULT_SEA_LEVEL = 63;

	/** What the game itself keeps on the heap before any chunk section is counted. */
	private static final long BASE_HEAP_BYTES = 512L * 1024 * 1024;
	/** Heap one resident chunk section costs: block and biome palettes, light and bookkeeping. */
	private static final long BYTES_PER_SECTION = 12L * 1024;
	/** Vanilla's default view distance, in chunks. */
	private static final int DEFAULT_VIEW_DISTANCE = 10;
	/** Chunk columns kept resident around one player at the default view distance. */
	private static final long RESIDENT_COLUMNS = (2L * DEFAULT_VIEW_DISTANCE + 1) * (2L * DEFAULT_VIEW_DISTANCE + 1);

	private static WorldHeightConfig instance;

	private int minY = DEFAULT_MIN_Y;
	private int height = DEFAULT_HEIGHT;
	private int seaLevel = DEFAULT_SEA_LEVEL;
	private boolean darkTheme = false;
	private boolean fancyCreateWorldScreen = true;
	private boolean altitudeHudEnabled = true;

	private WorldHeightConfig() {}

	/** The one instance, loaded from the config file on first use. */
	public static synchronized WorldHeightConfig get() {
		if (instance == null) {
			instance = new WorldHeightConfig();
			instance.load();
		}
		return instance;
	}

	public int getMinY() { return minY; }
	public int getHeight() { return height; }
	public int getSeaLevel() { return seaLevel; }
	/** One past the top block: min Y + height, as the config screen's build range shows it. */
	public int getMaxY() { return minY + height; }
	public boolean isDarkTheme() { return darkTheme; }
	public boolean isFancyCreateWorldScreen() { return fancyCreateWorldScreen; }
	public boolean isAltitudeHudEnabled() { return altitudeHudEnabled; }

	public static void setDarkTheme(boolean dark) {
		get().darkTheme = dark;
		get().save();
	}

	public static void setFancyCreateWorldScreen(boolean fancy) {
		get().fancyCreateWorldScreen = fancy;
		get().save();
	}

	/** Flips the altitude HUD, saves it and returns the new state. */
	public static boolean toggleAltitudeHud() {
		WorldHeightConfig cfg = get();
		cfg.altitudeHudEnabled = !cfg.altitudeHudEnabled;
		cfg.save();
		return cfg.altitudeHudEnabled;
	}

	/**
	 * Saves the range for new worlds. A bound save keeps its own values until it is released.
	 */
	public static void apply(int minY, int height, int seaLevel) {
		WorldHeightConfig cfg = get();
		cfg.minY = minY;
		cfg.height = height;
		cfg.seaLevel = seaLevel;
		cfg.save();
	}

	// ---- the values in force ----

	public static int effectiveMinY() {
		int[] bound = WorldHeightLock.bound;
		return bound != null ? bound[0] : get().minY;
	}

	public static int effectiveHeight() {
		int[] bound = WorldHeightLock.bound;
		return bound != null ? bound[1] : get().height;
	}

	public static int effectiveSeaLevel() {
		int[] bound = WorldHeightLock.bound;
		return bound != null ? bound[2] : get().seaLevel;
	}

	/** True while a save is bound: the loaded world keeps its own height. */
	public static boolean isLocked() {
		return WorldHeightLock.bound != null;
	}

	public static void releaseWorldLock() {
		WorldHeightLock.bound = null;
	}

	// ---- estimates ----

	/** Chunk sections in one column of the given height: height / 16 rounded up. */
	public static int sectionsFor(int height) {
		return (height + 15) / 16;
	}

	/** Heap needed to keep the resident chunk columns' sections of that height in memory. */
	public static long estimatedHeapBytes(int height) {
		return BASE_HEAP_BYTES + sectionsFor(height) * BYTES_PER_SECTION * RESIDENT_COLUMNS;
	}

	public static long availableHeapBytes() {
		return Runtime.getRuntime().maxMemory();
	}

	/** The estimate over the available heap: above 1 the height does not fit. */
	public static float heapPressure(int height) {
		return (float) ((double) estimatedHeapBytes(height) / availableHeapBytes());
	}

	// ---- the file ----

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve(IncreasedWorldHeightV2.MOD_ID + ".properties");
	}

	private void load() {
		Path file = file();
		if (!Files.exists(file)) return;
		Properties p;
		try {
			p = readProperties(file);
		} catch (IOException e) {
			IncreasedWorldHeightV2.LOGGER.warn("Could not read {}, using defaults", file, e);
			return;
		}
		minY = Integer.parseInt(p.getProperty("minY", String.valueOf(minY)).trim());
		height = Integer.parseInt(p.getProperty("height", String.valueOf(height)).trim());
		seaLevel = Integer.parseInt(p.getProperty("seaLevel", String.valueOf(seaLevel)).trim());
		darkTheme = Boolean.parseBoolean(p.getProperty("darkTheme", String.valueOf(darkTheme)).trim());
		fancyCreateWorldScreen = Boolean.parseBoolean(p.getProperty("fancyCreateWorldScreen", String.valueOf(fancyCreateWorldScreen)).trim());
		altitudeHudEnabled = Boolean.parseBoolean(p.getProperty("altitudeHudEnabled", String.valueOf(altitudeHudEnabled)).trim());
	}

	private void save() {
		Properties p = new Properties();
		p.setProperty("minY", String.valueOf(minY));
		p.setProperty("height", String.valueOf(height));
		p.setProperty("seaLevel", String.valueOf(seaLevel));
		p.setProperty("darkTheme", String.valueOf(darkTheme));
		p.setProperty("fancyCreateWorldScreen", String.valueOf(fancyCreateWorldScreen));
		p.setProperty("altitudeHudEnabled", String.valueOf(altitudeHudEnabled));
		Path file = file();
		try {
			writeProperties(file, p, "Increased World Height V2");
		} catch (IOException e) {
			IncreasedWorldHeightV2.LOGGER.error("Could not save {}", file, e);
		}
	}

	/** Reads a properties file; shared with {@link WorldHeightLock}. */
	static Properties readProperties(Path file) throws IOException {
		Properties p = new Properties();
		try (InputStream in = Files.newInputStream(file)) {
			p.load(in);
		}
		return p;
	}

	/** Writes a properties file, creating its folder; shared with {@link WorldHeightLock}. */
	static void writeProperties(Path file, Properties p, String comment) throws IOException {
		Files.createDirectories(file.getParent());
		try (OutputStream out = Files.newOutputStream(file)) {
			p.store(out, comment);
		}
	}
}
