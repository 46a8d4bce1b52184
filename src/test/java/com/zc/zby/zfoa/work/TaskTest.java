/*
 * Walks through the task screens as two users: one creates a task with a photo, confirms a task's
 * result and deletes a task, and the other searches for and handles a task. pick() answers the
 * file chooser started by a screen, and file() makes the file it hands back. Further tests cover
 * sending a handle again after a network failure, serializing a task model with a nested task, and
 * refusing a file type that is not allowed.
 */
package com.zc.zby.zfoa.work;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.activity.ShowBigPhotoActivity;
import com.zc.zby.zfoa.activity.WebViewActivity;
import com.zc.zby.zfoa.home.activity.SelectPersonActivity;
import com.zc.zby.zfoa.taskmanage.TaskDetailsActivity;
import com.zc.zby.zfoa.taskmanage.TaskListActivity;
import com.zc.zby.zfoa.taskmanage.TaskManageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/** Job 14: tasks -- 周科长 (u7) creates one with a photo, 吴科员 (u8) handles one, u7 deletes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class TaskTest {

    /** A picked file handed back to the screen that asked for it (request 1, the file chooser). */
    static void pick(Activity a, File f) {
        // Takes the last intent the screen started, treats it as the chooser, and returns
        // RESULT_OK with the file's URI. Settling afterwards lets the upload the screen starts run
        // before any assertion.
        Intent chooser = started(a);
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        TestApp.settle();
    }

    /**
     * Writes size zero bytes into the cache directory. Only the file's name, and so its extension,
     * and its size matter to the upload checks.
     */
    static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void createHandleAndDelete() throws IOException {
        login("13800000007");
        TaskDetailsActivity add = open(TaskDetailsActivity.class, entry(2, TaskDetailsActivity.class, 6));
        click(add, R.id.cl_upload);
        // A 2048-byte .jpg is accepted, and after the upload the button label switches from the
        // first-upload text to the continue-upload text.
        pick(add, file("site.jpg", 2048));
        assertEquals("上传成功", toast());
        assertEquals("继续上传", text(add, R.id.tv_upload));
        RecyclerView files = add.findViewById(R.id.recyclerView);
        tap(row(files, 0));
        // Tapping the uploaded file opens ShowBigPhotoActivity with a path list under
        // photoListBundle. The first path is kept to check the files field of the save request.
        Intent photo = started(add);
        assertEquals(ShowBigPhotoActivity.class.getName(), photo.getComponent().getClassName());
        String path = photo.getBundleExtra("photoListBundle").getStringArrayList("photoList").get(0);
        assertTrue(path.endsWith("site.jpg"));

        click(add, R.id.tv_person);
        SelectPersonActivity pick = next(add, SelectPersonActivity.class);
        RecyclerView people = pick.findViewById(R.id.contactsRecyclerView);
        // The first two rows of the person picker are tapped and submitted as the task's
        // assignees.
        tap(row(people, 0));
        tap(row(people, 1));
        click(pick, R.id.bt_submit);
        type(add, R.id.et_task_title, "报送五月金融数据");
        type(add, R.id.et_content, "月底前报送。");
        click(add, R.id.tv_btn);
        assertEquals("创建成功", toast());
        // The save request must carry in its files field the same path the photo viewer was given.
        assertEquals(path, sent("/a/mobile/taskManage/save").get("files"));

        TaskListActivity own = open(TaskListActivity.class, entry(2, TaskListActivity.class, 7));
        tap(rowWithText(list(own.findViewById(R.id.refresh_recyclerView)), "起草普惠金融宣传材料"));
        TaskDetailsActivity confirm = next(own, TaskDetailsActivity.class);
        // The confirmation layout shows on the creator's own task. Choosing the continue result
        // and one person must send readShowType "0" and that person's id in the saveAudit request.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.readFinishLayout).getVisibility());
        click(confirm, R.id.cl_result_continue);
        click(confirm, R.id.ll_complete_person);
        pick = next(confirm, SelectPersonActivity.class);
        tap(rowWithText(pick.findViewById(R.id.contactsRecyclerView), "金融发展科"));
        tap(rowWithText(pick.findViewById(R.id.contactsRecyclerView), "吴科员"));
        click(pick, R.id.bt_submit);
        assertEquals("吴科员", text(confirm, R.id.tv_complete_person));
        click(confirm, R.id.tv_btn);
        assertEquals("0", sent("/a/mobile/taskManage/saveAudit").get("readShowType"));
        assertEquals("u8", sent("/a/mobile/taskManage/saveAudit").get("readShowPerson"));

        login("13800000008");
        TaskListActivity todo = open(TaskListActivity.class, entry(2, TaskListActivity.class, 7));
        EditText keyword = todo.findViewById(R.id.et_keyword);
        keyword.setText("季度");
        // The search runs from the keyboard's search action, not from a button, and settling lets
        // the list request finish before the single match is counted.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        RecyclerView rows = list(todo.findViewById(R.id.refresh_recyclerView));
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(row(rows, 0));
        TaskDetailsActivity handle = next(todo, TaskDetailsActivity.class);
        assertEquals("整理第一季度金融数据", text(handle, R.id.show_title));
        // Tapping an attachment opens WebViewActivity with BaseUrl joined to the attachment's
        // relative path, passed under Url inside IdBundle.
        tap(row(handle.<RecyclerView>findViewById(R.id.recyclerView), 0));
        Intent web = started(handle);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(UrlUtil.BaseUrl + "/userfiles/attach/notice-rules.pdf",
                web.getBundleExtra(Constants.IdBundle).getString(Constants.Url));
        type(handle, R.id.et_result, "已汇总完毕");
        click(handle, R.id.tv_btn);
        assertEquals("办理成功", toast());
        TaskListActivity done = open(TaskListActivity.class, entry(2, TaskListActivity.class, 8));
        // After the handle succeeds, the finished list must hold three tasks.
        assertEquals(3, list(done.findViewById(R.id.refresh_recyclerView)).getAdapter().getItemCount());

        login("13800000007");
        TaskListActivity manage = open(TaskListActivity.class, entry(2, TaskListActivity.class, 9));
        RecyclerView mine = list(manage.findViewById(R.id.refresh_recyclerView));
        int before = mine.getAdapter().getItemCount();
        // The delete control is the view with id iv_date in the row. After the dialog is confirmed
        // the list must shrink by exactly one.
        tap(row(mine, 0).findViewById(R.id.iv_date));
        dialogButton("确定");
        assertEquals("删除成功", toast());
        assertEquals(before - 1, mine.getAdapter().getItemCount());
    }

    @Test
    public void aHandleThatFailsOnTheWayCanBeSentAgain() {
        login("13800000008");
        TaskListActivity todo = open(TaskListActivity.class, entry(2, TaskListActivity.class, 7));
        tap(rowWithText(list(todo.findViewById(R.id.refresh_recyclerView)), "整理第一季度金融数据"));
        TaskDetailsActivity handle = next(todo, TaskDetailsActivity.class);
        type(handle, R.id.et_result, "已汇总完毕");
        // The server is stopped before submitting, so the request fails. The button must be
        // enabled again and the loading view hidden so that the handle can be sent again.
        TestApp.server.stop();
        click(handle, R.id.tv_btn);
        assertTrue(handle.findViewById(R.id.tv_btn).isEnabled());
        assertFalse(shown(handle, R.id.loadingView));
    }

    @Test
    public void aListedTaskWithItsNestedTaskSerializes() throws IOException {
        TaskManageModel m = GsonUtil.GsonToBean("{\"id\":\"t1\",\"taskManage\":{\"id\":\"tm1\"}}", TaskManageModel.class);
        // writeObject throws NotSerializableException if the model or its nested task is not
        // Serializable, which would fail the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(m);
    }

    @Test
    public void uploadRefusesAnUnlistedType() throws IOException {
        login("13800000007");
        TaskDetailsActivity add = open(TaskDetailsActivity.class, entry(2, TaskDetailsActivity.class, 6));
        click(add, R.id.cl_upload);
        // A .txt file is refused with a toast before any upload request is made, and the upload
        // label keeps its initial text.
        pick(add, file("notes.txt", 16));
        assertEquals("文件大小或格式不正确", toast());
        assertNull(TestApp.server.lastRequest("/a/mobile/taskManage/uploadWordFile"));
        assertEquals("点击上传", text(add, R.id.tv_upload));
    }
}
