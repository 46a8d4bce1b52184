/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.entrance;

/** Colour and thickness gear (1 thin .. 5 thick) of the comment pen (scrawl mode) and the sign pen. */
public class BrushOptions {

    public enum BrushColor {
        BlACK(0xFF000000);

        private final int argb;

        BrushColor(int argb) {
            this.argb = argb;
        }

        public int getArgb() {
            return argb;
        }
    }

    private BrushColor commentBrushColor = BrushColor.BlACK;
    private int commentBrushGear = 2;
    private BrushColor signBrushColor = BrushColor.BlACK;

    public void setCommentBrushDefaultColor(BrushColor color) {
        this.commentBrushColor = color;
    }

    public void setCommentBrushGear(int gear) {
        this.commentBrushGear = gear;
    }

    public void setSignBrushDefaultColor(BrushColor color) {
        this.signBrushColor = color;
    }

    /** The sign pen writes no strokes in the stand-in (signatures are the signer's name). */
    public void setSignBrushGear(int gear) {
    }

    public BrushColor getCommentBrushColor() {
        return commentBrushColor;
    }

    public int getCommentBrushGear() {
        return commentBrushGear;
    }

    public BrushColor getSignBrushColor() {
        return signBrushColor;
    }
}
