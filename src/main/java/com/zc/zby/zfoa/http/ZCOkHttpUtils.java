/*
 * Wraps the app's server calls in static helpers that each build one request with the OkHttpUtils
 * builder and hand it to the library together with a callback. Almost every helper first reads the
 * saved session id through SharedPreferencesUtils, adds a fixed MobileLogin=true field, and then
 * appends the caller's HttpParams. List endpoints also add the shared pageSize. The verb (GET,
 * POST, DELETE or PUT) is fixed per helper and often differs from the Get/Post prefix in its name.
 * Login, file download and the JSON-body helpers send no session id, and three helpers handle the
 * reply themselves instead of taking a caller callback.
 */
package com.zc.zby.zfoa.http;

import android.content.Context;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.LogUtil;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.model.AuthCodeModel;
import com.zc.zby.zfoa.model.ImageModel;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Has only static members, so callers use the class name directly. The only state shared across
 * calls is pageSize, plus the session id, which is read from preferences again on every call.
 */
public class ZCOkHttpUtils {

    /**
     * Page length sent as Constants.PageSize by every list helper that adds it. It is public,
     * static and not final, so a change made anywhere applies to every later list request: setting
     * it to 20 makes the next message-list call send PageSize=20 instead of 10.
     */
    public static int pageSize = 10;

    /**
     * 文件上传接口
     */
    public static void POSTFileUpload(Context context, String file, StringResultCallBack back) {
        // Wraps the path string in a File and sends it under Constants.File along with the session
        // fields. The path is not checked here before the request is handed to the library.
        OkHttpUtils.post(UrlUtil.FileUpload)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.File, new File(file))
                .execute(back);
    }

    /**
     * 上传首页截图,头像
     */
    public static void PostUpdateAvatar(Context context, HttpParams params, StringResultCallBack back) {
        // The caller's params supply everything specific to the upload. This helper adds only the
        // session id and the MobileLogin flag, and it adds them before params.
        OkHttpUtils.post(UrlUtil.UpdateAvatarUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 修改密码
     */
    public static void PostUpdatePwd(Context context, HttpParams params, StringResultCallBack back) {
        // The password fields come entirely from params. The session id is read at call time, so
        // the request uses whatever session is stored at that moment.
        OkHttpUtils.post(UrlUtil.UpdatePwdUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取版本更新
     */
    public static void PostUpdateApp(Context context, HttpParams params, StringResultCallBack back) {
        // Posted with the session fields like the other helpers. Any version information the
        // server needs must be in params, because nothing else is added.
        OkHttpUtils.post(UrlUtil.UpdateAppUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取办公类型列表
     */
    public static void PostVirtualList(Context context, StringResultCallBack back) {
        // Takes no params at all, so only the session id and the flag are sent.
        OkHttpUtils.post(UrlUtil.VirtualListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .execute(back);
    }

    /**
     * 切换办公类型获取办公类型对应列表
     */
    public static void PostVirtualOfficeIdListUrl(Context context, String virtualOfficeId, StringResultCallBack back) {
        // Sends the chosen virtualOfficeId as a plain form field under Constants.VirtualOfficeId.
        // It is the only value added beyond the session fields.
        OkHttpUtils.post(UrlUtil.VirtualOfficeIdListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.VirtualOfficeId, virtualOfficeId)
                .execute(back);
    }

    /**
     * 获取消息列表
     */
    public static void PostMessagesList(Context context, HttpParams params, StringResultCallBack back) {
        // Adds pageSize before the caller's params. Callers therefore supply the page position and
        // any filters, while the page length stays the shared value (10 unless changed).
        OkHttpUtils.post(UrlUtil.MessageListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 获取消息详情
     */
    public static void PostMessagesDetail(Context context, HttpParams params, StringResultCallBack back) {
        // A detail lookup, so no paging is added. The message to fetch must be identified in
        // params.
        OkHttpUtils.post(UrlUtil.MessageDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 删除消息
     */
    public static void PostMessagesDel(Context context, HttpParams params, StringResultCallBack back) {
        // Has the same shape as the detail call. What gets deleted depends only on the ids the
        // caller puts in params.
        OkHttpUtils.post(UrlUtil.MessageDelUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取历史消息列表
     */
    public static void PostHistoryNotifyListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Fixes SubType to 0 on every call, on top of the session fields. Unlike the other message
        // lists it sends no pageSize.
        OkHttpUtils.post(UrlUtil.HistoryNotifyListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.SubType, 0)
                .params(params)
                .execute(back);
    }

    /**
     * 保存签名
     */
    public static void PostSaveSignName(Context context, String id, String name, String url, StringResultCallBack back) {
        // Sends id and name as form fields and wraps url in a File. url is therefore a local path
        // on the device, not a web address.
        OkHttpUtils.post(UrlUtil.SaveSignNameUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.Id, id)
                .params(Constants.Name, name)
                .params(Constants.File, new File(url))
                .execute(back);
    }

    /**
     * 获取发文详情
     */
    public static void PostSendDetailUrl(Context context, HttpParams params, StringResultCallBack back) {
        // No paging and no fixed filter are added. The document to load is named only in params.
        OkHttpUtils.post(UrlUtil.SendDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取待办发文列表
     */
    public static void PostSendTodoListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Builds the pending send list from the session fields plus pageSize, then the caller's
        // params, such as the page position.
        OkHttpUtils.post(UrlUtil.SendToDoUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 获取已办发文列表
     */
    public static void PostSendDoneListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Same request shape as the pending send list; only the endpoint differs. The same params
        // object therefore works for both.
        OkHttpUtils.post(UrlUtil.SendDoneUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 发文意见
     */
    public static void PostSendOption(Context context, HttpParams params, StringResultCallBack back) {
        // The opinion content comes from params. Nothing beyond the session fields is added.
        OkHttpUtils.post(UrlUtil.SendOptionUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 任务列表
     */
    public static void PostTaskList(Context context, HttpParams params, StringResultCallBack back) {
        // Paged task list. pageSize is added before MobileLogin here, and params carry the rest of
        // the query.
        OkHttpUtils.post(UrlUtil.LLCTaskListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize, pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }


    /**
     * 按钮获取权限
     */
    public static void PostFileOptionUrl(Context context, String url, HttpParams params, StringResultCallBack back) {
        // The caller chooses the endpoint through url, so this one helper serves any route that
        // accepts the session fields plus params.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 上传意见Word附件
     */
    public static void PostUploadWordFile(Context context, String id, String url, StringResultCallBack back) {
        // Like PostSaveSignName but without a name: only id and the local file at url are posted.
        OkHttpUtils.post(UrlUtil.UploadWordFileUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.Id, id)
                .params(Constants.File, new File(url))
                .execute(back);
    }

    /**
     * 提交任务
     */
    public static void PostTaskSubmit(Context context, HttpParams params, StringResultCallBack back) {
        // The submission data comes wholly from params. The session id is looked up at call time.
        OkHttpUtils.post(UrlUtil.LLCTaskSubmitUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取任务数据图表
     */
    public static void GetTaskChartData(Context context, HttpParams params, StringResultCallBack back) {
        // Uses GET, so the session id, the flag and params all travel in the URL query string
        // rather than in a form body.
        OkHttpUtils.get(UrlUtil.TaskChartDataUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 任务获取图表中各项数据的总数
     */
    public static void GetTaskChart(Context context, StringResultCallBack back) {
        // GET with no caller params; only the session id and the MobileLogin flag are sent.
        OkHttpUtils.get(UrlUtil.LLCTaskChartUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .execute(back);
    }

    /**
     * 获取任务状态统计
     */
    public static void GetTaskStaStatistics(Context context, HttpParams params, StringResultCallBack back) {
        // A GET that, unlike GetTaskChart, passes the caller's params through after the session
        // fields.
        OkHttpUtils.get(UrlUtil.LLCTaskStatisticsUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取消息列表种类、消息条数
     */
    public static void PostMessagesNum(Context context, HttpParams params, StringResultCallBack back) {
        // Posted without pageSize. Any filter for the counts must be in params.
        OkHttpUtils.post(UrlUtil.MessageNumUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }


    /***************************************** 日程安排********************************************/

    /**
     * 获取首页日程安排日历
     */
    public static void PostCalendarUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Despite the Post prefix, this sends a GET. All parameters, including the page size, go
        // in the query string.
        OkHttpUtils.get(UrlUtil.WorkScheduleCalendar)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 获取日程安排列表
     */
    public static void PostCalendarListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Another GET despite the Post prefix. The shared pageSize and params are appended to the
        // URL query.
        OkHttpUtils.get(UrlUtil.WorkScheduleCalendarList)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 获取日程安排会签
     */
    public static void PostCalendarReplyUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Also a GET. pageSize is sent even for this co-sign lookup and is followed by the
        // caller's params.
        OkHttpUtils.get(UrlUtil.WorkScheduleReply)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 删除日程
     */
    public static void getDelete(Context context, HttpParams params, StringResultCallBack back) {
        // Deletes a schedule entry through a GET request, so the identifying values in params end
        // up in the URL.
        OkHttpUtils.get(UrlUtil.WorkScheduleDelete)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 添加日程
     */
    public static void PostCalendarSave(Context context, HttpParams params, StringResultCallBack back) {
        // Creating an entry uses POST, so the entry fields in params go in the form body instead
        // of the URL.
        OkHttpUtils.post(UrlUtil.WorkScheduleNew)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**************************************** 会议 **************************************/
    /**
     * 获取会议列表
     */
    public static void GetMeetingListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Paged GET for meetings. pageSize comes before the caller's params in the query.
        OkHttpUtils.get(UrlUtil.MeetingListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 获取会议列表日期
     */
    public static void GetMeetingDateUrl(Context context, HttpParams params, StringResultCallBack back) {
        // GET without pageSize. Anything that selects dates comes only from params.
        OkHttpUtils.get(UrlUtil.MeetingDateUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取会议详情
     */
    public static void GetMeetingDetail(Context context, HttpParams params, StringResultCallBack back) {
        // GET detail lookup. The meeting is identified only through params.
        OkHttpUtils.get(UrlUtil.MeetingDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取会议签到
     */
    public static void GetMeetingSign(Context context, HttpParams params, StringResultCallBack back) {
        // Sign-in goes out as a GET like the other meeting calls, with all data in the query
        // string.
        OkHttpUtils.get(UrlUtil.MeetingSignUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**************************************** 我的任务 **************************************/
    /**
     * 我的任务
     */
    public static void GetTaskListData(Context context, HttpParams params, StringResultCallBack back) {
        // Paged GET. pageSize is sent before MobileLogin, then the caller's params.
        OkHttpUtils.get(UrlUtil.TaskListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize, pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取我的任务详情
     */
    public static void GetTaskDetail(Context context, HttpParams params, StringResultCallBack back) {
        // GET on TaskDetailUrl. PostTaskDetail below uses POST on a different endpoint
        // (LLCTaskDetailUrl), so the two cannot replace each other.
        OkHttpUtils.get(UrlUtil.TaskDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 根据状态获取其个数
     */
    public static void GetTaskStatusNum(Context context, HttpParams params, StringResultCallBack back) {
        // GET whose status filter is passed in params. The helper adds nothing status-specific.
        OkHttpUtils.get(UrlUtil.TaskStatusNumUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 任务详情
     */
    public static void PostTaskDetail(Context context, HttpParams params, StringResultCallBack back) {
        // POST on LLCTaskDetailUrl, in the same LLC endpoint group as PostTaskList and
        // PostTaskSubmit rather than the GET-based TaskDetailUrl.
        OkHttpUtils.post(UrlUtil.LLCTaskDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }


    /***************************************** 办公 *********************************************/
    /**
     * 获取待我审批列表
     */
    public static void PostOfficeTodoListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Paged POST. The page length is the shared pageSize, and the page position and filters
        // come from params.
        OkHttpUtils.post(UrlUtil.OfficeToDoUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 我已审批
     */
    public static void PostOfficeDoneListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Same shape as the pending approval list; only the endpoint differs.
        OkHttpUtils.post(UrlUtil.OfficeDoneUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅
     */
    public static void PostRecordListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Unlike the other office lists, no pageSize is added here.
        OkHttpUtils.post(UrlUtil.CirculationRecordUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 签批单详情
     */
    public static void PostFileDetailUrl(Context context, String url, HttpParams params, StringResultCallBack back) {
        // The caller supplies url, so different document types can share this helper. Only the
        // session fields are added.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取所有标签
     */
    public static void LabelList(Context context, HttpParams params, StringResultCallBack back) {
        // Posts the session fields and whatever params the caller gives, with no paging.
        OkHttpUtils.post(UrlUtil.LabelList)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取意见详情
     */
    public static void PostMessageTypeDetail(Context context, HttpParams params, StringResultCallBack back) {
        // Posted with the session fields and params only.
        OkHttpUtils.post(UrlUtil.MessageTypeDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取意见备注
     */
    public static void PostMessageTypeRemark(Context context, String remark, String id, StringResultCallBack back) {
        // Maps remark to Constants.Comment and id to Constants.OaNotifyRecordId. Note that the
        // argument order is remark first, then id.
        OkHttpUtils.post(UrlUtil.MessageTypeRemarkUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.Comment, remark)
                .params(Constants.OaNotifyRecordId, id)
                .execute(back);
    }

    /**
     * 切换意见状态(审批忽略,阅读不提醒)
     */
    public static void PostSwitchStatus(Context context, HttpParams params, StringResultCallBack back) {
        // The target status travels in params. This helper adds nothing status-specific.
        OkHttpUtils.post(UrlUtil.SwitchStatusUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取审批单当前审批流程页面信息
     */
    public static void PostReplyDetailUrl(Context context, HttpParams params, StringResultCallBack back) {
        // POST on ReplyDetailUrl with the session fields and params.
        OkHttpUtils.post(UrlUtil.ReplyDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取待办收文列表
     */
    public static void PostReplyToDoListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Paged POST with the same shape as the send and office to-do lists.
        OkHttpUtils.post(UrlUtil.ReplyToDoUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 获取已办收文列表
     */
    public static void PostReplyDoneListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Done counterpart of the list above, differing only in endpoint.
        OkHttpUtils.post(UrlUtil.ReplyDoneUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 收文意见
     */
    public static void PostReplyOptionUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Posts the opinion fields from params together with the session fields.
        OkHttpUtils.post(UrlUtil.ReplyOptionUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅同意接口
     */
    public static void GetArchivesAgree(Context context, HttpParams params, StringResultCallBack back) {
        // Named Get but sends a POST, so params go in the form body rather than the URL.
        OkHttpUtils.post(UrlUtil.ArchivesAgreeUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅拒绝接口
     */
    public static void GetArchivesRefuse(Context context, HttpParams params, StringResultCallBack back) {
        // Also a POST despite the Get prefix. The refusal details come from params.
        OkHttpUtils.post(UrlUtil.ArchivesRefuseUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 发文检阅拒绝接口
     */
    public static void GetArchivesSendRefuse(Context context, HttpParams params, StringResultCallBack back) {
        // POST to the send-side refusal route, which is a separate endpoint from
        // ArchivesRefuseUrl.
        OkHttpUtils.post(UrlUtil.ArchivesSendRefuseUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅申请
     */
    public static void GetArchivesApply(Context context, HttpParams params, StringResultCallBack back) {
        // This one really is a GET, so the application fields land in the URL query.
        OkHttpUtils.get(UrlUtil.ArchivesApplyUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅申请详情
     */
    public static void GetArchivesApplyDetail(Context context, HttpParams params, StringResultCallBack back) {
        // GET detail lookup. The application is chosen by params.
        OkHttpUtils.get(UrlUtil.ArchivesDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅申请列表
     */
    public static void GetArchivesApplyList(Context context, HttpParams params, StringResultCallBack back) {
        // Paged GET. pageSize is sent before MobileLogin.
        OkHttpUtils.get(UrlUtil.ArchivesApplyListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize, pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅列表
     */
    public static void GetArchivesList(Context context, HttpParams params, StringResultCallBack back) {
        // Paged GET on ArchivesListUrl, built the same way as the application list above.
        OkHttpUtils.get(UrlUtil.ArchivesListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize, pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 删除检阅记录
     */
    public static void GetArchivesRecordDel(Context context, HttpParams params, StringResultCallBack back) {
        // Deletes through a GET on ArchivesRecordDeleteUrl. PostArchivesRecordDelList at the end
        // sends the same fields to the same URL, but as a POST.
        OkHttpUtils.get(UrlUtil.ArchivesRecordDeleteUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 检阅记录列表
     */
    public static void GetArchivesRecordList(Context context, HttpParams params, StringResultCallBack back) {
        // Named Get but posts, with pageSize added before params.
        OkHttpUtils.post(UrlUtil.ArchivesRecordListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize, pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /****************************************** 首页 ********************************************/

    /**
     * 退出登录
     */
    public static void GetLogoutUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Sends the current session id with the logout request. The stored id is left in
        // preferences; this helper does not clear it.
        OkHttpUtils.get(UrlUtil.LogoutUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 点击办文建议
     */
    public static void PostSuggestionsDetail(Context context, String id, StringResultCallBack back) {
        // Sends only id beyond the session fields.
        OkHttpUtils.post(UrlUtil.SuggestionsDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.Id, id)
                .execute(back);
    }

    /**
     * 获取发文列表
     */
    public static void PostDocumentList(Context context, String url, HttpParams params, StringResultCallBack back) {
        // The caller chooses url, and pageSize is always added before params.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 下载文件
     */
    public static void PostDownLoadFile(String url, FileCallback back) {
        // Bare POST to url with no session id, flag or params. The FileCallback receives the body
        // as a file rather than as a String.
        OkHttpUtils.post(url).execute(back);
    }

    /**
     * 获取办文建议列表
     */
    public static void PostSuggestionsList(Context context, int pageNo, StringResultCallBack back) {
        // pageNo arrives as an int argument instead of in HttpParams and is sent together with
        // pageSize. For example, pageNo 2 with the default size sends PageNo=2 and PageSize=10.
        OkHttpUtils.post(UrlUtil.SuggestionsListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageNo, pageNo)
                .params(Constants.PageSize, pageSize)
                .execute(back);
    }

    /**
     * 上传办文建议附件
     */
    public static void PostSuggestionsUploadFile(Context context, File file, StringResultCallBack back) {
        // Takes an already built File, whereas POSTFileUpload takes a path string.
        OkHttpUtils.post(UrlUtil.SuggestionsUploadFileUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.File, file)
                .execute(back);
    }


    /**
     * 提交办文建议,附件路径以"|"分隔
     */
    public static void PostSuggestionsSubmit(Context context, List<ImageModel> list, String feedback,
                                             String type, StringResultCallBack back) {
        // Joins the image paths with '|' between entries. Paths a.jpg, b.jpg and c.jpg give
        // a.jpg|b.jpg|c.jpg, a single path gets no separator, and an empty list leaves the string
        // empty.
        StringBuilder attachment = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The last element is appended without a separator, which keeps the joined string from
            // ending in '|'.
            if (i == list.size() - 1) {
                attachment.append(list.get(i).getImagePath());
            } else {
                attachment.append(list.get(i).getImagePath() + "|");
            }
        }
        // type is sent under Constants.Id and feedback under Constants.Suggestion, together with
        // the joined attachment string.
        OkHttpUtils.post(UrlUtil.SuggestionsSubmitUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.Attachment, attachment.toString())
                .params(Constants.Id, type)
                .params(Constants.Suggestion, feedback)
                .execute(back);
    }

    /**
     * 登录验证
     */
    public static void PostLoginUrl(HttpParams params, LoginStringResultCallBack back) {
        // Sends no session id, only MobileLogin and the caller's params. The reply goes to a
        // LoginStringResultCallBack rather than the StringResultCallBack used elsewhere.
        OkHttpUtils.post(UrlUtil.LoginUrl)
                .params(Constants.MobileLogin, true).params(params)
                .execute(back);
    }

    /** 获取授权码/办公注册 */
    public static void PostAuthCodeUrl(final Context context) {
        // The request is kept in a local PostRequest so that an inline callback can be attached
        // below in place of a caller-supplied one.
        PostRequest postRequest = OkHttpUtils.post(UrlUtil.HQAuthCodeUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true);
        // The reply is handled here and callers get no notification. Only onSuccess is overridden.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parses the whole reply into AuthCodeModel with Gson before the code is checked.
                AuthCodeModel model= GsonUtil.GsonToBean(s,AuthCodeModel.class);
                // Only a code of 1 stores values. Any other code leaves the previously saved auth
                // code and SN unchanged.
                if (model.getCode()==1){
                    // Saves authCode under Constants.AuthCode and sn under Constants.SN through
                    // SharedPreferencesUtils.
                    SharedPreferencesUtils.setParam(context, Constants.AuthCode,model.getData().getAuthCode());
                    SharedPreferencesUtils.setParam(context, Constants.SN,model.getData().getSn());
                }
            }
        });
    }

    /**
     * 回显会签人接口
     */
    public static void GetCalendarReplyListUrl(Context context, HttpParams params, StringResultCallBack back) {
        // Named Get but posts, with pageSize added before params.
        OkHttpUtils.post(UrlUtil.WorkScheduleReplyList)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /** 保存JPush RegistrationId到办公系统*/
    public static void SaveRegistrationId(final Context context, String RegistrationId) {
        // The registration id goes under Constants.RegistrationId, along with the session fields.
        PostRequest postRequest = OkHttpUtils.post(UrlUtil.SaveRegistrationId)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.RegistrationId,RegistrationId);
        // Success only logs the raw reply and no other callback method is overridden, so the
        // caller learns nothing about the outcome.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(s);
            }
        });
    }

    /** 保存访问日志到办公系统*/
    public static void PostSaveAccessLog(final Context context, String action) {
        // Posts the action string under Constants.Action with the session fields.
        PostRequest postRequest = OkHttpUtils.post(UrlUtil.PostSaveAccessLogUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.Action,action);
        // As with SaveRegistrationId, the reply is only logged.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(s);
            }
        });
    }

    /**
     * 各种列表
     */
    public static void BasePost(Context context, String url,HttpParams params, StringResultCallBack back) {
        // Generic form POST: any url plus the session fields and params, with no paging. The
        // compile-time type of the third argument decides between this and the JSON overload
        // below.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 获取通讯录树
     */
    public static void GetContactTree(Context context, StringResultCallBack back) {
        // GET with only the session id and the flag.
        OkHttpUtils.get(UrlUtil.ContactTree)
                .params(Constants.JSessionId, SharedPreferencesUtils.getSessionId(context))
                .params(Constants.MobileLogin, true)
                .execute(back);
    }

    /** 获取通讯录 - 最近联系人*/
    public static void PhoneBooks(Context context, HttpParams params, StringResultCallBack back) {
        // GET with params appended after the session fields.
        OkHttpUtils.get(UrlUtil.PhoneBooksUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 获取机构列表 */
    public static void PostContactList(Context context, HttpParams params, StringResultCallBack back) {
        // POST to OfficeList, with params after the session fields.
        OkHttpUtils.post(UrlUtil.OfficeList)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 获取联系人列表 */
    public static void PostContactsList(Context context, HttpParams params, StringResultCallBack back) {
        // POST with the session fields and params, with no paging added.
        OkHttpUtils.post(UrlUtil.ContactsListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 获取联系人详情 */
    public static void PostContactsDetail(Context context, HttpParams params, StringResultCallBack back) {
        // POST detail lookup. The contact is identified only through params.
        OkHttpUtils.post(UrlUtil.ContactsDetailUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 获取部门列表 */
    public static void PostDepartmentList(Context context, HttpParams params, StringResultCallBack back) {
        // Paged POST. pageSize comes before params.
        OkHttpUtils.post(UrlUtil.DepartmentListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(Constants.PageSize, pageSize)
                .params(params)
                .execute(back);
    }

    /**
     * 各种
     */
    public static void BaseGet(Context context, String url, HttpParams params, StringResultCallBack back) {
        // Generic GET counterpart of BasePost: any url, the session fields, then params in the
        // query string.
        OkHttpUtils.get(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 各种
     */
    public static void BaseDelete(Context context, String url, HttpParams params, StringResultCallBack back) {
        // Generic DELETE with the same fixed fields as BaseGet, so the session id and flag are
        // sent here as well.
        OkHttpUtils.delete(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /**
     * 各种,以JSON为请求体
     */
    public static void BasePut(Context context, String url, Object params, StringResultCallBack back) {
        // Serializes params to JSON with Gson and sends it as the PUT body with a UTF-8 JSON
        // content type. No session id or MobileLogin is attached, so context is not read.
        OkHttpUtils.put(url).requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(params))).execute(back);
    }

    /**
     * 各种,以JSON为请求体
     */
    public static void BasePost(Context context, String url, Object params, StringResultCallBack back) {
        // Java picks this overload when the third argument's static type is not HttpParams. An
        // HttpParams held in an Object variable therefore becomes a JSON body, again without the
        // session fields.
        OkHttpUtils.post(url).requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(params))).execute(back);
    }


    /** 获取字典内容 */
    public static void DictList(Context context, HttpParams params, StringResultCallBack back) {
        // GET with params appended after the session fields.
        OkHttpUtils.get(UrlUtil.DictList)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 获取检阅附件列表 */
    public static void PostYQArchivesList(Context context, String url, HttpParams params, StringResultCallBack back) {
        // The caller supplies url, and pageSize is sent before MobileLogin and params.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize, pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 检阅申请接口 */
    public static void PostYQArchivesApply(Context context, String url,HttpParams params, StringResultCallBack back) {
        // POST to the caller's url with the session fields and params, with no paging.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 获取检阅附件详情 */
    public static void PostYQArchivesRecordDetail(Context context, String url, HttpParams params, StringResultCallBack back) {
        // Detail lookup at the caller's url. The record is named in params.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 检阅附件记录列表 */
    public static void PostYQArchivesRecordList(Context context, String url,HttpParams params, StringResultCallBack back) {
        // Paged POST to the caller's url, with pageSize placed before MobileLogin.
        OkHttpUtils.post(url)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize,pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 回显发文附件列表与检阅记录的附件列表一致 */
    public static void GetArchivesRecordSendList(Context context, HttpParams params, StringResultCallBack back) {
        // Named Get but posts to PostSendArchivesRecordListUrl, with pageSize added before params.
        OkHttpUtils.post(UrlUtil.PostSendArchivesRecordListUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.PageSize, pageSize)
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }

    /** 删除附件记录 */
    public static void PostArchivesRecordDelList(Context context, HttpParams params, StringResultCallBack back) {
        // POST to the same ArchivesRecordDeleteUrl that GetArchivesRecordDel reaches with GET.
        // Only the verb differs between the two.
        OkHttpUtils.post(UrlUtil.ArchivesRecordDeleteUrl)
                .params(Constants.JSessionId, SharedPreferencesUtils.
                        getSessionId(context))
                .params(Constants.MobileLogin, true)
                .params(params)
                .execute(back);
    }
}
