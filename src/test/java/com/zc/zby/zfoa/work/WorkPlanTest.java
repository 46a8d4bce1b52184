/*
 * Covers work plans for one logged-in user. The list is filtered by department, person and start
 * date, with the query parameters each filter sends checked. Plans are edited, created and
 * deleted. Validation of an end date before the start date is checked, as is the rule that only
 * the creator sees the delete button. details() opens a plan's detail screen by id for the delete
 * checks.
 */
package com.zc.zby.zfoa.work;

import static com.zc.zby.zfoa.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.TestApp;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.DateAndTimeUtil;
import com.zc.zby.zfoa.workplan.WorkPlanDetailsActivity;
import com.zc.zby.zfoa.workplan.WorkPlanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 15: work plans of 吴科员 (u8), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.JinRongJu.class)
public class WorkPlanTest {

    /**
     * Unlike the other screens here, the plan id travels as a top-level extra rather than inside
     * IdBundle.
     */
    static WorkPlanDetailsActivity details(String id) {
        Intent i = new Intent().putExtra(Constants.Id, id);
        return open(WorkPlanDetailsActivity.class, i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), WorkPlanDetailsActivity.class));
    }

    @Test
    public void filterAddEditAndDelete() {
        login("13800000008");
        WorkPlanListActivity plans = open(WorkPlanListActivity.class, entry(3, WorkPlanListActivity.class, 5));
        RecyclerView rows = list(plans.findViewById(R.id.refresh_recyclerView));
        // The unfiltered list holds six plans. Choosing one department and searching must send its
        // officeId and leave two rows.
        assertEquals(6, rows.getAdapter().getItemCount());
        click(plans, R.id.tv_department);
        tap(rowWithText(list(plans.findViewById(R.id.department_recyclerView)), "金融监管科"));
        click(plans, R.id.tv_search_ok);
        click(plans, R.id.tv_search);
        assertEquals("o15", sent("/a/mobile/workPlan/list").get("officeId"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Choosing the department that is already selected clears it, so the label goes back to
        // the all-departments text.
        click(plans, R.id.tv_department);
        tap(rowWithText(list(plans.findViewById(R.id.department_recyclerView)), "金融监管科"));
        click(plans, R.id.tv_search_ok);
        assertEquals("全部", text(plans, R.id.tv_department));

        // After a reset, the person filter is set by typing part of a name and tapping the match.
        // With the start date set to today, the search must send that user's id as createBy and
        // return one row.
        click(plans, R.id.tv_reset_search);
        click(plans, R.id.tv_person);
        type(plans, R.id.et_search_person, "吴");
        tap(rowWithText(list(plans.findViewById(R.id.person_recyclerView)), "吴科员"));
        click(plans, R.id.tv_search_ok);
        click(plans, R.id.tv_start_date);
        pickDate(DateAndTimeUtil.getCurrentDate());
        click(plans, R.id.tv_search);
        assertEquals("u8", sent("/a/mobile/workPlan/list").get("createBy"));
        assertEquals(1, rows.getAdapter().getItemCount());

        tap(row(rows, 0));
        WorkPlanDetailsActivity plan = next(plans, WorkPlanDetailsActivity.class);
        assertEquals("完成金融风险排查表的汇总", text(plan, R.id.et_content));
        // An edit only takes effect after the confirmation dialog, and the new completion text
        // must be sent in the edit request.
        type(plan, R.id.et_completion, "已完成80%");
        click(plan, R.id.tv_btn);
        dialogButton("确定");
        assertEquals("修改成功", toast());
        assertEquals("已完成80%", sent("/a/mobile/workPlan/edit").get("completion"));

        // A new plan comes prefilled with the current user as its person, and the chosen start
        // date must be sent unchanged as beginTime.
        WorkPlanDetailsActivity add = open(WorkPlanDetailsActivity.class, entry(3, WorkPlanDetailsActivity.class, 4));
        assertEquals("吴科员", text(add, R.id.tv_person));
        click(add, R.id.tv_start_date);
        pickDate("2025-03-03");
        click(add, R.id.tv_end_date);
        pickDate("2025-03-07");
        type(add, R.id.et_content, "整理三月台账");
        click(add, R.id.tv_btn);
        assertEquals("创建成功", toast());
        assertEquals("2025-03-03", sent("/a/mobile/workPlan/add").get("beginTime"));

        WorkPlanDetailsActivity own = details("wp1");
        // The delete button shows on the user's own plan. The request must use the DELETE method
        // and carry mobileLogin "true" and a non-empty sessionParam.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_full_right).getVisibility());
        assertEquals("删除", text(own, R.id.tv_full_right));
        click(own, R.id.tv_full_right);
        dialogButton("确定");
        assertEquals("删除成功", toast());
        assertEquals("DELETE", TestApp.server.lastRequest("/a/mobile/workPlan/delete").get("method"));
        assertEquals("true", sent("/a/mobile/workPlan/delete").get("mobileLogin"));
        assertFalse(TestApp.server.lastRequest("/a/mobile/workPlan/delete").get("sessionParam").toString().isEmpty());
    }

    @Test
    public void endBeforeStartIsRefused() {
        login("13800000008");
        WorkPlanDetailsActivity add = open(WorkPlanDetailsActivity.class, entry(3, WorkPlanDetailsActivity.class, 4));
        click(add, R.id.tv_start_date);
        pickDate("2025-03-10");
        click(add, R.id.tv_end_date);
        // An end date earlier than the start date is refused with a toast, and the end field keeps
        // its placeholder text.
        pickDate("2025-03-01");
        assertEquals("请选择正确的时间 ", toast());
        assertEquals("结束时间", text(add, R.id.tv_end_date));
    }

    @Test
    public void onlyTheCreatorMayDelete() {
        login("13800000008");
        // On a plan created by someone else the delete button is GONE, not just disabled.
        assertEquals(View.GONE, details("wp2").findViewById(R.id.tv_full_right).getVisibility());
    }
}
