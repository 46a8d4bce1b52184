/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

/**
 * A point in page units (x, y) on the page state it was made with. Without a page state screen
 * and page units are the same.
 */
public class Point {
    public float x;
    public float y;
    private final PageState page;
    private boolean rotateHandle;
    private boolean resizeHandle;

    public Point(PageState page, float x, float y) {
        this.page = page;
        this.x = x;
        this.y = y;
    }

    public Point(Point point) {
        this.page = point.page;
        this.x = point.x;
        this.y = point.y;
        this.rotateHandle = point.rotateHandle;
        this.resizeHandle = point.resizeHandle;
    }

    public Point(float x, float y) {
        this(null, x, y);
    }

    public float screenX() {
        return page == null ? x : x * page.zoom + page.offsetX;
    }

    public float screenY() {
        return page == null ? y : y * page.zoom + page.offsetY;
    }

    public float fromScreenX(float screenX) {
        return page == null ? screenX : (screenX - page.offsetX) / page.zoom;
    }

    public float fromScreenY(float screenY) {
        return page == null ? screenY : (screenY - page.offsetY) / page.zoom;
    }

    public void setRotateHandle(boolean rotateHandle) {
        this.rotateHandle = rotateHandle;
    }

    public void setResizeHandle(boolean resizeHandle) {
        this.resizeHandle = resizeHandle;
    }
}
