/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * The picture of a page as shown: its screen box under the page's current state, and the bitmap
 * the renderer gave (blank: the stand-in renders no content).
 */
public class PageImage {
    private final Page page;
    private Bitmap bitmap;

    PageImage(Page page) {
        this.page = page;
    }

    /** Screen box of the page under its current state. */
    public RectF getBounds() {
        Page2 s = page.getState();
        return new RectF(s.offsetX, s.offsetY,
                s.offsetX + page.getWidthPt() * s.zoom, s.offsetY + page.getHeightPt() * s.zoom);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : Math.round(page.getWidthPt() * page.getInitScale());
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : Math.round(page.getHeightPt() * page.getInitScale());
    }

    /** Paints the page again; there is no content to paint. */
    public void redraw() {
    }
}
