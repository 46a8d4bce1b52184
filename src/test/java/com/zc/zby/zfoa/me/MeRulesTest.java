/*
 * Checks the rules the me-area jobs rely on, using the same login and Flow helpers as the job
 * tests. It covers password validation order, multi-select delete on the notice list, and where a
 * tapped push leads. For push routing, OpenClickActivity is opened with a JMessageExtra payload,
 * and the test checks either the screen it starts or that it finishes at once.
 */
package com.zc.zby.zfoa.me;

import static com.zc.zby.zfoa.Flow.WU;
import static com.zc.zby.zfoa.Flow.intent;
import static com.zc.zby.zfoa.Flow.list;
import static com.zc.zby.zfoa.Flow.login;
import static com.zc.zby.zfoa.Flow.open;
import static com.zc.zby.zfoa.Flow.row;
import static com.zc.zby.zfoa.Flow.sent;
import static com.zc.zby.zfoa.Flow.settle;
import static com.zc.zby.zfoa.Flow.started;
import static com.zc.zby.zfoa.Flow.tap;
import static com.zc.zby.zfoa.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.home.activity.MeetingDetailActivity;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.me.activity.UpdatePwdActivity;
import com.zc.zby.zfoa.message.activity.NoticeActivity;
import com.zc.zby.zfoa.message.adapter.NoticeAdapter;
import com.zc.zby.zfoa.push.OpenClickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the me-area jobs rest on: password checks, delete selection, push routing by type. */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {

    /**
     * Fills all three password fields and taps submit; each call overwrites every field, so no
     * input carries over between cases.
     */
    private static void type(UpdatePwdActivity a, String old, String now, String sure) {
        ((EditText) a.findViewById(R.id.update_before_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.update_now_pwd)).setText(now);
        ((EditText) a.findViewById(R.id.update_sure_pwd)).setText(sure);
        tap(a.findViewById(R.id.submit_tv));
    }

    /**
     * Each case shows its error on one field, and no modifyPwd request is recorded. In the second
     * case the confirm field is empty, yet the error lands on the new field, so the same-as-old
     * check runs before the confirm check.
     */
    @Test
    public void passwordChecksStopTheChangeAtTheFirstFault() {
        login(WU);
        UpdatePwdActivity a = open(UpdatePwdActivity.class, intent(UpdatePwdActivity.class));
        type(a, "", "Abc12345", "Abc12345");
        assertEquals("请输入原密码", ((EditText) a.findViewById(R.id.update_before_pwd)).getError().toString());
        type(a, "123456", "123456", "");
        assertEquals("新密码不能与旧密码一致", ((EditText) a.findViewById(R.id.update_now_pwd)).getError().toString());
        type(a, "123456", "Abc12345", "Abc12346");
        assertEquals("两次新密码不一致", ((EditText) a.findViewById(R.id.update_sure_pwd)).getError().toString());
        assertNull(TestApp.server.lastRequest("/a/mobile/user/modifyPwd"));
    }

    /**
     * A long press shows the option bar with the delete action. Rows 0 and 2 are then checked and
     * deleted: the request carries sn1,sn3, and the item count drops by 2.
     */
    @Test
    public void deleteSendsTheCheckedIdsAndDropsThoseRows() {
        login(WU);
        NoticeActivity a = open(NoticeActivity.class, intent(NoticeActivity.class));
        RecyclerView rows = list(a.findViewById(R.id.easyRecyclerView_department));
        settle(); // the footer asked for the last page
        // rows is fetched again after settle before the count is taken.
        rows = list(a.findViewById(R.id.easyRecyclerView_department));
        int before = rows.getAdapter().getItemCount();
        row(rows, 0).performLongClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.option_layout).getVisibility());
        assertEquals("删除", text(a.findViewById(R.id.tv_right)));
        tap(row(rows, 0));
        tap(row(rows, 2));
        tap(a.findViewById(R.id.tv_right));
        assertEquals("sn1,sn3", sent("/a/mobile/oaNotify/delete").get(Constants.Ids));
        assertEquals(before - 2, list(a.findViewById(R.id.easyRecyclerView_department)).getAdapter().getItemCount());
    }

    /**
     * Back, a long press and a refresh leave all 13 items unchecked. Deleting sn1, already removed
     * by another screen, is still sent, but the count stays at 13.
     */
    @Test
    public void backClearsSelectAllAndARefusedDeleteKeepsTheRows() {
        login(WU);
        NoticeActivity a = open(NoticeActivity.class, intent(NoticeActivity.class));
        RecyclerView rows = list(a.findViewById(R.id.easyRecyclerView_department));
        settle();
        row(rows, 0).performLongClick();
        tap(a.findViewById(R.id.tv_all_checked));
        a.onBackPressed();
        row(rows, 0).performLongClick();
        a.onRefresh(); // page 1, then the footer asks for the short last page
        settle();
        list(a.findViewById(R.id.easyRecyclerView_department));
        settle();
        NoticeAdapter adapter = (NoticeAdapter) rows.getAdapter();
        assertEquals(13, adapter.getCount());
        // Every item must be unchecked, not just row 0.
        for (int k = 0; k < adapter.getCount(); k++) assertFalse(adapter.getItem(k).isCheck);
        NoticeActivity other = open(NoticeActivity.class, intent(NoticeActivity.class)); // deletes sn1 first
        row(list(other.findViewById(R.id.easyRecyclerView_department)), 0).performLongClick();
        tap(row(list(other.findViewById(R.id.easyRecyclerView_department)), 0));
        tap(other.findViewById(R.id.tv_right));
        tap(row(rows, 0));
        tap(a.findViewById(R.id.tv_right));
        assertEquals("sn1", sent("/a/mobile/oaNotify/delete").get(Constants.Ids));
        assertEquals(13, adapter.getCount());
    }

    /**
     * Nests notifyId inside n_extras as an escaped JSON string, so for sn30 the inner value reads
     * {"notifyId":"sn30"}. It opens OpenClickActivity with that payload and returns the IdBundle
     * of the screen it started.
     */
    private static Bundle routed(String notifyId, Class<?> screen) {
        String payload = "{\"n_extras\":\"{\\\"notifyId\\\":\\\"" + notifyId + "\\\"}\",\"msg_id\":\"7\",\"rom_type\":0}";
        OpenClickActivity a = open(OpenClickActivity.class, intent(OpenClickActivity.class).putExtra("JMessageExtra", payload));
        return started(a, screen).getBundleExtra(Constants.IdBundle);
    }

    @Test
    public void pushTapRoutesByTheNotificationsType() {
        login("13800000007"); // 周科长: a send-file task and a meeting reminder
        Bundle doc = routed("sn30", DocumentDetailsActivity.class);
        assertEquals("s1", doc.getString(Constants.Id));
        // sn30 leads to document s1, opened with type Constants.Send.
        assertEquals(Constants.Send, doc.getString(Constants.Type));
        assertEquals("m1", routed("sn20", MeetingDetailActivity.class).getString(Constants.Id));
    }

    /**
     * No extra, text that is not JSON, JSON without n_extras, and n_extras without notifyId each
     * make the screen finish at once.
     */
    @Test
    public void pushTapWithNothingToRouteClosesItsBlankScreen() {
        login("13800000007");
        assertTrue(open(OpenClickActivity.class, intent(OpenClickActivity.class)).isFinishing());
        for (String payload : new String[] {"not json", "{\"msg_id\":\"7\"}", "{\"n_extras\":\"{}\",\"msg_id\":\"7\"}"}) {
            assertTrue(open(OpenClickActivity.class, intent(OpenClickActivity.class).putExtra("JMessageExtra", payload)).isFinishing());
        }
    }
}
