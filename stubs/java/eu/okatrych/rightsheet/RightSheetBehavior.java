/*
 * Stand-in for RightSheetBehavior of the RightSheetBehavior library (eu.okatrych.rightsheet, not served
 * by Maven Central): a CoordinatorLayout behaviour for a sheet laid out against the right edge. Collapsed,
 * the sheet is moved off the right edge; expanded, it is in view. setState reports STATE_SETTLING, slides the sheet
 * (onSlide: 0 collapsed .. 1 expanded) and then reports the new state. Only programmatic state changes
 * are supported (the app turns dragging off).
 */
package eu.okatrych.rightsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RightSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public interface RightSheetCallback {
        void onStateChanged(View rightSheet, int newState);

        void onSlide(View rightSheet, float slideOffset);
    }

    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final long SETTLE_MS = 250;

    private int state = STATE_COLLAPSED;
    private WeakReference<V> viewRef;
    private ValueAnimator animator;
    private final List<RightSheetCallback> callbacks = new ArrayList<>();

    public RightSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> RightSheetBehavior<V> from(V view) {
        RightSheetBehavior<V> sheet = (RightSheetBehavior<V>)
                ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior();
        sheet.viewRef = new WeakReference<>(view);
        return sheet;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        // the sheet's right edge sits on the parent's right edge
        child.offsetLeftAndRight(parent.getWidth() - child.getRight());
        viewRef = new WeakReference<>(child);
        if (animator == null) {
            child.setTranslationX(state == STATE_EXPANDED ? 0 : child.getWidth());
        }
        return true;
    }

    /** The sheet is never dragged here (the app turns dragging off). */
    public void setDraggable(boolean draggable) {
    }

    public void addRightSheetCallback(RightSheetCallback callback) {
        callbacks.add(callback);
    }

    /** STATE_EXPANDED or STATE_COLLAPSED. */
    public void setState(int newState) {
        final int target = newState == STATE_EXPANDED ? STATE_EXPANDED : STATE_COLLAPSED;
        if (target == state && animator == null) {
            return;
        }
        final V view = viewRef == null ? null : viewRef.get();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        dispatchState(view, STATE_SETTLING);
        if (view == null || view.getWidth() == 0) {
            // not laid out yet: the position is applied at layout
            dispatchState(view, target);
            return;
        }
        float to = target == STATE_EXPANDED ? 0 : view.getWidth();
        final ValueAnimator anim = ValueAnimator.ofFloat(view.getTranslationX(), to);
        anim.setDuration(SETTLE_MS);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float x = (Float) a.getAnimatedValue();
                view.setTranslationX(x);
                float offset = view.getWidth() == 0 ? 0 : 1 - x / view.getWidth();
                for (RightSheetCallback cb : new ArrayList<>(callbacks)) {
                    cb.onSlide(view, offset);
                }
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                }
                if (!canceled) {
                    dispatchState(view, target);
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void dispatchState(View view, int newState) {
        state = newState;
        for (RightSheetCallback cb : new ArrayList<>(callbacks)) {
            cb.onStateChanged(view, newState);
        }
    }
}
