/*
 * Rejecting needs an opinion: an empty answer brings up 请填写内容 and sends nothing, and a later
 * answer with text sends saveAudit with flag No and that text as comment.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 8, the other answer: rejecting with an opinion (LongHua 发文 step 1). */
@RunWith(RobolectricTestRunner.class)
public class DocumentRejectTest {

    @Test
    public void rejectAsksForAnOpinionAndSendsNo() {
        login("13900000015");
        DocumentDetailsActivity detail = fromList(0, 0, "关于加强县域金融服务的实施意见");
        click(detail, R.id.bt_bohui);
        answerDialog(detail, "");
        assertTrue(dialogShown("请填写内容"));
        // The empty try reaches no server; only the second answer, given to the same screen, is
        // sent.
        assertNull(TestApp.server.lastRequest("/a/mobile/sendFile/saveAudit"));
        answerDialog(detail, "请重新核对数据");

        Map<String, String> sent = sent("/a/mobile/sendFile/saveAudit");
        assertEquals(Constants.No, sent.get("flag"));
        assertEquals("请重新核对数据", sent.get("comment"));
    }
}
