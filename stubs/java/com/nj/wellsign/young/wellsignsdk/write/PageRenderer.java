/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.nj.wellsign.young.quill.data.book.Document2;

/**
 * Gives the page pictures of the open document. The stand-in has no PDF renderer: each page
 * comes out blank (white) at the asked size.
 */
class PageRenderer {
    private Document2 document;
    private Bitmap cached;
    private float cachedScale;

    PageRenderer(Document2 document) {
        this.document = document;
    }

    /** The open document, or null once closed. */
    Object getDocument() {
        return document;
    }

    /** A blank page picture of width x height times scale px, or null for no such page. */
    Bitmap renderBitmap(int width, int height, float scale, int pageIndex) {
        if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            return null;
        }
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    int getCurrentPageIndex() {
        return document == null ? -1 : document.getCurrentPageIndex();
    }

    void cachePageBitmap(Bitmap bitmap, float scale) {
        cached = bitmap;
        cachedScale = scale;
    }

    void close() {
        document = null;
        cached = null;
    }
}
