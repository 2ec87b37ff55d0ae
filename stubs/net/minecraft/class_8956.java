// Stand-in for the game's thrown wind charge.
package net.minecraft;

public class class_8956 extends class_1676 {
	public class_8956(class_1297 owner) {
		super("Wind Charge", owner);
	}
}
