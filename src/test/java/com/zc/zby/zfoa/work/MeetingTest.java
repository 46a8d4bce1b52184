/*
 * Covers the meeting screens for one logged-in user: the month view with its calendar marks and
 * the day list, meeting detail with its attachment, the sign-in screen and its three answers, and
 * the month picker. sign() opens the sign-in screen directly for a given meeting id, so the
 * answers can be checked without going through the list. The month picker test checks both the
 * label and the date sent to the server.
 */
package com.zc.zby.zfoa.work;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.dialog.DateDialogFragment;
import com.zc.zby.zfoa.home.activity.MeetingDetailActivity;
import com.zc.zby.zfoa.home.activity.MeetingSignActivity;
import com.zc.zby.zfoa.kotlin.DocumentFileActivity;
import com.zc.zby.zfoa.meeting.MeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Map;

/** Job 16: meetings of 吴科员 (u8), the month picker and the sign-in answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class MeetingTest {

    /**
     * Opens the sign-in screen with only the meeting id, nested under IdBundle as the screen
     * expects, skipping the list and detail screens.
     */
    static MeetingSignActivity sign(String meetingId) {
        Bundle b = new Bundle();
        b.putString(Constants.Id, meetingId);
        return open(MeetingSignActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeetingSignActivity.class)
                .putExtra(Constants.IdBundle, b));
    }

    @Test
    public void dayListDetailAttachmentsAndSignIn() {
        login("13800000008");
        MeetingActivity month = open(MeetingActivity.class, entry(-1, MeetingActivity.class, -1));
        CalendarView calendar = month.findViewById(R.id.calendarView);
        // The calendar's private "schemes" map is read by reflection. Its keys are day strings
        // built with %d%02d%02d, so month 3 and day 7 of the current year pad to the year followed
        // by "0307", and today's meeting must have a mark under that key.
        Map<String, ?> marks = ReflectionHelpers.getField(calendar, "schemes");
        assertTrue(marks.containsKey(String.format("%d%02d%02d", calendar.getCurYear(), calendar.getCurMonth(), calendar.getCurDay())));
        RecyclerView rows = list(month.findViewById(R.id.refresh_recyclerView));
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(row(rows, 0));

        MeetingDetailActivity detail = next(month, MeetingDetailActivity.class);
        assertEquals("全市金融工作推进会", text(detail, R.id.tv_meeting_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_read).getVisibility());
        // The read button starts DocumentFileActivity with the attachment path under
        // AttachmentWord inside IdBundle, and that path is expected to end with the agenda file
        // name.
        click(detail, R.id.bt_read);
        Intent files = started(detail);
        assertEquals(DocumentFileActivity.class.getName(), files.getComponent().getClassName());
        assertTrue(files.getBundleExtra(Constants.IdBundle).getString(Constants.AttachmentWord).endsWith("meeting-agenda.pdf"));

        // The right-hand title button carries the sign-in label and opens the sign-in screen for
        // the same meeting.
        assertEquals("签到", text(detail, R.id.tv_right));
        click(detail, R.id.tv_right);
        MeetingSignActivity sign = next(detail, MeetingSignActivity.class);
        assertEquals("全市金融工作推进会", text(sign, R.id.tv_meeting_title));
        click(sign, R.id.tv_sign);
        assertTrue(dialogShown("签到成功"));
    }

    @Test
    public void signInAnswers() {
        login("13800000008");
        // A meeting already signed and a meeting the user is not invited to each answer with their
        // own dialog instead of the success message.
        MeetingSignActivity signed = sign("m3");
        click(signed, R.id.tv_sign);
        assertTrue(dialogShown("您已签到"));
        MeetingSignActivity other = sign("m2");
        click(other, R.id.tv_sign);
        assertTrue(dialogShown("您无需参会"));
    }

    @Test
    public void monthPickerConfirmedUntouchedKeepsTheShownMonth() {
        login(WU);
        MeetingActivity month = open(MeetingActivity.class, entry(-1, MeetingActivity.class, -1));
        String shown = text(month, R.id.tv_meeting_date);
        click(month, R.id.tv_meeting_date);
        settle();
        // Confirming the date dialog without touching it must leave the shown month unchanged.
        tap(((DateDialogFragment) lastFragment(month)).getView().findViewById(R.id.date_ok_tv));
        assertEquals(shown, text(month, R.id.tv_meeting_date));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the expected value adds one and leaves it unpadded. A
        // MONTH of 2, for example, becomes "year-3", which must match the date parameter of the
        // last dateList request.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), sent("/a/mobile/meeting/dateList").get("date"));
    }
}
