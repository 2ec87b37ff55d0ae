package com.melnomex.belikecounter.hud;

import com.melnomex.belikecounter.BelikeCounter;
import com.melnomex.belikecounter.config.BelikeCounterConfig;
import com.melnomex.belikecounter.tracker.ThrowTracker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

/**
 * Renders the three counter widgets on the HUD.
 * Widget text is transformed to Unicode small caps; the name is untouched.
 */
public final class CounterHud {
	private CounterHud() {
	}

	/**
	 * The switch statements in setPos and setScale would ignore a new constant without an error,
	 * unlike the switch expressions.
	 */
	public enum Widget {
		SELF, OTHERS, ADVANTAGE
	}

	public record Line(String text, int color) {
	}

	// --- Small-caps conversion ---

	private static final String SC_FROM = "abcdefghijklmnopqrstuvwxyz";
	/**
	 * Must stay index-aligned with SC_FROM, one char per letter; a shorter string makes charAt
	 * throw for the later letters.
	 */
	private static final String SC_TO = "\u1d00\u0299\u1d04\u1d05\u1d07\ua730\u0262\u029c\u026a\u1d0a\u1d0b\u029f\u1d0d\u0274\u1d0f\u1d18q\u0280\ua731\u1d1b\u1d1c\u1d20\u1d21x\u028f\u1d22";

	/** Converts letters (either case) to small caps; other characters
	 * pass through unchanged. */
	static String sc(String input) {
		if (input == null)
			return "";
		StringBuilder sb = new StringBuilder(input.length());
		for (char c : input.toCharArray()) {
			// Lower-casing first lets upper-case letters map too; digits and punctuation get idx
			// -1 and pass through.
			char lower = Character.toLowerCase(c);
			int idx = SC_FROM.indexOf(lower);
			sb.append(idx >= 0 ? SC_TO.charAt(idx) : c);
		}
		return sb.toString();
	}

	// Widget line builders

	/**
	 * Builds the text lines for a given widget.
	 * <ul>
	 * <li>SELF: header, then pearls and charges on separate lines (colour for low)</li>
	 * <li>OTHERS: one line per opponent (name + pearls + charges)</li>
	 * <li>ADVANTAGE: pearls and charges difference against the top opponent (up/down colours)</li>
	 * </ul>
	 */
	public static List<Line> buildLines(class_310 client, BelikeCounterConfig cfg, ThrowTracker tracker, UUID self,
			Widget widget) {
		return switch (widget) {
		case SELF -> selfLines(client, cfg);
		case OTHERS -> othersLines(cfg, tracker, self);
		case ADVANTAGE -> advantageLines(cfg, tracker, self);
		};
	}

	private static List<Line> selfLines(class_310 client, BelikeCounterConfig cfg) {
		// This widget reads the live inventory, not the tracker's tallies, so a reset does not
		// change it.
		ThrowTracker.Counts c = ThrowTracker.inventoryCounts(client);
		// At or below the threshold counts as low: with the default 10, 10 pearls is coloured low
		// and 11 normal.
		int pearlColor = c.pearls <= cfg.lowThreshold ? cfg.colorLow : cfg.colorNormal;
		int chargeColor = c.windCharges <= cfg.lowThreshold ? cfg.colorLow : cfg.colorNormal;
		List<Line> lines = new ArrayList<>();
		lines.add(new Line("\u2726 " + sc("you"), cfg.selfHeaderColor));
		lines.add(new Line(sc("pearls") + ": " + c.pearls, pearlColor));
		lines.add(new Line(sc("charges") + ": " + c.windCharges, chargeColor));
		return lines;
	}

	private static List<Line> othersLines(BelikeCounterConfig cfg, ThrowTracker tracker, UUID self) {
		List<Line> lines = new ArrayList<>();
		lines.add(new Line("\u2726 " + sc("opponents"), cfg.othersHeaderColor));
		List<Map.Entry<UUID, ThrowTracker.Counts>> others = new ArrayList<>();
		for (Map.Entry<UUID, ThrowTracker.Counts> e : tracker.allCounts().entrySet()) {
			if (!e.getKey().equals(self))
				others.add(e);
		}
		// Descending by total, so the cap keeps the highest totals; the sort is stable, so ties
		// keep map iteration order.
		others.sort(Comparator.comparingInt((Map.Entry<UUID, ThrowTracker.Counts> e) -> e.getValue().total())
				.reversed());
		if (others.isEmpty()) {
			lines.add(new Line(sc("none yet"), cfg.colorNormal));
		} else {
			int shown = 0;
			for (Map.Entry<UUID, ThrowTracker.Counts> e : others) {
				// A maxOpponentsShown of zero or less leaves only the header, even when opponents
				// exist.
				if (shown >= cfg.maxOpponentsShown)
					break;
				ThrowTracker.Counts c = e.getValue();
				String name = tracker.nameFor(e.getKey());
				lines.add(new Line(name + ": " + c.pearls + "p " + c.windCharges + "c", cfg.colorNormal));
				shown++;
			}
		}
		return lines;
	}

	private static List<Line> advantageLines(BelikeCounterConfig cfg, ThrowTracker tracker, UUID self) {
		ThrowTracker.Counts selfCounts = tracker.selfCounts(self);
		UUID topOpponent = null;
		// Starting at -1 lets an opponent with total 0 win the first comparison; the strict >
		// keeps the first entry met on a tie.
		int topTotal = -1;
		for (Map.Entry<UUID, ThrowTracker.Counts> e : tracker.allCounts().entrySet()) {
			if (e.getKey().equals(self))
				continue;
			int t = e.getValue().total();
			if (t > topTotal) {
				topTotal = t;
				topOpponent = e.getKey();
			}
		}
		List<Line> lines = new ArrayList<>();
		lines.add(new Line("\u2726 " + sc("materials"), cfg.advantageHeaderColor));
		if (topOpponent == null) {
			lines.add(new Line(sc("no opponent data"), cfg.colorNormal));
			return lines;
		}
		ThrowTracker.Counts opp = tracker.allCounts().get(topOpponent);
		// diff is opponent minus self: 12 pearls against your 9 gives +3, shown as up in colorUp.
		lines.add(advantageLine(cfg, "pearls", opp.pearls - selfCounts.pearls));
		lines.add(advantageLine(cfg, "charges", opp.windCharges - selfCounts.windCharges));
		lines.add(new Line(sc("vs ") + tracker.nameFor(topOpponent), cfg.colorNormal));
		return lines;
	}

	private static Line advantageLine(BelikeCounterConfig cfg, String label, int diff) {
		String tag = sc(label) + " ";
		if (diff > 0)
			return new Line(tag + sc("up") + " +" + diff, cfg.colorUp);
		if (diff < 0)
			return new Line(tag + sc("down") + " " + Math.abs(diff), cfg.colorDown);
		return new Line(tag + sc("even"), cfg.colorNormal);
	}

	// ---- Full HUD render (3 widgets) ----

	/**
	 * Draws the enabled widgets. Called from the HUD render callback every frame;
	 * skipped when there is no player or the GUI is hidden. Positions and scales
	 * are read from the config.
	 */
	public static void render(class_332 context) {
		class_310 client = class_310.method_1551();
		// field_1724 is dereferenced below for the UUID, so this check must come first.
		if (client.field_1724 == null || client.field_1690.field_1842)
			return;
		BelikeCounterConfig cfg = BelikeCounter.config();
		ThrowTracker tracker = ThrowTracker.get();
		UUID self = client.field_1724.method_5667();

		if (cfg.showSelf) {
			drawWidget(context, client, cfg, Widget.SELF, buildLines(client, cfg, tracker, self, Widget.SELF), false);
		}
		if (cfg.showOthers) {
			drawWidget(context, client, cfg, Widget.OTHERS, buildLines(client, cfg, tracker, self, Widget.OTHERS), false);
		}
		if (cfg.showAdvantage) {
			drawWidget(context, client, cfg, Widget.ADVANTAGE,
					buildLines(client, cfg, tracker, self, Widget.ADVANTAGE), false);
		}
	}

	/**
	 * Shared draw routine for both the live HUD and the editor.
	 *
	 * @param editorMode if true, a translucent bounding-box background is drawn
	 *                   even when the widget's background is off.
	 */
	public static void drawWidget(class_332 ctx, class_310 client, BelikeCounterConfig cfg, Widget widget,
			List<Line> lines, boolean editorMode) {
		float x = posX(cfg, widget);
		float y = posY(cfg, widget);
		float scale = scale(cfg, widget);
		boolean shadow = shadow(cfg, widget);
		boolean bg = bg(cfg, widget);

		class_327 textRenderer = client.field_1772;
		int lineHeight = textRenderer.field_2000 + 2;
		int maxWidth = 0;
		for (Line l : lines) {
			maxWidth = Math.max(maxWidth, textRenderer.method_1727(l.text()));
		}

		// matrix transform: move to (x,y), apply scale
		Matrix3x2fStack matrices = ctx.method_51448();
		matrices.pushMatrix();
		matrices.translate(x, y);
		matrices.scale(scale, scale);

		int pad = 3;
		int blockW = maxWidth + pad * 2;
		// Each line takes field_2000 + 2; subtracting 2 drops the gap after the last line. Three
		// lines at a line height of 11 give 3*11 + 6 - 2 = 37.
		int blockH = lines.size() * lineHeight + pad * 2 - 2;

		// background — show if the widget's bg is on, OR if in editor mode (so the
		// widget bounds are visible regardless of stored bg value)
		if (bg) {
			ctx.method_25294(0, 0, blockW, blockH, cfg.colorBackground);
		} else if (editorMode) {
			ctx.method_25294(0, 0, blockW, blockH, 0x33000000);
		}

		// text lines
		int cy = pad;
		for (Line l : lines) {
			if (shadow) {
				ctx.method_27535(textRenderer, class_2561.method_43470(l.text()), pad, cy, l.color());
			} else {
				ctx.method_51439(textRenderer, class_2561.method_43470(l.text()), pad, cy, l.color(), false);
			}
			cy += lineHeight;
		}

		// Must pair with the push above, or later HUD elements are drawn translated and scaled.
		matrices.popMatrix();
	}

	/** Returns {w, h} of a widget (for editor hit-testing). */
	public static int[] widgetSize(class_310 client, List<Line> lines, float scale) {
		class_327 textRenderer = client.field_1772;
		int lineHeight = textRenderer.field_2000 + 2;
		int maxWidth = 0;
		for (Line l : lines) {
			maxWidth = Math.max(maxWidth, textRenderer.method_1727(l.text()));
		}
		int pad = 3;
		int w = Math.round((maxWidth + pad * 2) * scale);
		int h = Math.round((lines.size() * lineHeight + pad * 2 - 2) * scale);
		return new int[] { Math.max(w, 1), Math.max(h, 1) };
	}

	// ---- config accessors ----

	public static float posX(BelikeCounterConfig cfg, Widget widget) {
		return switch (widget) {
		case SELF -> cfg.selfX;
		case OTHERS -> cfg.othersX;
		case ADVANTAGE -> cfg.advantageX;
		};
	}

	public static float posY(BelikeCounterConfig cfg, Widget widget) {
		return switch (widget) {
		case SELF -> cfg.selfY;
		case OTHERS -> cfg.othersY;
		case ADVANTAGE -> cfg.advantageY;
		};
	}

	public static float scale(BelikeCounterConfig cfg, Widget widget) {
		return switch (widget) {
		case SELF -> cfg.selfScale;
		case OTHERS -> cfg.othersScale;
		case ADVANTAGE -> cfg.advantageScale;
		};
	}

	public static boolean shadow(BelikeCounterConfig cfg, Widget widget) {
		return switch (widget) {
		case SELF -> cfg.selfShadow;
		case OTHERS -> cfg.othersShadow;
		case ADVANTAGE -> cfg.advantageShadow;
		};
	}

	public static boolean bg(BelikeCounterConfig cfg, Widget widget) {
		return switch (widget) {
		case SELF -> cfg.selfBg;
		case OTHERS -> cfg.othersBg;
		case ADVANTAGE -> cfg.advantageBg;
		};
	}

	public static void setPos(BelikeCounterConfig cfg, Widget widget, float x, float y) {
		switch (widget) {
		case SELF -> { cfg.selfX = x; cfg.selfY = y; }
		case OTHERS -> { cfg.othersX = x; cfg.othersY = y; }
		case ADVANTAGE -> { cfg.advantageX = x; cfg.advantageY = y; }
		}
	}

	public static void setScale(BelikeCounterConfig cfg, Widget widget, float scale) {
		// Clamps to [MIN_SCALE, MAX_SCALE]: 5.0 becomes 4.0, 0.2 becomes 0.5. setPos applies no
		// bounds.
		scale = Math.max(BelikeCounterConfig.MIN_SCALE, Math.min(BelikeCounterConfig.MAX_SCALE, scale));
		switch (widget) {
		case SELF -> cfg.selfScale = scale;
		case OTHERS -> cfg.othersScale = scale;
		case ADVANTAGE -> cfg.advantageScale = scale;
		}
	}
}
