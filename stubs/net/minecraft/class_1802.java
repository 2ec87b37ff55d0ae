// Stand-in for the game's item registry: the two items the mod counts.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8634 = new class_1792(); // ender pearl
	public static final class_1792 field_49098 = new class_1792(); // wind charge
}
