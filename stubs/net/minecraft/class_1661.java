// Stand-in for the game's player inventory: a list of item stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
	public final List<class_1799> stacks = new ArrayList<>();

	public int method_5439() {
		return stacks.size();
	}

	public class_1799 method_5438(int slot) {
		return stacks.get(slot);
	}
}
