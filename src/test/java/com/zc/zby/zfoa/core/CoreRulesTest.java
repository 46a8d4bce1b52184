package com.zc.zby.zfoa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.config.LongHuaConfigStrategy;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The rules the core jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Context app = BaseApplication.application;

    @Test
    public void phoneRuleTakesElevenDigitMobileNumbersOnly() {
        assertTrue(ToolsUtil.isMobileNO("13800000003"));
        assertTrue(ToolsUtil.isMobileNO("19912345678"));
        assertFalse(ToolsUtil.isMobileNO("12800000003"));
        assertFalse(ToolsUtil.isMobileNO("1380000000"));
        assertFalse(ToolsUtil.isMobileNO("138000000031"));
        assertFalse(ToolsUtil.isMobileNO("1380000000a"));
    }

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
    public void preferenceKeysWrittenAreTheKeysRead() {
        UserModel.DataBean user = new UserModel.DataBean();
        user.setId("u3");
        user.setSessionid("sid-3");
        ToolsUtil.saveUserInfo(app, user);
        SharedPreferencesUtils.setParam(app, Constants.UserName, "13800000003");
        SharedPreferencesUtils.setParam(app, Constants.Name, "张三");
        SharedPreferencesUtils.setParam(app, Constants.RoleNames, "系统管理员");
        SharedPreferencesUtils.setParam(app, Constants.ShouXie, true);
        assertEquals("u3", SharedPreferencesUtils.getId(app));
        assertEquals("sid-3", SharedPreferencesUtils.getSessionId(app));
        assertEquals("13800000003", SharedPreferencesUtils.getUserName(app));
        assertEquals("张三", SharedPreferencesUtils.getName(app));
        assertEquals("系统管理员", SharedPreferencesUtils.getRoleName(app));
        assertEquals(3, SharedPreferencesUtils.getEnvironmentType(app));

        SharedPreferencesUtils.clearData(app);
        assertEquals("", SharedPreferencesUtils.getSessionId(app));
        assertEquals("", SharedPreferencesUtils.getName(app));
        assertEquals(3, SharedPreferencesUtils.getEnvironmentType(app));
        assertEquals(TestApp.server.baseUrl(), SharedPreferencesUtils.getEnvironmentUrl(app));
        assertTrue((Boolean) SharedPreferencesUtils.getParam(app, Constants.ShouXie, false));
    }

    @Test
    public void theSessionGoesBackAsFieldAndCookie() {
        CoreTestSupport.login("13800000003", "123456");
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
