/*
 * Client entry point: loads the saved config, registers the key bindings, then runs a per-tick
 * callback that updates ThrowTracker and handles key presses, and attaches the counter overlay
 * before the chat HUD. The config must be loaded first because CounterHud.render reads it through
 * config().
 */
package com.melnomex.belikecounter;

import com.melnomex.belikecounter.config.BelikeCounterConfig;
import com.melnomex.belikecounter.hud.CounterHud;
import com.melnomex.belikecounter.hud.EditHudScreen;
import com.melnomex.belikecounter.tracker.ThrowTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class BelikeCounter implements ClientModInitializer {
	public static final String MOD_ID = "belikecounter";

	/**
	 * Null until onInitializeClient assigns it; a single shared instance read by the HUD and
	 * editor.
	 */
	private static BelikeCounterConfig config;

	public static BelikeCounterConfig config() {
		return config;
	}

	@Override
	public void onInitializeClient() {
		config = BelikeCounterConfig.load();
		BelikeCounterKeys.register();

		// The tracker updates before keys are handled, so a reset in the same tick clears counts
		// that include that tick's update.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			ThrowTracker.get().tick(client);
			handleKeys(client);
		});

		// Draw the counter overlay just before the chat HUD.
		class_2960 id = class_2960.method_60655(MOD_ID, "counter_overlay");
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, id,
				(context, tickCounter) -> CounterHud.render(context));
	}

	private void handleKeys(class_310 client) {
		// Loops until method_1436 returns false, so every press queued during one tick is acted
		// on.
		while (BelikeCounterKeys.resetKey.method_1436()) {
			ThrowTracker.get().reset();
			// The counters are reset even when there is no player; only the confirmation message
			// needs one.
			if (client.field_1724 != null) {
				client.field_1724.method_7353(
						class_2561.method_43470("\u00a7dBelike's Counter \u00a77\u00bb counters reset."), true);
			}
		}
		while (BelikeCounterKeys.editKey.method_1436()) {
			client.method_1507(new EditHudScreen());
		}
	}
}
