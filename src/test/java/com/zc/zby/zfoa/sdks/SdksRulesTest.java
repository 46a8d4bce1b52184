package com.zc.zby.zfoa.sdks;

import static com.zc.zby.zfoa.Flow.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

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
        LoginActivity login = login("13800000002");
        SharedPreferencesUtils.setParam(login, Constants.SN, "WS-0001");
        SharedPreferencesUtils.setParam(login, Constants.AuthCode, "0123456789ABCDEF");

        Bundle bundle = new Bundle();
        bundle.putString(Constants.Id, "s5");
        bundle.putString(Constants.Step, "5");
        bundle.putString(Constants.Type, Constants.Send);
        Intent intent = new Intent(login, DocumentDetailsActivity.class).putExtra(Constants.IdBundle, bundle);
        DocumentDetailsActivity detail = Robolectric.buildActivity(DocumentDetailsActivity.class, intent).setup().get();
        TestApp.settle();

        assertEquals("", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.fl_sign_view)).getChildCount());
        assertNull(TestApp.server.lastRequest("/a/mobile/sendFile/audit"));
    }
}
