/*
 * Checks the parallel-approval lock. While the server holds the document for another user, the
 * detail screen shows a waiting prompt and refuses approval. It polls the lock status on a
 * 5-second timer, and after release it hides the prompt and sends setLockUpdateTime after 30
 * seconds.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.LockStatusResultCallBack;
import com.zc.zby.zfoa.kotlin.LockStatusTimerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job 7, the lock: parallel approval (JinRongJu 行文 step 4, held by the other 分管局长 first). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class DocumentLockTest {

    @Test
    public void waitsWhileLockedThenHoldsTheLock() {
        login("13800000003");
        TestApp.server.lockDocument("s4", "u4");
        DocumentDetailsActivity detail = fromList(0, 0, "关于召开全市金融工作会议的通知");
        assertEquals("并行审批，请等待其他人完成后，再打开批文", text(detail, R.id.tv_prompt));
        click(detail, R.id.bt_tongguo);
        assertEquals("请等待其他人阅示完成", toast());

        // Opening sends no status request; the first goes out only after 5 seconds of looper time.
        assertNull(TestApp.server.lastRequest("/a/mobile/sendFile/getLockStatus"));
        later(5);
        assertNotNull(TestApp.server.lastRequest("/a/mobile/sendFile/getLockStatus"));
        assertEquals("并行审批，请等待其他人完成后，再打开批文", text(detail, R.id.tv_prompt));
        // An answer with code 0 fed straight to the callback must leave the prompt in place.
        new LockStatusResultCallBack(new LockStatusTimerListener(detail)).onStringResult("{\"code\":0,\"msg\":\"文件不存在\"}");
        assertEquals("并行审批，请等待其他人完成后，再打开批文", text(detail, R.id.tv_prompt));

        TestApp.server.unlockDocument("s4");
        later(5);
        assertFalse(shown(detail, R.id.tv_prompt));
        assertNull(TestApp.server.lastRequest("/a/mobile/sendFile/setLockUpdateTime"));
        // Release itself triggers no update call; the first setLockUpdateTime for s4 comes 30
        // seconds later.
        later(30);
        assertEquals("s4", sent("/a/mobile/sendFile/setLockUpdateTime").get("id"));
    }

    /**
     * Runs every main-looper task due within the given seconds, then settles pending work.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }
}
