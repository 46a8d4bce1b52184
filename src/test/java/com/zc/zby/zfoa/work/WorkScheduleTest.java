/*
 * Drives the work schedule screens under Robolectric with the JinRongJu test application, using
 * helpers statically imported from Flow. The first test logs in by phone number and opens the
 * calendar screen. It then creates, edits and deletes an entry and answers a reply, checking the
 * calendar list's item count and the fields of the request after each step. Its steps depend on
 * one another, because they all check the same calendar list view and its adapter. The second test
 * builds three of the screens, destroys each one, and checks that EventBus no longer holds it.
 */
package com.zc.zby.zfoa.work;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.home.activity.SelectPersonActivity;
import com.zc.zby.zfoa.kotlin.WorkScheduleActivity;
import com.zc.zby.zfoa.kotlin.WorkScheduleEditorActivity;
import com.zc.zby.zfoa.kotlin.WorkScheduleNewActivity;
import com.zc.zby.zfoa.kotlin.WorkScheduleReplyListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Job 13: the work schedule of 吴科员 (u8) from the JinRongJu home tile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class WorkScheduleTest {

    @Test
    public void scheduleNewEditDeleteAndReply() {
        login("13800000008");
        WorkScheduleActivity cal = open(WorkScheduleActivity.class, entry(-1, WorkScheduleActivity.class, -1));
        CalendarView calendar = cal.findViewById(R.id.calendarView);
        // The marked days are read from CalendarView's "schemes" field by reflection. The key
        // built on the next line must match it: year, then month and day padded to two digits, so
        // 3 March 2025 gives "20250303".
        Map<String, Calendar> marks = ReflectionHelpers.getField(calendar, "schemes");
        String today = String.format("%d%02d%02d", calendar.getCurYear(), calendar.getCurMonth(), calendar.getCurDay());
        // If today carries no mark, get returns null and this line throws instead of failing the
        // comparison.
        assertEquals(-378823, marks.get(today).getSchemeColor());
        RecyclerView rows = list(cal.findViewById(R.id.refresh_recyclerView));
        // The test expects two entries from the fixture, and the second of them to carry the "me"
        // marker.
        assertEquals(2, rows.getAdapter().getItemCount());
        View mine = row(rows, 1);
        assertEquals("准备金融工作推进会材料", ((android.widget.TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_me).getVisibility());

        click(cal, R.id.tv_creat);
        WorkScheduleNewActivity add = next(cal, WorkScheduleNewActivity.class);
        // Saving before any content is typed is refused with a toast, and the screen stays open.
        click(add, R.id.tv_save);
        assertEquals("请输入内容", toast());
        type(add, R.id.et_new_content, "周五例会");
        click(add, R.id.rl_choose_people);
        SelectPersonActivity pick = next(add, SelectPersonActivity.class);
        RecyclerView people = pick.findViewById(R.id.contactsRecyclerView);
        // Two contacts are ticked. After submit, their names must come back into the new-entry
        // screen.
        tap(row(people, 0));
        tap(row(people, 1));
        click(pick, R.id.bt_submit);
        assertTrue(text(add, R.id.tv_name).length() > 0);
        click(add, R.id.tv_save);
        assertTrue(add.isFinishing());
        // The calendar list grows to three without being reopened, so saving must update the
        // screen left open behind the new-entry screen.
        assertEquals(3, rows.getAdapter().getItemCount());

        // The entry just created is expected as the last row, index 2.
        tap(row(rows, 2));
        WorkScheduleEditorActivity edit = next(cal, WorkScheduleEditorActivity.class);
        assertEquals("周五例会", text(edit, R.id.et_content));
        type(edit, R.id.et_content, "周五例会改到周四");
        click(edit, R.id.tv_save);
        assertEquals("周五例会改到周四", sent("/a/mobile/restOaWorkingCalendar/save").get("content"));
        // An edit replaces the entry rather than adding one, so the count stays at three.
        assertEquals(3, rows.getAdapter().getItemCount());

        tap(row(rows, 2));
        edit = next(cal, WorkScheduleEditorActivity.class);
        click(edit, R.id.rl_edit_date);
        pickDate("2025-03-03");
        click(edit, R.id.tv_delete);
        // Nothing is deleted until the confirmation dialog's submit view is tapped; the count then
        // drops back to two.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        assertEquals(2, rows.getAdapter().getItemCount());

        tap(row(rows, 0).findViewById(R.id.tv_reply));
        WorkScheduleReplyListActivity replies = next(cal, WorkScheduleReplyListActivity.class);
        RecyclerView replyRows = list(replies.findViewById(R.id.refresh_recyclerView));
        assertEquals(2, replyRows.getAdapter().getItemCount());
        row(replyRows, 1);
        assertEquals("收到，按时参加", text(replies, R.id.et_content));
        type(replies, R.id.et_content, "收到，准时参加");
        click(replies, R.id.tv_reply);
        // The request carries the existing reply's id, so the answer updates that reply rather
        // than adding a new one.
        assertEquals("scr1", sent("/a/mobile/restOaWorkingCalendarIdea/save").get("id"));
        // The input is cleared once the reply is sent.
        assertEquals("", text(replies, R.id.et_content));
    }

    @Test
    public void closedScheduleScreensLeaveTheEventBus() {
        login("13800000008");
        Bundle b = new Bundle();
        // The same bundle, under Constants.IdBundle, is handed to all three screens; the date is
        // unpadded here, unlike the calendar keys above.
        b.putString(Constants.Date, "2025-3-3");
        b.putString(Constants.Users, "u8");
        b.putString(Constants.UserName, "吴科员");
        for (Class<? extends Activity> cls : List.of(WorkScheduleActivity.class, WorkScheduleNewActivity.class, WorkScheduleEditorActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent(cls).putExtra(Constants.IdBundle, b)).setup();
            settle();
            // Each screen must unregister by destroy; otherwise the default bus keeps a reference
            // to the destroyed activity.
            screen.pause().stop().destroy();
            assertFalse(EventBus.getDefault().isRegistered(screen.get()));
        }
    }
}
