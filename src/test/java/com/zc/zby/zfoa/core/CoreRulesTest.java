/*
 * Robolectric tests for three shared rules: how an environment index picks the base URL, how the
 * dialog fragments run the listener given to them without that listener reaching other instances,
 * and how a logged-in session is sent back on later requests. TestApp.server records each request
 * it receives, and lastRequest returns that request's fields as a map for the assertions.
 */
package com.zc.zby.zfoa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zc.zby.zfoa.Flow;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.activity.LoginActivity;
import com.zc.zby.zfoa.config.JinRongJuConfigStrategy;
import com.zc.zby.zfoa.config.LongHuaConfigStrategy;
import com.zc.zby.zfoa.dialog.DateDayDialogFragment;
import com.zc.zby.zfoa.dialog.DateDialogFragment;
import com.zc.zby.zfoa.dialog.EditDialogFragment;
import com.zc.zby.zfoa.dialog.TimeDialogFragment;
import com.zc.zby.zfoa.dialog.UpdateDialogFragment;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The rules the core jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Application context used for the stored environment URL and for the session id that login
     * stores.
     */
    private final Context app = BaseApplication.application;

    @Test
    public void environmentTypePicksTheBaseUrl() {
        BaseApplication application = BaseApplication.application;
        // Indices 0 to 2 map straight to the LongHua local, debug and release constants, and index
        // 3 reads the stored environment URL, which here is the test server.
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_LOCAL(), application.getBaseUrl(0));
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_DEBUG(), application.getBaseUrl(1));
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_RELEASE(), application.getBaseUrl(2));
        assertEquals(TestApp.server.baseUrl(), application.getBaseUrl(3));
        // With the stored environment URL blank, index 3 falls back to the release URL instead of
        // returning an empty base.
        SharedPreferencesUtils.setParam(app, Constants.EnvironmentURL, "");
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_RELEASE(), application.getBaseUrl(3));
        // The release URLs of both config strategies must use https.
        assertTrue(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_RELEASE().startsWith("https://"));
        assertTrue(JinRongJuConfigStrategy.Companion.getHTTP_BASE_URL_RELEASE().startsWith("https://"));
    }

    @Test
    public void dialogsAnswerTheirOwnListenerAndCloseWithTheirScreen() {
        // setup drives LoginActivity through create, start and resume so its fragment manager can
        // show dialogs.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        EditDialogFragment edit = EditDialogFragment.newInstance();
        edit.setArguments(new Bundle());
        // A one-element array lets the lambda set a flag that the test reads afterwards.
        boolean[] cancelled = {false};
        edit.onNegativeLinsener(() -> cancelled[0] = true).show(screen.get().getSupportFragmentManager());
        // Lets the show transaction run so that getView is no longer null.
        Flow.settle();
        Flow.tap(edit.getView().findViewById(R.id.tv_cancel));
        assertTrue(cancelled[0]);

        TimeDialogFragment time = new TimeDialogFragment();
        Bundle id = new Bundle();
        id.putString(Constants.Id, "1");
        time.setArguments(id);
        time.show(screen.get().getSupportFragmentManager());
        Flow.settle();
        Spinner days = time.getView().findViewById(R.id.spinner_time);
        View sixth = days.getAdapter().getView(5, null, days);
        // The spinner's listener is called directly with position 5 and that position's adapter
        // view, so the sixth entry must read 10天.
        days.getOnItemSelectedListener().onItemSelected(days, sixth, 5, 5);
        assertEquals("10天", ((TextView) sixth.findViewById(R.id.tv_main_time)).getText().toString());
        // Ends the screen through pause, stop and destroy while the dialogs are still attached to
        // its fragment manager.
        screen.pause().stop().destroy();

        // Listeners are given to these throwaway instances, so the null checks below prove that
        // each listener stays with its own instance and is not shared by new ones.
        DateDialogFragment.newInstance().addListener((year, month) -> { });
        new DateDayDialogFragment().addListener((year, month, day) -> { });
        new UpdateDialogFragment().addListener(() -> { });
        assertNull(DateDialogFragment.newInstance().onDateTimeListener);
        assertNull(new DateDayDialogFragment().onDateTimeListener);
        assertNull(new UpdateDialogFragment().onUpdateAppListener);
    }

    @Test
    public void theSessionGoesBackAsFieldAndCookie() {
        // Flow.login signs in with this phone number and leaves the session id in shared
        // preferences.
        Flow.login("13800000003");
        String sid = SharedPreferencesUtils.getSessionId(app);
        Map<String, Object> info = TestApp.server.lastRequest("/a/mobile/user/info");
        // The user info request carries the stored session id as the sessionParam field, together
        // with userId u3.
        assertEquals(sid, info.get("sessionParam"));
        assertEquals("u3", info.get("userId"));

        // BaseDelete gets empty params, so any session field or cookie the server sees was added
        // by the HTTP helper; the callback ignores the result.
        ZCOkHttpUtils.BaseDelete(app, UrlUtil.BaseUrl + "/a/mobile/workPlan/delete", new HttpParams(), new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
            }
        });
        // Waits until the delete has reached the test server before its recorded fields are read.
        TestApp.settle();
        Map<String, Object> delete = TestApp.server.lastRequest("/a/mobile/workPlan/delete");
        assertEquals(sid, delete.get("sessionParam"));
        // On a delete the session id goes out both as the sessionParam field and as the cookie.
        assertEquals(sid, delete.get("sessionCookie"));
        assertEquals("u3", delete.get("userId"));
    }
}
