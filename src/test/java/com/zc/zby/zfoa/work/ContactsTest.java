/*
 * Drives the contacts screens against the test server in one chained flow: department tree, people
 * list, search, contact detail, then the dial and SMS intents. Flow's open and next helpers pass
 * each screen to the one it starts. A second test opens the tree twice, once without logging in
 * and once with the server stopped, and checks that its refresh indicator is off both times.
 */
package com.zc.zby.zfoa.work;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.sdk.view.recyclerview.BaseRefreshLayout;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.contacts.DepartmentActivity;
import com.zc.zby.zfoa.contacts.activity.ContactsDetailActivity;
import com.zc.zby.zfoa.contacts.activity.ContactsListActivity;
import com.zc.zby.zfoa.contacts.activity.ContactsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: contacts from the (LongHua) home tile: tree, list, search, detail, call and SMS. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void treeListSearchDetailCallAndSms() {
        login("13800000008");
        DepartmentActivity tree = open(DepartmentActivity.class, entry(-1, DepartmentActivity.class, -1));
        RecyclerView nodes = tree.findViewById(R.id.recycler_view);
        // The tree starts with two nodes. Tapping the top organisation and then one of its
        // departments opens the people list for that department, which has two rows.
        assertEquals(2, nodes.getAdapter().getItemCount());
        tap(rowWithText(nodes, "市金融工作局"));
        tap(rowWithText(nodes, "综合科"));

        ContactsListActivity people = next(tree, ContactsListActivity.class);
        RecyclerView rows = list(people.findViewById(R.id.refresh_recyclerView));
        assertEquals(2, rows.getAdapter().getItemCount());

        click(people, R.id.contactsSearchLayout);
        ContactsSearchActivity search = next(people, ContactsSearchActivity.class);
        // A query that matches no one must show the empty view with its message. A one-character
        // query then narrows the list to a single match, whose row opens the detail screen.
        type(search, R.id.et_contacts, "没有这个人");
        click(search, R.id.iv_search);
        View empty = search.findViewById(R.id.view_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNotNull(withText(empty, "搜索不到该联系人"));
        type(search, R.id.et_contacts, "陈");
        click(search, R.id.iv_search);
        RecyclerView found = list(search.findViewById(R.id.refresh_recyclerView));
        assertEquals(1, found.getAdapter().getItemCount());
        tap(row(found, 0));

        ContactsDetailActivity detail = next(search, ContactsDetailActivity.class);
        // The detail screen shows the contact's name and phone, and the two intents below are
        // built from that same phone number.
        assertEquals("陈机要", text(detail, R.id.user_info_name));
        assertEquals("0311-8800006", text(detail, R.id.tv_phone));
        // The call button must start ACTION_DIAL with a tel: URI, and the message button must
        // start ACTION_SENDTO with an smsto: URI, each built from the shown number.
        click(detail, R.id.user_info_call);
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0311-8800006", dial.getDataString());
        click(detail, R.id.user_info_msg);
        Intent sms = started(detail);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:0311-8800006", sms.getDataString());
    }

    @Test
    public void treeStopsRefreshingWhenItsRequestIsRefusedOrFails() {
        // No login happens in this test, so the tree's first request goes out without a session
        // and is refused. Stopping the server then makes the second request fail outright, and the
        // indicator must stop in both cases.
        DepartmentActivity refused = open(DepartmentActivity.class, entry(-1, DepartmentActivity.class, -1));
        assertFalse(refused.<BaseRefreshLayout>findViewById(R.id.base_refresh_layout).isRefreshing());
        TestApp.server.stop();
        DepartmentActivity offline = open(DepartmentActivity.class, entry(-1, DepartmentActivity.class, -1));
        assertFalse(offline.<BaseRefreshLayout>findViewById(R.id.base_refresh_layout).isRefreshing());
    }
}
