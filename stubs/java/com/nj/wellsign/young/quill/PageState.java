/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

/**
 * How a page lies on the screen: screen = page unit * zoom + offset. scale is the zoom the page
 * is shown at; zoom (screen px per page unit) equals it.
 */
public class PageState {
    public float offsetX;
    public float offsetY;
    public float scale;
    public float zoom;

    public PageState(float offsetX, float offsetY, float scale) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.zoom = scale;
    }

    /** The same page moved by dx, dy screen px. */
    public PageState translate(float dx, float dy) {
        return new PageState(offsetX + dx, offsetY + dy, scale);
    }
}
