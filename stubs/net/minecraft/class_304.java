// Stand-in for the game's key binding: a GLFW key code in a category, and its queued presses.
package net.minecraft;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_304 {
	public final int code;
	public final class_11900 category;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.code = code;
		this.category = category;
	}

	/** A key press, by GLFW key code, queues a press on every registered binding with that code. */
	public static void press(int code) {
		for (class_304 binding : KeyBindingHelper.REGISTERED) {
			if (binding.code == code) {
				binding.timesPressed++;
			}
		}
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
