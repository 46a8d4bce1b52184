/*
 * Runs each core job of the app under Robolectric, with TestApp as the Application, so every
 * request goes to the server it starts. Tests drive real screens through Flow's helpers and read
 * results back from the server's recorded requests, saved preferences, toasts, tip dialogs and
 * started intents. Without @Config a test runs on TestApp's default channel. One test switches to
 * the TestApp.JinRongJu subclass, which sets its channel before BaseApplication starts.
 */
package com.zc.zby.zfoa.core;

import static com.zc.zby.zfoa.Flow.intent;
import static com.zc.zby.zfoa.Flow.latestTip;
import static com.zc.zby.zfoa.Flow.list;
import static com.zc.zby.zfoa.Flow.login;
import static com.zc.zby.zfoa.Flow.next;
import static com.zc.zby.zfoa.Flow.open;
import static com.zc.zby.zfoa.Flow.row;
import static com.zc.zby.zfoa.Flow.started;
import static com.zc.zby.zfoa.Flow.tap;
import static com.zc.zby.zfoa.Flow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.weblib.webview.AccountWebFragment;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.FaceSharePreferencesUtils;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.activity.ConfigActivity;
import com.zc.zby.zfoa.activity.ForgetPwd1Activity;
import com.zc.zby.zfoa.activity.ForgetPwd2Activity;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.activity.MainActivity;
import com.zc.zby.zfoa.activity.ScanActivity;
import com.zc.zby.zfoa.activity.ShowBigPhotoActivity;
import com.zc.zby.zfoa.activity.WebActivity;
import com.zc.zby.zfoa.activity.WebViewActivity;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.config.JinRongJuConfigStrategy;
import com.zc.zby.zfoa.config.LongHuaConfigStrategy;
import com.zc.zby.zfoa.home.activity.ArchivesActivity;
import com.zc.zby.zfoa.home.fragment.FragmentHome;
import com.zc.zby.zfoa.greendao.UserDaoUtils;
import com.zc.zby.zfoa.kotlin.DocumentItemActivity;
import com.zc.zby.zfoa.kotlin.MainViewModel;
import com.zc.zby.zfoa.me.activity.HelpActivity;
import com.zc.zby.zfoa.me.fragment.FragmentMe;
import com.zc.zby.zfoa.message.adapter.MessageTypeAdapter;
import com.zc.zby.zfoa.message.fragment.FragmentMessage;
import com.zc.zby.zfoa.model.ContactsDetailModel;
import com.zc.zby.zfoa.model.HomeItemModule;
import com.zc.zby.zfoa.taskmanage.TaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** One test per core job, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Test
    public void appStartsOnItsChannelAndSavedServerAndShowsLogin() {
        // With no @Config the channel comes from the manifest, which must select
        // LongHuaConfigStrategy. UrlUtil.BaseUrl must also equal the URL TestApp saved as the
        // custom environment before BaseApplication started.
        assertTrue(BaseApplication.configStrategy instanceof LongHuaConfigStrategy);
        assertEquals(TestApp.server.baseUrl(), UrlUtil.BaseUrl);
        BaseApplication app = BaseApplication.application;
        // The manifest's launcher intent is what a device would open; building the screen from it
        // checks that login is the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_user).getVisibility());
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_login_pwd)).getText().toString());
    }

    @Test
    public void loginKeepsTheSessionAndOpensTheMainScreen() {
        // Logs in through the real login screen with Flow's default password.
        LoginActivity login = login("13800000003");
        started(login, MainActivity.class);
        // A successful login must finish the login screen, so back does not return to it.
        assertTrue(login.isFinishing());
        assertFalse(SharedPreferencesUtils.getSessionId(login).isEmpty());
        assertEquals("张三", SharedPreferencesUtils.getName(login));
        // Both stored passwords are Base64 text, but decoding them must not give the plain
        // password back.
        assertNotEquals("123456", new String(Base64.decode(FaceSharePreferencesUtils.getPassword(login), Base64.DEFAULT)));
        assertNotEquals("123456", new String(Base64.decode((String) SharedPreferencesUtils.getParam(login, Constants.Password, ""), Base64.DEFAULT)));
    }

    @Test
    public void aNewLocalUserTakesItsFirstFaceRegistrationFromTheFaceFlag() {
        ContactsDetailModel.DataBean user = new ContactsDetailModel.DataBean();
        user.setLoginName("13800000099");
        // With isOpenFace and isRegFace both "1", addUserData must store isFirstRegFace as false
        // for the new row.
        user.setIsOpenFace("1");
        user.setIsRegFace("1");
        user.setIsOpenFingerprint("0");
        UserDaoUtils.addUserData(BaseApplication.application, user);
        assertFalse(UserDaoUtils.queryUserDataByName("13800000099").get(0).getIsFirstRegFace());
    }

    @Test
    public void loginRefusalsEachSayWhy() {
        // Each refusal is checked in turn. A malformed phone and an empty password are reported in
        // a tip dialog read by latestTip. A wrong password is reported by toast and must start no
        // screen.
        login("12345", "123456");
        assertEquals("请填写正确的手机号", latestTip());
        login("13800000003", "");
        assertEquals("请填写密码", latestTip());
        LoginActivity wrong = login("13800000003", "wrong1");
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void configBehindItsPasswordSavesTheServerForTheNextStart() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The logo is tapped six times before ConfigActivity is expected to have started.
        for (int i = 0; i < 6; i++) {
            tap(login.findViewById(R.id.iv_logo));
        }
        ConfigActivity config = next(login, ConfigActivity.class);
        EditText pwd = config.findViewById(R.id.et_config_pwd);
        pwd.setText("config_password");
        tap(config.findViewById(R.id.btn_confirm));
        // The password check is case-sensitive: the lowercase form is refused and the settings
        // panel cl_config_main stays GONE.
        assertEquals("密码错误", toast());
        assertEquals(View.GONE, config.findViewById(R.id.cl_config_main).getVisibility());
        pwd.setText("CONFIG_PASSWORD");
        tap(config.findViewById(R.id.btn_confirm));
        assertEquals(View.VISIBLE, config.findViewById(R.id.cl_config_main).getVisibility());
        EditText custom = config.findViewById(R.id.et_config_custom_url);
        // The custom URL field is prefilled with the base URL TestApp saved at start.
        assertEquals(TestApp.server.baseUrl(), custom.getText().toString());

        // An empty custom URL is refused with its own toast.
        custom.setText("");
        tap(config.findViewById(R.id.btn_setting));
        assertEquals("请输入自定义URL", toast());
        // Loopback port 1 is only a value to save and read back here.
        String url = "http://127.0.0.1:1/oa2";
        ((EditText) config.findViewById(R.id.et_config_custom_url)).setText(url);
        // Tapping switchBtn turns the ShouXie setting on; the last assertion reads it back from
        // the preferences.
        tap(config.findViewById(R.id.switchBtn));
        tap(config.findViewById(R.id.btn_setting));
        assertEquals("设置成功,关闭应用再重新进入", toast());
        // getBaseUrl for the saved environment type must now return the new URL, which is what a
        // later start would use.
        assertEquals(url, BaseApplication.application.getBaseUrl(SharedPreferencesUtils.getEnvironmentType(config)));
        assertTrue((Boolean) SharedPreferencesUtils.getParam(config, Constants.ShouXie, false));
    }

    @Test
    public void forgotPasswordChecksItsStepsAndCountsDown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.login_forget_pwd));
        ForgetPwd1Activity step1 = next(login, ForgetPwd1Activity.class);
        // Pressing next with nothing filled in must show the phone tip and start no second step.
        tap(step1.findViewById(R.id.tv_right));
        assertEquals("请输入正确的手机号", latestTip());
        assertNull(shadowOf(step1).getNextStartedActivity());
        TextView getCode = step1.findViewById(R.id.tv_getCode);
        // The get-code button checks three things in order, each failure with its own tip: phone
        // empty, phone malformed (the ten digits below), then image code empty.
        tap(getCode);
        assertEquals("请输入手机号", latestTip());
        ((EditText) step1.findViewById(R.id.forget_pwd_phone_et)).setText("1380000000");
        tap(getCode);
        assertEquals("请输入正确的手机号", latestTip());
        ((EditText) step1.findViewById(R.id.forget_pwd_phone_et)).setText("13800000003");
        tap(getCode);
        assertEquals("请输入图片验证码", latestTip());
        ((EditText) step1.findViewById(R.id.forget_pwd_imgCode_et)).setText("ab12");
        tap(getCode);
        // With all three fields valid the button shows a countdown and is disabled; after the
        // looper idles 61 seconds the label must be back.
        assertTrue(getCode.getText().toString().startsWith("倒计时("));
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());

        // Having asked for a code is not enough: next still needs the SMS code field.
        tap(step1.findViewById(R.id.tv_right));
        assertEquals("请输入短信验证码", latestTip());
        assertNull(shadowOf(step1).getNextStartedActivity());
        ((EditText) step1.findViewById(R.id.forget_pwd_setCode_et)).setText("123456");
        tap(step1.findViewById(R.id.tv_right));
        ForgetPwd2Activity step2 = next(step1, ForgetPwd2Activity.class);
        EditText newPwd = step2.findViewById(R.id.forget_new_pwd_et);
        // The error appears after setText with no tap, so the new-password field checks its text
        // as it changes; "12" fails that check.
        newPwd.setText("12");
        assertEquals("密码不符合要求", newPwd.getError().toString());
        newPwd.setText("abc123");
        // A valid new password with an empty confirmation puts the error on the confirm field.
        tap(step2.findViewById(R.id.tv_right));
        assertEquals("请验证密码", ((EditText) step2.findViewById(R.id.forget_sure_pwd_et)).getError().toString());
        ((EditText) step2.findViewById(R.id.forget_sure_pwd_et)).setText("abc124");
        // Two passwords that differ by one character put the mismatch error on the new-password
        // field, not the confirm field.
        tap(step2.findViewById(R.id.tv_right));
        assertEquals("两次密码不一致", newPwd.getError().toString());
    }

    @Test
    public void mainScreenShowsItsTabsOpensModulesAndDoesTheAfterLoginDuties() {
        MainActivity main = next(login("13800000003"), MainActivity.class);
        // After login MainActivity must have requested the auth code, and the stored auth code is
        // still empty afterwards.
        assertNotNull(TestApp.server.lastRequest("/a/mobile/getAuthCode"));
        assertEquals("", SharedPreferencesUtils.getAuthCode(main));
        // The registration id sent to saveRegistrationId must be the one JPushInterface reports
        // for this context.
        Map<?, ?> registration = (Map<?, ?>) TestApp.server.lastRequest("/a/mobile/saveRegistrationId").get("params");
        assertEquals(cn.jpush.android.api.JPushInterface.getRegistrationID(main), registration.get("registrationId"));

        assertEquals("首页", main.getToolbarTitle().getText().toString());
        // No support action bar is set; the title shows in the screen's own toolbar view.
        assertNull(main.getSupportActionBar()); // the app's own title bar only
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Three pages: home at 0, messages at 1, me at 2. getItem is called on the adapter
        // directly, so these checks do not depend on the page on screen.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof FragmentMe);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof FragmentHome);

        RecyclerView home = main.findViewById(R.id.rv_home_module);
        // The home grid holds one tile for each entry of the channel's homeModuleList.
        assertEquals(BaseApplication.configStrategy.homeModuleList().size(), home.getAdapter().getItemCount());
        // Row 2 of this channel's home list must open ArchivesActivity, with its HomeItemModule
        // passed as BUNDILE_KEY_DATA.
        tap(row(home, 2));
        Intent tile = started(main, ArchivesActivity.class);
        assertEquals("档案", ((HomeItemModule) tile.getSerializableExtra(Constants.BUNDILE_KEY_DATA)).getModuleString());

        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof FragmentMessage);
        RecyclerView messages = main.findViewById(R.id.rv_message_type);
        MessageTypeAdapter rows = (MessageTypeAdapter) messages.getAdapter();
        // Rows are read from the message-type adapter; row 0 must be the notice type with 13
        // unread, and row 2 must have one unread.
        assertEquals("公告", rows.getItem(0).title);
        assertEquals(13, rows.getItem(0).unreadNum);
        assertEquals(1, rows.getItem(2).unreadNum);
    }

    @Test
    @Config(application = TestApp.JinRongJu.class)
    public void secondLevelMenuOpensEachEntryWithItsModule() {
        // @Config puts TestApp.JinRongJu in charge; it writes CHANNEL_NAME into the manifest
        // meta-data before BaseApplication picks a strategy.
        assertTrue(BaseApplication.configStrategy instanceof JinRongJuConfigStrategy);
        HomeItemModule tasks = null;
        // Finds the tile by its label, and the last match wins; if none matches, tasks stays null
        // and building the intent throws.
        for (HomeItemModule m : BaseApplication.configStrategy.homeModuleList()) {
            if (m.getModuleString().equals("任务管理")) tasks = m;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), tasks.getClazz())
                .putExtra(Constants.BUNDILE_KEY_DATA, tasks);
        DocumentItemActivity menu = Robolectric.buildActivity(DocumentItemActivity.class, intent).setup().get();
        assertEquals("任务管理", menu.getToolbarTitle().getText().toString());
        RecyclerView list = menu.findViewById(R.id.rv_document_item);
        // The task menu has four second-level entries; row 1 must open TaskListActivity with
        // SECOND_ITEM_TASK_TODO as the item type.
        assertEquals(4, list.getAdapter().getItemCount());
        tap(row(list, 1));
        Intent entry = started(menu, TaskListActivity.class);
        assertEquals(HomeItemModule.SECOND_ITEM_TASK_TODO,
                ((HomeItemModule) entry.getSerializableExtra(Constants.BUNDILE_KEY_DATA)).getType());
    }

    @Test
    public void helpWebAndPhotoPagesShowWhatTheyAreGiven() {
        HelpActivity help = open(HelpActivity.class, intent(HelpActivity.class));
        assertEquals("帮助", help.getToolbarTitle().getText().toString());
        // open() lets the help list's load finish first, so the adapter already holds its five
        // entries.
        assertEquals(5, list(help.findViewById(R.id.easyRecyclerView_department)).getAdapter().getItemCount());

        // WebActivity reads the URL and title from a Bundle nested under IdBundle, not from plain
        // extras.
        Bundle privacy = new Bundle();
        privacy.putString(Constants.Url, TestApp.server.baseUrl() + "/privacy");
        privacy.putString(Constants.Title, "隐私政策");
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra(Constants.IdBundle, privacy)).setup().get();
        assertEquals("隐私政策", web.getToolbarTitle().getText().toString());
        // The page is hosted by an AccountWebFragment placed in frameLayout.
        assertTrue(web.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof AccountWebFragment);

        Bundle file = new Bundle();
        file.putString(Constants.Url, TestApp.server.baseUrl() + "/userfiles/report.pdf");
        WebViewActivity attachment = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(Constants.IdBundle, file)).setup().get();
        WebView page = attachment.findViewById(R.id.web_view_page);
        // The WebView shadow records the last loaded URL, so the attachment URL must reach the
        // page exactly as given.
        assertEquals(TestApp.server.baseUrl() + "/userfiles/report.pdf", shadowOf(page).getLastLoadedUrl());

        Bundle photos = new Bundle();
        // Photo paths are passed as relative paths in a string list, inside the photoListBundle
        // bundle.
        photos.putStringArrayList("photoList", new ArrayList<>(java.util.Arrays.asList("/userfiles/a.jpg", "/userfiles/b.png")));
        ShowBigPhotoActivity photo = Robolectric.buildActivity(ShowBigPhotoActivity.class,
                new Intent().putExtra("photoListBundle", photos)).setup().get();
        ViewPager pager = photo.findViewById(R.id.vp_big_photo);
        assertEquals(2, pager.getAdapter().getCount());
        // Turning to page 1 must set the title to position + 1 over the count, here "2/2".
        pager.setCurrentItem(1);
        assertEquals("2/2", photo.getToolbarTitle().getText().toString());
    }

    @Test
    public void scanReturnsTheQrTextToTheConfigScreen() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ((EditText) config.findViewById(R.id.et_config_pwd)).setText("CONFIG_PASSWORD");
        tap(config.findViewById(R.id.btn_confirm));
        // The custom environment option is chosen after the config password has opened the panel,
        // then the scan button is tapped.
        tap(config.findViewById(R.id.rbtn_custom));
        tap(config.findViewById(R.id.btn_scan));
        Intent scanIntent = started(config, ScanActivity.class);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_scan_container);
        // Calls the capture fragment's analyze callback directly with the decoded text, in place
        // of a camera scan.
        capture.getAnalyzeCallback().onAnalyzeSuccess(null, "http://127.0.0.1:1/scanned");
        assertTrue(scan.isFinishing());
        // The two screens were built separately, so the scan screen's result code and intent are
        // passed to the config screen by hand.
        shadowOf(config).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("http://127.0.0.1:1/scanned",
                ((EditText) config.findViewById(R.id.et_config_custom_url)).getText().toString());
    }

    @Test
    public void translateDemoKeepsTheTranslation() {
        String root = TestApp.server.baseUrl().substring(0, TestApp.server.baseUrl().lastIndexOf('/') + 1);
        System.setProperty("translate.base.url", root);
        com.zc.zby.zfoa.kotlin.MainActivity demo =
                Robolectric.buildActivity(com.zc.zby.zfoa.kotlin.MainActivity.class).setup().get();
        MainViewModel model = new ViewModelProvider(demo).get(MainViewModel.class);
        // The translation arrives asynchronously. The looper advances in 10 ms steps for up to ten
        // seconds until the LiveData holds a value, and if time runs out the assertion sees null.
        long end = System.currentTimeMillis() + 10000;
        while (model.getTranslation().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals("你好世界", model.getTranslation().getValue());
    }
}
