/*
 * Robolectric tests for the document lists under the JinRongJu config, run against TestApp's
 * server. Each test opens a list from an entry intent and acts on its rows. It then checks the
 * requests the server received and what the screens show. A detail screen is started from the
 * intent the list fired, so the list stays alive and its adapter count can still be checked after
 * the detail acts.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.home.viewholder.ReplyToDoViewHolder;
import com.zc.zby.zfoa.home.viewholder.SendDoneViewHolder;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.DocumentListActivtiy;
import com.zc.zby.zfoa.model.ReplyToDoModel;
import com.zc.zby.zfoa.model.SendToDoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // The count falls from 2 to 1 only after the search icon is clicked, and the to-do request
        // sent then carries the keyword as fileTitle.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("转发", sent("/a/mobile/sendFile/toDoList").get("fileTitle"));

        tap(rowWithText(rows, "关于转发省金融局文件的通知"));
        Intent open = started(list);
        // The detail screen reads its document kind from the Type string inside the IdBundle
        // bundle; for Send, the audit below goes to the sendFile path.
        assertEquals(Constants.Send, open.getBundleExtra(Constants.IdBundle).getString(Constants.Type));
        DocumentDetailsActivity detail = detail(open);
        // At this step the approve button is labelled 确认, and one click sends the audit with no
        // opinion dialog in between.
        assertEquals("确认", text(detail, R.id.bt_tongguo));
        click(detail, R.id.bt_tongguo);
        assertEquals(Constants.Yes, sent("/a/mobile/sendFile/saveAudit").get("flag"));
        // The row leaves the list underneath as soon as the audit succeeds, and a dialog
        // containing 成功 is showing.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(dialogShown("成功"));
    }

    /**
     * RecyclerView rebinds one holder to many rows, so binding a row that lacks a field must clear
     * what the previous row left behind.
     */
    @Test
    public void reusedRowsKeepNothingOfTheRowBefore() {
        View replyRow = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_reply_todo, null);
        ReplyToDoViewHolder reply = new ReplyToDoViewHolder(replyRow);
        reply.setData(GsonUtil.GsonToBean("{\"description\":\"1\",\"receiveFile\":{\"fileTitle\":\"甲\",\"secretDegree\":\"机密\",\"createDate\":\"2026-12-01 09:00\"}}", ReplyToDoModel.DataBean.ListBean.class));
        // This row has no receiveFile; since the three texts are concatenated, the assert holds
        // only if title, status and date are all empty.
        reply.setData(GsonUtil.GsonToBean("{\"description\":\"1\"}", ReplyToDoModel.DataBean.ListBean.class));
        assertEquals("", text(replyRow.findViewById(R.id.tv_title)) + text(replyRow.findViewById(R.id.tv_status)) + text(replyRow.findViewById(R.id.iv_date)));

        View doneRow = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_send_done, null);
        SendDoneViewHolder done = new SendDoneViewHolder(doneRow);
        done.setData(GsonUtil.GsonToBean("{\"sendFile\":{\"fileTitle\":\"甲\",\"secretDegree\":\"机密\"}}", SendToDoModel.DataBean.ListBean.class));
        // An empty secretDegree must blank the status that 机密 set on the previous bind.
        done.setData(GsonUtil.GsonToBean("{\"sendFile\":{\"fileTitle\":\"乙\",\"secretDegree\":\"\"}}", SendToDoModel.DataBean.ListBean.class));
        assertEquals("", text(doneRow.findViewById(R.id.tv_status)));
        // An empty object has no sendFile at all, and binding it must clear title and status
        // without throwing.
        done.setData(GsonUtil.GsonToBean("{}", SendToDoModel.DataBean.ListBean.class));
        assertEquals("", text(doneRow.findViewById(R.id.tv_title)) + text(doneRow.findViewById(R.id.tv_status)));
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
        // The dialog's opinion goes to the goodsCollection audit as comment, with readShowPerson
        // u5 for the next step.
        assertEquals("同意领用", sent("/goodsCollection/saveAudit").get("comment"));
        assertEquals("u5", sent("/goodsCollection/saveAudit").get("readShowPerson"));
        assertTrue(detail.isFinishing());
        assertEquals(0, rows.getAdapter().getItemCount());
        // Entry 13 opens the done list; the bare rowWithText call serves as the check that the row
        // is there.
        DocumentListActivtiy done = open(DocumentListActivtiy.class, entry(5, DocumentListActivtiy.class, 13));
        rowWithText(list(done.findViewById(R.id.refresh_recyclerView)), "打印纸");

        login("13800000005"); // 刘主任, the office's step
        DocumentListActivtiy next = open(DocumentListActivtiy.class, entry(5, DocumentListActivtiy.class, 12));
        rowWithText(list(next.findViewById(R.id.refresh_recyclerView)), "打印纸");
    }
}
