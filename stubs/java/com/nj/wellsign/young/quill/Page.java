/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the open document: its size in PDF units, how it lies on the screen, and what was
 * put on it (text elements, signatures, pen strokes).
 */
public class Page {
    public PageState state = new PageState(0, 0, 1f);
    /** True while the page is being rendered; the stand-in renders nothing, so it stays false. */
    public boolean drawing;
    private final int index;
    private final float widthPt;
    private final float heightPt;
    private float initScale = 1f;
    private final List<Element> elements = new ArrayList<>();
    private final Map<Element, String> signers = new IdentityHashMap<>();
    private final List<Stroke> strokes = new ArrayList<>();
    private final InkLayer inkLayer = new InkLayer();
    private final PageImage currentPage = new PageImage(this);

    public Page(int index, float widthPt, float heightPt) {
        this.index = index;
        this.widthPt = widthPt;
        this.heightPt = heightPt;
    }

    public PageState getState() {
        return state;
    }

    public void setState(PageState state, Bitmap bitmap) {
        this.state = state;
    }

    public void setTransform(float offsetX, float offsetY, float scale, Bitmap bitmap) {
        this.state = new PageState(offsetX, offsetY, scale);
    }

    /** Repaints the page; there is nothing to paint. */
    public void refresh(Bitmap bitmap) {
    }

    public boolean isPortrait() {
        return heightPt >= widthPt;
    }

    /** The zoom at which the page fits the view. */
    public float getInitScale() {
        return initScale;
    }

    /** Fits the page to widthPx screen px, at the top left. */
    void fit(int widthPx) {
        if (widthPx > 0) {
            initScale = widthPx / widthPt;
        }
        state = new PageState(0, 0, initScale);
    }

    public List<Element> getElements() {
        return elements;
    }

    public InkLayer getInkLayer() {
        return inkLayer;
    }

    public PageImage getCurrentPage() {
        return currentPage;
    }

    public int getIndex() {
        return index;
    }

    public float getWidthPt() {
        return widthPt;
    }

    public float getHeightPt() {
        return heightPt;
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    /** Adds a signature element of the signer signerId. */
    public void addSignature(Element element, String signerId) {
        elements.add(element);
        signers.put(element, signerId);
    }

    /** The signer of element, or null if it is no signature. */
    public String getSigner(Element element) {
        return signers.get(element);
    }

    /** Something was put on this page. */
    public boolean isModified() {
        return !elements.isEmpty() || !strokes.isEmpty();
    }
}
