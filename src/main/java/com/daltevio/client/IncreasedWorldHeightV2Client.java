/*
 * Client entry point: applies the saved theme, arms the smoke test when requested, registers two
 * key bindings (H opens the config screen, B toggles the altitude HUD) and appends the altitude
 * HUD element. A listener at the end of each client tick drains both bindings' pending presses and
 * acts on each one. open() gives other code the same way into the config screen.
 */
package com.daltevio.client;

import com.daltevio.IncreasedWorldHeightV2;
import com.daltevio.client.gui.AltitudeHud;
import com.daltevio.client.gui.Theme;
import com.daltevio.client.gui.WorldHeightConfigScreen;
import com.daltevio.config.WorldHeightConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class IncreasedWorldHeightV2Client implements ClientModInitializer {
	public static final String OPEN_CONFIG_KEY = "key.increased-world-height-v2.open_config";
	public static final String TOGGLE_HUD_KEY = "key.increased-world-height-v2.toggle_hud";
	public static final Logger LOGGER = LoggerFactory.getLogger(IncreasedWorldHeightV2.MOD_ID);

	/**
	 * These fields are static so the tick lambda can read them. They stay null until
	 * onInitializeClient assigns them, and the lambda only runs after that.
	 */
	private static class_304 openConfigKey;
	private static class_304 toggleHudKey;

	@Override
	public void onInitializeClient() {
		Theme.setDark(WorldHeightConfig.get().isDarkTheme());
		Theme.snap();
		// This only registers its own tick listener when the iwh.uismoke system property is set.
		UiSmokeTest.installIfRequested();

		openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
			OPEN_CONFIG_KEY,
			GLFW.GLFW_KEY_H,
			class_304.class_11900.field_62556
		));
		toggleHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
			TOGGLE_HUD_KEY,
			GLFW.GLFW_KEY_B,
			class_304.class_11900.field_62556
		));

		HudElementRegistry.addLast(IncreasedWorldHeightV2.id("altitude"), new AltitudeHud());

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The while loop handles every press queued since the last tick, not just one.
			while (openConfigKey.method_1436()) {
				// The screen showing when the key is pressed is passed to the constructor.
				client.method_1507(new WorldHeightConfigScreen(client.field_1755));
			}
			while (toggleHudKey.method_1436()) {
				// The config is toggled whether or not a player exists, and the return value is
				// the new state used in the message.
				boolean on = WorldHeightConfig.toggleAltitudeHud();
				// With no player, for example in menus, the state still changes but no message is
				// shown.
				if (client.field_1724 != null) {
					client.field_1724.method_7353(
						class_2561.method_43470("Altitude HUD " + (on ? "shown" : "hidden")).method_27692(class_124.field_1080),
						true
					);
				}
			}
		});
	}

	/**
	 * Opens the screen the same way the H binding does, for callers outside the tick handler.
	 */
	public static void open(class_310 client) {
		client.method_1507(new WorldHeightConfigScreen(client.field_1755));
	}
}
