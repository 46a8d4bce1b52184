/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.write;

/** Signing at fixed places (its render task is FixSignRenderTask). Nothing in the app starts it. */
public class FixSignActivity extends SignViewActivity {

    /** Called by FixSignPostRunnable when a page has been loaded. */
    void onPageLoaded() {
    }
}
