// Stand-in for the game's item stack: an item and a count.
package net.minecraft;

public class class_1799 {
	private final class_1792 item;
	private final int count;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public boolean method_31574(class_1792 other) {
		return item == other;
	}

	public int method_7947() {
		return count;
	}
}
