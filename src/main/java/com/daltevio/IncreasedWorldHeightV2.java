/*
 * Mod entry point: on startup it reads the shared WorldHeightConfig, logs the configured build
 * range and sea level, and warns when the estimated heap for that height exceeds the heap the JVM
 * can use. Command registration is handed to the callback, which passes in the dispatcher. id()
 * namespaces resource paths under MOD_ID.
 */
package com.daltevio;

import com.daltevio.command.HeightCommands;
import com.daltevio.config.WorldHeightConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncreasedWorldHeightV2 implements ModInitializer {
	public static final String MOD_ID = "increased-world-height-v2";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		WorldHeightConfig config = WorldHeightConfig.get();
		LOGGER.info("Increased World Height V2 loaded — build range: {} to {} ({} blocks), sea level {}.",
			config.getMinY(), config.getMaxY(), config.getHeight(), config.getSeaLevel());
		warnIfHeapTooSmall(config.getHeight());

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> HeightCommands.register(dispatcher));
	}

	/**
	 * Warns when the estimated heap needed for the configured height's resident chunk sections
	 * exceeds the heap that is available.
	 */
	private static void warnIfHeapTooSmall(int height) {
		long needed = WorldHeightConfig.estimatedHeapBytes(height);
		long available = WorldHeightConfig.availableHeapBytes();
		// Equal counts as enough, so the warning appears only when the estimate is strictly larger
		// than the available heap.
		if (needed <= available) {
			return;
		}
		LOGGER.warn("Build height {} keeps about {} chunk sections per column resident, which needs roughly {} of heap but only {} is allocated. "
			+ "Expect OutOfMemoryError during chunk save. Raise -Xmx or lower the height in the config screen.",
			height, WorldHeightConfig.sectionsFor(height), gib(needed), gib(available));
	}

	private static String gib(long bytes) {
		// Divides by 1024³, so 1610612736 bytes becomes "1.5 GB".
		return String.format("%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0));
	}

	/**
	 * The client HUD uses this, so id("altitude") gives a path under the increased-world-height-v2
	 * namespace.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
