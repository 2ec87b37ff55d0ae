// Stand-in for the game's mouse: the cursor's scaled position, read from GLFW.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
	public double method_68879(class_1041 window) {
		return cursor(window)[0];
	}

	public double method_68883(class_1041 window) {
		return cursor(window)[1];
	}

	private static double[] cursor(class_1041 window) {
		double[] x = new double[1], y = new double[1];
		GLFW.glfwGetCursorPos(window.method_4490(), x, y);
		return new double[] { x[0], y[0] };
	}
}
