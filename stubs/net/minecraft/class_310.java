// Stand-in for the game's client (MinecraftClient): one instance, its tick and its frame.
package net.minecraft;

import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_638 field_1687;
	public class_746 field_1724;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public final class_312 field_1729 = new class_312();
	public class_437 field_1755;
	private final class_1041 window = new class_1041();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, window.method_4486(), window.method_4502());
		}
	}

	/** The end of a client tick. */
	public void tick() {
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
			listener.onEndTick(this);
		}
	}

	/** One frame: window events, the HUD elements in registry order, then the open screen. */
	public class_332 frame() {
		if (window.exists()) {
			GLFW.glfwPollEvents();
		}
		class_332 context = new class_332();
		for (Map.Entry<class_2960, HudElement> element : HudElementRegistry.ELEMENTS) {
			element.getValue().render(context, null);
		}
		if (field_1755 != null) {
			// The mouse position is not read by any screen here; widgets poll the cursor.
			field_1755.method_25394(context, 0, 0, 0f);
		}
		return context;
	}
}
