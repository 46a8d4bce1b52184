/*
 * Tests the person picker in single and multiple mode, and the department-based picker. The test
 * instance subscribes to EventBus and records each ContactsEvent that a submit posts. Each picker
 * is primed before it opens with a sticky CheckedEvent that carries the mode, a type and any
 * contacts already chosen. The second test checks that the department screen shows the department
 * opened last and can bind contacts whose name is empty.
 */
package com.zc.zby.zfoa.work;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.event.CheckedEvent;
import com.zc.zby.zfoa.event.ContactsEvent;
import com.zc.zby.zfoa.home.activity.DepartmentAddActivity;
import com.zc.zby.zfoa.home.activity.SelectPersonActivity;
import com.zc.zby.zfoa.model.ContactsModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 18: the person picker, single and multiple. */
@RunWith(RobolectricTestRunner.class)
public class PersonPickerTest {
    private final List<ContactsEvent> results = new ArrayList<>();

    @Subscribe
    public void onContacts(ContactsEvent event) {
        results.add(event);
    }

    /**
     * The CheckedEvent is posted as sticky so the picker receives it when it registers on
     * creation, even though it is posted before the activity exists. The office ids travel in the
     * OfficeId extra.
     */
    private SelectPersonActivity picker(boolean single, int type, String offices) {
        EventBus.getDefault().postSticky(new CheckedEvent(single, type, new ArrayList<ContactsModel.DataBean.ListBean>()));
        return open(SelectPersonActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectPersonActivity.class)
                .putExtra(Constants.OfficeId, offices));
    }

    @Test
    public void selectPersonSingleAndMultiple() {
        login("13800000008");
        EventBus.getDefault().register(this);
        // Multiple mode with two offices separated by '|'. Two taps must put two entries in
        // selectRecyclerView before submitting.
        SelectPersonActivity many = picker(false, 5, "o13|o15");
        RecyclerView rows = many.findViewById(R.id.contactsRecyclerView);
        tap(rowWithText(rows, "王管理"));
        tap(rowWithText(rows, "孙科员"));
        assertEquals(2, many.<RecyclerView>findViewById(R.id.selectRecyclerView).getAdapter().getItemCount());
        click(many, R.id.bt_submit);

        // In single mode a department and then two people are tapped, and the submitted result
        // holds only the last person tapped.
        SelectPersonActivity one = picker(true, 2, "");
        rows = one.findViewById(R.id.contactsRecyclerView);
        tap(rowWithText(rows, "综合科"));
        tap(rowWithText(rows, "王管理"));
        tap(rowWithText(rows, "陈机要"));
        click(one, R.id.bt_submit);
        // The test unregisters before its assertions so the instance no longer receives events
        // that later tests post.
        EventBus.getDefault().unregister(this);

        // Results arrive in submit order: first the multiple pick with type 5 and both ids in tap
        // order, then the single pick with type 2 and one contact.
        assertEquals(2, results.size());
        assertEquals(5, results.get(0).getType());
        assertEquals("u1", results.get(0).getList().get(0).getId());
        assertEquals("u10", results.get(0).getList().get(1).getId());
        assertEquals(2, results.get(1).getType());
        assertEquals(1, results.get(1).getList().size());
        assertEquals("陈机要", results.get(1).getList().get(0).getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void departmentPickerShowsTheLastDepartmentOpenedAndContactsWithoutAName() {
        login("13800000008");
        List<ContactsModel.DataBean.ListBean> chosen = new ArrayList<>();
        // A preselected contact with an empty name must bind in row 0 of the chosen list without
        // failing.
        chosen.add(GsonUtil.GsonToBean("{\"id\":\"x1\",\"name\":\"\"}", ContactsModel.DataBean.ListBean.class));
        EventBus.getDefault().postSticky(new CheckedEvent(false, 5, chosen));
        row(open(SelectPersonActivity.class, intent(SelectPersonActivity.class)).findViewById(R.id.selectRecyclerView), 0);

        // The same selection is posted again as sticky so the department screen starts with one
        // chosen contact.
        EventBus.getDefault().postSticky(new CheckedEvent(false, 5, chosen));
        DepartmentAddActivity a = open(DepartmentAddActivity.class, intent(DepartmentAddActivity.class));
        row(list(a.findViewById(R.id.add_easyRecyclerView)), 0);
        tap(rowWithText(list(a.findViewById(R.id.easyRecyclerView_group)), "市金融工作局"));
        RecyclerView departments = list(a.findViewById(R.id.easyRecyclerView_department));
        // Opening one department, going back and opening another must leave the contacts list
        // showing the second department's two people, not the first's.
        rowWithText(departments, "局领导").performClick();
        a.onBackPressed();
        rowWithText(departments, "综合科").performClick();
        settle();
        RecyclerView contacts = list(a.findViewById(R.id.easyRecyclerView_contacts));
        assertEquals(2, contacts.getAdapter().getItemCount());
        tap(rowWithText(contacts, "陈机要"));
        // Tapping a contact adds it to the chosen contact, so the chosen list grows from 1 to 2.
        assertEquals(2, list(a.findViewById(R.id.add_easyRecyclerView)).getAdapter().getItemCount());
        ((RecyclerArrayAdapter<ContactsModel.DataBean.ListBean>) contacts.getAdapter()).addAll(chosen);
        // The nameless contact appended to the contacts adapter lands at index 2 and must still
        // bind.
        row(contacts, 2);
    }
}
