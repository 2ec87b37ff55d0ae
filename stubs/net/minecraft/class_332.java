// Stand-in for the game's draw context: records each draw as one line, with the coordinates
// after the current matrix.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	public final List<String> lines = new ArrayList<>();
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

	public Matrix3x2fStack method_51448() {
		return matrices;
	}

	/**
	 * Both corners are recorded as given; the game's fill orders the corners before drawing.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		lines.add("fill " + at(x1, y1) + " " + at(x2, y2) + String.format(" #%08X", color));
	}

	public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
		lines.add("text " + at(x, y) + String.format(" #%08X ", color) + (shadow ? "shadow " : "") + text.getString());
	}

	public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
		method_51439(renderer, text, x, y, color, true);
	}

	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
		method_27535(renderer, text, centerX - renderer.method_1727(text.getString()) / 2, y, color);
	}

	private String at(int x, int y) {
		Vector2f p = matrices.transformPosition(x, y, new Vector2f());
		return Math.round(p.x) + "," + Math.round(p.y);
	}
}
