/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;

/** The ink layer of a page. The strokes are kept on the Page; this layer paints nothing. */
public class InkLayer {

    /** No bitmap: nothing is painted. */
    public Bitmap getBitmap() {
        return null;
    }

    public void recycleBitmap() {
    }

    public void setDisplayWidth(int width) {
    }

    public void setDisplaySize(int width, int height) {
    }
}
