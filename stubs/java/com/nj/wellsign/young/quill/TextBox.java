/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

/** A form text field on a page. The stand-in never makes one. */
public abstract class TextBox extends Element {

    protected TextBox() {
        super(ElementType.Kind.TEXT);
    }
}
