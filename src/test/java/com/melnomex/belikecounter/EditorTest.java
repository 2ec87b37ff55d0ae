/*
 * Drives the HUD editor through the stubbed client: the ] binding plus a tick opens it, clicks go
 * straight to the screen, and assertions read the lines of later frames and the saved JSON. Drags
 * move the real cursor with java.awt.Robot over the GLFW window the stub opens at 0,0, so these
 * tests need a display. Each save is proven by deleting the config before the action and reading
 * the file back after it.
 */
package com.melnomex.belikecounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnomex.belikecounter.config.BelikeCounterConfig;
import com.melnomex.belikecounter.hud.EditHudScreen;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_11909;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Default layout in the 854x480 window: Self at 5,5 (66x37), Others at 5,60 (72x26). */
class EditorTest extends GameTest {
	/**
	 * Queues a press on the binding registered for ], then runs one end-of-tick pass so the mod's
	 * listener can consume it; fails unless the open screen is an EditHudScreen, which it returns.
	 */
	private EditHudScreen openEditor() {
		class_304.press(GLFW.GLFW_KEY_RIGHT_BRACKET);
		client.tick();
		return assertInstanceOf(EditHudScreen.class, client.field_1755);
	}

	private void click(double x, double y) {
		client.field_1755.method_25402(new class_11909(x, y), false);
		frame();
	}

	/**
	 * Deleting the file first makes saved() throw NoSuchFileException unless this click wrote the
	 * config again; the file must already exist, because Files.delete throws when it is absent.
	 */
	private BelikeCounterConfig clickSaved(double x, double y) throws IOException {
		Files.delete(CONFIG);
		click(x, y);
		return saved();
	}

	private static boolean drawn(List<String> lines, String end) {
		return lines.stream().anyMatch(l -> l.endsWith(end));
	}

	@Test
	void editKeyOpensEditorWithPreviewsAndHint() {
		assertFalse(openEditor().method_25421());
		List<String> lines = frame();
		assertTrue(lines.containsAll(List.of("fill 5,5 71,42 #33000000", "fill 5,60 77,86 #33000000",
				"fill 5,115 107,141 #33000000")), lines.toString());
		assertTrue(lines.stream().anyMatch(l -> l.matches("text \\d+,8 #FFFFFFFF shadow Drag to move • .*")));
	}

	@Test
	void bottomBarTogglesAreSavedAndDoneCloses() throws IOException {
		openEditor();
		// The bar sits at y 460, which is 20 above the 480 bottom; x 278, 354, 438 and 510 hit
		// Self, Others, Adv and Done in turn.
		assertFalse(clickSaved(278, 460).showSelf);
		assertFalse(clickSaved(354, 460).showOthers);
		assertFalse(clickSaved(438, 460).showAdvantage);
		List<String> lines = frame();
		assertTrue(drawn(lines, "Self: OFF") && drawn(lines, "Others: OFF") && drawn(lines, "Adv: OFF"));
		assertTrue(clickSaved(278, 460).showSelf);
		assertTrue(drawn(frame(), "Self: ON"));
		clickSaved(510, 460);
		assertNull(client.field_1755);
	}

	@Test
	void pointerDragResizesAndMovesWithinBoundsAndReleaseSaves() throws Exception {
		openEditor();
		long window = client.method_22683().method_4490();
		Robot robot = new Robot();
		// Self is selected: its bottom-right corner resizes it, scale kept in 0.5..4.
		pointer(robot, 71, 42);
		button(robot, window, true);
		// The Robot press only changes GLFW's button state, so the editor learns of the press from
		// this direct click; the drag then follows the cursor on each frame that pointer renders.
		click(71, 42);
		pointer(robot, 137, 79);
		// The box grows from 66x37 at 5,5 to 132x74 when the corner reaches 137,79, which is scale
		// 2.
		assertEquals(2f, cfg.selfScale);
		pointer(robot, 400, 400);
		assertEquals(4f, cfg.selfScale);
		pointer(robot, 10, 10);
		assertEquals(0.5f, cfg.selfScale);
		// Deleting before the release shows that letting go, not the drag, writes the file.
		Files.delete(CONFIG);
		button(robot, window, false);
		frame();
		assertEquals(0.5f, saved().selfScale);
		// The top-left corner resizes from the scale at the press, not from the corner's own spot.
		pointer(robot, 5, 5);
		button(robot, window, true);
		click(5, 5);
		pointer(robot, 38, 5);
		// From 0.5 at the press, 33 px of travel, half of the 66 px base width, lands on scale 1.
		assertEquals(1f, cfg.selfScale);
		button(robot, window, false);
		frame();

		// Others is moved by the pointer's travel, kept inside the window.
		pointer(robot, 20, 70);
		button(robot, window, true);
		click(20, 70);
		pointer(robot, 120, 100);
		assertEquals(List.of(105f, 90f), List.of(cfg.othersX, cfg.othersY));
		pointer(robot, 1000, 700);
		// The position is clamped at 844,470, which is 10 px short of the 854x480 window's right
		// and bottom edges.
		assertEquals(List.of(844f, 470f), List.of(cfg.othersX, cfg.othersY));
		pointer(robot, 0, 0);
		assertEquals(List.of(0f, 0f), List.of(cfg.othersX, cfg.othersY));
		button(robot, window, false);
		frame();
		assertEquals(0f, saved().othersY);
	}

	/**
	 * Moves the real cursor, waits until GLFW reports it at x,y through the stub mouse, then
	 * renders a frame, during which the editor reads the cursor and updates cfg.
	 */
	private void pointer(Robot robot, int x, int y) throws InterruptedException {
		robot.mouseMove(x, y);
		await(() -> client.field_1729.method_68879(client.method_22683()) == x
				&& client.field_1729.method_68883(client.method_22683()) == y);
		frame();
	}

	private static void button(Robot robot, long window, boolean down) throws InterruptedException {
		if (down)
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		else
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		await(() -> {
			GLFW.glfwPollEvents();
			return GLFW.glfwGetMouseButton(window, 0) == (down ? 1 : 0);
		});
	}

	/**
	 * Tries up to 200 times with 10 ms sleeps, about 2 s in all; the final assert fails the test
	 * if the condition never held.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(done.getAsBoolean());
	}

	@Test
	void gearOfTheSelectedWidgetOpensTheStylePanelAndEachChangeIsSaved() throws IOException {
		openEditor();
		click(10, 93); // the gear spot under Others, which is not selected yet
		assertFalse(drawn(frame(), "Close"));
		click(20, 70);
		List<String> lines = frame();
		// Selecting Others moves the 1 px highlight line from above Self (y 4) to above Others (y
		// 59).
		assertTrue(lines.contains("fill 4,59 78,60 #FFC8A2FF") && !lines.contains("fill 4,4 72,5 #FFC8A2FF"));
		click(10, 93);
		lines = frame();
		assertTrue(drawn(lines, "✦ OTHERS"));
		// The panel's background lies under its buttons, starting with the first swatch.
		int background = lines.indexOf("fill 720,22 850,200 #CC1A1430");
		assertTrue(background >= 0 && background < lines.indexOf("fill 724,30 748,48 #FF404040"), lines.toString());

		assertEquals(0xFFFFB000, clickSaved(757, 35).othersHeaderColor);
		assertEquals(1.1f, clickSaved(790, 78).othersScale, 1e-4);
		assertEquals(1f, clickSaved(730, 78).othersScale, 1e-4);
		cfg.othersScale = 3.95f;
		assertEquals(4f, clickSaved(790, 78).othersScale);
		cfg.othersScale = 0.55f;
		assertEquals(0.5f, clickSaved(730, 78).othersScale);
		assertFalse(clickSaved(730, 100).othersShadow);
		assertTrue(clickSaved(730, 122).othersBg);
		lines = frame();
		assertTrue(drawn(lines, "Shadow: OFF") && drawn(lines, "BG box: ON"));
		click(730, 144);
		assertFalse(drawn(frame(), "Close"));
	}
}
