/*
 * Pins the rules the document screens rest on. Two tests turn each workflow step into a one-line
 * summary of the DocumentViewModel built by the LongHua and JinRongJu strategies. The other tests
 * run the detail screen to check required and optional opinions and readers, and that lock calls
 * follow the document kind.
 */
package com.zc.zby.zfoa.documents;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.config.ConfigStrategy;
import com.zc.zby.zfoa.config.JinRongJuConfigStrategy;
import com.zc.zby.zfoa.config.LongHuaConfigStrategy;
import com.zc.zby.zfoa.kotlin.DocumentDetailsActivity;
import com.zc.zby.zfoa.kotlin.LockStatusTimerListener;
import com.zc.zby.zfoa.model.DocumentAuditorModel;
import com.zc.zby.zfoa.model.DocumentViewModel;
import com.zc.zby.zfoa.model.ReplyDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

/** The rules the document jobs rest on: step → buttons/auditors, required opinion and reader, lock endpoints. */
@RunWith(RobolectricTestRunner.class)
public class DocumentRulesTest {

    /** One line per step: left/right buttons, input panel, pull-down, auditors, lock, date row, reject text. */
    private static String step(ConfigStrategy strategy, String type, String fileType, String description, String comment) {
        // The JSON is built by concatenation, so description and comment must hold no quote or
        // backslash; officeId is fixed at "A,B" so each auditor token shows whether its picker
        // keeps both offices or one, as @A and @B do in JinRongJu lines.
        ReplyDetailModel model = GsonUtil.GsonToBean("{\"code\":1,\"data\":{\"fileType\":\"" + fileType + "\",\"description\":\""
                + description + "\",\"comment\":\"" + comment + "\",\"officeId\":\"A,B\",\"remarks\":\"\"}}", ReplyDetailModel.class);
        DocumentViewModel vm = strategy.transformDocumentViewModel(model, type);
        StringBuilder b = new StringBuilder();
        // A hidden button prints as "-", so "确认/-" means only the left button shows and "-/-"
        // means neither does.
        b.append(vm.getBottomLeftBtnShow() ? vm.getBottomLeftBtnText() : "-").append('/')
                .append(vm.getBottomRightBtnShow() ? vm.getBottomRightBtnText() : "-");
        if (vm.getBottomLeftBtnClickInput()) b.append(" input");
        // "optional" is added only when the opinion is not required, so a line without it means a
        // required opinion.
        if (!vm.getCommentRequired()) b.append(" optional");
        if (vm.getPullDownShowType() != 0) b.append(" pull").append(vm.getPullDownShowType()).append(':').append(vm.getPullDownTitle());
        if (vm.getPullDownFenGuan() != 0) b.append(" fenguan");
        // One token per picker in the map's own iteration order, so a1 may precede a0;
        // "a0=1:选择县长:readShowPerson:single@A,B" reads key 0, show type 1, title, request field,
        // single choice, offices.
        for (Map.Entry<Integer, DocumentAuditorModel> e : vm.getAuditorList().entrySet()) {
            DocumentAuditorModel a = e.getValue();
            b.append(" a").append(e.getKey()).append('=').append(a.getSelectPersonShowType()).append(':')
                    .append(a.getSelectPersonTitle()).append(':').append(a.getRequestSelectPerson())
                    .append(a.isSingleSelected() ? ":single" : ":multi").append(a.isFixed() ? ":fixed" : "")
                    .append('@').append(a.getOfficeId());
        }
        if (vm.getHasStartLock()) b.append(" lock");
        if (vm.getChangeDateShowType() != 0) b.append(" date").append(vm.getChangeDateShowType());
        // A non-empty reject text is bracketed; at some steps it carries the comment, so comment 改
        // at LongHua send step 2 gives "[驳回意见：改]".
        if (!vm.getRejectContent().isEmpty()) b.append(" [").append(vm.getRejectContent()).append(']');
        return b.toString();
    }

    /**
     * Arguments are document kind, fileType and the step value passed as description; step 3
     * differs between fileType 1 and 2, and an unknown step such as 100 falls back to a bare
     * "确认/-".
     */
    @Test
    public void longHuaStepMapping() {
        ConfigStrategy lh = new LongHuaConfigStrategy();
        String s = Constants.Send, r = Constants.Reply;
        assertEquals("通过/驳回 input a0=1:选择主任或常务主任:readShowPerson:single@A,B date1", step(lh, s, "1", "1", ""));
        assertEquals("通过/驳回 input a0=1:选择县长:readShowPerson:single@A,B date1 [驳回意见：改]", step(lh, s, "1", "2", "改"));
        assertEquals("通过/驳回 input lock date1", step(lh, s, "1", "3", ""));
        assertEquals("确认/- a0=2:选择秘书科:heGaoPerson:single@A,B", step(lh, s, "1", "4", ""));
        assertEquals("-/- input [请在PC端填写文号]", step(lh, s, "1", "5", ""));
        assertEquals("通过/驳回 input a0=1:选择分管主任:readShowPerson:single@A,B date1", step(lh, s, "1", "8", ""));
        assertEquals("确认/- a0=2:选择阅示人:readShowPerson:single@A,B", step(lh, s, "1", "11", ""));
        assertEquals("确认/-", step(lh, s, "1", "100", ""));
        assertEquals("确认/- a0=2:选择秘书科:heGaoPerson:single@A,B lock", step(lh, s, "2", "3", ""));
        assertEquals("-/- input [请在PC端填写文号]", step(lh, s, "2", "4", ""));
        assertEquals("通过/驳回 input date1", step(lh, s, "4", "2", ""));
        assertEquals("通过/驳回 input date1", step(lh, r, "", "1", ""));
        assertEquals("通过/驳回 input pull1:阅示是否完成 a0=1:阅示人:readShowPerson:single@A,B date1", step(lh, r, "", "2", ""));
        assertEquals("通过/驳回 input lock date1", step(lh, r, "", "3", ""));
        assertEquals("通过/驳回 input a0=1:选择分管主任:sponsor:single@A,B date1", step(lh, r, "", "6", ""));
        assertEquals("确认/- a0=2:选择阅示人:readShowPerson:single@A,B", step(lh, r, "", "7", ""));
        assertEquals("确认/-", step(lh, r, "", "9", ""));
        assertEquals("-/- input", step(lh, r, "", "0", ""));
        // Send_Done step 1 shows no auditor picker, unlike Send with the same fileType and step.
        assertEquals("通过/驳回 input date1", step(lh, Constants.Send_Done, "1", "1", ""));
    }

    /**
     * Here reply steps 1 and 2 take an optional opinion, send step 3 alone has the fenguan
     * pull-down, and Send_Manage step 4 and Office step 1 match Send steps 4 and 1.
     */
    @Test
    public void jinRongJuStepMapping() {
        ConfigStrategy jrj = new JinRongJuConfigStrategy();
        String s = Constants.Send, r = Constants.Reply;
        assertEquals("通过/驳回 input optional", step(jrj, r, "", "1", ""));
        assertEquals("确认/退回 input optional pull2:是否跳过分管局长 a0=2:选择分管局长:readShowPerson:single@A,B", step(jrj, r, "", "2", ""));
        assertEquals("通过/驳回 input lock [退回]", step(jrj, r, "", "3", "退回"));
        assertEquals("确认/- pull2:阅示是否完成 a1=2:各承办科室负责人:readShowPerson:single@A a0=2:阅示人:readShowPerson:single@B", step(jrj, r, "", "5", ""));
        assertEquals("确认/- input a0=2:阅示人:readShowPerson:multi@A,B", step(jrj, r, "", "7", ""));
        assertEquals("确认/-", step(jrj, r, "", "8", ""));
        assertEquals("-/- input [\n请在PC端修改]", step(jrj, r, "", "10", ""));
        assertEquals("通过/驳回 input", step(jrj, s, "", "1", ""));
        assertEquals("通过/退回 pull2:是否跳过分管局长 fenguan a1=2:选择分管局长:readShowPerson:single@A,B", step(jrj, s, "", "3", ""));
        assertEquals("通过/驳回 input lock", step(jrj, s, "", "4", ""));
        assertEquals("同意/不同意 input [驳回意见：补充]", step(jrj, s, "", "5", "补充"));
        assertEquals("确认/- pull2:阅示是否完成 a0=2:选择分管局长:readShowPerson:single@B a1=2:选择综合科机要员:readShowPerson:single@A", step(jrj, s, "", "6", ""));
        assertEquals("-/- input [请在PC端填写文号]", step(jrj, s, "", "7", ""));
        assertEquals("确认/- pull2:是否发送各科室科员查阅 a1=2:选择各科室科员:readShowPerson:single@A,B", step(jrj, s, "", "8", ""));
        assertEquals("确认/-", step(jrj, s, "", "9", ""));
        assertEquals("通过/驳回 input lock", step(jrj, Constants.Send_Manage, "", "4", ""));
        assertEquals("通过/驳回 input", step(jrj, Constants.Office, "", "1", ""));
    }

    /**
     * On this receive-file step, confirming an empty opinion toasts 输入内容不能为空. With the spinner's
     * second entry chosen and text typed, 请选择阅示人 is toasted instead, and no audit is sent.
     */
    @Test
    public void opinionAndReaderAreRequiredWhereTheStepSaysSo() throws InterruptedException {
        login("13900000015");
        DocumentDetailsActivity detail = fromList(1, 2, "市发改委关于报送重点项目进展情况的通知");
        click(detail, R.id.bt_tongguo);
        click(detail, R.id.bt_jianpan);
        click(detail, R.id.bt_ok);
        assertEquals("输入内容不能为空", toast());
        ((AppCompatSpinner) detail.findViewById(R.id.readFinishSpinner)).setSelection(1);
        settle();
        ((EditText) detail.findViewById(R.id.editText)).setText("请阅");
        Thread.sleep(1100); // a second tap of the same button within a second is ignored (ViewClickDelay)
        click(detail, R.id.bt_ok);
        assertEquals("请选择阅示人", toast());
        assertNull(TestApp.server.lastRequest("/a/mobile/receiveFile/saveAudit"));
    }

    /**
     * Under JinRongJu the same kind of step accepts no opinion: confirming with nothing typed
     * sends comment as an empty string.
     */
    @Test
    @Config(application = TestApp.JinRongJu.class)
    public void anOptionalOpinionMayBeEmpty() {
        login("13800000006");
        DocumentDetailsActivity detail = fromList(1, 2, "省金融局关于开展金融消费者权益保护教育宣");
        click(detail, R.id.bt_tongguo);
        click(detail, R.id.bt_jianpan);
        click(detail, R.id.bt_ok);
        assertEquals("", sent("/a/mobile/receiveFile/saveAudit").get("comment"));
    }

    /**
     * Send_Manage polls sendFile getLockStatus; Reply_Done sends receiveFile setLockUpdateTime 30
     * seconds after updateLockTime and nothing to sendFile.
     */
    @Test
    public void lockCallsGoToTheEndpointOfTheDocumentKind() {
        TestApp.server.lockDocument("s4", "u4");
        DocumentDetailsActivity manage = screen(Constants.Send_Manage, "s4");
        // doNext(0) runs one polling tick at once instead of waiting for the timer.
        new LockStatusTimerListener(manage).doNext(0);
        settle();
        assertEquals("s4", sent("/a/mobile/sendFile/getLockStatus").get("id"));

        DocumentDetailsActivity done = screen(Constants.Reply_Done, "r3");
        call(done, "updateLockTime");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals("r3", sent("/a/mobile/receiveFile/setLockUpdateTime").get("id"));
        assertNull(TestApp.server.lastRequest("/a/mobile/sendFile/setLockUpdateTime"));
    }

    /**
     * Starts a detail screen from the same bundle shape the list passes, Id and Type under
     * IdBundle, then runs initView so no list is needed.
     */
    private static DocumentDetailsActivity screen(String type, String id) {
        Bundle b = new Bundle();
        b.putString(Constants.Id, id);
        b.putString(Constants.Type, type);
        DocumentDetailsActivity a = Robolectric.buildActivity(DocumentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentDetailsActivity.class).putExtra(Constants.IdBundle, b)).setup().get();
        call(a, "initView");
        return a;
    }
}
