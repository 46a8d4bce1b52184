/*
 * Exercises the archive review screen, whose two pages list send-file and receive-file
 * applications. Refusing posts the application id to the back path and hides that row's buttons.
 * Agreeing opens a days form whose submit posts the id and day count to the agree path of the
 * matching kind. The second test checks that this still holds after the activity is recreated.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.home.fragment.FragmentFileReview;
import com.zc.zby.zfoa.home.fragment.FragmentFileReviewSendFile;
import com.zc.zby.zfoa.kotlin.FileReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Job 11: archive review (JinRongJu 档案审核, 综合科主任): refuse and agree for a number of days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class FileReviewTest {

    @Test
    public void refuseOneApplicationAndAgreeAnotherForDays() {
        login("13800000005");
        FileReviewActivity a = open(FileReviewActivity.class, entry(4, FileReviewActivity.class, 11));
        // page finds each tab's fragment by class, and rows are then found by text within that
        // page's list.
        RecyclerView sends = list(page(a, FragmentFileReviewSendFile.class, null).getView().findViewById(R.id.refresh_recyclerView));
        RecyclerView receives = list(page(a, FragmentFileReview.class, null).getView().findViewById(R.id.refresh_recyclerView));

        tap(rowWithText(sends, "申请人：孙科员").findViewById(R.id.tv_reject));
        assertEquals("s20", sent("/a/mobile/recordApplySendfile/back").get("sendFileId"));
        // The handled row stays in the list, but its ll_btn button bar turns GONE.
        assertEquals(View.GONE, rowWithText(sends, "申请人：孙科员").findViewById(R.id.ll_btn).getVisibility());

        tap(rowWithText(receives, "市政府办公室关于加强值班值守工作的通知").findViewById(R.id.tv_success));
        // Agreeing sends nothing yet; it opens another fragment, the latest added, with the day
        // field.
        View days = lastFragment(a).getView();
        ((EditText) days.findViewById(R.id.et_day)).setText("3");
        tap(days.findViewById(R.id.tv_submit));
        Map<String, String> agreed = sent("/a/mobile/recordApply/agree");
        assertEquals("r21", agreed.get("receiveFileId"));
        // The day count is sent as the typed string.
        assertEquals("3", agreed.get("day"));
        assertEquals(View.GONE, rowWithText(receives, "市政府办公室关于加强值班值守工作的通知").findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void aRecreatedScreenAgreesToASendFileApplicationAsOne() {
        login("13800000005");
        ActivityController<FileReviewActivity> screen = Robolectric.buildActivity(FileReviewActivity.class, entry(4, FileReviewActivity.class, 11)).setup();
        settle();
        // recreate rebuilds the activity and its fragments from saved state, and the send-file
        // page must still agree through the recordApplySendfile path.
        screen.recreate();
        settle();
        FileReviewActivity a = screen.get();
        RecyclerView sends = list(page(a, FragmentFileReviewSendFile.class, null).getView().findViewById(R.id.refresh_recyclerView));
        tap(rowWithText(sends, "申请人：孙科员").findViewById(R.id.tv_success));
        View days = lastFragment(a).getView();
        ((EditText) days.findViewById(R.id.et_day)).setText("3");
        tap(days.findViewById(R.id.tv_submit));
        assertEquals("s20", sent("/a/mobile/recordApplySendfile/agree").get("sendFileId"));
    }
}
