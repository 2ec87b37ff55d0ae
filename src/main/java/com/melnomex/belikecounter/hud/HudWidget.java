package com.melnomex.belikecounter.hud;

import com.melnomex.belikecounter.config.BelikeCounterConfig;
import com.melnomex.belikecounter.tracker.ThrowTracker;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

/**
 * The on-screen "handle" rectangle for one HUD widget.
 * It is an invisible drag region plus corner handles for resizing,
 * plus a tiny gear button shown while selected.
 * Drawing of the actual counter text is done by CounterHud itself.
 */
public class HudWidget extends class_339 {

    private final BelikeCounterConfig cfg;
    private final CounterHud.Widget widget;
    private final class_310 client;
    private final Runnable onSelect;
    private final Consumer<CounterHud.Widget> onGear;

    private boolean selected;

    // drag state
    private int dragMode = DRAG_NONE;   // 0 none, 1 move, 2 resize
    private static final int DRAG_NONE = 0, DRAG_MOVE = 1, DRAG_RESIZE = 2;
    private double dragStartMouseX, dragStartMouseY;
    private float dragStartX, dragStartY, dragStartScale;

    /** Cached unscaled content size, used to convert resize drags into a scale. */
    private int blockBaseW = 1;
    private int blockBaseH = 1;

    public HudWidget(class_310 client, BelikeCounterConfig cfg, CounterHud.Widget widget,
                     Runnable onSelect, Consumer<CounterHud.Widget> onGear) {
        // The 1x1 box is only a placeholder, replaced at once by recomputeBounds.
        super(0, 0, 1, 1, class_2561.method_43470(widget.name()));
        this.client = client;
        this.cfg = cfg;
        this.widget = widget;
        this.onSelect = onSelect;
        this.onGear = onGear;
        recomputeBounds();
    }

    public CounterHud.Widget widget() { return widget; }
    public void setSelected(boolean v) { this.selected = v; }

    /** Recompute our screen-space box from current config + content size. */
    public void recomputeBounds() {
        List<CounterHud.Line> previewLines = CounterHud.buildLines(
                client, cfg, ThrowTracker.get(),
                client.field_1724 != null ? client.field_1724.method_5667() : new UUID(0, 0),
                widget);
        float scale = CounterHud.scale(cfg, widget);
        // scaled size for positioning
        int[] size = CounterHud.widgetSize(client, previewLines, scale);
        // unscaled size used for drag->scale conversion
        int[] baseSize = CounterHud.widgetSize(client, previewLines, 1.0f);
        blockBaseW = baseSize[0];
        blockBaseH = baseSize[1];

        method_46421(Math.round(CounterHud.posX(cfg, widget)));
        method_46419(Math.round(CounterHud.posY(cfg, widget)));
        // The 22x13 minimum keeps a tiny or empty panel large enough to grab.
        method_25358(Math.max(size[0], 22));
        method_53533(Math.max(size[1], 13));
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        // This runs every frame so the box follows position and scale changes from drags and the
        // style buttons.
        recomputeBounds();

        // Dragging is driven by polling the mouse button and cursor each frame
        if (dragMode != DRAG_NONE) {
            boolean held = isLeftButtonHeld();
            // Release is detected by polling, so the config is saved once on release rather than
            // every frame.
            if (!held) { dragMode = DRAG_NONE; cfg.save(); }
            else {
                double[] cursor = cursorPos();
                double mx = cursor[0], my = cursor[1];
                if (dragMode == DRAG_MOVE) {
                    // The start position is offset by the cursor's travel. Start x 100, pressed at
                    // 150, cursor now at 170 gives nx = 120.
                    float nx = (float) (dragStartX + (mx - dragStartMouseX));
                    float ny = (float) (dragStartY + (my - dragStartMouseY));
                    nx = clampX(nx); ny = clampY(ny);
                    CounterHud.setPos(cfg, widget, nx, ny);
                } else if (dragMode == DRAG_RESIZE) {
                    // Scale follows the cursor's travel since the press, from the scale at the press.
                    double dx = mx - dragStartMouseX;
                    double dy = my - dragStartMouseY;
                    // With a base size of 80x30, a start scale of 1 and the cursor 40 right and
                    // 15 down of the press, this gives 1 + max(0.5, 0.5) = 1.5.
                    float newScale = dragStartScale + (float) Math.max(dx / blockBaseW, dy / blockBaseH);
                    CounterHud.setScale(cfg, widget, newScale);
                }
            }
        }

        if (selected) {
            // Here r and b are one past the box, and the outline is drawn one pixel outside it.
            int x = method_46426(), y = method_46427(), r = method_46426() + method_25368(), b = method_46427() + method_25364();
            int accent = 0xFFC8A2FF;
            // outline
            ctx.method_25294(x - 1, y - 1, r + 1, y, accent);
            ctx.method_25294(x - 1, b, r + 1, b + 1, accent);
            ctx.method_25294(x - 1, y - 1, x, b + 1, accent);
            ctx.method_25294(r, y - 1, r + 1, b + 1, accent);
            // resize handles
            drawHandle(ctx, x, y);        // top-left
            drawHandle(ctx, r, y);        // top-right
            drawHandle(ctx, x, b);        // bottom-left
            drawHandle(ctx, r, b);        // bottom-right
            // gear button below bottom-left
            int gx = x, gy = b + 2;
            ctx.method_25294(gx, gy, gx + GEAR_SIZE, gy + GEAR_SIZE, 0xCC2A2440);
            ctx.method_25294(gx + 2, gy + 2, gx + GEAR_SIZE - 2, gy + GEAR_SIZE - 2, accent);
        }
    }

    private void drawHandle(class_332 ctx, int cx, int cy) {
        // Each handle is an 8px square with a 1px white border.
        int rOuter = HANDLE_RADIUS;
        ctx.method_25294(cx - rOuter, cy - rOuter, cx + rOuter, cy + rOuter, 0xFFFFFFFF);
        ctx.method_25294(cx - rOuter + 1, cy - rOuter + 1, cx + rOuter - 1, cy + rOuter - 1, 0xFFC8A2FF);
    }

    /** Is mouse over any of the four resize corners? */
    private boolean overAnyHandle(double mx, double my) {
        int x = method_46426(), y = method_46427(), r = method_46426() + method_25368(), b = method_46427() + method_25364();
        return overHandle(mx, my, x, y) || overHandle(mx, my, r, y)
                || overHandle(mx, my, x, b) || overHandle(mx, my, r, b);
    }

    private boolean overHandle(double mx, double my, int cx, int cy) {
        // The hit zone reaches 5px from the corner, one pixel wider than the drawn handle.
        return Math.abs(mx - cx) <= HANDLE_RADIUS + 1 && Math.abs(my - cy) <= HANDLE_RADIUS + 1;
    }

    private boolean overGear(double mx, double my) {
        int gx = method_46426(), gy = method_46427() + method_25364() + 2;
        return mx >= gx && mx <= gx + GEAR_SIZE && my >= gy && my <= gy + GEAR_SIZE;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // Handles and the gear stick out past the box, so they count as hits only while selected.
        if (selected) {
            if (overAnyHandle(mouseX, mouseY) || overGear(mouseX, mouseY)) return true;
        }
        // Only hit-test the actual panel box, not a padded one.
        return mouseX >= method_46426() && mouseX <= method_46426() + method_25368()
                && mouseY >= method_46427() && mouseY <= method_46427() + method_25364();
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        if (!method_25405(mouseX, mouseY)) return false;

        // Clicking selects the widget; the gear opens the style panel,
        // a corner starts a resize and anywhere else starts a move.
        onSelect.run();
        if (selected && overGear(mouseX, mouseY)) {
            // Opening the panel rebuilds the screen and replaces this handle, so no drag is
            // started.
            dragMode = DRAG_NONE;
            onGear.accept(widget);
            return true;
        }
        if (selected && overAnyHandle(mouseX, mouseY)) {
            dragMode = DRAG_RESIZE;
        } else {
            dragMode = DRAG_MOVE;
        }
        dragStartMouseX = mouseX; dragStartMouseY = mouseY;
        dragStartX = CounterHud.posX(cfg, widget);
        dragStartY = CounterHud.posY(cfg, widget);
        dragStartScale = CounterHud.scale(cfg, widget);
        return true;
    }

    private boolean isLeftButtonHeld() {
        long handle = client.method_22683().method_4490();
        return GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
    }

    private double[] cursorPos() {
        // Drags are advanced during rendering, so the cursor is read from the client rather than
        // from an event.
        double x = client.field_1729.method_68879(client.method_22683());
        double y = client.field_1729.method_68883(client.method_22683());
        return new double[]{x, y};
    }

    private float clampX(float v) {
        // The position is kept between 0 and 10 less than the window size, so a dragged panel
        // cannot leave the screen entirely.
        return Math.max(0, Math.min(v, client.method_22683().method_4486() - 10));
    }

    private float clampY(float v) {
        return Math.max(0, Math.min(v, client.method_22683().method_4502() - 10));
    }

    private static final int HANDLE_RADIUS = 4;
    private static final int GEAR_SIZE = 11;

    @Override
    protected void method_47399(class_6382 builder) {}
}
