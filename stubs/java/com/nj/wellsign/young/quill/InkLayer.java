/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;

/**
 * The ink layer of a page. The stand-in keeps the strokes on the Page and paints no layer, so
 * its bitmap stays empty; only the display size is kept.
 */
public class InkLayer {
    private Bitmap bitmap;
    private int displayWidth;
    private int displayHeight;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public void setDisplayWidth(int width) {
        this.displayWidth = width;
    }

    public void setDisplaySize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }
}
