/*
 * Exercises bundled SDK pieces the way the app uses them, each test building its own activity
 * under Robolectric with the configured application. The first test writes a serial and key, opens
 * the document detail screen and checks that it stays blank and sends nothing to the test server.
 * The other tests check three things: the page pager adapter drops destroyed pages, the tree
 * adapter routes touches to the right row after an insert, and the progress dialog stops updating
 * its views once dismissed. The only state they share is the test server and the preferences
 * written through the logged-in activity.
 */
package com.zc.zby.zfoa.sdks;

import static com.zc.zby.zfoa.Flow.hold;
import static com.zc.zby.zfoa.Flow.login;
import static com.zc.zby.zfoa.Flow.row;
import static com.zc.zby.zfoa.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.wellsignsdk.viewpager.ViewPagerAdapter;
import com.solbevo.sdk.tools.LoaddingDialogUtils;
import com.solbevo.sdk.view.recyclerview.ViewHolder;
import com.solbevo.sdk.view.recyclerview.adapter.TreeRecyclerAdapter;
import com.solbevo.sdk.view.recyclerview.tree.item.TreeItem;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rule the document detail rests on with the bundled signing SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class SdksRulesTest {

    /**
     * The detail screen's licence branch: when the signing engine refuses the serial and key the
     * app holds, the screen sets nothing up and asks the server for nothing.
     */
    @Test
    public void licenceCheckRefusesSoTheDetailScreenStaysEmpty() {
        // The logged-in activity serves as the Context for both the preferences and the intent, so
        // the serial and key are stored before the detail screen is created and reads them.
        LoginActivity login = login("13800000002");
        SharedPreferencesUtils.setParam(login, Constants.SN, "WS-0001");
        SharedPreferencesUtils.setParam(login, Constants.AuthCode, "0123456789ABCDEF");

        // The screen reads its id, step and type from a Bundle nested under IdBundle, not from
        // top-level extras, so the values are wrapped the same way here.
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Id, "s5");
        bundle.putString(Constants.Step, "5");
        bundle.putString(Constants.Type, Constants.Send);
        Intent intent = new Intent(login, DocumentDetailsActivity.class).putExtra(Constants.IdBundle, bundle);
        // setup() drives the activity through create, start and resume, so the licence branch has
        // already run before anything else happens.
        DocumentDetailsActivity detail = Robolectric.buildActivity(DocumentDetailsActivity.class, intent).setup().get();
        // Draining pending work first means that any request the screen had queued would already
        // be recorded when lastRequest is checked.
        TestApp.settle();

        // A refused licence is detected from three signs together: the title is still empty, the
        // sign view container has no child, and the audit endpoint was never called.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.fl_sign_view)).getChildCount());
        assertNull(TestApp.server.lastRequest("/a/mobile/sendFile/audit"));
    }

    /** Page pager: pages swiped away leave it, and clear() empties it, with or without writers. */
    @Test
    public void pagerDropsSwipedAwayPagesAndClearsWithoutACrash() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ArrayList<View> pages = new ArrayList<>();
        ArrayList<HandWriterView> writers = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.add(new View(activity));
            writers.add(new HandWriterView(activity));
        }
        ViewPager pager = new ViewPager(activity);
        // The pager is given a window by becoming the content view, and layOut then forces the
        // measure and layout pass in which pages are added and removed.
        activity.setContentView(pager);
        ViewPagerAdapter plain = new ViewPagerAdapter(pages);
        pager.setAdapter(plain);
        layOut(pager);
        // With ViewPager's default offscreen limit of one, jumping to index 3 keeps only pages 2
        // and 3. Pages 0 and 1 must therefore be removed by the adapter's destroy step, which
        // leaves two children.
        pager.setCurrentItem(3, false);
        layOut(pager);
        assertEquals(2, pager.getChildCount());
        // clear() followed by a layout pass must leave the pager with no child views at all.
        plain.clear();
        layOut(pager);
        assertEquals(0, pager.getChildCount());

        // The second constructor takes the views, a null and the writer list, and clear() must
        // also empty the pager in this form without throwing.
        ViewPagerAdapter withWriters = new ViewPagerAdapter(new ArrayList<View>(writers), null, writers);
        pager.setAdapter(withWriters);
        layOut(pager);
        withWriters.clear();
        layOut(pager);
        assertEquals(0, pager.getChildCount());
    }

    /**
     * Gives the view a fixed size of 1080 by 1920 and runs one measure and layout pass, so changes
     * to the adapter are applied before the next assertion.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Tree list: after a node opens, a tap or a held press answers for the row touched. */
    @Test
    public void treeRowsAnswerForTheRowTouchedAfterANodeOpens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<String> touched = new ArrayList<>();
        // The long-press listener records "held " plus the item's data, and each node's own
        // onClick records the bare data, so one list captures both touches in order.
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setData(Arrays.<TreeItem<?>>asList(node("文件", touched), node("会议", touched)));
        adapter.setOnItemLongClickListener((holder, position, item) -> touched.add("held " + item.getData()));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Fetching a row once makes the list show its original two rows before the insert, so the
        // insert shifts rows that are already bound.
        row(list, 1);
        // Inserting two nodes at index 0 moves the originals to positions 2 and 3. Row 3 therefore
        // holds the second original node, and both the tap and the hold must report it, giving its
        // name followed by "held" plus its name.
        adapter.getItemManager().addItems(0, Arrays.<TreeItem<?>>asList(node("收文", touched), node("发文", touched)));
        tap(row(list, 3));
        hold(row(list, 3));
        assertEquals(Arrays.asList("会议", "held 会议"), touched);
    }

    /**
     * Builds a tree node on the platform's simple_list_item_1 layout, whose root is a TextView,
     * which is why onBindViewHolder casts itemView directly. A tap appends the node's data to the
     * shared list.
     */
    private static TreeItem<String> node(String name, List<String> touched) {
        TreeItem<String> item = new TreeItem<String>() {
            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder) {
                ((TextView) holder.itemView).setText(getData());
            }

            @Override
            public void onClick(ViewHolder holder) {
                touched.add(getData());
            }
        };
        // getData() is only read at bind and click time, so setting the data after the anonymous
        // class is built is enough.
        item.setData(name);
        return item;
    }

    /** The progress dialog lets go of its views when dismissed. */
    @Test
    public void progressDialogLetsGoOfItsViewsWhenDismissed() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoaddingDialogUtils.showProgressDialog(activity);
        // The progress TextView is taken from the latest dialog shown, and that same view is kept
        // after dismissal to check that it no longer changes.
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress);
        // A value of 40 is rendered as the text "40%", which gives a baseline for the check after
        // dismissal.
        LoaddingDialogUtils.updateProgress(40, "");
        assertEquals("40%", progress.getText().toString());
        LoaddingDialogUtils.dismiss();
        // After dismiss(), an update to 80 must not reach the old view, so it still reads "40%".
        LoaddingDialogUtils.updateProgress(80, "");
        assertEquals("40%", progress.getText().toString());
    }
}
