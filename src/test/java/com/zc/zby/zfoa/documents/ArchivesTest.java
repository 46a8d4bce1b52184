/*
 * Robolectric tests for the archives screen under the JinRongJu application: applying for access
 * to an archive, opening one that can be read, editing its labels, reading the access records,
 * FlowAdapter ignoring label taps, and page state across recreation and paged loading. Every test
 * uses the statically imported Flow helpers to log in, open screens, tap rows and read the
 * requests the test server received. The tests that log in as admin also depend on the labels and
 * records the server returns for that account.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.home.activity.ArchivesActivity;
import com.zc.zby.zfoa.home.adapter.FlowAdapter;
import com.zc.zby.zfoa.home.fragment.FragmentArchives;
import com.zc.zby.zfoa.home.fragment.FragmentRecordArchives;
import com.zc.zby.zfoa.home.fragment.FragmentSubArchives;
import com.zc.zby.zfoa.home.fragment.FragmentSubRecordArchives;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.FileListEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 10: archives (JinRongJu 档案查阅): apply, view, labels, access records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class ArchivesTest {

    /**
     * An archives page keeps its rows in refresh_recyclerView, and Flow.list hands that view back
     * as a RecyclerView.
     */
    private static RecyclerView rows(FragmentSubArchives page) {
        return list(page.getView().findViewById(R.id.refresh_recyclerView));
    }

    @Test
    public void applyForAccessAndViewAnArchive() {
        login("13800000008");
        // The screen is opened through the same Flow entry intent that the other archive tests
        // use.
        ArchivesActivity a = open(ArchivesActivity.class, entry(4, ArchivesActivity.class, 10));
        assertEquals("档案查阅", a.getToolbarTitle().getText().toString());
        RecyclerView rows = rows(page(a, FragmentSubArchives.class, FragmentArchives.class));
        // This archive is not yet open to the user, so its read button sends an apply request with
        // rfId r22, and the same row then reads 申请中.
        View asked = rowWithText(rows, "关于征求地方金融条例修订意见的函");
        tap(asked.findViewById(R.id.bt_read));
        assertEquals("r22", sent("/a/mobile/recordApply/apply").get("rfId"));
        assertEquals("申请中", ((TextView) rowWithText(rows, "关于征求地方金融条例修订意见的函").findViewById(R.id.tv_status)).getText().toString());

        // This archive is readable, so the button starts a viewer whose bundle type is
        // Reply_Archives, and the detail screen must have downloaded a non-empty file.
        tap(rowWithText(rows, "省金融局关于做好年度统计工作的通知").findViewById(R.id.bt_read));
        Intent view = started(a);
        assertEquals(Constants.Reply_Archives, view.getBundleExtra(Constants.IdBundle).getString(Constants.Type));
        DocumentDetailsActivity detail = detail(view);
        assertTrue(new File(detail.mFilePath).length() > 0);
        assertTrue(shown(detail, R.id.tv_look_word));
    }

    @Test
    public void editLabelsAndSeeWhoReadWhat() {
        login("13800000001", "admin123");
        ArchivesActivity a = open(ArchivesActivity.class, entry(4, ArchivesActivity.class, 10));
        RecyclerView rows = rows(page(a, FragmentSubArchives.class, FragmentArchives.class));
        // Tapping the 重要 label in a row opens FileListEditActivity, whose dictionary holds 5
        // labels.
        tap(withText(rowWithText(rows, "省金融局关于做好年度统计工作的通知"), "重要"));
        FileListEditActivity labels = next(a, FileListEditActivity.class);
        RecyclerView dict = labels.findViewById(R.id.recycler_view);
        assertEquals(5, dict.getAdapter().getItemCount());
        tap(rowWithText(dict, "紧急"));
        click(labels, R.id.tv_save);
        // Tapping 紧急 adds it to the existing label, so saving sends label "1,2" and closes the
        // editor.
        assertEquals("1,2", sent("/a/mobile/saveReceiveFileLabel").get("label"));
        assertTrue(labels.isFinishing());
        // The list row is looked up by its new 紧急 label after the editor has closed.
        rowWithText(rows, "紧急");

        FragmentSubRecordArchives records = page(a, FragmentSubRecordArchives.class, FragmentRecordArchives.class);
        RecyclerView read = list(records.getView().findViewById(R.id.refresh_recyclerView));
        // The records tab lists 3 accesses, and the row for the statistics notice names 吴科员 as its
        // reader.
        assertEquals(3, read.getAdapter().getItemCount());
        assertTrue(withText(rowWithText(read, "省金融局关于做好年度统计工作的通知"), "查阅人：吴科员").isShown());
    }

    @Test
    public void labelsTakeClicksOnlyWhenShownAsActive() {
        // The first item is the 公文标签: caption and the second a label, built with the "10" argument
        // as it stands.
        FlowAdapter labels = new FlowAdapter(Arrays.asList("公文标签:", "重要"), "10");
        List<Integer> clicked = new ArrayList<>();
        labels.setOnItemClickListerner(clicked::add);
        RecyclerView flow = new RecyclerView(RuntimeEnvironment.getApplication());
        flow.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        flow.setAdapter(labels);
        // Tapping the label's content view in row 1 must not reach the click listener, so clicked
        // stays empty.
        tap(row(flow, 1).findViewById(R.id.tv_content));
        assertTrue(clicked.isEmpty());
    }

    /** Each archives and record page's row titles, page by page. */
    private static List<String> titles(ArchivesActivity a) {
        List<String> titles = new ArrayList<>();
        for (Fragment tab : a.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                RecyclerView rows = list(page.getView().findViewById(R.id.refresh_recyclerView));
                for (int k = 0; k < rows.getAdapter().getItemCount(); k++) titles.add(k + text(row(rows, k).findViewById(R.id.tv_title)));
                titles.add("|");
            }
        }
        return titles;
    }

    @Test
    public void recreatedPagesKeepTheirListsAndLaterPagesKeepTheSearch() {
        login("13800000001", "admin123");
        // Built through a controller so the same screen can be recreated later.
        ActivityController<ArchivesActivity> screen = Robolectric.buildActivity(ArchivesActivity.class, entry(4, ArchivesActivity.class, 10)).setup();
        settle();
        List<String> shown = titles(screen.get());
        screen.recreate();
        settle();
        // After recreation every page must show the same rows in the same order as before.
        assertEquals(shown, titles(screen.get()));

        FragmentSubRecordArchives records = page(screen.get(), FragmentSubRecordArchives.class, FragmentRecordArchives.class);
        ((EditText) records.getView().findViewById(R.id.et_keyword)).setText("统计");
        // autoLoadMore asks for the next page, as a scroll to the end of the list would.
        records.mBaseRefreshLayout.mRefreshLayout.autoLoadMore();
        settle();
        assertEquals("2", sent("/a/mobile/recordApply/recordList").get("pageNo"));
        // The second page goes out with pageNo 2 and the keyword of the last search, which is
        // empty, not the text left unsubmitted in the box.
        assertEquals("", sent("/a/mobile/recordApply/recordList").get("keyword"));
    }
}
