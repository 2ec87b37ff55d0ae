/*
 * Checks the mod's start and its config file: start writes pretty-printed defaults and registers
 * two key bindings, one tick listener and one HUD element. Values found in a file override the
 * defaults, and an empty or unreadable file gives the defaults.
 */
package com.melnomex.belikecounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnomex.belikecounter.config.BelikeCounterConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest extends GameTest {
	private static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().create();

	@Test
	void startWritesDefaultsAndRegistersKeysTickAndHud() throws IOException {
		assertEquals(PRETTY.toJson(new BelikeCounterConfig()), Files.readString(CONFIG));
		assertEquals(List.of(GLFW.GLFW_KEY_R, GLFW.GLFW_KEY_RIGHT_BRACKET),
				KeyBindingHelper.REGISTERED.stream().map(k -> k.code).toList());
		for (class_304 key : KeyBindingHelper.REGISTERED)
			assertEquals(class_2960.method_60655("belikecounter", "main"), key.category.id());
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
		// attachElementBefore inserts ahead of chat, so the overlay comes first in drawing order.
		assertEquals(List.of(class_2960.method_60655("belikecounter", "counter_overlay"), VanillaHudElements.CHAT),
				HudElementRegistry.ELEMENTS.stream().map(Map.Entry::getKey).toList());
	}

	@Test
	void changedValuesAreReadBack() throws IOException {
		Files.writeString(CONFIG, "{\"selfX\": 42.5, \"showOthers\": false, \"lowThreshold\": 3}");
		BelikeCounterConfig loaded = BelikeCounterConfig.load();
		assertEquals(42.5f, loaded.selfX);
		assertFalse(loaded.showOthers);
		assertEquals(3, loaded.lowThreshold);
		// A field absent from the file keeps its default.
		assertEquals(4, loaded.maxOpponentsShown);
	}

	@Test
	void emptyOrBrokenFileGivesDefaultsAndOnlyTheEmptyOneIsRewritten() throws IOException {
		String defaults = PRETTY.toJson(new BelikeCounterConfig());
		for (String content : List.of("", "{ \"selfX\": ")) {
			Files.writeString(CONFIG, content);
			assertEquals(defaults, PRETTY.toJson(BelikeCounterConfig.load()));
			// The empty file is replaced by the defaults, while the truncated one is left on disk
			// unchanged.
			assertEquals(content.isEmpty() ? defaults : content, Files.readString(CONFIG));
		}
	}
}
