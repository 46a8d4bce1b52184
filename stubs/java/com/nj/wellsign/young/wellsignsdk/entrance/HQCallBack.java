/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.entrance;

/** What the signing screen tells the app. */
public interface HQCallBack {

    /**
     * After saveHQFile: signCode above 0 when the annotated file was written back to the opened
     * path (signResult is that path), 0 when there was nothing to write, below 0 on failure
     * (signResult tells why).
     */
    void signOut(int signCode, String signResult);

    /** The shown page changed: page is 1-based, value reads "page/count". */
    void notifyChangePage(int page, String value);
}
