package com.zc.zby.zfoa;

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

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.DocumentListActivtiy;
import com.zc.zby.zfoa.model.HomeItemModule;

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

/** The steps every test shares: log in, open screens the app's way, tap views, rows and dialogs, read what was sent. */
public final class Flow {
    /** 吴科员 (u8), the seed user most tests log in as. */
    public static final String WU = "13800000008";

    private Flow() {
    }

    /** Logs in through the login screen with the seed password 123456; returns the login screen. */
    public static LoginActivity login(String phone) {
        return login(phone, "123456");
    }

    /** Types phone and password on a fresh login screen and taps login; returns the login screen. */
    public static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_dialog_phoneNum, phone);
        type(login, R.id.login_dialog_pwd, password);
        click(login, R.id.tv_login_pwd);
        return login;
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * The intent the channel's home tile (parentType < 0) or second-level tile of parentType opens
     * for this class (and this item type, unless type < 0), as the home screens build it.
     */
    public static Intent entry(int parentType, Class<?> cls, int type) {
        List<HomeItemModule> items = parentType < 0 ? BaseApplication.configStrategy.homeModuleList()
                : BaseApplication.configStrategy.homeSecondModuleList(parentType);
        for (HomeItemModule item : items) {
            if (item.getClazz() == cls && (type < 0 || item.getType() == type)) {
                return intent(cls).putExtra(Constants.BUNDILE_KEY_DATA, item);
            }
        }
        throw new AssertionError("no home entry for " + cls.getSimpleName() + " " + type);
    }

    /** Runs the main looper until the app settles, lets a second pass (animations, delayed loads), and settles again. */
    public static void settle() {
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.settle();
    }

    /** Starts a screen and lets its first loads (also those behind a pull-to-refresh animation) finish. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The intent the activity started last. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** The intent the activity started last, checking its class. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    /** Taps a view and lets the app settle (what the tap posted, the requests it sent). */
    public static void tap(View view) {
        view.performClick();
        TestApp.settle();
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The list inside an EasyRecyclerView or a RefreshRecyclerView, laid out on a tall screen. */
    public static RecyclerView list(View listView) {
        RecyclerView list = listView instanceof EasyRecyclerView ? ((EasyRecyclerView) listView).getRecyclerView()
                : listView.<RecyclerView>findViewById(R.id.recycler_view);
        layOut(list);
        return list;
    }

    /** The row view at a position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The first row of a list showing exactly this text, else the first showing it as a part. */
    public static View rowWithText(RecyclerView list, String text) {
        for (boolean exactly : new boolean[] {true, false}) {
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                View row = row(list, position);
                if (find(row, text, exactly) != null) return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view under root showing exactly this text, else the first one showing it as a part, or null. */
    public static View withText(View root, String text) {
        View exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static View find(View root, String text, boolean exactly) {
        if (root instanceof TextView) {
            String shows = ((TextView) root).getText().toString();
            if (exactly ? shows.equals(text) : shows.contains(text)) return root;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View view = find(((ViewGroup) root).getChildAt(k), text, exactly);
                if (view != null) return view;
            }
        }
        return null;
    }

    /** Taps the view with this text in the dialog shown last. */
    public static void dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", button);
        tap(button);
    }

    /** Whether a dialog shown so far (a tip, a loading dialog) shows this text. */
    public static boolean dialogShown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (withText(dialog.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** The words of the tip dialog shown last. */
    public static String latestTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) out.append(texts(((ViewGroup) view).getChildAt(k)));
        }
        return out.toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sets the date picker shown last to a "yyyy-MM-dd" date and confirms it. */
    public static void pickDate(String date) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        String[] yearMonthDay = date.split("-");
        for (int k = 0; k < 3; k++) wheels.get(k).setValue(Integer.parseInt(yearMonthDay[k]));
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void collectWheels(View root, List<NumberPicker> into) {
        if (root instanceof NumberPicker) into.add((NumberPicker) root);
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) collectWheels(((ViewGroup) root).getChildAt(k), into);
        }
    }

    /** Holds a view pressed for two seconds and lets it go, as a finger would. */
    public static void hold(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.settle();
    }

    public static Fragment lastFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The page fragment of class cls among the screen's fragments (parent null) or the children of a parent one. */
    public static <F extends Fragment> F page(FragmentActivity activity, Class<F> cls, Class<?> parent) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (parent == null && cls.isInstance(fragment)) return cls.cast(fragment);
            if (parent != null && parent.isInstance(fragment)) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(child)) return cls.cast(child);
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Types into the opinion dialog the screen shows (EditDialogFragment) and confirms it. */
    public static void answerDialog(FragmentActivity activity, String text) {
        View dialog = lastFragment(activity).getView();
        ((EditText) dialog.findViewById(R.id.et_subTitle)).setText(text);
        tap(dialog.findViewById(R.id.tv_submit));
    }

    /** Opens the document detail of the row showing title in the list of this menu tile (parentType, type). */
    public static DocumentDetailsActivity fromList(int parentType, int type, String title) {
        DocumentListActivtiy list = open(DocumentListActivtiy.class, entry(parentType, DocumentListActivtiy.class, type));
        tap(rowWithText(list(list.findViewById(R.id.refresh_recyclerView)), title));
        return detail(started(list));
    }

    /**
     * Opens the document detail screen and runs, on the activity Robolectric built, the setup its
     * licence check guards (the check itself refuses here, as it must).
     */
    public static DocumentDetailsActivity detail(Intent intent) {
        DocumentDetailsActivity detail = Robolectric.buildActivity(DocumentDetailsActivity.class, intent).setup().get();
        detail.wsHQMethodRegSigner(SharedPreferencesUtils.getId(detail), SharedPreferencesUtils.getUserName(detail), "签批数据");
        call(detail, "initView");
        detail.initData();
        call(detail, "initListener");
        if (BaseApplication.configStrategy.isHqSign()) call(detail, "initHQListener");
        settle();
        return detail;
    }

    /** Calls a private no-argument method of target. */
    public static void call(Object target, String method) {
        try {
            Method declared = target.getClass().getDeclaredMethod(method);
            declared.setAccessible(true);
            declared.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The parameters of the last request the server received on this path. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> sent(String path) {
        Map<String, Object> request = TestApp.server.lastRequest(path);
        assertNotNull("nothing sent to " + path, request);
        return (Map<String, String>) request.get("params");
    }
}
