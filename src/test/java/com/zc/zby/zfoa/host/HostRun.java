/*
 * Lets a person run the real application under Robolectric and drive it with text commands.
 * HostApp points it at the chosen server before the base class starts. Before each command line,
 * run idles and draws the screen for 1.5 s, then runs the command against the showing dialog or
 * top activity, then calls follow. follow pushes started activities, pops finished ones with their
 * results, and prints the top activity and latest toast.
 */
package com.zc.zby.zfoa.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Predicate;

/**
 * The host's part: the launcher activity, then one command a line from the file -Doa.script (or
 * standard input): views | click ID | tap TEXT | type ID TEXT | back | shot FILE.png | quit. 1.5 s pass
 * between two commands. Activities the app starts
 * are followed; a finished one gives way to the one below it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostRun.HostApp.class, qualifiers = "w360dp-h760dp") // a common phone screen
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
    /**
     * Activity controllers with the visible one at the head; open pushes and follow pops, never
     * below one entry.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** The real application, pointed at -Doa.url through its own environment setting. */
    public static class HostApp extends BaseApplication {
        @Override
        public void onCreate() {
            // Both settings are written before super.onCreate so the base application sees them as
            // it starts; without -Doa.url a local default is used.
            SharedPreferencesUtils.setParam(this, Constants.EnvironmentType, 3);
            SharedPreferencesUtils.setParam(this, Constants.EnvironmentURL,
                    System.getProperty("oa.url", "http://127.0.0.1:8080/oa"));
            super.onCreate();
        }
    }

    @Test
    public void run() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // An empty or unset oa.script makes the commands come from standard input.
        String script = System.getProperty("oa.script", "");
        BufferedReader in = new BufferedReader(script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script));
        for (String line; (line = in.readLine()) != null; ) {
            // At most three parts keep the rest of the line whole: "type editText 已阅 请办理" puts "已阅
            // 请办理" in w[2].
            String[] w = line.trim().split(" ", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            if (w[0].equals("quit")) break;
            for (int frame = 0; frame < 15; frame++) { // 1.5 s between commands, a frame drawn each 0.1 s as on a screen
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                View shown = root(); // drawing moves running scrolls (pages, tabs, pull-to-refresh) on
                // Math.max keeps the bitmap at least 1×1, since createBitmap refuses a zero width
                // or height.
                shown.draw(new Canvas(Bitmap.createBitmap(Math.max(1, shown.getWidth()), Math.max(1, shown.getHeight()), Bitmap.Config.ARGB_8888)));
            }
            try {
                command(w);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            follow(app);
        }
    }

    private void command(String[] w) throws Exception {
        Activity top = stack.peek().get();
        switch (w[0]) {
            case "views": print(root(), ""); break;
            case "click": find(w[1]).performClick(); break;
            // Rejoining the split parts lets text with spaces match whole.
            case "tap": tap(w.length > 2 ? w[1] + " " + w[2] : w[1]); break;
            case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "back": top.onBackPressed(); break;
            case "shot":
                View v = top.getWindow().getDecorView();
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + w[1]);
                break;
            default: System.out.println("! commands: views, click ID, tap TEXT, type ID TEXT, back, shot FILE, quit");
        }
    }

    /** The showing dialog's window, else the top activity's. */
    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView()
                : stack.peek().get().getWindow().getDecorView();
    }

    private View find(String name) {
        // An unknown name gives id 0 and fails at once; only shown views under root are searched,
        // so a view behind a dialog is not found.
        int id = stack.peek().get().getResources().getIdentifier(name, "id", "com.zc.zby.gyoa");
        View v = id == 0 ? null : shown(root(), view -> view.getId() == id);
        if (v == null) throw new IllegalArgumentException("no view " + name);
        return v;
    }

    /** A finger's touch (down, up) at the middle of the first view on screen showing exactly this text. */
    private void tap(String text) {
        View root = root();
        // The text must match exactly and part of the view must be on screen, so a row scrolled
        // out of view is passed over.
        View v = shown(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                && view.getGlobalVisibleRect(new Rect()));
        if (v == null) throw new IllegalArgumentException("no text " + text);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates suit events sent to the window's root view: a view at 20,300 sized
        // 100×40 is touched at 70,320.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first shown view under v that matches, or null. */
    private View shown(View v, Predicate<View> matches) {
        // A hidden view rules out its whole subtree; the search is depth first, so a matching
        // parent wins over its children.
        if (!v.isShown()) return null;
        if (matches.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), matches);
            if (found != null) return found;
        }
        return null;
    }

    private void open(Intent intent) {
        // The covered activity is paused and stopped before the new one is set up.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void follow(BaseApplication app) {
        // Repeats until a pass changes nothing, since opening one activity can start another and a
        // finish can uncover one that is also finishing.
        for (boolean changed = true; changed; ) {
            TestApp.settle();
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                changed = true;
            } else if (next != null) {
                System.out.println("intent " + next);
            } else if (stack.size() > 1 && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity child = done.get();
                done.pause().stop().destroy();
                try {
                    // receiveResult throws when the activity below never asked for a result, which
                    // is ignored.
                    shadowOf(stack.peek().get()).receiveResult(child.getIntent(),
                            shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // the activity below did not ask for a result
                }
                stack.peek().restart().start().resume();
                changed = true;
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("[" + stack.peek().get().getClass().getSimpleName() + "]"
                + (toast != null ? " toast: " + toast : ""));
        // Resetting means the next report shows only toasts raised after this one.
        ShadowToast.reset();
    }

    private void print(View v, String indent) {
        if (!v.isShown()) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // App resource ids lie above 0x7f000000 and have entry names; other views print only with
        // text, and length over 3 means non-empty, since empty text alone gives a space and two
        // quotes.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            System.out.println(indent + v.getResources().getResourceEntryName(v.getId()) + " "
                    + v.getClass().getSimpleName() + text);
        } else if (!text.isEmpty() && text.length() > 3) {
            System.out.println(indent + "- " + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
