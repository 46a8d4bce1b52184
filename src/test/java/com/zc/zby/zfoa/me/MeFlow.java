package com.zc.zby.zfoa.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** Steps the me-area tests share: log in, open screens, tap views, rows and dialog buttons. */
final class MeFlow {
    static final String WU = "13800000008"; // 吴科员 (u8)

    private MeFlow() {
    }

    /** Logs in through the login screen with the seed password; returns the login screen. */
    static LoginActivity login(String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_dialog_phoneNum)).setText(phone);
        ((EditText) a.findViewById(R.id.login_dialog_pwd)).setText("123456");
        tap(a.findViewById(R.id.tv_login_pwd));
        return a;
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Starts a screen and lets its first loads finish. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Opens the screen the activity started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    /** The intent the activity started last, checking its class. */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void settle() {
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.settle();
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The list inside an EasyRecyclerView, laid out on a tall screen. */
    static RecyclerView list(View easyRecyclerView) {
        RecyclerView rv = ((EasyRecyclerView) easyRecyclerView).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static View row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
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

    /** Taps the view with this text in the dialog shown last. */
    static void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = withText(d.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", b);
        tap(b);
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> sent(String path) {
        Map<String, Object> r = TestApp.server.lastRequest(path);
        assertNotNull("nothing sent to " + path, r);
        return (Map<String, String>) r.get("params");
    }
}
