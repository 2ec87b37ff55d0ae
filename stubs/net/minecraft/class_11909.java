// Stand-in for the game's mouse click: its scaled position.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) {
}
