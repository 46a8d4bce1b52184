/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.graphics.Bitmap;

import com.nj.wellsign.young.quill.data.book.Book;

/** Gives the page pictures of the open document. It renders nothing: each picture is blank. */
class PageRenderer {
    private final Book document;

    PageRenderer(Book document) {
        this.document = document;
    }

    Object getDocument() {
        return document;
    }

    /** A blank picture of width x height times scale px. */
    Bitmap renderBitmap(int width, int height, float scale, int pageIndex) {
        return Bitmap.createBitmap(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), Bitmap.Config.ALPHA_8);
    }

    /** The shown page: the stand-in shows the first page only. */
    int getCurrentPageIndex() {
        return 0;
    }

    void cachePageBitmap(Bitmap bitmap, float scale) {
    }
}
