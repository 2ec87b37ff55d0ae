// Stand-in for the game's narration builder; nothing here narrates.
package net.minecraft;

public interface class_6382 {
}
