package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        EventManagerFactory.queueSpeech("请冯主任阅示");
        hold(detail.findViewById(R.id.bt_speak));
        assertEquals("请冯主任阅示", ((EditText) detail.findViewById(R.id.editText)).getText().toString());
        click(detail, R.id.bt_ok);

        Map<String, String> sent = sent("/a/mobile/receiveFile/saveAudit");
        assertEquals("请冯主任阅示", sent.get("comment"));
        assertEquals(Constants.Yes, sent.get("flag"));
        assertEquals("u12", sent.get("readShowPerson"));
        assertEquals("0", sent.get("readShowFlag"));
        assertEquals("2024-05-09", sent.get("manualDate"));
    }

    @Test
    @Config(application = TestApp.JinRongJu.class)
    public void stepThreeChoosesTheBranchLeaderInItsShownRowAndSubmitsAtOnce() {
        String title = "关于调整局机关考勤管理办法的请示";
        login("13800000005");
        DocumentDetailsActivity detail = fromList(0, 0, title);
        assertTrue(detail.findViewById(R.id.readFinishLayout).isShown() && detail.findViewById(R.id.layout_auditor).isShown());

        click(detail, R.id.tv_auditor);
        SelectPersonActivity picker = next(detail, SelectPersonActivity.class);
        tap(rowWithText(picker.<RecyclerView>findViewById(R.id.contactsRecyclerView), "赵分管"));
        click(picker, R.id.bt_submit);
        click(detail, R.id.bt_tongguo);
        assertEquals("u4", sent("/a/mobile/sendFile/saveAudit").get("readShowPerson"));

        login("13800000004");
        DocumentListActivtiy toDo = open(DocumentListActivtiy.class, entry(0, DocumentListActivtiy.class, 0));
        rowWithText(list(toDo.findViewById(R.id.refresh_recyclerView)), title);
    }
}
