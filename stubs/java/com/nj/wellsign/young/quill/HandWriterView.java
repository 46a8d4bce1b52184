/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.List;

/**
 * The view of one page. In scrawl mode its touches become pen strokes on the page (through
 * ZoomTouchHandler, which also pinch-zooms); in eraser mode a touch removes the strokes it hits;
 * otherwise it takes no touches. It shows a blank page and the strokes: the page content is not
 * rendered.
 */
public class HandWriterView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_SCRAWL = 1;
    public static final int MODE_ERASER = 2;
    /** Eraser reach in screen px. */
    private static final float ERASER_RADIUS = 20f;

    public Bitmap pageBitmap;
    Bitmap bitmap;
    private Page page;
    private int pageIndex = -1;
    private final ZoomTouchHandler touchHandler;
    private int mode = MODE_NONE;
    private int penColor = Color.BLACK;
    private float initPenThickness = 4f;
    private float penThickness = 4f;
    private boolean zoomEnabled = true;
    private int contentWidth;
    private int contentHeight;
    private Stroke activeStroke;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HandWriterView(Context context) {
        super(context);
        touchHandler = new ZoomTouchHandler(this);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Page getPage() {
        return page;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The page this view is about to show; its picture comes with the next load. */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private void setPage(Page page) {
        this.page = page;
        this.pageIndex = page == null ? -1 : page.getIndex();
        activeStroke = null;
    }

    /** Shows page whole, fitted to the content width. */
    public void setPageAndZoomOut(Page page) {
        setPage(page);
        if (page != null) {
            page.fit(contentWidth);
        }
    }

    /** Shows page fitted to the content size (its width when fitWidth). */
    public void setPageAndFit(Page page, boolean fitWidth) {
        setPage(page);
        if (page != null) {
            int width = contentWidth;
            if (!fitWidth && contentHeight > 0) {
                width = Math.min(contentWidth, Math.round(contentHeight * page.getWidthPt() / page.getHeightPt()));
            }
            page.fit(width);
        }
    }

    public void setContentHeight(int height, boolean fitMode) {
        this.contentHeight = height;
        if (contentWidth == 0) {
            contentWidth = getResources().getDisplayMetrics().widthPixels;
        }
    }

    public void setContentSize(int width, int height, boolean fitWidth, boolean fitMode) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    public void setPageBitmap(Bitmap bitmap, boolean redraw) {
        this.pageBitmap = bitmap;
        this.bitmap = bitmap;
        if (page != null) {
            page.setBitmap(bitmap);
        }
        postInvalidate();
    }

    public void setFittedPageBitmap(Bitmap bitmap, boolean fitWidth, boolean fitMode, int screenWidth, int screenHeight) {
        setPageBitmap(bitmap, true);
    }

    public void setScaledPageBitmap(Bitmap bitmap, boolean forceRedraw, int screenWidth, int screenHeight) {
        setPageBitmap(bitmap, forceRedraw);
    }

    /** The renderer is done with this view. */
    public void finishRender() {
        if (page != null) {
            page.drawing = false;
        }
    }

    public void refreshPage() {
        postInvalidate();
    }

    public void refresh() {
        postInvalidate();
    }

    public boolean isOutside(MotionEvent event) {
        return isOutside(event.getX(), event.getY());
    }

    /** True when the screen point x, y is off the page. */
    public boolean isOutside(float x, float y) {
        return page == null || !page.getCurrentPage().getBounds().contains(x, y);
    }

    /** Drops the stroke being drawn. */
    public void clearStroke() {
        if (activeStroke != null && page != null) {
            page.getStrokes().remove(activeStroke);
        }
        activeStroke = null;
        postInvalidate();
    }

    /** Shows stroke, and keeps it on the page the first time. */
    public void drawStroke(Stroke stroke) {
        if (page == null || stroke == null) {
            return;
        }
        if (stroke != activeStroke) {
            activeStroke = stroke;
            if (!page.getStrokes().contains(stroke)) {
                page.getStrokes().add(stroke);
            }
        }
        postInvalidate();
    }

    void endStroke() {
        activeStroke = null;
    }

    /** Moves the page to the screen offset offsetX, offsetY, keeping its zoom. */
    public void moveTo(int offsetX, int offsetY, float scaleRatio, boolean redraw) {
        if (page != null) {
            Page2 s = page.getState();
            page.setState(new Page2(offsetX, offsetY, s.scale), bitmap);
        }
        postInvalidate();
    }

    public void setPenThickness(float penThickness) {
        this.penThickness = penThickness;
    }

    public float getInitPenThickness() {
        return initPenThickness;
    }

    /** Shows page at the fitted zoom with the picture bitmap. */
    public void drawPage(Bitmap bitmap, Context context) {
        if (bitmap != null) {
            this.pageBitmap = bitmap;
        }
        postInvalidate();
    }

    /** Shows the page zoomed in; there is no content to render at that zoom. */
    public void drawPage(int width, int height, boolean portrait, Context context, int left, int top, int scale) {
        postInvalidate();
    }

    public void recycleBitmap() {
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            pageBitmap.recycle();
        }
        pageBitmap = null;
        bitmap = null;
    }

    /** MODE_NONE, MODE_SCRAWL or MODE_ERASER. */
    public void setWriteMode(int mode) {
        this.mode = mode;
        activeStroke = null;
    }

    public int getWriteMode() {
        return mode;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    int getPenColor() {
        return penColor;
    }

    float getPenThickness() {
        return penThickness;
    }

    /** Pen width in screen px at the fitted zoom. */
    public void setInitPenThickness(float thickness) {
        this.initPenThickness = thickness;
        this.penThickness = thickness;
    }

    boolean isZoomEnabled() {
        return zoomEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (page == null || mode == MODE_NONE) {
            return false;
        }
        if (mode == MODE_ERASER) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                erase(event.getX(), event.getY());
            }
            return true;
        }
        boolean handled = touchHandler.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activeStroke = null;
        }
        return handled;
    }

    /** Removes every stroke with a point within reach of the screen point x, y. */
    private void erase(float x, float y) {
        Page2 s = page.getState();
        float px = (x - s.offsetX) / s.zoom;
        float py = (y - s.offsetY) / s.zoom;
        float reach = ERASER_RADIUS / s.zoom;
        List<Stroke> strokes = page.getStrokes();
        boolean removed = false;
        for (Iterator<Stroke> it = strokes.iterator(); it.hasNext(); ) {
            Stroke stroke = it.next();
            for (float[] p : stroke.getPoints()) {
                float dx = p[0] - px;
                float dy = p[1] - py;
                if (dx * dx + dy * dy <= reach * reach) {
                    it.remove();
                    removed = true;
                    break;
                }
            }
        }
        if (removed) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page == null) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            touchHandler.drawContent(canvas, bitmap);
        }
        Page2 s = page.getState();
        for (Stroke stroke : page.getStrokes()) {
            List<float[]> points = stroke.getPoints();
            if (points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            float[] first = points.get(0);
            path.moveTo(first[0] * s.zoom + s.offsetX, first[1] * s.zoom + s.offsetY);
            for (int i = 1; i < points.size(); i++) {
                float[] p = points.get(i);
                path.lineTo(p[0] * s.zoom + s.offsetX, p[1] * s.zoom + s.offsetY);
            }
            strokePaint.setColor(stroke.getColor());
            strokePaint.setStrokeWidth(stroke.getWidth() * s.zoom);
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        touchHandler.onDetach();
    }
}
