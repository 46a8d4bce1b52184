/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.config;

/** Engine settings. */
public final class SdkConfig {

    /** Only a stylus writes; a finger then moves the zoomed page. Fingers write when false. */
    public static boolean stylusOnly = false;

    private SdkConfig() {
    }
}
