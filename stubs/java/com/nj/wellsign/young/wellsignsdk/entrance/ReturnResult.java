/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.entrance;

/** Answer of the licence check: returnCode 0 means the licence is valid. */
public class ReturnResult {
    private final int returnCode;

    public ReturnResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
