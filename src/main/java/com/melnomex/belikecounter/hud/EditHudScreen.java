/*
 * Builds the editor overlay where each counter panel can be selected, moved, scaled and styled,
 * and writes every change straight into the shared config and saves it. The init hook creates one
 * HudWidget handle per CounterHud.Widget, then a bottom bar of visibility toggles. While a panel's
 * gear has been clicked, it also adds a style column of colour, scale, shadow and background
 * buttons. The selected and stylePanelFor fields persist across the screen rebuilds, so handle
 * highlighting and the open panel are restored each time. Rendering draws the panel backdrop, the
 * children, then live previews of all panels built from ThrowTracker data.
 */
package com.melnomex.belikecounter.hud;

import com.melnomex.belikecounter.BelikeCounter;
import com.melnomex.belikecounter.config.BelikeCounterConfig;
import com.melnomex.belikecounter.tracker.ThrowTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The HUD editor: an overlay showing all counter panels
 * so you can drag, resize and style them.
 */
public class EditHudScreen extends class_437 {

    private final BelikeCounterConfig cfg;
    /**
     * Holds one handle per widget kind so select can move the highlight without rebuilding the
     * screen.
     */
    private final List<HudWidget> handles = new ArrayList<>();

    /**
     * Starts on SELF and survives rebuilds because the init hook reads it when creating handles.
     */
    private CounterHud.Widget selected = CounterHud.Widget.SELF;
    /**
     * Null means no style panel; otherwise the init hook builds the panel for this widget.
     */
    private CounterHud.Widget stylePanelFor = null;

    /**
     * Eight colours laid out four per row, which fills two button rows in the style panel.
     */
    private static final int[] SWATCHES = {
            0xFFC8A2FF, 0xFFFFB000, 0xFFFFFFFF, 0xFF55FF55, 0xFFFF5555, 0xFF55FFFF, 0xFFFFD700, 0xFFFF66CC
    };

    public EditHudScreen() {
        super(class_2561.method_43471("screen.belikecounter.edit"));
        this.cfg = BelikeCounter.config();
    }

    @Override
    protected void method_25426() {
        // Cleared first because the init hook runs again on every rebuild, and stale handles would
        // otherwise keep being updated by select.
        handles.clear();
        for (CounterHud.Widget w : CounterHud.Widget.values()) {
            HudWidget hw = new HudWidget(field_22787, cfg, w, () -> select(w), this::openStylePanel);
            hw.setSelected(w == selected);
            handles.add(hw);
            method_37063(hw);
        }
        buildBottomBar();
        if (stylePanelFor != null) buildStylePanel(stylePanelFor);
    }

    private void select(CounterHud.Widget w) {
        selected = w;
        for (HudWidget h : handles) h.setSelected(h.widget() == w);
    }

    /**
     * Selects the widget, records it, then rebuilds the screen so the init hook adds the style
     * panel.
     */
    private void openStylePanel(CounterHud.Widget w) {
        select(w);
        stylePanelFor = w;
        method_41843();
    }

    /**
     * Rebuilding with stylePanelFor null leaves the style buttons out.
     */
    private void closeStylePanel() {
        stylePanelFor = null;
        method_41843();
    }

    private void buildBottomBar() {
        int by = this.field_22790 - 24;
        // The four buttons plus three 4px gaps span 72+80+68+76+12 = 308 = 2 × 154, so the bar is
        // centred; at width 400 it runs from x 46 to 354.
        int bx = this.field_22789 / 2 - 154;
        method_37063(class_4185.method_46430(class_2561.method_43470(toggle("Self", cfg.showSelf)), b -> {
            // Each toggle flips its flag, relabels its own button to match and saves at once.
            cfg.showSelf = !cfg.showSelf; b.method_25355(class_2561.method_43470(toggle("Self", cfg.showSelf))); cfg.save();
        }).method_46434(bx, by, 72, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(toggle("Others", cfg.showOthers)), b -> {
            cfg.showOthers = !cfg.showOthers; b.method_25355(class_2561.method_43470(toggle("Others", cfg.showOthers))); cfg.save();
        }).method_46434(bx + 76, by, 80, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(toggle("Adv", cfg.showAdvantage)), b -> {
            cfg.showAdvantage = !cfg.showAdvantage; b.method_25355(class_2561.method_43470(toggle("Adv", cfg.showAdvantage))); cfg.save();
        }).method_46434(bx + 160, by, 68, 20).method_46431());
        // Done goes through the close override, so the config is saved on the way out.
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419()).method_46434(bx + 232, by, 76, 20).method_46431());
    }

    private void buildStylePanel(CounterHud.Widget w) {
        int px = this.field_22789 - 130;
        int py = 30;
        int row = 22;
        int line = 0;

        for (int i = 0; i < SWATCHES.length; i++) {
            final int color = SWATCHES[i];
            // Columns are 28 apart (24px button plus a 4px gap); swatch 5 lands at px + 28, py +
            // 22.
            int sx = px + (i % 4) * 28;
            int sy = py + (i / 4) * row;
            method_37063(class_4185.method_46430(class_2561.method_43470("■"), b -> {
                setHeaderColor(w, color); cfg.save();
            }).method_46434(sx, sy, 24, 18).method_46431());
        }
        // Skips the two swatch rows, so the scale buttons sit at py + 44.
        line = 2;

        method_37063(class_4185.method_46430(class_2561.method_43470("Scale -"), b -> {
            // Each press steps 0.1 from the currently stored scale.
            CounterHud.setScale(cfg, w, CounterHud.scale(cfg, w) - 0.1f); cfg.save();
        }).method_46434(px, py + line * row, 58, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Scale +"), b -> {
            CounterHud.setScale(cfg, w, CounterHud.scale(cfg, w) + 0.1f); cfg.save();
        }).method_46434(px + 62, py + line * row, 58, 20).method_46431());
        line++;

        method_37063(class_4185.method_46430(class_2561.method_43470(toggle("Shadow", CounterHud.shadow(cfg, w))), b -> {
            // The label is re-read from the config after the change, so it shows the stored state.
            setShadow(w, !CounterHud.shadow(cfg, w));
            b.method_25355(class_2561.method_43470(toggle("Shadow", CounterHud.shadow(cfg, w)))); cfg.save();
        }).method_46434(px, py + line * row, 120, 20).method_46431());
        line++;

        method_37063(class_4185.method_46430(class_2561.method_43470(toggle("BG box", CounterHud.bg(cfg, w))), b -> {
            setBg(w, !CounterHud.bg(cfg, w));
            b.method_25355(class_2561.method_43470(toggle("BG box", CounterHud.bg(cfg, w)))); cfg.save();
        }).method_46434(px, py + line * row, 120, 20).method_46431());
        line++;

        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> closeStylePanel())
                .method_46434(px, py + line * row, 120, 20).method_46431());
    }

    private void setHeaderColor(CounterHud.Widget w, int c) {
        // Each setter switch writes the matching per-widget config field; any other constant is
        // ignored.
        switch (w) {
            case SELF -> cfg.selfHeaderColor = c;
            case OTHERS -> cfg.othersHeaderColor = c;
            case ADVANTAGE -> cfg.advantageHeaderColor = c;
            default -> {}
        }
    }

    private void setShadow(CounterHud.Widget w, boolean v) {
        switch (w) {
            case SELF -> cfg.selfShadow = v;
            case OTHERS -> cfg.othersShadow = v;
            case ADVANTAGE -> cfg.advantageShadow = v;
            default -> {}
        }
    }

    private void setBg(CounterHud.Widget w, boolean v) {
        switch (w) {
            case SELF -> cfg.selfBg = v;
            case OTHERS -> cfg.othersBg = v;
            case ADVANTAGE -> cfg.advantageBg = v;
            default -> {}
        }
    }

    /**
     * Produces labels such as "Self: ON" or "Adv: OFF".
     */
    private String toggle(String name, boolean on) { return name + ": " + (on ? "ON" : "OFF"); }

    // The editor does not pause the game
    @Override
    public boolean method_25421() { return false; }

    /**
     * Drawing order is backdrop, then children, then previews and text, so later layers cover
     * earlier ones.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The panel background is drawn before the super call so the panel's buttons land on top
        // of it. It starts 4px left of the buttons (which begin at width - 130) and ends 4px from
        // the right edge.
        int px = this.field_22789 - 134;
        if (stylePanelFor != null) ctx.method_25294(px, 22, this.field_22789 - 4, 200, 0xCC1A1430);
        // The super call draws first so the previews land on top.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Draw a preview of every widget so they can be dragged.
        try {
            class_310 client = this.field_22787;
            ThrowTracker tracker = ThrowTracker.get();
            // Falls back to a fixed UUID when there is no player, so buildLines always receives
            // one.
            UUID self = client.field_1724 != null ? client.field_1724.method_5667() : new UUID(0, 0);

            // Previews are redrawn each frame from the tracker, so they show current counts and
            // the latest scale and style.
            for (CounterHud.Widget w : CounterHud.Widget.values()) {
                List<CounterHud.Line> lines = CounterHud.buildLines(client, cfg, tracker, self, w);
                CounterHud.drawWidget(ctx, client, cfg, w, lines, true);
            }

            // The hint text is centred horizontally at the top of the screen.
            ctx.method_27534(this.field_22793,
                    class_2561.method_43470("Drag to move • drag a corner to resize • click the gear for style"),
                    this.field_22789 / 2, 8, 0xFFFFFFFF);

            // The title names the widget being styled and is drawn only while the panel is open.
            if (stylePanelFor != null) {
                // The title sits above the background at y = 12.
                ctx.method_27535(this.field_22793,
                        class_2561.method_43470("✦ " + stylePanelFor.name()), px + 4, 12, 0xFFC8A2FF);
            }
        } catch (Exception e) {
            // Log but don't crash
            System.err.println("[BelikeCounter] Edit screen render error: " + e.getMessage());
        }
    }

    @Override
    public void method_25419() {
        // Saving here covers leaving by Escape as well as by the Done button.
        cfg.save();
        super.method_25419();
    }
}
