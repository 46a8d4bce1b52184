/*
 * Robolectric tests, run under the JinRongJu application, for the detail of a send document at
 * step 3. They check its buttons, labels and visible sections, its attachment list (opening,
 * downloading and a failed download) and its circulation record. A second test taps the record
 * button before any detail has loaded and expects no screen to start.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.home.activity.CirculationRecordActivity;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.DocumentFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 7: a document's detail (JinRongJu 行文 step 3), its attachments and circulation record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class DocumentDetailTest {

    @Test
    public void detailShowsStepAttachmentsAndRecord() {
        login("13800000005");
        DocumentDetailsActivity detail = fromList(0, 0, "关于调整局机关考勤管理办法的请示");
        // The document body has been downloaded to a non-empty file.
        assertTrue(new File(detail.mFilePath).length() > 0);
        assertEquals("通过", text(detail, R.id.bt_tongguo));
        assertEquals("退回", text(detail, R.id.bt_bohui));
        assertEquals("*是否跳过分管局长:", text(detail, R.id.readFinishTitle));
        assertEquals("*选择分管局长:", text(detail, R.id.tv_auditor_key));
        assertTrue(shown(detail, R.id.layout_auditor) && shown(detail, R.id.jinrongjuLinshi));
        // This step hides the date row and the prompt.
        assertFalse(shown(detail, R.id.dateMainLl) || shown(detail, R.id.tv_prompt));

        click(detail, R.id.tv_look_word);
        DocumentFileActivity files = next(detail, DocumentFileActivity.class);
        RecyclerView rows = list(files.findViewById(R.id.refresh_recyclerView));
        // The attachment screen lists 2 files.
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(rowWithText(rows, "meeting-agenda.pdf"));
        // Tapping an attachment starts a viewer with an absolute URL made from the server base and
        // the attachment path.
        assertEquals(TestApp.server.baseUrl() + "/userfiles/attach/meeting-agenda.pdf",
                started(files).getBundleExtra(Constants.IdBundle).getString(Constants.Url));
        tap(rowWithText(rows, "附件说明.txt").findViewById(R.id.tv_download));
        // A download is saved under the 1-金融局 folder of external storage with the attachment's own
        // name, and a toast names the download folder.
        File saved = new File(Environment.getExternalStorageDirectory(), "1-金融局/附件说明.txt");
        assertTrue(saved.length() > 0);
        assertTrue(toast().startsWith("下载目录："));
        // A missing file is requested directly, so the failure toasts 下载失败 and leaves no progress
        // dialog showing.
        files.downloadWord("/userfiles/attach/missing.txt", "missing.txt");
        settle();
        assertEquals("下载失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(detail, R.id.tv_right);
        Intent toRecord = started(detail);
        // The record button passes process id proc-s3, and the record screen lists 3 steps.
        assertEquals("proc-s3", toRecord.getStringExtra(Constants.Id));
        CirculationRecordActivity record = open(CirculationRecordActivity.class, toRecord);
        EasyRecyclerView steps = record.findViewById(R.id.easyRecyclerView_record);
        assertEquals(3, steps.getAdapter().getItemCount());
    }

    @Test
    public void recordTapBeforeTheDetailArrivesOpensNothing() {
        login("13800000005");
        Bundle b = new Bundle();
        // Only the document type is passed in the bundle.
        b.putString(Constants.Type, Constants.Send);
        DocumentDetailsActivity d = Robolectric.buildActivity(DocumentDetailsActivity.class,
                intent(DocumentDetailsActivity.class).putExtra(Constants.IdBundle, b)).setup().get();
        // initView and initListener are called by name, before any detail has arrived.
        call(d, "initView");
        call(d, "initListener");
        // Clears earlier starts, so only an activity started by the tap would be found.
        shadowOf(d).clearNextStartedActivities();
        click(d, R.id.tv_right);
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
