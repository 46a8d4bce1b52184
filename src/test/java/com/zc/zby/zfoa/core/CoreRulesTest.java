package com.zc.zby.zfoa.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zc.zby.zfoa.Flow;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.config.LongHuaConfigStrategy;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The rules the core jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Context app = BaseApplication.application;

    @Test
    public void environmentTypePicksTheBaseUrl() {
        BaseApplication application = BaseApplication.application;
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_LOCAL(), application.getBaseUrl(0));
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_DEBUG(), application.getBaseUrl(1));
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_RELEASE(), application.getBaseUrl(2));
        assertEquals(TestApp.server.baseUrl(), application.getBaseUrl(3));
        SharedPreferencesUtils.setParam(app, Constants.EnvironmentURL, "");
        assertEquals(LongHuaConfigStrategy.Companion.getHTTP_BASE_URL_RELEASE(), application.getBaseUrl(3));
    }

    @Test
    public void theSessionGoesBackAsFieldAndCookie() {
        Flow.login("13800000003");
        String sid = SharedPreferencesUtils.getSessionId(app);
        Map<String, Object> info = TestApp.server.lastRequest("/a/mobile/user/info");
        assertEquals(sid, info.get("sessionParam"));
        assertEquals("u3", info.get("userId"));

        ZCOkHttpUtils.BaseDelete(app, UrlUtil.BaseUrl + "/a/mobile/workPlan/delete", null, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
            }
        });
        TestApp.settle();
        Map<String, Object> delete = TestApp.server.lastRequest("/a/mobile/workPlan/delete");
        assertEquals("", delete.get("sessionParam"));
        assertEquals(sid, delete.get("sessionCookie"));
        assertEquals("u3", delete.get("userId"));
    }
}
