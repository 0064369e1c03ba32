/*
 * Scripted UI check: once armed, every end-of-tick event advances a counter, and step() runs the
 * action tied to that tick number. The script opens the config screen, types a height, switches
 * theme, clicks the title, then opens Create World and compares the fancy skin against vanilla
 * with framerate logs and screenshots before it restores the option. The helpers build mouse and
 * keyboard events and feed them straight into the current screen. Each action relies on the screen
 * an earlier one opened.
 */
package com.daltevio.client;

import com.daltevio.client.gui.Theme;
import com.daltevio.client.gui.ValueField;
import com.daltevio.client.gui.WorldHeightConfigScreen;
import com.daltevio.config.WorldHeightConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_525;

import org.lwjgl.glfw.GLFW;

/**
 * Drives the config screen and the Create World screen on a fixed schedule of client ticks,
 * simulating input and taking screenshots through the game's own renderer.
 *
 * <p>Off unless {@code -Diwh.uismoke} is set.
 */
@Environment(EnvType.CLIENT)
public final class UiSmokeTest {
	public static final String PROPERTY = "iwh.uismoke";

	/**
	 * Only onTick increments this, so each case in step() fires at most once.
	 */
	private static int tick = 0;
	/** The value of {@code fancyCreateWorldScreen} before the A/B window, so it can be restored. */
	private static boolean originalFancy;

	private UiSmokeTest() {}

	public static void installIfRequested() {
		// Boolean.getBoolean is true only when the property's value is "true", ignoring case.
		if (!Boolean.getBoolean(PROPERTY)) return;
		IncreasedWorldHeightV2Client.LOGGER.info("UI smoke test armed");
		ClientTickEvents.END_CLIENT_TICK.register(UiSmokeTest::onTick);
	}

	private static void onTick(class_310 client) {
		tick++;
		// A failing step is logged with its tick number, and later ticks still run. The counter
		// has already moved on, so the failed step is not retried.
		try {
			step(client);
		} catch (Throwable t) {
			IncreasedWorldHeightV2Client.LOGGER.error("UI smoke test step {} failed", tick, t);
		}
	}

	private static void step(class_310 client) {
		switch (tick) {
			case 60 -> {
				IncreasedWorldHeightV2Client.LOGGER.info("smoke: opening config screen");
				Theme.setDark(false);
				Theme.snap();
				client.method_1507(new WorldHeightConfigScreen(null));
			}
			case 95 -> reportFramerate(client);
			case 100 -> shoot(client, "iwh-light");
			case 106 -> typeHeight(client, "4096");
			// No snap follows this change, and the screenshot labelled dark is taken later, at
			// tick 150.
			case 110 -> Theme.setDark(true);
			case 118 -> shoot(client, "iwh-typed");
			case 150 -> shoot(client, "iwh-dark");
			case 160 -> triggerEasterEgg(client);
			case 175 -> shoot(client, "iwh-easteregg");
			case 200 -> {
				IncreasedWorldHeightV2Client.LOGGER.info("smoke: opening create-world screen");
				Theme.setDark(false);
				Theme.snap();
				// Force the fancy skin on for the A/B; the original value is restored afterwards.
				originalFancy = WorldHeightConfig.get().isFancyCreateWorldScreen();
				WorldHeightConfig.setFancyCreateWorldScreen(true);
				// Per AppleSkin, class_525 is the Create World screen. An empty runnable is passed
				// as the callback.
				class_525.method_31130(client, () -> {});
			}
			case 280 -> shoot(client, "iwh-createworld-fancy");
			case 300 -> clickWorldTab(client);
			case 360 -> shoot(client, "iwh-createworld-worldtab");
			case 415 -> {
				IncreasedWorldHeightV2Client.LOGGER.info("smoke: FANCY create-world (settled)");
				reportFramerate(client);
			}
			case 420 -> {
				IncreasedWorldHeightV2Client.LOGGER.info("smoke: disabling fancy create-world skin");
				// AppleSkin.isActive reads this option on every call, so the open screen switches
				// to vanilla without being reopened.
				WorldHeightConfig.setFancyCreateWorldScreen(false);
			}
			case 435 -> {
				IncreasedWorldHeightV2Client.LOGGER.info("smoke: VANILLA create-world (settled A/B)");
				reportFramerate(client);
			}
			case 440 -> shoot(client, "iwh-createworld-vanilla");
			case 460 -> {
				// If step 200 failed before saving, originalFancy keeps its default of false.
				WorldHeightConfig.setFancyCreateWorldScreen(originalFancy);
				IncreasedWorldHeightV2Client.LOGGER.info("smoke: restored fancyCreateWorldScreen={}", originalFancy);
			}
			case 500 -> {
				IncreasedWorldHeightV2Client.LOGGER.info("UI smoke test complete");
				client.method_1592();
			}
			default -> {}
		}
	}

	/**
	 * Logs whether a level is loaded, the current screen's class, and the two values from
	 * method_61964() labelled throttleReason and limit.
	 */
	private static void reportFramerate(class_310 client) {
		IncreasedWorldHeightV2Client.LOGGER.info("smoke: framerate check — level={} screen={} throttleReason={} limit={} fps={}",
			client.field_1687 == null ? "null" : "loaded",
			client.field_1755 == null ? "null" : client.field_1755.getClass().getSimpleName(),
			client.method_61964().method_66514(),
			client.method_61964().method_61937(),
			client.method_47599());
	}

	private static void typeHeight(class_310 client, String text) {
		// Returns quietly if the config screen is no longer current.
		if (!(client.field_1755 instanceof WorldHeightConfigScreen screen)) return;
		ValueField field = screen.debugHeightField();
		if (field == null) {
			IncreasedWorldHeightV2Client.LOGGER.warn("smoke: no height field to type into");
			return;
		}
		// Aims at the field's centre, so a field at x 100 with width 200 gives cx 200.0.
		double cx = field.method_46426() + field.method_25368() / 2.0;
		double cy = field.method_46427() + field.method_25364() / 2.0;
		class_11909 click = new class_11909(cx, cy, new class_11910(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0));
		// A press followed by a release matches a real click, so the field receives focus before
		// typing.
		screen.method_25402(click, false);
		screen.method_25406(click);
		for (int i = 0; i < text.length(); i++) {
			// Characters are sent one event at a time, then Enter is sent. The field's text is
			// logged afterwards for comparison.
			screen.method_25400(new class_11905(text.charAt(i), 0));
		}
		screen.method_25404(new class_11908(GLFW.GLFW_KEY_ENTER, 0, 0));
		IncreasedWorldHeightV2Client.LOGGER.info("smoke: typed \"{}\" into height box -> field reads \"{}\"", text, field.method_1882());
	}

	private static void triggerEasterEgg(class_310 client) {
		if (!(client.field_1755 instanceof WorldHeightConfigScreen screen)) return;
		int[] c = screen.debugTitleCenter();
		// Seven press events, with no releases, go to the point from debugTitleCenter.
		for (int i = 0; i < 7; i++) {
			class_11909 click = new class_11909(c[0], c[1], new class_11910(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0));
			screen.method_25402(click, false);
		}
		IncreasedWorldHeightV2Client.LOGGER.info("smoke: easter egg — 7 title clicks -> engineerView={}", screen.debugEngineerView());
	}

	private static void clickWorldTab(class_310 client) {
		if (client.field_1755 == null) return;
		// Assumes the World tab sits at half of method_4486() and at y 13, so a value of 480 gives
		// a click at 240.0, 13.0.
		double x = client.method_22683().method_4486() / 2.0;
		double y = 13.0;
		IncreasedWorldHeightV2Client.LOGGER.info("smoke: clicking World tab at {},{}", x, y);
		class_11909 event = new class_11909(x, y, new class_11910(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0));
		client.field_1755.method_25402(event, false);
		client.field_1755.method_25406(event);
	}

	private static void shoot(class_310 client, String name) {
		// Writes name + ".png" under the directory in field_1697, and the callback logs the
		// resulting message.
		class_318.method_22690(client.field_1697, name + ".png", client.method_1522(), 1,
			message -> IncreasedWorldHeightV2Client.LOGGER.info("smoke shot: {}", message.getString()));
	}
}
