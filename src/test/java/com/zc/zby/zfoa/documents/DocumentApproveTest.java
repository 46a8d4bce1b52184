/*
 * Robolectric tests for approving a document from its detail screen. A LongHua step 2 approval
 * gathers a voice opinion, a read-finish choice, a reader picked from contacts and a manual date,
 * then checks the fields of the saveAudit request. The voice tests press and hold the speak button
 * while the progress ring is drawn, checking that each hold restarts and that a hold ends at the
 * time limit or on a cancel. A JinRongJu send step 3 picks the next auditor in its own row and
 * submits as soon as pass is tapped, after which the document must appear in that auditor's to-do
 * list.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.speech.EventManagerFactory;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.home.activity.SelectPersonActivity;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.DocumentListActivtiy;
import com.zc.zby.zfoa.weight.OpinionInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

/**
 * Job 8: approving with an opinion, the next reader, the read-finish choice and a date (LongHua 收文
 * step 2); a step that submits at once (JinRongJu 行文 step 3) with the next auditor chosen in its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentApproveTest {

    @Test
    public void approveWithVoiceOpinionReaderChoiceAndDate() {
        login("13900000015");
        DocumentDetailsActivity detail = fromList(1, 2, "市发改委关于报送重点项目进展情况的通知");
        // Tapping pass opens both the opinion panel and the read-finish choice.
        click(detail, R.id.bt_tongguo);
        assertTrue(shown(detail, R.id.qianpi_layout) && shown(detail, R.id.readFinishLayout));
        ((AppCompatSpinner) detail.findViewById(R.id.readFinishSpinner)).setSelection(1);
        settle();
        assertEquals("*阅示人:", text(detail, R.id.tv_auditor_key));

        click(detail, R.id.tv_auditor);
        SelectPersonActivity picker = next(detail, SelectPersonActivity.class);
        RecyclerView people = picker.findViewById(R.id.contactsRecyclerView);
        tap(rowWithText(people, "冯主任"));
        click(picker, R.id.bt_submit);
        assertEquals("冯主任", text(detail, R.id.tv_auditor));

        click(detail, R.id.tv_date_select);
        pickDate("2024-05-09");
        click(detail, R.id.bt_yuyin);
        // Queues the text that the speech engine will return for the next hold.
        EventManagerFactory.queueSpeech("请冯主任阅示");
        hold(detail.findViewById(R.id.bt_speak));
        assertEquals("请冯主任阅示", ((EditText) detail.findViewById(R.id.editText)).getText().toString());
        click(detail, R.id.bt_ok);

        Map<String, String> sent = sent("/a/mobile/receiveFile/saveAudit");
        assertEquals("请冯主任阅示", sent.get("comment"));
        assertEquals(Constants.Yes, sent.get("flag"));
        assertEquals("u12", sent.get("readShowPerson"));
        assertEquals("0", sent.get("readShowFlag"));
        // The fields sent are the spoken comment, flag Yes, readShowPerson u12 for 冯主任,
        // readShowFlag "0" for spinner position 1, and the picked manualDate.
        assertEquals("2024-05-09", sent.get("manualDate"));
    }

    @Test
    public void voiceHoldsStartTheRingAfreshAndEndAtTheLimitOrOnACancel() throws Exception {
        login("13900000015");
        DocumentDetailsActivity detail = fromList(1, 2, "市发改委关于报送重点项目进展情况的通知");
        click(detail, R.id.bt_tongguo);
        click(detail, R.id.bt_yuyin);
        OpinionInputView input = detail.findViewById(R.id.option_input);
        View speak = detail.findViewById(R.id.bt_speak);
        speak(speak, 2, MotionEvent.ACTION_UP);
        int once = input.getProgress();
        speak(speak, 2, MotionEvent.ACTION_UP);
        // Two separate 2 s holds leave the ring at the same progress, so each hold starts from
        // zero and does not add to the one before.
        assertEquals(once, input.getProgress());
        EventManagerFactory.queueSpeech("同意");
        // Held for 11 s with no release, recognition stops at the 10 s limit and the queued text
        // is filled in.
        speak(speak, 11, -1); // held past the 10 s limit
        assertEquals("同意", text(detail, R.id.editText));
        // The release after the limit has been reached only finishes the gesture.
        touch(speak, MotionEvent.ACTION_UP);
        EventManagerFactory.queueSpeech("请阅");
        // A cancel ends a 1 s hold and delivers the text, just as a release does.
        speak(speak, 1, MotionEvent.ACTION_CANCEL);
        assertEquals("请阅", text(detail, R.id.editText));
    }

    /**
     * Presses the speak button for some seconds, the ring drawn as the screen would (its step
     * animation runs on the wall clock), then ends with the action (none if -1).
     */
    private static void speak(View speak, int seconds, int end) throws InterruptedException {
        touch(speak, MotionEvent.ACTION_DOWN);
        // The ring lives in the root view, outside the button.
        View ring = speak.getRootView().findViewById(R.id.circleProgressBar);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Each step idles the main looper 50 ms and sleeps 12 ms of wall clock before drawing, so
        // 2 seconds means 40 steps and 2 s of looper time.
        for (int k = 0; k < seconds * 20; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(12);
            // Drawing onto an off-screen bitmap runs the ring's onDraw, as the screen would.
            ring.draw(canvas);
        }
        // An end of -1 leaves the button pressed.
        if (end >= 0) touch(speak, end);
        settle();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now, the touch is at (1, 1) and no meta keys are set.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    @Config(application = TestApp.JinRongJu.class)
    public void stepThreeChoosesTheBranchLeaderInItsShownRowAndSubmitsAtOnce() {
        // The same title is looked up later in the next auditor's to-do list.
        String title = "关于调整局机关考勤管理办法的请示";
        login("13800000005");
        DocumentDetailsActivity detail = fromList(0, 0, title);
        // In this step the read-finish row and the auditor row are shown before pass is tapped.
        assertTrue(detail.findViewById(R.id.readFinishLayout).isShown() && detail.findViewById(R.id.layout_auditor).isShown());

        click(detail, R.id.tv_auditor);
        SelectPersonActivity picker = next(detail, SelectPersonActivity.class);
        tap(rowWithText(picker.<RecyclerView>findViewById(R.id.contactsRecyclerView), "赵分管"));
        click(picker, R.id.bt_submit);
        // Pass submits at once, carrying 赵分管 as readShowPerson u4.
        click(detail, R.id.bt_tongguo);
        assertEquals("u4", sent("/a/mobile/sendFile/saveAudit").get("readShowPerson"));

        // Logging in as the chosen auditor, the document must now be in the to-do list.
        login("13800000004");
        DocumentListActivtiy toDo = open(DocumentListActivtiy.class, entry(0, DocumentListActivtiy.class, 0));
        rowWithText(list(toDo.findViewById(R.id.refresh_recyclerView)), title);
    }
}
