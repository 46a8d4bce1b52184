/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Something placed on a page, held as corner points in page units. */
public abstract class Element {
    protected final ElementType.Kind kind;
    protected PageState page;
    protected final List<Point> points = new ArrayList<>();
    protected Point topLeft;
    protected Point topRight;
    protected Point bottomLeft;
    protected Point bottomRight;
    protected Point center;
    protected float degree;
    protected float scale = 1f;
    protected boolean selected;
    protected int offsetTop;
    protected float displayScale = 1f;
    protected Bitmap resizeIcon;
    protected Bitmap rotateIcon;

    protected Element(ElementType.Kind kind) {
        this.kind = kind;
    }

    public void setPage(PageState page) {
        this.page = page;
    }

    /** Called after one of this element's points was moved. */
    public void movePoint(Point point) {
    }

    public abstract void writeTo(DataOutputStream out) throws IOException;

    protected abstract Point getHandle();

    /** Screen box around the element. */
    public abstract RectF getBounds();

    public void resetDrag() {
    }

    /** Box around the element's points, in page units (origin top left). */
    public RectF getPageBounds() {
        RectF r = new RectF(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (Point p : points) {
            r.union(p.x, p.y);
        }
        return r;
    }
}
