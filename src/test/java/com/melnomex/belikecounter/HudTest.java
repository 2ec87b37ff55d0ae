/*
 * Checks the tallies and the three HUD widgets: projectiles placed in the stub world are counted
 * into the ThrowTracker by the mod's tick listener, and each frame's recorded draw lines give the
 * exact text, position and colour.
 */
package com.melnomex.belikecounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnomex.belikecounter.tracker.ThrowTracker;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HudTest extends GameTest {
	private final ThrowTracker tracker = ThrowTracker.get();

	@Test
	void eachProjectileIsCountedOnceForItsOwner() {
		class_1297 alex = opponent("Alex");
		throwsItems(alex, 2, 1);
		class_1684 ownerless = new class_1684(null);
		client.field_1687.entities.add(ownerless);
		client.tick();
		// The pearl that had no owner on the first tick is not counted after it gains one, and the
		// pearls seen on both ticks count once, so Alex ends at 2 pearls rather than 3 or 4.
		ownerless.owner = alex;
		client.tick();
		assertEquals(1, tracker.allCounts().size());
		ThrowTracker.Counts counts = tracker.allCounts().get(alex.method_5667());
		assertEquals(2, counts.pearls);
		assertEquals(1, counts.windCharges);
		assertEquals("Alex", tracker.nameFor(alex.method_5667()));
	}

	@Test
	void resetKeyClearsTalliesKeepsNamesAndShowsMessage() {
		class_1297 alex = opponent("Alex");
		throwsItems(alex, 1, 0);
		client.tick();
		// With no player, the R press still clears the tallies, and the old player gets no
		// message.
		client.field_1724 = null;
		class_304.press(GLFW.GLFW_KEY_R);
		client.tick();
		assertTrue(tracker.allCounts().isEmpty());
		assertNull(player.actionBar);

		client.field_1724 = player;
		throwsItems(alex, 1, 1);
		// The new throws and the press land in the same tick, yet the tallies are empty after it,
		// and the name learned earlier stays.
		class_304.press(GLFW.GLFW_KEY_R);
		client.tick();
		assertTrue(tracker.allCounts().isEmpty());
		assertEquals("Alex", tracker.nameFor(alex.method_5667()));
		assertEquals("\u00a7dBelike's Counter \u00a77\u00bb counters reset.", player.actionBar);
	}

	@Test
	void selfWidgetSumsInventoryAndIsLowAtThreshold() {
		List<class_1799> stacks = player.method_31548().stacks;
		stacks.add(new class_1799(class_1802.field_8634, 6));
		stacks.add(new class_1799(null, 0));
		// The 11 pearls come from the stacks of 6 and 5, the null-item stack adds nothing, and the
		// charge line at 10 is drawn in another colour than the pearls.
		stacks.add(new class_1799(class_1802.field_49098, 10));
		stacks.add(new class_1799(class_1802.field_8634, 5));
		List<String> lines = frame();
		assertTrue(lines.containsAll(List.of("text 8,8 #FFC8A2FF shadow ✦ ʏᴏᴜ",
				"text 8,19 #FFFFFFFF shadow ᴘᴇᴀʀʟꜱ: 11", "text 8,30 #FFFF5555 shadow ᴄʜᴀʀɢᴇꜱ: 10")), lines.toString());
	}

	@Test
	void opponentsWidgetShowsTopThrowersHighestFirst() {
		assertTrue(frame().contains("text 8,74 #FFFFFFFF shadow ɴᴏɴᴇ ʏᴇᴛ"));
		// The player's own 9 pearls are left out; of the five opponents only the top four appear,
		// 11 px apart, and the next widget's header follows at y 118.
		throwsItems(player, 9, 0);
		for (int total : new int[] { 3, 1, 5, 2, 4 })
			throwsItems(opponent("P" + total), total, 0);
		client.tick();
		List<String> lines = frame().stream().filter(l -> l.matches("text 8,(74|85|96|107|118) .*")).toList();
		assertEquals(List.of("text 8,74 #FFFFFFFF shadow P5: 5p 0c", "text 8,85 #FFFFFFFF shadow P4: 4p 0c",
				"text 8,96 #FFFFFFFF shadow P3: 3p 0c", "text 8,107 #FFFFFFFF shadow P2: 2p 0c",
				"text 8,118 #FFC8A2FF shadow ✦ ᴍᴀᴛᴇʀɪᴀʟꜱ"), lines);
	}

	@Test
	void advantageIsTopOpponentMinusOwnThrows() {
		assertTrue(frame().contains("text 8,129 #FFFFFFFF shadow ɴᴏ ᴏᴘᴘᴏɴᴇɴᴛ ᴅᴀᴛᴀ"));
		throwsItems(opponent("Alex"), 3, 1);
		throwsItems(opponent("Bob"), 1, 0);
		throwsItems(player, 1, 2);
		client.tick();
		// Alex, with 3 pearls, is the top opponent: pearls are 3 - 1 = +2 up and charges 1 - 2,
		// shown as down 1; two more own pearls later make 3 against 3, which reads even.
		assertTrue(frame().containsAll(List.of("text 8,129 #FF55FF55 shadow ᴘᴇᴀʀʟꜱ ᴜᴘ +2",
				"text 8,140 #FFFF5555 shadow ᴄʜᴀʀɢᴇꜱ ᴅᴏᴡɴ 1", "text 8,151 #FFFFFFFF shadow ᴠꜱ Alex")));
		throwsItems(player, 2, 0);
		client.tick();
		assertTrue(frame().contains("text 8,129 #FFFFFFFF shadow ᴘᴇᴀʀʟꜱ ᴇᴠᴇɴ"));
	}

	@Test
	void hudDrawsEnabledWidgetsAtTheirPlaceScaleAndStyle() {
		cfg.showSelf = false;
		cfg.showAdvantage = false;
		cfg.othersX = 100;
		cfg.othersY = 50;
		cfg.othersScale = 2;
		cfg.othersShadow = false;
		cfg.othersBg = true;
		// At scale 2 the 72x26 box becomes 144x52 from 100,50, and the 3 px text inset and 11 px
		// row step double to 6 and 22; with shadow off, no text line carries the shadow mark.
		assertEquals(List.of("fill 100,50 244,102 #80000000", "text 106,56 #FFC8A2FF ✦ ᴏᴘᴘᴏɴᴇɴᴛꜱ",
				"text 106,78 #FFFFFFFF ɴᴏɴᴇ ʏᴇᴛ"), frame());
		client.field_1690.field_1842 = true;
		assertTrue(frame().isEmpty());
		client.field_1690.field_1842 = false;
		client.field_1724 = null;
		assertTrue(frame().isEmpty());
	}
}
