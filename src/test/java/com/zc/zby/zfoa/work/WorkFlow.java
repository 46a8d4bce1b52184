package com.zc.zby.zfoa.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.model.HomeItemModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the work-area tests share: log in, open a home entry, follow screens, tap rows and dialogs. */
final class WorkFlow {
    private WorkFlow() {
    }

    /** Logs in through the login screen (seed password 123456). */
    static void login(String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_dialog_phoneNum, phone);
        type(a, R.id.login_dialog_pwd, "123456");
        click(a, R.id.tv_login_pwd);
    }

    /**
     * The intent the channel's home tile (parentType < 0) or second-level tile of parentType opens
     * for this class (and this item type, unless type < 0), as the home screens build it.
     */
    static Intent entry(int parentType, Class<?> cls, int type) {
        List<HomeItemModule> items = parentType < 0 ? BaseApplication.configStrategy.homeModuleList()
                : BaseApplication.configStrategy.homeSecondModuleList(parentType);
        for (HomeItemModule item : items) {
            if (item.getClazz() == cls && (type < 0 || item.getType() == type)) {
                return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(Constants.BUNDILE_KEY_DATA, item);
            }
        }
        throw new AssertionError("no home entry for " + cls.getSimpleName());
    }

    /** Starts a screen and lets its first loads (also those behind a pull-to-refresh animation) finish. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.settle();
        return a;
    }

    /** Opens the screen the activity started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestApp.settle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row view at a position of a list, laid out. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }

    /** The list inside a RefreshRecyclerView of the screen. */
    static RecyclerView list(View refreshRecyclerView) {
        return refreshRecyclerView.findViewById(R.id.recycler_view);
    }

    /** The row of a list that shows this text. */
    static View rowWithText(RecyclerView rv, String text) {
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            View v = row(rv, k);
            if (withText(v, text) != null) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Sets the date picker shown last to a "yyyy-MM-dd" date and confirms it. */
    static void pickDate(String date) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), NumberPicker.class, wheels);
        String[] ymd = date.split("-");
        for (int k = 0; k < 3; k++) {
            wheels.get(k).setValue(Integer.parseInt(ymd[k]));
        }
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static <V extends View> void collect(View root, Class<V> cls, List<V> into) {
        if (cls.isInstance(root)) into.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) collect(((ViewGroup) root).getChildAt(k), cls, into);
        }
    }

    static void tap(View v) {
        v.performClick();
        TestApp.settle();
    }

    /** The view showing exactly this text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View v = withText(((ViewGroup) root).getChildAt(k), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the button with this text in the dialog shown last. */
    static void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = withText(d.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", b);
        tap(b);
    }

    /** Whether the dialog shown last shows this text. */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && withText(d.getWindow().getDecorView(), text) != null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> sent(String path) {
        Map<String, Object> r = TestApp.server.lastRequest(path);
        assertNotNull("nothing sent to " + path, r);
        return (Map<String, String>) r.get("params");
    }
}
