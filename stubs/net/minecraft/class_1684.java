// Stand-in for the game's thrown ender pearl.
package net.minecraft;

public class class_1684 extends class_1676 {
	public class_1684(class_1297 owner) {
		super("Thrown Ender Pearl", owner);
	}
}
