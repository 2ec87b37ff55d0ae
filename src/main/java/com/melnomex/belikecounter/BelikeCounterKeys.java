/*
 * Registers the mod's reset and editor key bindings under its own controls category; register()
 * runs once from client init, and until then resetKey and editKey stay null, so nothing may poll
 * them earlier.
 */
package com.melnomex.belikecounter;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class BelikeCounterKeys {
	/** Controls category for this mod's key bindings. */
	public static final class_304.class_11900 CATEGORY = class_304.class_11900
			.method_74698(class_2960.method_60655(BelikeCounter.MOD_ID, "main"));

	/**
	 * Holds the registered instance returned by KeyBindingHelper, which is the one polled each
	 * tick in BelikeCounter.handleKeys.
	 */
	public static class_304 resetKey;
	public static class_304 editKey;

	private BelikeCounterKeys() {
	}

	public static void register() {
		// R to reset
		resetKey = KeyBindingHelper.registerKeyBinding(
				new class_304("key.belikecounter.reset", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, CATEGORY));
		// RIGHT_BRACKET ("]") to open the editor
		editKey = KeyBindingHelper.registerKeyBinding(new class_304("key.belikecounter.edit",
				class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_BRACKET, CATEGORY));
	}
}
