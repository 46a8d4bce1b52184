package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.DocumentListActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the document lists (JinRongJu 待办行文 and 领用待办). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class DocumentListTest {

    @Test
    public void searchOpenAndDropAuditedRow() {
        login("13800000008");
        DocumentListActivtiy list = open(DocumentListActivtiy.class, entry(0, DocumentListActivtiy.class, 0));
        RecyclerView rows = list(list.findViewById(R.id.refresh_recyclerView));
        assertEquals(2, rows.getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.et_keyword)).setText("转发");
        click(list, R.id.iv_search);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("转发", sent("/a/mobile/sendFile/toDoList").get("fileTitle"));

        tap(rowWithText(rows, "关于转发省金融局文件的通知"));
        Intent open = started(list);
        assertEquals(Constants.Send, open.getBundleExtra(Constants.IdBundle).getString(Constants.Type));
        DocumentDetailsActivity detail = detail(open);
        assertEquals("确认", text(detail, R.id.bt_tongguo));
        click(detail, R.id.bt_tongguo);
        assertEquals(Constants.Yes, sent("/a/mobile/sendFile/saveAudit").get("flag"));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(dialogShown("成功"));
    }

    @Test
    public void officeSuppliesToDoOpensAndApprovesOnToTheNextApprover() {
        login("13800000007"); // 周科长, the section head's step
        DocumentListActivtiy list = open(DocumentListActivtiy.class, entry(5, DocumentListActivtiy.class, 12));
        RecyclerView rows = list(list.findViewById(R.id.refresh_recyclerView));
        tap(rowWithText(rows, "打印纸"));
        DocumentDetailsActivity detail = detail(started(list));
        assertTrue(shown(detail, R.id.bt_bohui));
        click(detail, R.id.bt_tongguo);
        answerDialog(detail, "同意领用");
        assertEquals("同意领用", sent("/goodsCollection/saveAudit").get("comment"));
        assertEquals("u5", sent("/goodsCollection/saveAudit").get("readShowPerson"));
        assertTrue(detail.isFinishing());
        assertEquals(0, rows.getAdapter().getItemCount());
        DocumentListActivtiy done = open(DocumentListActivtiy.class, entry(5, DocumentListActivtiy.class, 13));
        rowWithText(list(done.findViewById(R.id.refresh_recyclerView)), "打印纸");

        login("13800000005"); // 刘主任, the office's step
        DocumentListActivtiy next = open(DocumentListActivtiy.class, entry(5, DocumentListActivtiy.class, 12));
        rowWithText(list(next.findViewById(R.id.refresh_recyclerView)), "打印纸");
    }
}
