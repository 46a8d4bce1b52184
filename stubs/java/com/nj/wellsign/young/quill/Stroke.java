/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import java.util.ArrayList;
import java.util.List;

/**
 * One pen stroke, kept in page units of the page state it was started on, with the pen colour and
 * width (page units).
 */
public class Stroke {
    /** Width follows the pen pressure (stylus) rather than the speed. */
    public boolean pressureMode;
    private final PageState state;
    private final int color;
    private final float width;
    private final List<float[]> points = new ArrayList<>();

    public Stroke(PageState state, int color, float widthPx) {
        this.state = state;
        this.color = color;
        this.width = state == null ? widthPx : widthPx / state.zoom;
    }

    /**
     * Takes the screen points of the stroke so far. The lists hold every point since the stroke
     * began, so only those not taken yet are added.
     */
    public void addPoints(List<Float> xs, List<Float> ys, List<Float> pressures) {
        int n = Math.min(xs.size(), ys.size());
        for (int i = points.size(); i < n; i++) {
            float p = i < pressures.size() ? pressures.get(i) : 1f;
            float x = xs.get(i);
            float y = ys.get(i);
            if (state != null) {
                x = (x - state.offsetX) / state.zoom;
                y = (y - state.offsetY) / state.zoom;
            }
            points.add(new float[]{x, y, p});
        }
    }

    /** Points in page units, each {x, y, pressure}. */
    public List<float[]> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    /** Pen width in page units. */
    public float getWidth() {
        return width;
    }
}
