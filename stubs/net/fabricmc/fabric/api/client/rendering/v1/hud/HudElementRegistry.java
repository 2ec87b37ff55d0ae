// Stand-in for Fabric API's HUD element registry: the elements in drawing order, starting with
// the game's chat (which draws nothing here).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class HudElementRegistry {
	public static final List<Map.Entry<class_2960, HudElement>> ELEMENTS = new ArrayList<>(
			List.of(Map.entry(VanillaHudElements.CHAT, (HudElement) (context, tickCounter) -> {
			})));

	public static void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
		for (int i = 0; i < ELEMENTS.size(); i++) {
			if (ELEMENTS.get(i).getKey().equals(beforeThis)) {
				ELEMENTS.add(i, Map.entry(id, element));
				return;
			}
		}
		throw new IllegalArgumentException("No HUD element " + beforeThis);
	}
}
