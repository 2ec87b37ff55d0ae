// Stand-in for the game's local player: an inventory and an action bar that keeps (and prints)
// the last message.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1297 {
	private final class_1661 inventory = new class_1661();
	public String actionBar;

	public class_746(UUID uuid, String name) {
		super(uuid, name);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		if (overlay) {
			actionBar = message.getString();
			System.out.println("[action bar] " + actionBar);
		}
	}

	public class_1661 method_31548() {
		return inventory;
	}
}
