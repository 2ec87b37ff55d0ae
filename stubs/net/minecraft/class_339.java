// Stand-in for the game's clickable widget: a box, a message, drawing and clicks.
package net.minecraft;

public abstract class class_339 {
	private int x, y, width, height;
	protected class_2561 message;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_48579(context, mouseX, mouseY, delta);
	}

	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

	protected abstract void method_47399(class_6382 builder);

	public abstract boolean method_25402(class_11909 click, boolean doubled);

	/**
	 * This tests the box only; the game's widget also requires it to be visible and active, which
	 * this stub does not track.
	 */
	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void method_46421(int x) {
		this.x = x;
	}

	public void method_46419(int y) {
		this.y = y;
	}

	public void method_25358(int width) {
		this.width = width;
	}

	public void method_53533(int height) {
		this.height = height;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public int method_25368() {
		return width;
	}

	public int method_25364() {
		return height;
	}
}
