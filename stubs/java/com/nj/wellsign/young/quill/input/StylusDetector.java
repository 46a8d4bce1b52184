/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill.input;

import android.view.MotionEvent;

/** Tells pen input from finger input. */
public final class StylusDetector {

    private StylusDetector() {
    }

    /** True when any pointer of event is a stylus or its eraser end. */
    public static boolean isStylus(MotionEvent event) {
        for (int i = 0; i < event.getPointerCount(); i++) {
            int tool = event.getToolType(i);
            if (tool == MotionEvent.TOOL_TYPE_STYLUS || tool == MotionEvent.TOOL_TYPE_ERASER) {
                return true;
            }
        }
        return false;
    }
}
