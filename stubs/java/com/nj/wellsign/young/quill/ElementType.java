/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

/** Kinds of page elements. */
public final class ElementType {

    private ElementType() {
    }

    public enum Kind {
        TEXT
    }
}
