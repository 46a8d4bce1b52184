/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** The page as shown: its screen box under the page's current state. It has no picture. */
public class PageImage {
    private final Page page;

    PageImage(Page page) {
        this.page = page;
    }

    public RectF getBounds() {
        PageState s = page.getState();
        return new RectF(s.offsetX, s.offsetY, s.offsetX + page.getWidthPt() * s.zoom, s.offsetY + page.getHeightPt() * s.zoom);
    }

    /** No picture: the stand-in renders nothing. */
    public Bitmap getBitmap() {
        return null;
    }

    public int getWidth() {
        return Math.round(page.getWidthPt() * page.getInitScale());
    }

    public int getHeight() {
        return Math.round(page.getHeightPt() * page.getInitScale());
    }

    /** Paints the page again; there is nothing to paint. */
    public void redraw() {
    }
}
