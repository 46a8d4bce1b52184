/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the touches on a HandWriterView into strokes. Points gather in xPoints, yPoints and
 * pressures (screen px) from the first touch on.
 */
public abstract class TouchHandlerBase {
    protected final HandWriterView handWriterView;
    protected final List<Float> xPoints = new ArrayList<>();
    protected final List<Float> yPoints = new ArrayList<>();
    protected final List<Float> pressures = new ArrayList<>();

    protected TouchHandlerBase(HandWriterView handWriterView) {
        this.handWriterView = handWriterView;
    }

    protected Context getContext() {
        return handWriterView.getContext();
    }

    protected Page getPage() {
        return handWriterView.getPage();
    }

    /** Forgets the points gathered so far. */
    protected void resetTouch() {
        xPoints.clear();
        yPoints.clear();
        pressures.clear();
    }

    /** Ends the stroke drawn before, so the next points start a new one. */
    protected void prepareStroke() {
        handWriterView.endStroke();
    }

    /** A new stroke with the view's pen, on the page as it lies now. */
    protected Stroke createStroke() {
        return new Stroke(getPage().getState(), handWriterView.getPenColor(), handWriterView.getPenThickness());
    }

    protected boolean canZoom() {
        return handWriterView.isZoomEnabled();
    }

    protected abstract void drawContent(Canvas canvas, Bitmap bitmap);

    protected abstract boolean onTouchEvent(MotionEvent event);

    protected abstract void onDetach();

    protected void resetState() {
        resetTouch();
    }
}
