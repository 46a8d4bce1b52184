/*
 * Drives the me, messages and notice screens under Robolectric, one test per user job. Each test
 * logs in through the static Flow helpers, then taps views, feeds activity results back and checks
 * toasts, started intents and the requests recorded by TestApp.server. The tests share the
 * application context, a fragment lookup by type and position, a PNG file writer, and a list of
 * push events that is filled only while a test has registered this instance on EventBus. Steps
 * that start background work are followed by settle before anything is read.
 */
package com.zc.zby.zfoa.me;

import static com.zc.zby.zfoa.Flow.WU;
import static com.zc.zby.zfoa.Flow.dialogButton;
import static com.zc.zby.zfoa.Flow.entry;
import static com.zc.zby.zfoa.Flow.intent;
import static com.zc.zby.zfoa.Flow.list;
import static com.zc.zby.zfoa.Flow.login;
import static com.zc.zby.zfoa.Flow.next;
import static com.zc.zby.zfoa.Flow.open;
import static com.zc.zby.zfoa.Flow.row;
import static com.zc.zby.zfoa.Flow.sent;
import static com.zc.zby.zfoa.Flow.settle;
import static com.zc.zby.zfoa.Flow.started;
import static com.zc.zby.zfoa.Flow.tap;
import static com.zc.zby.zfoa.Flow.text;
import static com.zc.zby.zfoa.Flow.toast;
import static com.zc.zby.zfoa.Flow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.facebook.fresco.helper.Phoenix;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.FileUtils;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.activity.MainActivity;
import com.zc.zby.zfoa.activity.WebActivity;
import com.zc.zby.zfoa.activity.WebViewActivity;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.dialog.TakePhotoDialogFragment;
import com.zc.zby.zfoa.event.JpushEvent;
import com.zc.zby.zfoa.me.activity.FeedbackActivity;
import com.zc.zby.zfoa.me.activity.FeedbackEditActivity;
import com.zc.zby.zfoa.me.activity.FeedbackListActivity;
import com.zc.zby.zfoa.me.activity.HelpActivity;
import com.zc.zby.zfoa.me.activity.SettingActivity;
import com.zc.zby.zfoa.me.activity.SettingNoticeActivity;
import com.zc.zby.zfoa.me.activity.SignNameActivity;
import com.zc.zby.zfoa.me.activity.UpdatePwdActivity;
import com.zc.zby.zfoa.me.activity.UserInfoActivity;
import com.zc.zby.zfoa.me.fragment.FragmentMe;
import com.zc.zby.zfoa.home.activity.MeetingDetailActivity;
import com.zc.zby.zfoa.message.activity.MessageMeetingActivity;
import com.zc.zby.zfoa.message.activity.NoticeActivity;
import com.zc.zby.zfoa.message.activity.NoticeDetailActivity;
import com.zc.zby.zfoa.message.adapter.MessageMeetingAdapter;
import com.zc.zby.zfoa.message.fragment.FragmentMessage;
import com.zc.zby.zfoa.message.activity.NoticeV2Activity;
import com.zc.zby.zfoa.message.fragment.FragmentNotice;
import com.zc.zby.zfoa.model.HomeItemModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.StandInPushDelivery;

/** One test per job of the me area (me tab, password, logout, settings, feedback, signature, notices, push). */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Robolectric's application for the running test, used for cache files, the notification
     * service and the application's started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Logs in as WU and takes the MainActivity that the login screen starts next, so a test begins
     * on the home tabs.
     */
    private MainActivity mainAfterLogin() {
        return next(login(WU), MainActivity.class);
    }

    /**
     * Returns the index-th fragment of type cls, counting only matching fragments in the fragment
     * manager's order. With two FragmentNotice tabs, index 1 gives the second. If fewer than index
     * + 1 match, it throws AssertionError, so a missing tab fails the test instead of yielding
     * null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls, int index) {
        int k = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // k only advances on a match, so fragments of other types placed before the first
            // match do not shift the count.
            if (cls.isInstance(f) && k++ == index) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A small PNG file on the device. */
    private File photo(String name) throws Exception {
        // The file lives in the app cache dir under the given name, so a second call with the same
        // name rewrites that file; the avatar test depends on this before it renames the file.
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 ARGB bitmap compressed to PNG gives a small, decodable, non-empty image,
            // unlike the zero-byte files in the refused-upload tests.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Covers the me tab's name, role and avatar letter, checks that help and settings are started,
     * then changes the avatar through album pick, crop, upload and the stored path.
     */
    @Test
    public void meTabShowsTheUserWhoseInfoTakesANewAvatarFromTheAlbum() throws Exception {
        MainActivity main = mainAfterLogin();
        View me = fragment(main, FragmentMe.class, 0).getView();
        assertEquals("吴科员", text(me.findViewById(R.id.tv_name)));
        assertEquals("职位： 科员", text(me.findViewById(R.id.tv_role)));
        // The avatar text is only the first character of the displayed name.
        assertEquals("吴", text(me.findViewById(R.id.me_tv_avatar)));
        tap(me.findViewById(R.id.me_help));
        started(main, HelpActivity.class);
        tap(me.findViewById(R.id.me_setting));
        started(main, SettingActivity.class);
        tap(me.findViewById(R.id.me_userInfo));
        // Unlike started, next returns the launched activity so its views can be read.
        UserInfoActivity a = next(main, UserInfoActivity.class);
        assertEquals("金融发展科", ((SuperTextView) a.findViewById(R.id.stv_group)).getRightString());
        tap(a.findViewById(R.id.layout_avatar));
        // The dialog is looked up by the tag it was shown under; the cast fails the test if
        // another fragment holds that tag.
        TakePhotoDialogFragment dialog = (TakePhotoDialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("TakePhotoDialogFragment");
        tap(dialog.getView().findViewById(R.id.tv_albumForm));
        // The album choice starts an activity for result, and the intent is read back so the
        // result can be sent to that same request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file Uri of a freshly written PNG is returned as the picked image, after which the
        // activity is expected to start the crop step.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("album.png"))));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the cropper writes the square here
        // The cropped file is placed in FileUtils' cache dir under the output Uri's last path
        // segment, so it exists when the crop result arrives.
        assertTrue(photo("album.png").renameTo(new File(FileUtils.getCacheDir(a), out.getLastPathSegment())));
        // The crop result carries no data intent; the test relies on the file already sitting at
        // the output location.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        settle();
        // After settle, the upload's server path is read from Constants.PhotoAvatar; an unset
        // value fails the prefix check below.
        String avatar = SharedPreferencesUtils.getParam(a, Constants.PhotoAvatar, "").toString();
        // The stored path doubles as the assertion message, so a failure shows what was saved.
        assertTrue(avatar, avatar.startsWith("/userfiles/u8/"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sdv_avatar).getVisibility());
        // Once the new avatar is shown, the photo dialog must no longer be attached.
        assertFalse(dialog.isAdded());
    }

    /**
     * The stored name is blanked after login but before MainActivity opens, and the user info
     * screen must still open, showing an empty avatar letter.
     */
    @Test
    public void meTabAndUserInfoOpenWithAnEmptyStoredName() {
        LoginActivity login = login(WU);
        SharedPreferencesUtils.setParam(app, Constants.Name, "");
        next(login, MainActivity.class);
        UserInfoActivity a = open(UserInfoActivity.class, intent(UserInfoActivity.class));
        assertEquals("", text(a.findViewById(R.id.tv_avatar)));
    }

    /**
     * A first-login account is sent to UpdatePwdActivity; after the change it goes back to login
     * with the task cleared and the session id emptied.
     */
    @Test
    public void firstLoginChangesThePasswordThenReturnsToLogin() {
        LoginActivity login = login("13800000010"); // 孙科员, first login
        Intent change = started(login, UpdatePwdActivity.class);
        // The login screen passes type "1" inside the TypeBundle bundle for this path.
        assertEquals("1", change.getBundleExtra("TypeBundle").getString(Constants.Type));
        UpdatePwdActivity a = open(UpdatePwdActivity.class, change);
        ((EditText) a.findViewById(R.id.update_before_pwd)).setText("123456");
        ((EditText) a.findViewById(R.id.update_now_pwd)).setText("Abc12345");
        ((EditText) a.findViewById(R.id.update_sure_pwd)).setText("Abc12345");
        tap(a.findViewById(R.id.submit_tv));
        // Only the new password field of the recorded modifyPwd request is checked.
        assertEquals("Abc12345", sent("/a/mobile/user/modifyPwd").get(Constants.NewPassword));
        Intent back = started(a, LoginActivity.class);
        // CLEAR_TASK is tested as a single bit, so other flags may also be set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharedPreferencesUtils.getSessionId(a));
    }

    /**
     * Runs the settings jobs on one SettingActivity in turn: clearing a 2048-byte image cache, the
     * empty-cache toast, the update prompt, the privacy page and the push switch.
     */
    @Test
    public void settingsClearCacheCheckUpdateOpenPrivacyAndSwitchNotices() throws Exception {
        login(WU);
        // A 2048-byte file under image_cache, written before the screen opens, makes the cache
        // non-empty so the clear dialog has something to remove.
        File cache = new File(app.getCacheDir(), "image_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.img"))) {
            out.write(new byte[2048]);
        }
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        // The update row shows the installed version with a leading v.
        assertTrue(((SuperTextView) a.findViewById(R.id.stv_update_app)).getRightString().startsWith("v"));
        tap(a.findViewById(R.id.stv_cache));
        // Confirms the clear dialog, which must then be closed.
        dialogButton("确定");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Polls at most 100 times with 50 ms sleeps, about 5 s, and stops early once the disk
        // cache size reaches 0.
        for (int k = 0; k < 100 && Phoenix.getMainDiskStorageCacheSize() > 0; k++) Thread.sleep(50); // Fresco clears off the main thread
        assertEquals(0, Phoenix.getMainDiskStorageCacheSize());
        // The size label is refreshed to 0B after clearing.
        assertEquals("0B", ((SuperTextView) a.findViewById(R.id.stv_cache)).getRightString());
        tap(a.findViewById(R.id.stv_cache));
        // A second tap with nothing cached shows this toast instead of the dialog.
        assertEquals("暂无缓存", toast());

        tap(a.findViewById(R.id.stv_update_app));
        // The question text is searched inside the alert dialog's decor view and must name version
        // 1.1.0.
        assertNotNull(withText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "是否升级到1.1.0版本？"));

        tap(a.findViewById(R.id.stv_private));
        // The privacy row starts WebActivity, with its title inside the IdBundle bundle.
        Bundle web = started(a, WebActivity.class).getBundleExtra(Constants.IdBundle);
        assertEquals("隐私政策", web.getString(Constants.Title));

        tap(a.findViewById(R.id.stv_setting_notice));
        SettingNoticeActivity notice = next(a, SettingNoticeActivity.class);
        View sw = notice.findViewById(R.id.notice_switch);
        // Each tap on the switch flips JPush, stopping it first and resuming it on the second tap,
        // as isPushStopped shows after each.
        tap(sw);
        assertTrue(JPushInterface.isPushStopped(app));
        tap(sw);
        assertFalse(JPushInterface.isPushStopped(app));
    }

    /**
     * Logout confirms the dialog, calls /a/mobile/logout, returns to login and empties the session
     * id, while the environment URL is kept.
     */
    @Test
    public void settingsLogOutToTheLoginScreen() {
        login(WU);
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        tap(a.findViewById(R.id.tv_sign_out));
        dialogButton("确定");
        assertNotNull(TestApp.server.lastRequest("/a/mobile/logout"));
        started(a, LoginActivity.class);
        assertEquals("", SharedPreferencesUtils.getSessionId(a));
        // The stored environment URL still equals the test server's base URL after logout.
        assertEquals(TestApp.server.baseUrl(), SharedPreferencesUtils.getEnvironmentUrl(a));
    }

    /**
     * New feedback: the first grid cell opens the picker, and the picked PNG is uploaded. The save
     * request must carry its server path and an empty id, then show a success toast and finish the
     * screen.
     */
    @Test
    public void newFeedbackIsSentWithItsPhoto() throws Exception {
        login(WU);
        FeedbackActivity a = open(FeedbackActivity.class, intent(FeedbackActivity.class));
        RecyclerView grid = list(a.findViewById(R.id.easyRecyclerView));
        // With no photo picked, row 0 is the add cell.
        tap(row(grid, 0));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker result is a string list under select_result holding absolute file paths.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(photo("fb.png").getAbsolutePath()))));
        settle();
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        tap(a.findViewById(R.id.bt_submit));
        String uploaded = sent("/a/mobile/sysUserSuggestions/save").get(Constants.Attachment);
        // An empty id marks this save as a new entry.
        assertEquals("", sent("/a/mobile/sysUserSuggestions/save").get(Constants.Id));
        // Attachment holds the uploaded server path, and a trailing | is rejected.
        assertTrue(uploaded, uploaded.startsWith("/userfiles/u8/") && !uploaded.endsWith("|"));
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackPhotoDeletedAfterARefusedUploadIsNoLongerPicked() throws Exception {
        login(WU);
        FeedbackActivity a = open(FeedbackActivity.class, intent(FeedbackActivity.class));
        tap(row(list(a.findViewById(R.id.easyRecyclerView)), 0));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // With the zero-byte file and a real PNG picked together, only one upload is refused;
        // afterwards the first cell is deleted, and reopening the picker must preselect nothing.
        File empty = new File(app.getCacheDir(), "empty.png"); // its upload is refused
        // createNewFile makes a zero-byte file; the assert fails if the name already exists.
        assertTrue(empty.createNewFile());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(empty.getAbsolutePath(), photo("fb3.png").getAbsolutePath()))));
        settle();
        // The grid is looked up again before each tap instead of reusing one reference, since its
        // rows change after settle and the delete.
        tap(row(list(a.findViewById(R.id.easyRecyclerView)), 0).findViewById(R.id.iv_photo_del));
        tap(row(list(a.findViewById(R.id.easyRecyclerView)), 0)); // the add cell
        // default_list carries the paths the picker preselects, so an empty list means no deleted
        // or refused photo is offered again.
        assertEquals(new ArrayList<String>(), shadowOf(a).getNextStartedActivityForResult().intent.getStringArrayListExtra("default_list"));
    }

    /**
     * The feedback list shows entries; row 1 opens the editor with its content and reply. A newly
     * picked photo is uploaded and saved with the edit, and the list then shows the edited entry
     * at row 0.
     */
    @Test
    public void feedbackListOpensAnEntryWhosePhotosAreEditedAndSaved() throws Exception {
        login(WU);
        // The local named list does not hide the static list helper, because Java looks up method
        // calls separately from variables.
        FeedbackListActivity list = open(FeedbackListActivity.class, intent(FeedbackListActivity.class));
        RecyclerView rows = list(list.findViewById(R.id.EasyRecyclerView));
        assertEquals("待办列表希望能按紧急程度排序。", text(row(rows, 0).findViewById(R.id.tv_content)));
        tap(row(rows, 1));
        FeedbackEditActivity a = next(list, FeedbackEditActivity.class);
        assertEquals("通讯录搜索能否支持拼音首字母？", text(a.findViewById(R.id.et_content)));
        assertEquals("答复内容：已记录，计划在下个版本支持。", text(a.findViewById(R.id.tv_remark)));
        RecyclerView grid = list(a.findViewById(R.id.easyRecyclerView));
        tap(row(grid, 0)); // the add cell
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(photo("fb2.png").getAbsolutePath()))));
        settle();
        // Submitting saves the edit, and the attachment must be a server path without a trailing
        // |.
        tap(a.findViewById(R.id.bt_submit));
        String attachment = sent("/a/mobile/sysUserSuggestions/save").get(Constants.Attachment);
        assertTrue(attachment, attachment.startsWith("/userfiles/u8/") && !attachment.endsWith("|"));
        assertEquals("修改成功", toast());
        // The second settle lets the list screen reload after the edit, so row 0 is read from
        // refreshed data.
        settle();
        assertEquals("通讯录搜索能否支持拼音首字母？", text(row(list(list.findViewById(R.id.EasyRecyclerView)), 0).findViewById(R.id.tv_content)));
    }

    /**
     * The refused-upload case again, this time on FeedbackEditActivity opened directly for entry
     * ssg1.
     */
    @Test
    public void editedFeedbackPhotoDeletedAfterARefusedUploadIsNoLongerPicked() throws Exception {
        login(WU);
        Bundle id = new Bundle();
        id.putString(Constants.Id, "ssg1");
        // The id travels in a bundle under IdBundle, the same shape the list screen sends.
        FeedbackEditActivity a = open(FeedbackEditActivity.class, intent(FeedbackEditActivity.class).putExtra(Constants.IdBundle, id));
        tap(row(list(a.findViewById(R.id.easyRecyclerView)), 0));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File empty = new File(app.getCacheDir(), "empty.png"); // its upload is refused
        assertTrue(empty.createNewFile());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(empty.getAbsolutePath(), photo("fb4.png").getAbsolutePath()))));
        settle();
        tap(row(list(a.findViewById(R.id.easyRecyclerView)), 0).findViewById(R.id.iv_photo_del));
        tap(row(list(a.findViewById(R.id.easyRecyclerView)), 0)); // the add cell
        assertEquals(new ArrayList<String>(), shadowOf(a).getNextStartedActivityForResult().intent.getStringArrayListExtra("default_list"));
    }

    /**
     * Draws one stroke from (10,10) to (80,40), commits it, and checks that the save request
     * carries user id u8 and a file part, followed by the success toast.
     */
    @Test
    public void signNameUploadsTheDrawnSignature() {
        login(WU);
        SignNameActivity a = open(SignNameActivity.class, intent(SignNameActivity.class));
        View pad = a.findViewById(R.id.signView);
        // All three events share downTime t, and their event times rise by 10 ms, so the pad sees
        // one gesture lasting 20 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 40, 0));
        tap(a.findViewById(R.id.tv_commit));
        assertEquals("u8", sent("/a/mobile/userAutograph/save").get(Constants.Id));
        // The recorded request's files map must hold a part under Constants.File.
        assertNotNull(((java.util.Map<?, ?>) TestApp.server.lastRequest("/a/mobile/userAutograph/save").get("files")).get(Constants.File));
        assertEquals("上传成功", toast());
    }

    /**
     * Opens the notices page as the home grid would and checks that both tabs load a second page.
     * It then signs a notice and opens one of its attachments.
     */
    @Test
    public void noticesPageOpenADetailSignItAndOpenAnAttachment() {
        login(WU);
        Intent home = null;
        // The intent is built from the home module whose class is NoticeV2Activity, so the page
        // receives its HomeItemModule extra; if several match, the last one is used.
        for (HomeItemModule item : BaseApplication.configStrategy.homeModuleList()) {
            if (item.getClazz() == NoticeV2Activity.class) {
                home = intent(NoticeV2Activity.class).putExtra(Constants.BUNDILE_KEY_DATA, item);
            }
        }
        NoticeV2Activity v2 = open(NoticeV2Activity.class, home);
        View current = fragment(v2, FragmentNotice.class, 0).getView();
        // Tab 0 hides the time filter, and tab 1 shows it.
        assertEquals(View.GONE, current.findViewById(R.id.time_layout).getVisibility());
        RecyclerView rows = list(current.findViewById(R.id.easyRecyclerView_department));
        settle(); // the footer asked for page 2
        // Once page 2 is in, getItemCount reports one item beyond the 13 notices, so 14 is
        // expected.
        assertEquals(13 + 1, list(current.findViewById(R.id.easyRecyclerView_department)).getAdapter().getItemCount());
        View history = fragment(v2, FragmentNotice.class, 1).getView();
        assertEquals(View.VISIBLE, history.findViewById(R.id.time_layout).getVisibility());
        // The result of this call is discarded; like the current tab's call, it runs before
        // settle.
        list(history.findViewById(R.id.easyRecyclerView_department));
        settle(); // the history footer asked for page 2
        assertEquals(13 + 1, list(history.findViewById(R.id.easyRecyclerView_department)).getAdapter().getItemCount());

        // rows was fetched before page 2 arrived, and row 0 is still the first notice.
        tap(row(rows, 0));
        NoticeDetailActivity d = next(v2, NoticeDetailActivity.class);
        assertEquals("关于国庆节放假安排的通知", text(d.findViewById(R.id.tv_detail_title)));
        ((EditText) d.findViewById(R.id.et_content)).setText("已阅");
        tap(d.findViewById(R.id.bt_submit));
        assertEquals("签收成功", toast());
        // After signing, the submit button is hidden, so signing is not offered again.
        assertEquals(View.GONE, d.findViewById(R.id.bt_submit).getVisibility());
        assertTrue(d.findViewById(R.id.easyRecyclerView_department).getHeight() > 0); // inside a ScrollView
        // Row 1 of the attachment list starts WebViewActivity with the file's URL.
        tap(row(list(d.findViewById(R.id.easyRecyclerView_department)), 1));
        Bundle b = started(d, WebViewActivity.class).getBundleExtra(Constants.IdBundle);
        // The expected URL is BaseUrl plus the attachment path, with the file name
        // percent-encoded.
        assertEquals(UrlUtil.BaseUrl + "/userfiles/attach/%E9%99%84%E4%BB%B6%E8%AF%B4%E6%98%8E.txt", b.getString(Constants.Url));
    }

    /**
     * Recreating NoticeV2Activity must keep two FragmentNotice tabs, with the second still showing
     * its time filter.
     */
    @Test
    public void noticesPageKeepsItsTabsWhenRecreated() {
        login(WU);
        // Built through an ActivityController so that it can be recreated, with entry supplying
        // the starting intent.
        ActivityController<NoticeV2Activity> v2 = Robolectric.buildActivity(NoticeV2Activity.class, entry(-1, NoticeV2Activity.class, -1)).setup();
        settle();
        v2.recreate();
        settle();
        // fragment(..., 1) throws if recreation left fewer than two FragmentNotice instances.
        assertEquals(View.VISIBLE, fragment(v2.get(), FragmentNotice.class, 1).getView().findViewById(R.id.time_layout).getVisibility());
    }

    /**
     * Messages tab: row 0 starts the notice list, and row 2 opens meeting reminders, whose first
     * row starts the meeting detail for id m1.
     */
    @Test
    public void messagesTabOpensACategoryWhoseRowOpensItsTarget() {
        MainActivity main = mainAfterLogin();
        RecyclerView kinds = fragment(main, FragmentMessage.class, 0).getView().findViewById(R.id.rv_message_type);
        tap(row(kinds, 0)); // 公告
        started(main, NoticeActivity.class);
        tap(row(kinds, 2)); // 会议提醒
        MessageMeetingActivity a = next(main, MessageMeetingActivity.class);
        // The category title is shown in the toolbar.
        assertEquals("会议提醒", a.getToolbarTitle().getText().toString());
        RecyclerView rows = list(a.findViewById(R.id.easyRecyclerView_department));
        assertEquals("会议提醒：全市金融工作推进会", text(row(rows, 0).findViewById(R.id.meeting_title)));
        tap(row(rows, 0));
        assertEquals("m1", started(a, MeetingDetailActivity.class).getBundleExtra(Constants.IdBundle).getString(Constants.Id));
    }

    /**
     * On meeting reminders, back clears select-all, and a refresh after a long press leaves rows
     * unchecked. A second screen deletes sn20 first; deleting it again from the first screen still
     * sends the request, but the row stays.
     */
    @Test
    public void messagesBackClearsSelectAllAndARefusedDeleteKeepsTheRow() {
        MainActivity main = mainAfterLogin();
        RecyclerView kinds = fragment(main, FragmentMessage.class, 0).getView().findViewById(R.id.rv_message_type);
        tap(row(kinds, 2)); // 会议提醒
        MessageMeetingActivity a = next(main, MessageMeetingActivity.class);
        RecyclerView rows = list(a.findViewById(R.id.easyRecyclerView_department));
        // A long press enters selection mode, and tv_all_checked then checks all rows.
        row(rows, 0).performLongClick();
        tap(a.findViewById(R.id.tv_all_checked));
        // Back is expected to leave selection mode and clear the checks before the next long
        // press.
        a.onBackPressed();
        row(rows, 0).performLongClick();
        a.onRefresh(); // a short page
        settle();
        MessageMeetingAdapter adapter = (MessageMeetingAdapter) rows.getAdapter();
        assertFalse(adapter.getItem(0).isCheck);
        tap(row(kinds, 2));
        MessageMeetingActivity other = next(main, MessageMeetingActivity.class); // deletes sn20 first
        row(list(other.findViewById(R.id.easyRecyclerView_department)), 0).performLongClick();
        tap(row(list(other.findViewById(R.id.easyRecyclerView_department)), 0));
        // tv_right is the delete action while selecting.
        tap(other.findViewById(R.id.tv_right));
        tap(row(rows, 0));
        tap(a.findViewById(R.id.tv_right));
        assertEquals("sn20", sent("/a/mobile/oaNotify/delete").get(Constants.Ids));
        // The count stays at 1 because the repeat delete of sn20 is refused, so the row is kept.
        assertEquals(1, adapter.getCount());
    }

    /**
     * Opens the message list for the sticky category, loads two pages, refreshes and loads page 2
     * again, then deletes the first and third rows.
     */
    @Test
    public void messagesPageAgainAfterARefreshAndDeleteTheCheckedIds() {
        login(WU);
        // Posted sticky so the event is still delivered when the activity registers during
        // creation.
        EventBus.getDefault().postSticky("公告");
        MessageMeetingActivity a = open(MessageMeetingActivity.class, intent(MessageMeetingActivity.class));
        RecyclerView rows = list(a.findViewById(R.id.easyRecyclerView_department));
        settle(); // page 2
        a.onRefresh();
        settle();
        list(a.findViewById(R.id.easyRecyclerView_department));
        settle(); // page 2 again
        // A count of 13 after the refresh and the second page shows that the refresh replaced the
        // earlier rows instead of adding to them.
        assertEquals(13, ((MessageMeetingAdapter) rows.getAdapter()).getCount());
        row(rows, 0).performLongClick();
        tap(row(rows, 0));
        tap(row(rows, 2));
        tap(a.findViewById(R.id.tv_right));
        // Checked ids are joined with commas in row order, so rows 0 and 2 give sn1,sn3.
        assertEquals("sn1,sn3", sent("/a/mobile/oaNotify/delete").get(Constants.Ids));
    }

    /**
     * Holds JpushEvent posts received while this instance is registered on the default EventBus.
     */
    private final List<JpushEvent> pushEvents = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onPush(JpushEvent event) {
        pushEvents.add(event);
    }

    /**
     * Delivers a notification whose extras name notice sn2 and expects exactly one JpushEvent.
     * Sending its content intent must start NoticeDetailActivity for sn2, showing the meeting room
     * row.
     */
    @Test
    public void pushArrivesAsAnEventAndItsTapOpensTheNotice() throws Exception {
        login(WU);
        // Registered only around delivery and unregistered before the assertions, so no later post
        // reaches this instance.
        EventBus.getDefault().register(this);
        NotificationMessage m = new NotificationMessage();
        m.notificationTitle = "通知公告";
        // The extras are a JSON string, and notifyId is what the tap routes on.
        m.notificationExtras = "{\"notifyId\":\"sn2\"}";
        assertTrue(StandInPushDelivery.deliverNotification(app, m));
        settle();
        EventBus.getDefault().unregister(this);
        assertEquals(1, pushEvents.size());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent tap = shadowOf(nm).getAllNotifications().get(0).contentIntent;
        tap.send();
        settle();
        // The activity started by the PendingIntent is read from the application's queue, not from
        // an activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sn2", opened.getBundleExtra(Constants.IdBundle).getString(Constants.Id));
        NoticeDetailActivity d = open(NoticeDetailActivity.class, opened);
        assertEquals("关于召开全市金融工作推进会的通知", text(d.findViewById(R.id.tv_detail_title)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_meet_room).getVisibility());
    }

    /**
     * The same delivery without extras, where sending the tap must start no activity.
     */
    @Test
    public void tapOfAPushWithoutExtrasOpensNothing() throws Exception {
        login(WU);
        NotificationMessage m = new NotificationMessage();
        m.notificationTitle = "通知公告";
        assertTrue(StandInPushDelivery.deliverNotification(app, m));
        settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Activities started during login or delivery are cleared, so the null check only sees
        // what the tap starts.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
