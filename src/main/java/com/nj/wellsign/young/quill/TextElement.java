/*
 * Keeps a rotatable text annotation as four corner points plus a center, and lays out its text
 * with StaticLayout each time it is drawn. Elements are built from a tap position, a Text2Json
 * bean or a binary stream, and are saved back through toJson or writeTo. movePoint sends each drag
 * to one of four paths: moving the whole box, rotating it about the center from the top-right
 * handle, resizing it through adjustForRotation, or a flat axis-aligned resize. computeDeltas
 * caches corner offsets and the rotation anchor, and the drag paths read those values, so it is
 * rerun after geometry changes. draw fits the font to the box height, then records per-line
 * strings, baselines and offsets. On the first draw it instead calls applyRotation to size the box
 * to the laid-out text.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.nj.wellsign.young.wellsignsdk.bean.Text2Json;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import junit.framework.Assert;

/**
 * A rotatable text box held as five points: four corners plus a center, all kept in page
 * coordinates.
 */
public class TextElement extends Element {
    /**
     * Configured by initPaints.
     */
    private final Paint fillPaint;
    /**
     * Semi-transparent outline paint; draw uses it to outline boundsF while the element is
     * selected.
     */
    private final Paint strokePaint;
    private String text = "";
    /**
     * Integer copy of boundsF, filled by updateBounds through RectF.round.
     */
    private final Rect boundsRect;
    /**
     * Box rectangle in screen units, rebuilt by updateBounds. The flat-box branch of movePoint
     * also uses it as scratch space while it normalizes the dragged corners.
     */
    private final RectF boundsF;
    /**
     * Layout width in pixels, set by setTextLayout and setTextLayoutFlagged; setText lays text out
     * at this width, which is 0 until one of them has run.
     */
    private int boxWidth;
    /**
     * True until the first draw completes. That first draw records scale from the page zoom, skips
     * font fitting and calls applyRotation.
     */
    private boolean initialDraw;
    protected UUID uuid;
    protected boolean enabled;
    /**
     * Last finger position of a whole-element drag in page units; it is null between gestures
     * because resetDrag clears it.
     */
    private Point dragStart;
    private Point dragPoint;
    /**
     * Copy of topRight taken by computeDeltas; the rotate path of movePoint measures each angle
     * step from this point to the new handle position.
     */
    private Point anchor;
    /**
     * Corner-minus-center vectors, which the center branch of movePoint uses to carry the corners
     * along with the center.
     */
    private float[] offsetTopRight;
    private float[] offsetBottomRight;
    private float[] offsetBottomLeft;
    private float[] offsetTopLeft;
    private boolean visible;
    private EditText editor;
    /**
     * Loaded from storage, but writeTo and toJson store offsetTop in this slot.
     */
    public int top;
    /**
     * -1 means unset; while it is -1, applyOffset records offsetTop but moves nothing.
     */
    private float verticalScale;
    private boolean locked;
    /**
     * One-time shift, in page units, added by applyOffset; writeTo and toJson subtract it so
     * stored corners exclude it.
     */
    private float translateX;
    private float translateY;
    private StaticLayout layout;
    /**
     * Pixel size of the layout from the last draw; applyRotation divides these by page.zoom to get
     * page units.
     */
    private float textWidth;
    private float textHeight;
    /**
     * Vectors from topLeft to the other corners, refreshed by computeDeltas; adjustForRotation
     * uses them to move the box rigidly when topLeft or bottomLeft is dragged.
     */
    private float topRightRelTopLeftX, topRightRelTopLeftY;
    private float bottomLeftRelTopLeftX, bottomLeftRelTopLeftY;
    private float bottomRightRelTopLeftX, bottomRightRelTopLeftY;

    /**
     * Vectors from topRight to the other corners, also refreshed by computeDeltas; the bottomLeft
     * branch of adjustForRotation reads bottomLeftRelTopRight to place topRight.
     */
    private float topLeftRelTopRightX, topLeftRelTopRightY;
    private float bottomLeftRelTopRightX, bottomLeftRelTopRightY;
    private float bottomRightRelTopRightX, bottomRightRelTopRightY;

    /**
     * Vectors from bottomRight to the other corners; the bottomLeft branch of adjustForRotation
     * reads bottomLeftRelBottomRight to place bottomRight.
     */
    private float topLeftRelBottomRightX, topLeftRelBottomRightY;
    private float topRightRelBottomRightX, topRightRelBottomRightY;
    private float bottomLeftRelBottomRightX, bottomLeftRelBottomRightY;
    private int baseline;
    /**
     * Per-line strings, baselines and horizontal offsets. draw rebuilds them for non-empty text,
     * and the bean and stream constructors load the first two from storage.
     */
    private List<String> textLines;
    private List<Integer> baseLines;
    private List<Integer> lineOffsets;
    private float textSize;
    /**
     * Scale stored with the element; setTextLayout sets it together with scale.
     */
    private float initScale;
    public boolean modified;
    private float baseTextSize;
    /**
     * Set true by resizes and text changes and false by moves and rotations.
     */
    private boolean layoutDirty;
    private float marginX;
    private float marginY;
    /**
     * Layout heights in pixels; draw sets currentHeight to the on-screen height of the left edge.
     */
    private float initialHeight;
    private float currentHeight;
    /**
     * Number of laid-out lines: set by draw from the layout, or loaded from storage.
     */
    private int lineCount;
    private int color;
    /**
     * Layout alignment; draw computes lineOffsets only for the three Alignment values.
     */
    private Alignment alignment;
    public long timestamp;
    private boolean flagged;
    public UUID tempUuid;

    /**
     * Starts as a zero-size box with every point at (x, y); setTextLayout or setText later gives
     * it a size around the center.
     */
    public TextElement(com.nj.wellsign.young.quill.PageState page, float x, float y) {
        super(ElementType.Kind.TEXT);
        fillPaint = new Paint();
        strokePaint = new Paint();
        boundsRect = new Rect();
        boundsF = new RectF();
        initialDraw = true;
        uuid = null;
        enabled = true;
        visible = true;
        editor = null;
        top = 0;
        verticalScale = -1;
        locked = false;
        translateX = 0;
        translateY = 0;
        topRightRelTopLeftX = 0;
        topRightRelTopLeftY = 0;
        bottomLeftRelTopLeftX = 0;
        bottomLeftRelTopLeftY = 0;
        bottomRightRelTopLeftX = 0;
        bottomRightRelTopLeftY = 0;

        topLeftRelTopRightX = 0;
        topLeftRelTopRightY = 0;
        bottomLeftRelTopRightX = 0;
        bottomLeftRelTopRightY = 0;
        bottomRightRelTopRightX = 0;
        bottomRightRelTopRightY = 0;

        topLeftRelBottomRightX = 0;
        topLeftRelBottomRightY = 0;
        topRightRelBottomRightX = 0;
        topRightRelBottomRightY = 0;
        bottomLeftRelBottomRightX = 0;
        bottomLeftRelBottomRightY = 0;
        baseline = 0;
        textLines = new ArrayList<>();
        baseLines = new ArrayList<>();
        lineOffsets = new ArrayList<>();
        initScale = 0;
        modified = true;
        layoutDirty = true;
        marginX = 0;
        marginY = 0;
        lineCount = 1;
        color = Color.parseColor("#333333");
        alignment = Alignment.ALIGN_NORMAL;
        // The page is set first because each new Point is built with it.
        setPage(page);
        bottomLeft = new Point(page, x, y); //bottomLeftPoint
        bottomRight = new Point(page, x, y); //bottomRightPoint
        topLeft = new Point(page, x, y); //topLeftPoint
        topRight = new Point(page, x, y); //topRightPoint
        center = new Point(page, x, y); //midPoint

        // The order BL, BR, TL, TR, center fixes the iteration order that getBounds uses.
        points.add(bottomLeft);
        points.add(bottomRight);
        points.add(topLeft);
        points.add(topRight);
        points.add(center);

        initPaints();
        // All corners sit on the center here, so every cached offset is zero.
        computeDeltas();
    }


    /**
     * Same as the tap constructor, except that the int picks the alignment: 0 normal, 1 center, 2
     * opposite.
     */
    public TextElement(com.nj.wellsign.young.quill.PageState page, float x, float y, int alignment) {
        super(ElementType.Kind.TEXT);
        fillPaint = new Paint();
        strokePaint = new Paint();
        boundsRect = new Rect();
        boundsF = new RectF();
        initialDraw = true;
        uuid = null;
        enabled = true;
        visible = true;
        editor = null;
        top = 0;
        verticalScale = -1;
        locked = false;
        translateX = 0;
        translateY = 0;
        topRightRelTopLeftX = 0;
        topRightRelTopLeftY = 0;
        bottomLeftRelTopLeftX = 0;
        bottomLeftRelTopLeftY = 0;
        bottomRightRelTopLeftX = 0;
        bottomRightRelTopLeftY = 0;

        topLeftRelTopRightX = 0;
        topLeftRelTopRightY = 0;
        bottomLeftRelTopRightX = 0;
        bottomLeftRelTopRightY = 0;
        bottomRightRelTopRightX = 0;
        bottomRightRelTopRightY = 0;

        topLeftRelBottomRightX = 0;
        topLeftRelBottomRightY = 0;
        topRightRelBottomRightX = 0;
        topRightRelBottomRightY = 0;
        bottomLeftRelBottomRightX = 0;
        bottomLeftRelBottomRightY = 0;
        baseline = 0;
        textLines = new ArrayList<>();
        baseLines = new ArrayList<>();
        lineOffsets = new ArrayList<>();
        initScale = 0;
        modified = true;
        layoutDirty = true;
        marginX = 0;
        marginY = 0;
        lineCount = 1;
        color = Color.parseColor("#333333");
        this.alignment = Alignment.ALIGN_NORMAL;
        setPage(page);
        bottomLeft = new Point(page, x, y); //bottomLeftPoint
        bottomRight = new Point(page, x, y); //bottomRightPoint
        topLeft = new Point(page, x, y); //topLeftPoint
        topRight = new Point(page, x, y); //topRightPoint
        center = new Point(page, x, y); //midPoint

        points.add(bottomLeft);
        points.add(bottomRight);
        points.add(topLeft);
        points.add(topRight);
        points.add(center);

        initPaints();
        computeDeltas();
        // These checks run after the shared setup, so any other value leaves ALIGN_NORMAL in
        // place.
        if (alignment == 0) {
            this.alignment = Alignment.ALIGN_NORMAL;
        }
        if (alignment == 1) {
            this.alignment = Alignment.ALIGN_CENTER;
        }
        if (alignment == 2) {
            this.alignment = Alignment.ALIGN_OPPOSITE;
        }
    }


    /**
     * Restores an element saved by toJson; the center is not stored and is rebuilt as the midpoint
     * of the topLeft–bottomRight diagonal.
     */
    public TextElement(Text2Json text) {
        super(ElementType.Kind.TEXT);
        fillPaint = new Paint();
        strokePaint = new Paint();
        boundsRect = new Rect();
        boundsF = new RectF();
        initialDraw = true;
        uuid = null;
        enabled = true;
        visible = true;
        editor = null;
        top = 0;
        verticalScale = -1;
        locked = false;
        translateX = 0;
        translateY = 0;
        topRightRelTopLeftX = 0;
        topRightRelTopLeftY = 0;
        bottomLeftRelTopLeftX = 0;
        bottomLeftRelTopLeftY = 0;
        bottomRightRelTopLeftX = 0;
        bottomRightRelTopLeftY = 0;

        topLeftRelTopRightX = 0;
        topLeftRelTopRightY = 0;
        bottomLeftRelTopRightX = 0;
        bottomLeftRelTopRightY = 0;
        bottomRightRelTopRightX = 0;
        bottomRightRelTopRightY = 0;

        topLeftRelBottomRightX = 0;
        topLeftRelBottomRightY = 0;
        topRightRelBottomRightX = 0;
        topRightRelBottomRightY = 0;
        bottomLeftRelBottomRightX = 0;
        bottomLeftRelBottomRightY = 0;
        baseline = 0;
        textLines = new ArrayList<>();
        baseLines = new ArrayList<>();
        lineOffsets = new ArrayList<>();
        initScale = 0;
        modified = true;
        layoutDirty = true;
        marginX = 0;
        marginY = 0;
        lineCount = 1;
        color = Color.parseColor("#333333");
        alignment = Alignment.ALIGN_NORMAL;
        // UUID.fromString throws IllegalArgumentException for a malformed string, so a bad bean
        // fails during construction.
        TextElement.this.uuid = UUID.fromString(text.getUuid());
        TextElement.this.top = text.getTop();
        TextElement.this.text = text.getInputString();
        TextElement.this.textSize = text.getTextSize();
        degree = text.getDegree();
        TextElement.this.initScale = text.getInitScale();
        verticalScale = text.getVerticalScale();
        // baseTextSize starts equal to the stored size.
        TextElement.this.baseTextSize = TextElement.this.textSize;
        float topLeftX = text.getTopLeftX();
        float topLeftY = text.getTopLeftY();
        float topRightX = text.getTopRightX();
        float topRightY = text.getTopRightY();
        float bottomLeftX = text.getBottomLeftX();

        float bottomLeftY = text.getBottomLeftY();
        float bottomRightX = text.getBottomRightX();
        float bottomRightY = text.getBottomRightY();
        TextElement.this.bottomLeft = new Point(TextElement.this.page, bottomLeftX, bottomLeftY);
        TextElement.this.bottomRight = new Point(TextElement.this.page, bottomRightX, bottomRightY);
        TextElement.this.topLeft = new Point(TextElement.this.page, topLeftX, topLeftY);
        TextElement.this.topRight = new Point(TextElement.this.page, topRightX, topRightY);
        // In a rectangle both diagonals share a midpoint, so TL and BR alone locate the center.
        TextElement.this.center = new Point(TextElement.this.page, (topLeftX + bottomRightX) / 2f, (topLeftY + bottomRightY) / 2f);
        TextElement.this.points.add(TextElement.this.bottomLeft);
        TextElement.this.points.add(TextElement.this.bottomRight);
        TextElement.this.points.add(TextElement.this.topLeft);
        TextElement.this.points.add(TextElement.this.topRight);
        TextElement.this.points.add(TextElement.this.center);
        TextElement.this.selected = false;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        // The layout width is the top edge's on-screen length, truncated to int; the resulting
        // height becomes both initialHeight and currentHeight.
        StaticLayout aLayout = new StaticLayout(TextElement.this.text, textPaint, (int) TextElement.this.distance(TextElement.this.topLeft, TextElement.this.topRight), alignment, 1.0f, 0.0f, false);
        currentHeight = initialHeight = aLayout.getHeight();
        // Line data comes straight from the bean; the next draw with non-empty text replaces it.
        lineCount = text.getCount();
        baseLines = text.getBaseLineheightList();
        textLines = text.getTextList();
        initPaints();
        computeDeltas();
        updateBounds();
        // Cleared last, so a freshly loaded element is not reported as modified.
        modified = false;
    }


    /**
     * The read order must match writeTo field for field: uuid, color, timestamp, top, text,
     * textSize, degree, scale (read as initScale), verticalScale, then the corners as TL, TR, BL,
     * BR with x before y. After that comes lineCount (the number of stored lines), then lineCount
     * baselines, then lineCount strings.
     */
    public TextElement(DataInputStream inputStream, final float scale) {
        super(ElementType.Kind.TEXT);
        fillPaint = new Paint();
        strokePaint = new Paint();
        boundsRect = new Rect();
        boundsF = new RectF();
        initialDraw = true;
        uuid = null;
        enabled = true;
        visible = true;
        editor = null;
        top = 0;
        verticalScale = -1;
        locked = false;
        translateX = 0;
        translateY = 0;
        topRightRelTopLeftX = 0;
        topRightRelTopLeftY = 0;
        bottomLeftRelTopLeftX = 0;
        bottomLeftRelTopLeftY = 0;
        bottomRightRelTopLeftX = 0;
        bottomRightRelTopLeftY = 0;

        topLeftRelTopRightX = 0;
        topLeftRelTopRightY = 0;
        bottomLeftRelTopRightX = 0;
        bottomLeftRelTopRightY = 0;
        bottomRightRelTopRightX = 0;
        bottomRightRelTopRightY = 0;

        topLeftRelBottomRightX = 0;
        topLeftRelBottomRightY = 0;
        topRightRelBottomRightX = 0;
        topRightRelBottomRightY = 0;
        bottomLeftRelBottomRightX = 0;
        bottomLeftRelBottomRightY = 0;
        baseline = 0;
        textLines = new ArrayList<>();
        baseLines = new ArrayList<>();
        lineOffsets = new ArrayList<>();
        initScale = 0;
        modified = true;
        layoutDirty = true;
        marginX = 0;
        marginY = 0;
        lineCount = 1;
        color = Color.parseColor("#333333");
        alignment = Alignment.ALIGN_NORMAL;
        // Every read failure, such as EOFException on a short stream, is rethrown through
        // sneakyThrow, so callers receive the checked exception even though this constructor
        // declares none.
        try {
            this.uuid = UUID.fromString(inputStream.readUTF());
            this.color = inputStream.readInt();
            this.timestamp = inputStream.readLong();
            this.top = inputStream.readInt();
            this.text = inputStream.readUTF();
            this.textSize = inputStream.readFloat();
            this.degree = inputStream.readFloat();
            // The value written from scale by writeTo is read back into initScale.
            this.initScale = inputStream.readFloat();
            this.verticalScale = inputStream.readFloat();
            // baseTextSize starts equal to the stored size, as in the bean constructor.
            baseTextSize = textSize;
            float topleftX = inputStream.readFloat();
            float topleftY = inputStream.readFloat();
            float toprightX = inputStream.readFloat();
            float toprightY = inputStream.readFloat();
            float bottomleftX = inputStream.readFloat();
            float bottomleftY = inputStream.readFloat();
            float bottomrightX = inputStream.readFloat();
            float bottomrightY = inputStream.readFloat();
            this.bottomLeft = new Point(this.page, bottomleftX, bottomleftY);
            this.bottomRight = new Point(this.page, bottomrightX, bottomrightY);
            this.topLeft = new Point(this.page, topleftX, topleftY);
            this.topRight = new Point(this.page, toprightX, toprightY);
            // Center is rebuilt as the midpoint of the stored topLeft–bottomRight diagonal.
            this.center = new Point(this.page, (topleftX + bottomrightX) / 2, (topleftY + bottomrightY) / 2);
            this.points.add(this.bottomLeft);
            this.points.add(this.bottomRight);
            this.points.add(this.topLeft);
            this.points.add(this.topRight);
            this.points.add(this.center);
            this.selected = false;
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(textSize);
            StaticLayout aLayout = new StaticLayout(text, textPaint, (int) distance(topLeft, topRight), alignment, 1.0f, 0.0f, false);
            currentHeight = initialHeight = aLayout.getHeight();
            // The stored count replaces the default of 1 and sets how many baseline ints and line
            // strings follow.
            lineCount = inputStream.readInt();
            for (int i = 0; i < lineCount; i++) {
                baseLines.add(inputStream.readInt());
            }
            for (int i = 0; i < lineCount; i++) {
                String text = inputStream.readUTF();
                textLines.add(text);
            }
            initPaints();
            computeDeltas();
            updateBounds();
            // Cleared after loading so the element is not counted as changed.
            modified = false;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }


    }

    /**
     * Builds an unrotated rectangle around the center, using half the left edge's length as
     * half-height and half the top edge's length as half-width. draw paints it while the canvas is
     * rotated by degree, so the outline follows the rotated box; getBounds instead returns the
     * axis-aligned hull.
     */
    private void updateBounds() {
        float a = topLeft.screenX() - bottomLeft.screenX();
        float b = topLeft.screenY() - bottomLeft.screenY();
        double v = a * a + b * b;
        float distY = (float) Math.sqrt(v) / 2;

        a = topLeft.screenX() - topRight.screenX();
        b = topLeft.screenY() - topRight.screenY();
        v = a * a + b * b;
        float distX = (float) Math.sqrt(v) / 2;

        boundsF.bottom = center.screenY() + distY;
        boundsF.top = center.screenY() - distY;

        boundsF.left = center.screenX() - distX;
        boundsF.right = center.screenX() + distX;

        // sort makes left <= right and top <= bottom before round copies the values into
        // boundsRect.
        boundsF.sort();
        boundsF.round(boundsRect);
    }

    /**
     * Sets fixed colors and widths for both paints, then makes sure a UUID exists.
     */
    private void initPaints() {
        fillPaint.setARGB(255, 95, 255, 95);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(4);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint.setARGB(204, 221, 68, 75);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Assigns a random UUID only when none was set; the bean and stream constructors set uuid
        // before calling this, so they keep the stored id.
        getUuid();
    }

    /**
     * Records offsetTop, then on the first call with a known verticalScale converts the pixel
     * offsets to page units and shifts all five points. For example, offsetY 200 with
     * verticalScale 2 gives translateY 100.
     */
    public void applyOffset(int offsetY, int offsetX) {
        offsetTop = offsetY;
        // The translateY == 0 test makes the shift one-time; later calls only update offsetTop.
        if (translateY == 0 && verticalScale != -1) {
            translateY = offsetY / verticalScale;
            topLeft.y += translateY;
            topRight.y += translateY;
            bottomLeft.y += translateY;
            bottomRight.y += translateY;
            center.y += translateY;
            computeDeltas();
            modified = true;
        }
        if (translateX == 0 && verticalScale != -1) {
            translateX = offsetX / verticalScale;
            topLeft.x += translateX;
            topRight.x += translateX;
            bottomLeft.x += translateX;
            bottomRight.x += translateX;
            center.x += translateX;
            computeDeltas();
            modified = true;
        }
    }

    /**
     * Recomputes every cached vector from the current page coordinates. The drag and resize paths
     * read these cached values, so this is called after their geometry changes.
     */
    private void computeDeltas() {
        offsetTopLeft = new float[]{topLeft.x - center.x, topLeft.y - center.y};
        offsetTopRight = new float[]{topRight.x - center.x, topRight.y - center.y};
        offsetBottomLeft = new float[]{bottomLeft.x - center.x, bottomLeft.y - center.y};
        offsetBottomRight = new float[]{bottomRight.x - center.x, bottomRight.y - center.y};
        topRightRelTopLeftX = topRight.x - topLeft.x;
        topRightRelTopLeftY = topRight.y - topLeft.y;
        bottomLeftRelTopLeftX = bottomLeft.x - topLeft.x;
        bottomLeftRelTopLeftY = bottomLeft.y - topLeft.y;
        bottomRightRelTopLeftX = bottomRight.x - topLeft.x;
        bottomRightRelTopLeftY = bottomRight.y - topLeft.y;

        topLeftRelTopRightX = topLeft.x - topRight.x;
        topLeftRelTopRightY = topLeft.y - topRight.y;
        bottomLeftRelTopRightX = bottomLeft.x - topRight.x;
        bottomLeftRelTopRightY = bottomLeft.y - topRight.y;
        bottomRightRelTopRightX = bottomRight.x - topRight.x;
        bottomRightRelTopRightY = bottomRight.y - topRight.y;
        topLeftRelBottomRightX = topLeft.x - bottomRight.x;
        topLeftRelBottomRightY = topLeft.y - bottomRight.y;
        topRightRelBottomRightX = topRight.x - bottomRight.x;
        topRightRelBottomRightY = topRight.y - bottomRight.y;
        bottomLeftRelBottomRightX = bottomLeft.x - bottomRight.x;
        bottomLeftRelBottomRightY = bottomLeft.y - bottomRight.y;
        // The anchor is a new Point copied from topRight, so later handle drags do not move it.
        anchor = new Point(topRight);
    }

    /**
     * Converts radians to degrees; for example, PI/2 gives 90.
     */
    public static double toDegrees(double v) {
        return v * 180 / Math.PI;
    }

    /**
     * Euclidean distance between the screen positions, so the result depends on the current zoom.
     */
    private float distance(Point a, Point b) {
        float dx = b.screenX() - a.screenX();
        float dy = b.screenY() - a.screenY();
        dx *= dx;
        dy *= dy;
        return (float) Math.sqrt(dx + dy);
    }

    /**
     * Returns the diagonal partner of a corner, the center for itself, and null for any point that
     * does not belong to this element.
     */
    private Point oppositePoint(Point point) {
        if (point == bottomRight) return topLeft;
        if (point == bottomLeft) return topRight;
        if (point == topRight) return bottomLeft;
        if (point == topLeft) return bottomRight;
        if (point == center) return center;
        return null;
    }

    /**
     * Resizes after a corner drag on a box with height. A bottomRight drag keeps the box
     * rectangular with a minimum size of 100 by 40 screen pixels, while topLeft and bottomLeft
     * drags move the whole box rigidly.
     */
    private void adjustForRotation(Point nodeToMove) {
        if (nodeToMove == bottomRight) {
            layoutDirty = true;

            // distY holds the top-edge length, distMaxY the left-edge length, distX the right-edge
            // length and distMaxX the bottom-edge length.
            float distY = distance(topLeft, topRight);
            float distMaxY = distance(topLeft, bottomLeft);
            float distX = distance(bottomRight, topRight);
            float distMaxX = distance(bottomLeft, bottomRight);

            float[] rPoint = new float[]{topRight.screenX(), topRight.screenY()};
            float[] pointRB = new float[]{bottomRight.screenX(), bottomRight.screenY()};
            float[] pLO = new float[]{bottomLeft.screenX(), bottomLeft.screenY()};
            float[] pStart = new float[]{topLeft.screenX(), topLeft.screenY()};

            Matrix rotationMatrix = new Matrix();
            // Rotating by -degree about the center returns the corners to the box's own axes, so
            // width and height become plain coordinate differences.
            rotationMatrix.setRotate(-degree, center.screenX(), center.screenY());

            //rotate points
            rotationMatrix.mapPoints(rPoint);
            rotationMatrix.mapPoints(pointRB);
            rotationMatrix.mapPoints(pLO);
            rotationMatrix.mapPoints(pStart);

            // When bottomRight is not at least 10 pixels below topRight in the unrotated frame,
            // the height is treated as negative so the minimum-size checks below catch it.
            if (pointRB[1] <= rPoint[1] + 10)
                distX = -distX;
            // In the same way, a bottomRight that is not at least 10 pixels right of bottomLeft
            // makes the width count as negative.
            if (pointRB[0] <= pLO[0] + 10)
                distMaxX = -distMaxX;

            // Box became too small: rebuild it from the top-left corner with the minimum size
            if (distX < 40 && distMaxX >= 100) {
                // Keeps the current width (distY), sets the height to 40 and builds the box from
                // the unrotated topLeft before rotating it back by degree about the new center.
                float[] tr = new float[]{pStart[0] + distY, pStart[1]};
                float[] br = new float[]{tr[0], tr[1] + 40};
                float[] bl = new float[]{pStart[0], br[1]};
                float[] pivot = new float[]{(br[0] + pStart[0]) / 2, (br[1] + pStart[1]) / 2};

                Matrix matrix = new Matrix();
                matrix.setRotate(degree, pivot[0], pivot[1]);
                matrix.mapPoints(bl);
                matrix.mapPoints(br);
                matrix.mapPoints(tr);

                bottomRight.x = topLeft.fromScreenX(br[0]);
                bottomRight.y = topLeft.fromScreenY(br[1]);
                bottomLeft.x = topLeft.fromScreenX(bl[0]);
                bottomLeft.y = topLeft.fromScreenY(bl[1]);
                topRight.x = topLeft.fromScreenX(tr[0]);
                topRight.y = topLeft.fromScreenY(tr[1]);
                center.x = (bottomRight.x + topLeft.x) / 2;
                center.y = (bottomRight.y + topLeft.y) / 2;
                computeDeltas();
                return;
            }

            // Width under 100 with an acceptable height: the width becomes 100 and the left-edge
            // height is kept.
            if (distMaxX < 100 && distX >= 40) {
                float[] tr = new float[]{pStart[0] + 100, pStart[1]};
                float[] br = new float[]{tr[0], tr[1] + distMaxY};
                float[] bl = new float[]{pStart[0], br[1]};
                float[] pivot = new float[]{(br[0] + pStart[0]) / 2, (br[1] + pStart[1]) / 2};

                Matrix matrix = new Matrix();
                matrix.setRotate(degree, pivot[0], pivot[1]);
                matrix.mapPoints(bl);
                matrix.mapPoints(br);
                matrix.mapPoints(tr);

                bottomRight.x = topLeft.fromScreenX(br[0]);
                bottomRight.y = topLeft.fromScreenY(br[1]);
                bottomLeft.x = topLeft.fromScreenX(bl[0]);
                bottomLeft.y = topLeft.fromScreenY(bl[1]);
                topRight.x = topLeft.fromScreenX(tr[0]);
                topRight.y = topLeft.fromScreenY(tr[1]);
                center.x = (bottomRight.x + topLeft.x) / 2;
                center.y = (bottomRight.y + topLeft.y) / 2;
                computeDeltas();
                return;
            }

            // Both sizes too small: the box is rebuilt at exactly 100 by 40 screen pixels.
            if (distX < 40 && distMaxX < 100) {
                float[] tr = new float[]{pStart[0] + 100, pStart[1]};
                float[] br = new float[]{tr[0], tr[1] + 40};
                float[] bl = new float[]{pStart[0], br[1]};
                float[] pivot = new float[]{(br[0] + pStart[0]) / 2, (br[1] + pStart[1]) / 2};

                Matrix matrix = new Matrix();
                matrix.setRotate(degree, pivot[0], pivot[1]);
                matrix.mapPoints(bl);
                matrix.mapPoints(br);
                matrix.mapPoints(tr);

                bottomRight.x = topLeft.fromScreenX(br[0]);
                bottomRight.y = topLeft.fromScreenY(br[1]);
                bottomLeft.x = topLeft.fromScreenX(bl[0]);
                bottomLeft.y = topLeft.fromScreenY(bl[1]);
                topRight.x = topLeft.fromScreenX(tr[0]);
                topRight.y = topLeft.fromScreenY(tr[1]);
                center.x = (bottomRight.x + topLeft.x) / 2;
                center.y = (bottomRight.y + topLeft.y) / 2;
                computeDeltas();
                return;
            }
            // Normal case in page coordinates: unrotate topLeft and bottomRight about their
            // midpoint and take the other two corners from their mixed coordinates. For example,
            // at degree 0 with TL (0,0) and BR (200,80), this gives BL (0,80) and TR (200,0).
            center.x = (topLeft.x + bottomRight.x) / 2;
            center.y = (topLeft.y + bottomRight.y) / 2;
            float[] tl = new float[]{topLeft.x, topLeft.y};
            float[] br = new float[]{bottomRight.x, bottomRight.y};

            Matrix matrix = new Matrix();
            matrix.setRotate(-degree, center.x, center.y);
            matrix.mapPoints(tl);
            matrix.mapPoints(br);

            float[] bl = new float[]{tl[0], br[1]};
            float[] tr = new float[]{br[0], tl[1]};


            // The same matrix is reused with +degree to put the two derived corners back into the
            // rotated frame.
            matrix.setRotate(degree, center.x, center.y);
            matrix.mapPoints(bl);
            matrix.mapPoints(tr);

            topRight.x = tr[0];
            topRight.y = tr[1];
            bottomLeft.x = bl[0];
            bottomLeft.y = bl[1];

            float dist = distance(topRight, bottomRight);
            // On this path the font size is raised to at least 30.
            if (textSize < 30)
                textSize = 30;

            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
        }

        // The dragged topLeft carries the rest of the box along, using the vectors cached before
        // the drag, so the size and angle stay the same.
        if (nodeToMove == topLeft) {
            layoutDirty = false;
            topRight.x = topLeft.x + topRightRelTopLeftX;
            topRight.y = topLeft.y + topRightRelTopLeftY;

            bottomLeft.x = topLeft.x + bottomLeftRelTopLeftX;
            bottomLeft.y = topLeft.y + bottomLeftRelTopLeftY;

            bottomRight.x = topLeft.x + bottomRightRelTopLeftX;
            bottomRight.y = topLeft.y + bottomRightRelTopLeftY;

            center.x = (topLeft.x + bottomRight.x) / 2;
            center.y = (topLeft.y + bottomRight.y) / 2;
        }
        // Subtracting each cached vector from bottomLeft rebuilds the other corners. For example,
        // topLeft = bottomLeft − (bottomLeft − topLeft) from before the drag.
        if (nodeToMove == bottomLeft) {
            layoutDirty = false;
            topLeft.x = bottomLeft.x - bottomLeftRelTopLeftX;
            topLeft.y = bottomLeft.y - bottomLeftRelTopLeftY;

            topRight.x = bottomLeft.x - bottomLeftRelTopRightX;
            topRight.y = bottomLeft.y - bottomLeftRelTopRightY;

            bottomRight.x = bottomLeft.x - bottomLeftRelBottomRightX;
            bottomRight.y = bottomLeft.y - bottomLeftRelBottomRightY;

            center.x = (topLeft.x + bottomRight.x) / 2;
            center.y = (topLeft.y + bottomRight.y) / 2;
        }
        // Refreshes the cached vectors so the next drag event starts from the new shape.
        computeDeltas();
    }

    /**
     * Returns the live list; draw clears and refills it.
     */
    public List<Integer> getLineOffsets() {
        return lineOffsets;
    }


    public boolean isVisible() {
        return visible;
    }


    public float getInitScale() {
        return this.initScale;
    }

    public float getDegree() {
        return this.degree;
    }

    /**
     * Builds the bean read by the Text2Json constructor. The top slot holds offsetTop, the
     * initScale slot holds the current scale, and corners are stored without the translate shift
     * added by applyOffset.
     */
    public Text2Json toJson() {
        Text2Json text2Json = new Text2Json();
        text2Json.setUuid(TextElement.this.uuid.toString());
        text2Json.setTop(offsetTop);
        text2Json.setInputString(text);
        text2Json.setTextSize(textSize);
        text2Json.setDegree(degree);
        text2Json.setInitScale(TextElement.this.scale);
        text2Json.setVerticalScale(verticalScale);
        text2Json.setTopLeftX(topLeft.x - translateX);
        text2Json.setTopLeftY(topLeft.y - translateY);
        text2Json.setTopRightX(topRight.x - translateX);
        text2Json.setTopRightY(topRight.y - translateY);
        text2Json.setBottomLeftX(bottomLeft.x - translateX);
        text2Json.setBottomLeftY(bottomLeft.y - translateY);
        text2Json.setBottomRightX(bottomRight.x - translateX);
        text2Json.setBottomRightY(bottomRight.y - translateY);
        text2Json.setCount(lineCount);
        text2Json.setBaseLineheightList(baseLines);
        text2Json.setTextList(textLines);
        return text2Json;
    }

    /**
     * Takes effect on the next draw; 0 is drawn as black.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Lays out and paints the text inside the rotated box, fitting the font to the box height
     * after the first draw, then paints the outline and handle icons when selected.
     */
    public void draw(Canvas canvas, RectF bounds) {
        computeDeltas();
        if (initialDraw) {
            // scale is captured from the zoom only on the first draw; it later sets the
            // scale/page.zoom factor used for offsets and baselines.
            scale = page.zoom;
        }


        currentHeight = distance(topLeft, bottomLeft);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // A color of 0 falls back to black.
        textPaint.setColor(color == 0 ? Color.BLACK : color);
        textPaint.setStyle(Paint.Style.FILL);
        Log.e("lastScale", initScale + "");

        textPaint.setTextSize(textSize);
        // The layout width is the top edge's on-screen length truncated to int, so a rotated box
        // wraps text the same way as an unrotated one.
        layout = new StaticLayout(text, textPaint, (int) distance(topLeft, topRight), alignment, 1.0f, 0.0f, false);
        if (!initialDraw) {
            // Grow or shrink the font until the text fills the box height
            if (layout.getHeight() < distance(topLeft, bottomLeft) - 1) {
                // Steps the font up 1 point at a time until the layout is at least 1 pixel short
                // of the box height. For example, a 50-pixel box with a 40-pixel layout grows
                // until the height reaches 49 or more.
                while (layout.getHeight() < distance(topLeft, bottomLeft) - 1) {
                    textSize += 1;
                    textPaint.setTextSize(textSize);
                    layout = new StaticLayout(text, textPaint, (int) distance(topLeft, topRight), alignment, 1.0f, 0.0f, false);
                }
            }

            if (layout.getHeight() > distance(topLeft, bottomLeft)) {
                // If the layout now exceeds the box height, steps the font back down until it
                // fits.
                while (layout.getHeight() > distance(topLeft, bottomLeft)) {
                    textSize -= 1;
                    textPaint.setTextSize(textSize);
                    layout = new StaticLayout(text, textPaint, (int) distance(topLeft, topRight), alignment, 1.0f, 0.0f, false);
                }
            }

        }

        lineCount = layout.getLineCount();

        // The rotation is applied before save, so it is still in effect after restore; the reverse
        // rotation further down removes it.
        canvas.rotate(degree, center.screenX(), center.screenY());
        canvas.save();
        // Unrotating topLeft about the center gives the box's top-left in the rotated canvas's own
        // axes, which is where the layout must start.
        float[] pStart = new float[]{topLeft.screenX(), topLeft.screenY()};
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(-degree, center.screenX(), center.screenY());
        rotationMatrix.mapPoints(pStart);
        canvas.translate(pStart[0], pStart[1]);
        textWidth = layout.getWidth();
        textHeight = layout.getHeight();
        // Per-line data is rebuilt only for non-empty text; with empty text the previous lists are
        // kept.
        if (!TextUtils.isEmpty(text)) {
            textLines.clear();
            baseLines.clear();
            lineOffsets.clear();
            baseline = layout.getLineBaseline(0);

            for (int i = 0; i < lineCount; i++) {
                // Each line's text runs from getLineStart to getLineEnd and includes any trailing
                // newline.
                textLines.add(text.substring(layout.getLineStart(i), layout.getLineEnd(i)));
                if (alignment == Alignment.ALIGN_NORMAL)
                    lineOffsets.add(0);
                if (alignment == Alignment.ALIGN_CENTER) {//ALIGN_CENTER
                    if (text.substring(layout.getLineStart(i), layout.getLineEnd(i)).contains("\n")) {
                        // A centered line is offset by half the free width, reduced by 14 pixels
                        // if the line contains a newline, then multiplied by scale/page.zoom. For
                        // example, a width of 300, a measured line of 100 and a factor of 1 give
                        // 100.
                        lineOffsets.add(i, (int) ((layout.getEllipsizedWidth() - textPaint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i))) - 14) / 2 * (this.scale / page.zoom)));
                    } else {
                        lineOffsets.add(i, (int) ((layout.getEllipsizedWidth() - textPaint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i)))) / 2 * (this.scale / page.zoom)));
                    }
                }

                if (alignment == Alignment.ALIGN_OPPOSITE) {
                    if (text.substring(layout.getLineStart(i), layout.getLineEnd(i)).contains("\n")) {
                        // Right-aligned lines are offset by the whole free width, with the same
                        // newline adjustment and scale factor.
                        lineOffsets.add((int) ((layout.getEllipsizedWidth() - textPaint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i))) - 14) * (this.scale / page.zoom)));
                    } else {
                        lineOffsets.add((int) ((layout.getEllipsizedWidth() - textPaint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i)))) * (this.scale / page.zoom)));
                    }
                }
                // Baselines are multiplied by scale/page.zoom so stored values refer to the zoom
                // captured at the first draw.
                baseLines.add((int) (layout.getLineBaseline(i) * (this.scale / page.zoom)));
            }
        }
        System.out.println("最终画的时候，textsize为：" + textSize);
        System.out.println("设置的大小为：" + textPaint.getTextSize());
        layout.draw(canvas);
        // Removes the translation but keeps the rotation, so the outline below is drawn in the
        // box's rotated frame.
        canvas.restore();
        updateBounds();
        if (selected) {
            canvas.drawRoundRect(boundsF, 2, 2, strokePaint);
        }

        // Back in plain screen space; the corner points already hold rotated positions, so the
        // icons are centered on them directly.
        canvas.rotate(-degree, center.screenX(), center.screenY());
        if (selected) {
            if (resizeIcon != null && !resizeIcon.isRecycled() && !TextUtils.isEmpty(text)) {
                canvas.drawBitmap(resizeIcon, bottomRight.screenX() - resizeIcon.getWidth() / 2, bottomRight.screenY() - resizeIcon.getHeight() / 2, null);
            }
            if (rotateIcon != null && !rotateIcon.isRecycled() && !TextUtils.isEmpty(text)) {
                canvas.drawBitmap(rotateIcon, topRight.screenX() - rotateIcon.getWidth() / 2, topRight.screenY() - rotateIcon.getHeight() / 2, null);
            }
        }
        // Recomputes the cached vectors after drawing.
        computeDeltas();
        if (initialDraw) {
            // The first draw resizes the box to the laid-out text and marks topRight as the rotate
            // handle and bottomRight as the resize handle.
            applyRotation();
            topRight.setRotateHandle(true);
            bottomRight.setResizeHandle(true);
            initialDraw = false;
        }
    }

    /**
     * Handles drag events. The center moves the box, the top-right handle rotates it, other
     * corners resize it, and any other point moves the whole element by incremental deltas.
     */
    @Override
    public void movePoint(Point point) {
        super.movePoint(point);
        if (point == center) {
            // Corners follow the center using the offsets cached before the drag; moving every
            // point equally keeps those offsets valid, so computeDeltas is not needed here.
            topLeft.x = center.x + offsetTopLeft[0];
            topLeft.y = center.y + offsetTopLeft[1];
            topRight.x = center.x + offsetTopRight[0];
            topRight.y = center.y + offsetTopRight[1];
            bottomLeft.x = center.x + offsetBottomLeft[0];
            bottomLeft.y = center.y + offsetBottomLeft[1];
            bottomRight.x = center.x + offsetBottomRight[0];
            bottomRight.y = center.y + offsetBottomRight[1];
            anchor = new Point(topRight);
            layoutDirty = false;
            return;
        } else if (point == topRight) {
            layoutDirty = false;

            // Rotation angle between the previous and current handle position (law of cosines)
            dragPoint = new Point(topRight);
            double centerToAnchor = distance(center, anchor);
            double anchorToDrag = distance(anchor, dragPoint);
            double centerToDrag = distance(center, dragPoint);
            // Law of cosines gives the unsigned angle between center→anchor and center→drag. For
            // example, anchor (10,0) and drag (0,10) relative to the center give cosAngle =
            // (100+100-200)/200 = 0, which is 90 degrees.
            double cosAngle = (centerToAnchor * centerToAnchor + centerToDrag * centerToDrag - anchorToDrag * anchorToDrag) / (2 * centerToAnchor * centerToDrag);
            // Float rounding can push cosAngle just above 1. Clamping it keeps acos from returning NaN.
            cosAngle = cosAngle >= 1 ? 1 : cosAngle;
            float angle = (float) toDegrees(Math.acos(cosAngle));
            // The sign of the 2D cross product of center→anchor and center→drag gives the rotation
            // direction, which acos alone cannot provide.
            PointF v = new PointF(anchor.x - center.x, anchor.y - center.y);
            PointF w = new PointF(dragPoint.x - center.x, dragPoint.y - center.y);
            float vw = v.x * w.y - v.y * w.x;
            float sign = (vw < 0) ? -1 : 1;
            angle *= sign;

            // degree accumulates each step and is never wrapped to a range.
            degree += angle;
            Matrix matrix = new Matrix();
            // Only the increment is applied, in screen space about the center, and the results are
            // mapped back to page units.
            matrix.setRotate(angle, center.screenX(), center.screenY());

            float[] tl = new float[]{topLeft.screenX(), topLeft.screenY()};
            float[] bl = new float[]{bottomLeft.screenX(), bottomLeft.screenY()};
            float[] br = new float[]{bottomRight.screenX(), bottomRight.screenY()};

            matrix.mapPoints(tl);
            matrix.mapPoints(bl);
            matrix.mapPoints(br);

            topLeft.x = center.fromScreenX(tl[0]);
            topLeft.y = center.fromScreenY(tl[1]);

            bottomLeft.x = center.fromScreenX(bl[0]);
            bottomLeft.y = center.fromScreenY(bl[1]);

            bottomRight.x = center.fromScreenX(br[0]);
            bottomRight.y = center.fromScreenY(br[1]);

            // topRight is placed opposite bottomLeft across the center rather than at the finger,
            // so the box stays a rectangle of unchanged size.
            topRight.x = 2 * center.x - bottomLeft.x;
            topRight.y = 2 * center.y - bottomLeft.y;

            // Refreshing the deltas also moves anchor to the new topRight, so the next event
            // measures only the new increment.
            computeDeltas();
            return;
        } else if (point == topLeft || point == topRight || point == bottomLeft || point == bottomRight) {
            Point oppoisite = oppositePoint(point);//对边

            // bottomRightRelTopLeftY is zero only when topLeft and bottomRight share a y. Any box with height
            // therefore goes through adjustForRotation, and the axis-aligned path below runs only
            // for flat boxes.
            if (bottomRightRelTopLeftY != 0) {
                adjustForRotation(point);
                return;
            }

            // Signed distances from the dragged corner to its opposite corner, in page units.
            float distX = oppoisite.x - point.x;
            float distY = oppoisite.y - point.y;

            // The minimum side is 30 divided by displayScale on each axis, and the sign keeps the
            // direction. When the two coordinates are equal, signum returns 0 and the distance
            // stays 0.
            float min = 30f / displayScale;
            if (-min <= distX && distX <= min) {
                distX = min * Math.signum(distX);
                oppoisite.x = point.x + distX;
            }

            if (-min <= distY && distY <= min) {
                distY = min * Math.signum(distY);
                oppoisite.y = point.y + distY;
            }

            // boundsF spans from the opposite corner back to the dragged corner; sort puts the
            // sides in order if the drag crossed the opposite corner.
            boundsF.bottom = oppoisite.y;
            boundsF.top = oppoisite.y - distY;

            boundsF.right = oppoisite.x;
            boundsF.left = oppoisite.x - distX;

            boundsF.sort();

            // All four corners are reassigned from the sorted rectangle, so the box stays
            // axis-aligned.
            bottomLeft.y = boundsF.bottom;
            bottomRight.y = boundsF.bottom;
            topLeft.y = boundsF.top;
            topRight.y = boundsF.top;

            bottomRight.x = boundsF.right;
            topRight.x = boundsF.right;
            topLeft.x = boundsF.left;
            bottomLeft.x = boundsF.left;
            center.x = boundsF.left + (boundsF.right - boundsF.left) / 2;
            center.y = boundsF.bottom + (boundsF.top - boundsF.bottom) / 2;
            return;
        }

        // The first event of a drag only records the start position; resetDrag clears it between
        // gestures.
        if (dragStart == null) {
            dragStart = new Point(page, point.x, point.y);
            layoutDirty = false;
            return;
        }

        layoutDirty = false;

        // Deltas are taken from the previous event, not the drag start. For example, moving from
        // (10,10) to (15,12) shifts every point by (5,2).
        float dx = point.x - dragStart.x;
        float dy = point.y - dragStart.y;

        topLeft.x += dx;
        topRight.x += dx;
        bottomLeft.x += dx;
        bottomRight.x += dx;

        topLeft.y += dy;
        topRight.y += dy;
        bottomLeft.y += dy;
        bottomRight.y += dy;

        center.x += dx;
        center.y += dy;

        // Storing the current position makes the next delta incremental.
        dragStart.x = point.x;
        dragStart.y = point.y;
    }


    /**
     * Writes fields in the order the stream constructor reads them. offsetTop goes in the top
     * slot, scale in the initScale slot, and corners are written without the applyOffset
     * translate. uuid must already be set, which initPaints ensures for every constructor.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(uuid.toString());
        out.writeInt(color);
        out.writeLong(timestamp);
        out.writeInt(offsetTop);
        out.writeUTF(text);
        out.writeFloat(textSize);
        out.writeFloat(degree);
        out.writeFloat(scale);
        out.writeFloat(verticalScale);
        out.writeFloat(topLeft.x - translateX);
        out.writeFloat(topLeft.y - translateY);
        out.writeFloat(topRight.x - translateX);
        out.writeFloat(topRight.y - translateY);
        out.writeFloat(bottomLeft.x - translateX);
        out.writeFloat(bottomLeft.y - translateY);
        out.writeFloat(bottomRight.x - translateX);
        out.writeFloat(bottomRight.y - translateY);
        // The line count written is textLines.size(), and the reader uses it to size both of the
        // lists that follow.
        out.writeInt(textLines.size());
        // The readers expect exactly that many entries in each of these lists.
        for (int i = 0; i < baseLines.size(); i++) {
            out.writeInt(baseLines.get(i));
        }
        for (int i = 0; i < textLines.size(); i++) {
            out.writeUTF(textLines.get(i));
        }
    }

    /**
     * Replaces the text and rebuilds the box around the current center. The box is boxWidth/scale
     * wide and as tall as the new layout divided by scale, and its corners are then rotated by
     * degree.
     */
    public void setText(String newText) {
        text = newText;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        layoutDirty = true;
        // Layout uses boxWidth, which setTextLayout or setTextLayoutFlagged provides.
        StaticLayout textLayout = new StaticLayout(newText, textPaint, boxWidth, alignment, 1.0f, 0.0f, false);
        currentHeight = textLayout.getHeight();
        currentHeight = initialHeight = currentHeight;
        // For example, boxWidth 300, scale 2, a 60-pixel layout and center (100,100) give TL
        // (25,85) and BR (175,115).
        topRight.x = bottomRight.x = center.x + boxWidth / scale / 2;
        bottomLeft.x = topLeft.x = center.x - boxWidth / scale / 2;
        bottomLeft.y = bottomRight.y = center.y + currentHeight / scale / 2;
        topRight.y = topLeft.y = center.y - currentHeight / scale / 2;
        center.x = (topLeft.x + bottomRight.x) / 2;
        center.y = (topLeft.y + bottomRight.y) / 2;
        Matrix matrix = new Matrix();
        // Rotation happens in screen coordinates around the center, and fromScreenX/fromScreenY
        // map the results back to page units.
        matrix.setRotate(degree, center.screenX(), center.screenY());
        float[] tl = new float[]{topLeft.screenX(), topLeft.screenY()};
        float[] bl = new float[]{bottomLeft.screenX(), bottomLeft.screenY()};
        float[] br = new float[]{bottomRight.screenX(), bottomRight.screenY()};
        float[] tr = new float[]{topRight.screenX(), topRight.screenY()};
        matrix.mapPoints(tl);
        matrix.mapPoints(bl);
        matrix.mapPoints(br);
        matrix.mapPoints(tr);
        topLeft.x = center.fromScreenX(tl[0]);
        topLeft.y = center.fromScreenY(tl[1]);

        bottomLeft.x = center.fromScreenX(bl[0]);
        bottomLeft.y = center.fromScreenY(bl[1]);

        bottomRight.x = center.fromScreenX(br[0]);
        bottomRight.y = center.fromScreenY(br[1]);

        topRight.x = center.fromScreenX(tr[0]);
        topRight.y = center.fromScreenY(tr[1]);

        computeDeltas();
        updateBounds();
    }

    /**
     * Sets text, size, width and scale together, then rebuilds the box around the center with the
     * same sizing and rotation as setText.
     */
    public void setTextLayout(String newText, float size, int width, float newScale, boolean shiftUp) {
        text = newText;
        textSize = size;
        baseTextSize = size;
        boxWidth = width;
        scale = newScale;
        initScale = newScale;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(size);
        // shiftUp moves the center up by offsetTop converted to page units. For example, offsetTop
        // 40 with newScale 2 moves it up by 20; otherwise the layout is marked dirty.
        if (shiftUp)
            center.y -= offsetTop / newScale;
        else
            layoutDirty = true;
        StaticLayout textLayout = new StaticLayout(newText, textPaint, width, alignment, 1.0f, 0.0f, false);
        currentHeight = textLayout.getHeight();
        currentHeight = initialHeight = currentHeight;
        // The width and layout height are divided by newScale, so the box is built in page units.
        topRight.x = bottomRight.x = center.x + width / newScale / 2;
        bottomLeft.x = topLeft.x = center.x - width / newScale / 2;
        bottomLeft.y = bottomRight.y = center.y + currentHeight / newScale / 2;
        topRight.y = topLeft.y = center.y - currentHeight / newScale / 2;
        center.x = (topLeft.x + bottomRight.x) / 2;
        center.y = (topLeft.y + bottomRight.y) / 2;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, center.screenX(), center.screenY());
        float[] tl = new float[]{topLeft.screenX(), topLeft.screenY()};
        float[] bl = new float[]{bottomLeft.screenX(), bottomLeft.screenY()};
        float[] br = new float[]{bottomRight.screenX(), bottomRight.screenY()};
        float[] tr = new float[]{topRight.screenX(), topRight.screenY()};
        matrix.mapPoints(tl);
        matrix.mapPoints(bl);
        matrix.mapPoints(br);
        matrix.mapPoints(tr);
        topLeft.x = center.fromScreenX(tl[0]);
        topLeft.y = center.fromScreenY(tl[1]);

        bottomLeft.x = center.fromScreenX(bl[0]);
        bottomLeft.y = center.fromScreenY(bl[1]);

        bottomRight.x = center.fromScreenX(br[0]);
        bottomRight.y = center.fromScreenY(br[1]);

        topRight.x = center.fromScreenX(tr[0]);
        topRight.y = center.fromScreenY(tr[1]);
        computeDeltas();
        updateBounds();
    }


    /**
     * Works like setTextLayout and also records the flagged value.
     */
    public void setTextLayoutFlagged(String text, float textSize, int width, float newScale, boolean shiftUp, boolean flagged) {
        this.flagged = flagged;
        this.text = text;
        this.textSize = textSize;
        baseTextSize = textSize;
        boxWidth = width;
        scale = newScale;
        initScale = newScale;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        if (shiftUp)
            center.y -= offsetTop / newScale;
        else
            layoutDirty = true;
        StaticLayout textLayout = new StaticLayout(text, textPaint, width, alignment, 1.0f, 0.0f, false);
        currentHeight = textLayout.getHeight();
        currentHeight = initialHeight = currentHeight;
        topRight.x = bottomRight.x = center.x + width / newScale / 2;
        bottomLeft.x = topLeft.x = center.x - width / newScale / 2;
        bottomLeft.y = bottomRight.y = center.y + currentHeight / newScale / 2;
        topRight.y = topLeft.y = center.y - currentHeight / newScale / 2;
        center.x = (topLeft.x + bottomRight.x) / 2;
        center.y = (topLeft.y + bottomRight.y) / 2;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, center.screenX(), center.screenY());
        float[] tl = new float[]{topLeft.screenX(), topLeft.screenY()};
        float[] bl = new float[]{bottomLeft.screenX(), bottomLeft.screenY()};
        float[] br = new float[]{bottomRight.screenX(), bottomRight.screenY()};
        float[] tr = new float[]{topRight.screenX(), topRight.screenY()};
        matrix.mapPoints(tl);
        matrix.mapPoints(bl);
        matrix.mapPoints(br);
        matrix.mapPoints(tr);
        topLeft.x = center.fromScreenX(tl[0]);
        topLeft.y = center.fromScreenY(tl[1]);

        bottomLeft.x = center.fromScreenX(bl[0]);
        bottomLeft.y = center.fromScreenY(bl[1]);

        bottomRight.x = center.fromScreenX(br[0]);
        bottomRight.y = center.fromScreenY(br[1]);

        topRight.x = center.fromScreenX(tr[0]);
        topRight.y = center.fromScreenY(tr[1]);
        computeDeltas();
        updateBounds();
    }

    /**
     * Returns the screen point delta pixels below topLeft along the box's own vertical axis. At
     * degree 0 with TL at (50,50), a delta of 20 gives (50,70).
     */
    public float[] offsetFromTopLeft(float delta) {
        float[] eTopLeft = new float[]{topLeft.screenX(), topLeft.screenY()};
        Matrix matrix = new Matrix();
        matrix.setRotate(-degree, center.screenX(), center.screenY());
        matrix.mapPoints(eTopLeft);
        eTopLeft[1] += delta;
        matrix.setRotate(degree, center.screenX(), center.screenY());
        matrix.mapPoints(eTopLeft);
        return eTopLeft;
    }


    /**
     * Must be set to something other than -1 before applyOffset will move the element.
     */
    public void setVerticalScale(float scale) {
        verticalScale = scale;
    }


    /**
     * Replaces the rotation reference point; the next computeDeltas overwrites it with a copy of
     * topRight.
     */
    public void setAnchor(float DisX, float DisY) {
        anchor = new Point(DisX, DisY);
    }

    /**
     * Accepts 0, 1 or 2; any other value leaves the current alignment unchanged. The change shows
     * at the next layout.
     */
    public void setAlignment(int alignment) {
        if (alignment == 0)
            this.alignment = Alignment.ALIGN_NORMAL;
        if (alignment == 1)
            this.alignment = Alignment.ALIGN_CENTER;
        if (alignment == 2)
            this.alignment = Alignment.ALIGN_OPPOSITE;
    }

    public void setLocked(boolean status) {
        locked = status;
    }

    /**
     * Like offsetFromTopLeft, but shifts along both of the box's own axes before rotating back
     * into screen space.
     */
    public float[] getPointAt(float dx, float dy) {
        float[] eTopLeft = new float[]{topLeft.screenX(), topLeft.screenY()};
        Matrix matrix = new Matrix();
        matrix.setRotate(-degree, center.screenX(), center.screenY());
        matrix.mapPoints(eTopLeft);
        eTopLeft[0] += dx;
        eTopLeft[1] += dy;

        matrix.setRotate(degree, center.screenX(), center.screenY());
        matrix.mapPoints(eTopLeft);
        return eTopLeft;
    }

    /**
     * The bottom-right corner serves as the resize handle.
     */
    @Override
    protected Point getHandle() {
        return bottomRight;
    }

    /**
     * Axis-aligned screen-space hull of all five points, so a rotated box gets a larger rectangle
     * than boundsF.
     */
    @Override
    public RectF getBounds() {
        RectF r = new RectF();
        ListIterator<Point> iter = points.listIterator();
        // The assertion throws if points is empty; every constructor adds five points before this
        // can run.
        Assert.assertTrue(iter.hasNext());

        Point p = iter.next();
        float minX = p.screenX();
        float minY = p.screenY();
        float maxX = minX;
        float maxY = minY;
        while (iter.hasNext()) {
            p = iter.next();
            float x = p.screenX();
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            float y = p.screenY();
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        r.set(minX, minY, maxX, maxY);
        return r;
    }


    /**
     * Clears the drag start so the next whole-element drag begins with a fresh position.
     */
    @Override
    public void resetDrag() {
        dragStart = null;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getColor() {
        return color;
    }

    /**
     * Lazily assigns a random UUID, so every call after the first returns the same id.
     */
    public UUID getUuid() {
        if (uuid == null)
            uuid = UUID.randomUUID();
        return uuid;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }
    //重设位置

    public void applyRotation() {
        // Resizes the box to the last drawn layout. topLeft is unrotated about the old center, a
        // box of textWidth/page.zoom by textHeight/page.zoom is built from it, and all corners are
        // rotated back about the new center. For example, zoom 2, a 200×40 layout, TL (0,0) and
        // degree 0 give BR (100,20) and center (50,10).
        float[] tl = new float[]{topLeft.x, topLeft.y};
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(-degree, center.x, center.y);
        rotationMatrix.mapPoints(tl);
        topLeft.x = tl[0];
        topLeft.y = tl[1];
        float[] tr = new float[]{textWidth / page.zoom + tl[0], tl[1]};
        float[] bl = new float[]{tl[0], textHeight / page.zoom + tl[1]};
        float[] br = new float[]{textWidth / page.zoom + tl[0], textHeight / page.zoom + tl[1]};
        // The new center comes from the unrotated corners, so the rotation below turns about the
        // resized box's own middle.
        center.x = (tl[0] + br[0]) / 2;
        center.y = (tl[1] + br[1]) / 2;
        rotationMatrix.setRotate(degree, center.x, center.y);
        rotationMatrix.mapPoints(tl);
        rotationMatrix.mapPoints(tr);
        rotationMatrix.mapPoints(bl);
        rotationMatrix.mapPoints(br);

        topLeft.x = tl[0];
        topLeft.y = tl[1];
        topRight.x = tr[0];
        topRight.y = tr[1];
        bottomLeft.x = bl[0];
        bottomLeft.y = bl[1];
        bottomRight.x = br[0];
        bottomRight.y = br[1];
        computeDeltas();
    }

    /**
     * Screen position of the center, which is the pivot used by draw and the rotation code.
     */
    public float[] getPivot() {
        return new float[]{center.screenX(), center.screenY()};
    }

    /**
     * Count from the last draw, or the stored count for a loaded element.
     */
    public int getLineCount() {
        return lineCount;
    }

    /**
     * Returns the live list, which draw clears and refills.
     */
    public List<String> getTextList() {
        return textLines;
    }

    /**
     * Returns the live list, which draw clears and refills.
     */
    public List<Integer> getBaseLineList() {
        return baseLines;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because generics are erased, the cast to T performs no runtime check, so the original
        // throwable propagates unchanged. The RuntimeException return type lets callers write
        // throw sneakyThrow(t) so the compiler treats the path as ending.
        throw (T) thrown;
    }

}
