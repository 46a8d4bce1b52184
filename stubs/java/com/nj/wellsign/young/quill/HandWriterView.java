/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view of one page. In scrawl mode its touches become pen strokes on the page (through
 * ZoomTouchHandler); otherwise it takes no touches. It draws nothing.
 */
public class HandWriterView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_SCRAWL = 1;

    public Bitmap pageBitmap;
    Bitmap bitmap;
    private Page page;
    private int pageIndex = -1;
    private final ZoomTouchHandler touchHandler;
    private int mode = MODE_NONE;
    private int penColor;
    private float initPenThickness = 4f;
    private float penThickness = 4f;
    private int contentWidth;
    private Stroke activeStroke;

    public HandWriterView(Context context) {
        super(context);
        touchHandler = new ZoomTouchHandler(this);
    }

    public Page getPage() {
        return page;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The page this view is about to show. */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** Shows page fitted to the content width. */
    public void setPageAndZoomOut(Page page) {
        this.page = page;
        pageIndex = page.getIndex();
        page.fit(contentWidth);
    }

    /** Shows page fitted to the content width. */
    public void setPageAndFit(Page page, boolean fitWidth) {
        setPageAndZoomOut(page);
    }

    public void setContentHeight(int height, boolean fitMode) {
        contentWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public void setContentSize(int width, int height, boolean fitWidth, boolean fitMode) {
        contentWidth = width;
    }

    public void setPageBitmap(Bitmap bitmap, boolean redraw) {
        this.pageBitmap = bitmap;
        this.bitmap = bitmap;
    }

    public void setFittedPageBitmap(Bitmap bitmap, boolean fitWidth, boolean fitMode, int screenWidth, int screenHeight) {
        setPageBitmap(bitmap, true);
    }

    public void setScaledPageBitmap(Bitmap bitmap, boolean forceRedraw, int screenWidth, int screenHeight) {
        setPageBitmap(bitmap, forceRedraw);
    }

    public void finishRender() {
    }

    public void refreshPage() {
    }

    public void refresh() {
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
        if (activeStroke != null) {
            page.getStrokes().remove(activeStroke);
        }
        activeStroke = null;
    }

    /** Keeps stroke on the page the first time it is drawn. */
    public void drawStroke(Stroke stroke) {
        if (page != null && stroke != activeStroke) {
            activeStroke = stroke;
            page.getStrokes().add(stroke);
        }
    }

    void endStroke() {
        activeStroke = null;
    }

    /** Moves the page to the screen offset offsetX, offsetY, keeping its zoom. */
    public void moveTo(int offsetX, int offsetY, float scaleRatio, boolean redraw) {
        page.setState(new PageState(offsetX, offsetY, page.getState().scale), bitmap);
    }

    public void setPenThickness(float penThickness) {
        this.penThickness = penThickness;
    }

    public float getInitPenThickness() {
        return initPenThickness;
    }

    public void drawPage(Bitmap bitmap, Context context) {
    }

    public void drawPage(int width, int height, boolean portrait, Context context, int left, int top, int scale) {
    }

    public void recycleBitmap() {
        pageBitmap = null;
        bitmap = null;
    }

    /** MODE_NONE or MODE_SCRAWL. */
    public void setWriteMode(int mode) {
        this.mode = mode;
        activeStroke = null;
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
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (page == null || mode != MODE_SCRAWL) {
            return false;
        }
        boolean handled = touchHandler.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activeStroke = null;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        touchHandler.onDetach();
    }
}
