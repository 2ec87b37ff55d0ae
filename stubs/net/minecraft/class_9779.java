// Stand-in for the game's render tick counter, handed to HUD elements; no element here reads it.
package net.minecraft;

public interface class_9779 {
}
