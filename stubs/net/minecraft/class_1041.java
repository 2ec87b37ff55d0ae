// Stand-in for the game's window: a fixed scaled size at GUI scale 1, and a real GLFW window made
// on the first request for its handle (this needs a display).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
	private long handle;

	public long method_4490() {
		if (handle == 0) {
			if (!GLFW.glfwInit()) {
				throw new IllegalStateException("GLFW could not start: no display?");
			}
			GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
			handle = GLFW.glfwCreateWindow(method_4486(), method_4502(), "Minecraft", 0, 0);
			GLFW.glfwSetWindowPos(handle, 0, 0);
		}
		return handle;
	}

	public boolean exists() {
		return handle != 0;
	}

	public int method_4486() {
		return 854;
	}

	public int method_4502() {
		return 480;
	}
}
