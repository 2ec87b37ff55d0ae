// Stand-in for the game's screen: a client, a size, children drawn and clicked in the order added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789, field_22790;
	private final List<class_339> children = new ArrayList<>();

	/**
	 * The title is ignored in this stub, unlike the game's screen, which stores it as the screen's
	 * title.
	 */
	protected class_437(class_2561 title) {
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		method_41843();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T child) {
		children.add(child);
		return child;
	}

	protected void method_41843() {
		children.clear();
		method_25426();
	}

	public boolean method_25421() {
		return true;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_339 child : List.copyOf(children)) {
			if (child.method_25402(click, doubled)) {
				return true;
			}
		}
		return false;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}
}
