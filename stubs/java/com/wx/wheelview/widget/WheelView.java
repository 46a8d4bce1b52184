/*
 * Stand-in for WheelView of the WheelView library (com.wx.wheelview, not served by Maven Central): a
 * vertical wheel showing wheelSize rows from a BaseWheelAdapter around the selected one, which sits in
 * the middle. Dragging moves the selection row by row, a tap on a row selects it; every change of the
 * selected position reports onItemSelected (also after setWheelData when the old position no longer
 * exists). As in the library, setSelection reports the row it applied later (posted), so a listener
 * set right after it hears the current row.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a selected index into the adapter's list and, on every change, rebuilds a vertical column
 * of wheelSize / 2 rows on each side of it, reusing the previous row views as convert views and
 * filling positions outside the list with empty Spacer rows. onMeasure sets the row height, either
 * the exact height split by wheelSize or 40dp. Dragging moves the selection one row per rowHeight
 * of travel, a tap picks the touched row, and the listener hears the change on release.
 * dispatchDraw then paints the Holo lines and the extra text over the middle row.
 */
public class WheelView<T> extends FrameLayout {

    public enum Skin {
        Holo, None
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Look of the rows; a value of -1 keeps the default. Sizes are in sp. */
    public static class WheelViewStyle {
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;

        public WheelViewStyle() {
        }
    }

    private final LinearLayout rows;
    private final int defaultRowHeight;
    private int rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BaseWheelAdapter<T> adapter;
    private List<T> list = new ArrayList<>();
    private int wheelSize = 3;
    private int selection;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private String extraText;
    private int extraTextColor;
    private int extraTextSize;
    private int extraMargin;
    private OnWheelItemSelectedListener<T> listener;

    private float downY;
    private int downSelection;
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        defaultRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        rowHeight = defaultRowHeight;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWheelAdapter(BaseWheelAdapter<T> wheelAdapter) {
        adapter = wheelAdapter;
        adapter.setData(list);
        refresh();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        list = data;
        adapter.setData(list);
        int old = selection;
        selection = clamp(selection);
        refresh();
        if (old != selection) {
            notifySelected();
        }
    }

    /** Number of rows shown (odd: the selected row sits in the middle). */
    public void setWheelSize(int size) {
        // An even size is accepted here, unlike in the library, which throws for it; refresh then
        // builds size + 1 rows (4 gives rows -2 to 2, five rows) while onMeasure still divides the
        // height by 4.
        wheelSize = size;
        refresh();
    }

    /** A text drawn beside the selected row: its colour, size in px and distance from the centre in px. */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        extraText = text;
        extraTextColor = textColor;
        extraTextSize = textSize;
        extraMargin = margin;
        invalidate();
    }

    public void setSelection(int position) {
        selection = clamp(position);
        refresh();
        post(this::notifySelected);
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refresh();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** The selected item, or null when the wheel is empty. */
    public T getSelectionItem() {
        return list.isEmpty() ? null : list.get(selection);
    }

    private int clamp(int position) {
        if (list.isEmpty()) return 0;
        return Math.max(0, Math.min(position, list.size() - 1));
    }

    private void notifySelected() {
        if (listener != null && !list.isEmpty()) {
            listener.onItemSelected(selection, getSelectionItem());
        }
    }

    /** Rebuilds the visible rows around the selection. */
    private void refresh() {
        int half = wheelSize / 2;
        List<View> old = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            old.add(rows.getChildAt(i));
        }
        rows.removeAllViews();
        for (int i = -half; i <= half; i++) {
            int pos = selection + i;
            View row;
            if (pos >= 0 && pos < list.size()) {
                View convert = i + half < old.size() && !(old.get(i + half) instanceof Spacer)
                        ? old.get(i + half) : null;
                if (convert != null && convert.getParent() != null) {
                    ((ViewGroup) convert.getParent()).removeView(convert);
                }
                row = adapter.getView(pos, convert, rows);
                styleRow(row, i == 0);
            } else {
                row = new Spacer(getContext());
            }
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        requestLayout();
        invalidate();
    }

    /** An empty row above the first or below the last item. */
    private static final class Spacer extends View {
        Spacer(Context context) {
            super(context);
        }
    }

    private void styleRow(View row, boolean selected) {
        TextView tv = findText(row);
        if (tv == null) return;
        int color = selected ? style.selectedTextColor : style.textColor;
        tv.setTextColor(color != -1 ? color : (selected ? Color.BLACK : Color.parseColor("#999999")));
        int size = selected ? style.selectedTextSize : style.textSize;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size != -1 ? size : (selected ? 16 : 14));
    }

    private static TextView findText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A fixed height is shared by the rows; otherwise each row is 40dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        rowHeight = exact ? Math.max(1, MeasureSpec.getSize(heightMeasureSpec) / wheelSize) : defaultRowHeight;
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).getLayoutParams().height = rowHeight;
        }
        super.onMeasure(widthMeasureSpec, exact ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelection = selection;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > rowHeight / 4f) dragged = true;
                int target = clamp(downSelection - Math.round(dy / rowHeight));
                if (target != selection) {
                    selection = target;
                    refresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    int row = (int) (event.getY() / rowHeight);
                    selection = clamp(selection + row - wheelSize / 2);
                    refresh();
                    performClick();
                }
                if (selection != downSelection) {
                    notifySelected();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (selection != downSelection) {
                    notifySelected();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = rowHeight * (wheelSize / 2);
        float bottom = top + rowHeight;
        if (skin == Skin.Holo) {
            paint.setColor(style.holoBorderColor != -1 ? style.holoBorderColor : Color.parseColor("#83cde6"));
            float w = Math.max(1, rowHeight / 20f);
            canvas.drawRect(0, top, getWidth(), top + w, paint);
            canvas.drawRect(0, bottom - w, getWidth(), bottom, paint);
        }
        if (extraText != null) {
            paint.setColor(extraTextColor);
            paint.setTextSize(extraTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(extraText, getWidth() / 2f + extraMargin, baseline, paint);
        }
    }
}
