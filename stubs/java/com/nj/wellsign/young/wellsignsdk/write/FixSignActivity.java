/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Page;

/** Signing at fixed places; pages are loaded through FixSignRenderTask. */
public class FixSignActivity extends SignViewActivity {

    @Override
    void loadPage(Page page, int width, int height, float scale, boolean zoomOut, boolean sendMessage, boolean forceRedraw, HandWriterView view) {
        isRendering = true;
        new FixSignRenderTask(this, width, height, scale, page, view, zoomOut, sendMessage, forceRedraw).run();
    }

    /** Called on the UI thread when a page has been loaded, before the view is refreshed. */
    void onPageLoaded() {
    }
}
