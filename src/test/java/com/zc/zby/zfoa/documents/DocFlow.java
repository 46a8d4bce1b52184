package com.zc.zby.zfoa.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.DocumentListActivtiy;
import com.zc.zby.zfoa.model.HomeItemModule;
import com.zc.zby.zfoa.Utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the document tests share: log in, open screens the app's way, tap, read what was sent. */
final class DocFlow {
    private DocFlow() {
    }

    /** Logs in through the login screen (seed password 123456). */
    static void login(String phone) {
        login(phone, "123456");
    }

    static void login(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_dialog_phoneNum)).setText(phone);
        ((EditText) a.findViewById(R.id.login_dialog_pwd)).setText(password);
        tap(a.findViewById(R.id.tv_login_pwd));
    }

    /** The intent a second-level tile of parentType opens for cls and item type, as the menu builds it. */
    static Intent entry(int parentType, Class<?> cls, int type) {
        List<HomeItemModule> items = BaseApplication.configStrategy.homeSecondModuleList(parentType);
        for (HomeItemModule item : items) {
            if (item.getClazz() == cls && item.getType() == type) {
                return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(Constants.BUNDILE_KEY_DATA, item);
            }
        }
        throw new AssertionError("no entry for " + cls.getSimpleName() + " " + type);
    }

    /** Starts a screen and lets its first loads finish (also those behind a refresh animation). */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    static void settle() {
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.settle();
    }

    /** Opens the detail of the row showing title in the list of this menu tile (parentType, type). */
    static DocumentDetailsActivity fromList(int parentType, int type, String title) {
        DocumentListActivtiy list = open(DocumentListActivtiy.class, entry(parentType, DocumentListActivtiy.class, type));
        tap(rowWithText(list(list.findViewById(R.id.refresh_recyclerView)), title));
        return detail(started(list));
    }

    /**
     * Opens the detail screen and runs, on the activity Robolectric built, the setup its licence
     * check guards (the check itself refuses here, as it must).
     */
    static DocumentDetailsActivity detail(Intent intent) {
        DocumentDetailsActivity a = Robolectric.buildActivity(DocumentDetailsActivity.class, intent).setup().get();
        a.wsHQMethodRegSigner(SharedPreferencesUtils.getId(a), SharedPreferencesUtils.getUserName(a), "签批数据");
        call(a, "initView");
        a.initData();
        call(a, "initListener");
        if (BaseApplication.configStrategy.isHqSign()) call(a, "initHQListener");
        settle();
        return a;
    }

    static void call(Object target, String method) {
        try {
            Method m = target.getClass().getDeclaredMethod(method);
            m.setAccessible(true);
            m.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    static void tap(View v) {
        v.performClick();
        TestApp.settle();
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The list inside a RefreshRecyclerView. */
    static RecyclerView list(View refreshRecyclerView) {
        return refreshRecyclerView.findViewById(R.id.recycler_view);
    }

    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }

    static View rowWithText(RecyclerView rv, String text) {
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            View v = row(rv, k);
            if (withText(v, text) != null) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View v = withText(((ViewGroup) root).getChildAt(k), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a dialog shown so far (a tip, a loading dialog) shows this text. */
    static boolean dialogShown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (withText(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** Types into the opinion dialog the screen shows (EditDialogFragment) and confirms it. */
    static void answerDialog(FragmentActivity a, String text) {
        View dialog = lastFragment(a).getView();
        ((EditText) dialog.findViewById(R.id.et_subTitle)).setText(text);
        tap(dialog.findViewById(R.id.tv_submit));
    }

    static Fragment lastFragment(FragmentActivity a) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The page fragment of class cls under the screen's pages (one level down, or two). */
    static <F extends Fragment> F page(FragmentActivity a, Class<F> cls, Class<?> parent) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (parent == null && cls.isInstance(f)) return cls.cast(f);
            if (parent != null && parent.isInstance(f)) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(c)) return cls.cast(c);
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Sets the date picker shown last to a "yyyy-MM-dd" date and confirms it. */
    static void pickDate(String date) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        String[] ymd = date.split("-");
        for (int k = 0; k < 3; k++) wheels.get(k).setValue(Integer.parseInt(ymd[k]));
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void collect(View root, List<NumberPicker> into) {
        if (root instanceof NumberPicker) into.add((NumberPicker) root);
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) collect(((ViewGroup) root).getChildAt(k), into);
        }
    }

    /** Holds a view pressed and lets it go, as a finger would. */
    static void hold(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.settle();
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> sent(String path) {
        Map<String, Object> r = TestApp.server.lastRequest(path);
        assertNotNull("nothing sent to " + path, r);
        return (Map<String, String>) r.get("params");
    }
}
