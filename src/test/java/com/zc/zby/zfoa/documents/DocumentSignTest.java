/*
 * Covers handwritten signing. With the ShouXie preference on, approving a receive-file document
 * shows the handwriting and commit controls. A confirmed opinion only closes the input, and commit
 * uploads FirstPageDetail.pdf with isAllPage 0 and flag Yes. The second test checks a TextElement
 * alone: dragging, a JSON round trip and a binary round trip.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.nj.wellsign.young.quill.PageState;
import com.nj.wellsign.young.quill.Point;
import com.nj.wellsign.young.quill.TextElement;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.FileUtils;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Job 9: handwritten signing (JinRongJu with 手写 on, 收文 step 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class DocumentSignTest {

    @Test
    public void opinionGoesIntoThePdfAndTheSignedPageIsUploaded() throws IOException {
        // Written before login and before the screen opens, so handwriting is already on when the
        // detail screen starts.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), Constants.ShouXie, true);
        login("13800000006");
        DocumentDetailsActivity detail = fromList(1, 2, "省金融局关于开展金融消费者权益保护教育宣");
        click(detail, R.id.bt_tongguo);
        assertTrue(shown(detail, R.id.bt_shouxie) && shown(detail, R.id.tv_commit));
        click(detail, R.id.bt_shouxie);
        assertTrue(shown(detail, R.id.ll_sign_option));
        click(detail, R.id.bt_sign_one);
        click(detail, R.id.bt_jianpan);
        ((EditText) detail.findViewById(R.id.editText)).setText("已阅，请办理");
        click(detail, R.id.bt_ok);
        assertFalse(shown(detail, R.id.option_input));
        // Confirming the opinion closes the input panel but sends nothing; the audit waits for
        // commit.
        assertNull(TestApp.server.lastRequest("/a/mobile/receiveFile/saveAudit"));

        click(detail, R.id.tv_commit);
        // The request is a multipart upload, so it holds a files map and a params map rather than
        // flat fields.
        Map<String, Object> sent = TestApp.server.lastRequest("/a/mobile/receiveFile/saveAudit");
        assertEquals("FirstPageDetail.pdf", ((Map<?, ?>) sent.get("files")).get("file"));
        assertEquals("0", ((Map<?, ?>) sent.get("params")).get("isAllPage"));
        assertEquals(Constants.Yes, ((Map<?, ?>) sent.get("params")).get("flag"));
        byte[] page = Files.readAllBytes(new File(FileUtils.getCacheDir(detail), "FirstPageDetail.pdf").toPath());
        // ISO-8859-1 maps each byte to one character, so the ASCII /FreeText, the PDF subtype of a
        // text annotation, can be found in the binary file.
        assertTrue(new String(page, StandardCharsets.ISO_8859_1).contains("/FreeText"));
    }

    /** A text box on a zoomed, scrolled page: dragged by its body, saved, and loaded back. */
    @Test
    public void textBoxDragsByTheFingerStepAndSavesWhatReadsBack() throws IOException {
        PageState page = new PageState(100, 50, 2);
        TextElement element = new TextElement(page, 150, 100);
        element.setTextLayout("已阅", 40, 200, 2, false);
        float left = element.getPageBounds().left;
        Point finger = new Point(page, 160, 100);
        element.movePoint(finger);
        finger.x += 5;
        element.movePoint(finger);
        // Across the two movePoint calls the left edge moves by exactly the 5 the finger moved
        // between them, so the box follows the finger's step instead of jumping to it.
        assertEquals(left + 5, element.getPageBounds().left, 0.01f);

        element.applyOffset(60, 0);
        assertEquals(60, new TextElement(element.toJson()).top);

        // not drawn yet: the data written after it still reads back
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        element.writeTo(out);
        out.writeUTF("next");
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        new TextElement(in, 2);
        // The stream constructor must consume exactly what writeTo wrote, even for an element
        // never drawn, or the following string would not read back.
        assertEquals("next", in.readUTF());
    }
}
