/*
 * Holds every server endpoint the client calls, each as a public static string made by appending a
 * fixed path to one base address. That base address is read from
 * BaseApplication.configStrategy.httpBaseUrl once, when the class is first loaded. All fields are
 * initialised in the order they are written. Each address is therefore fixed at that moment.
 * Callers read the fields directly, so configStrategy must be set up before any code first touches
 * UrlUtil.
 */
package com.zc.zby.zfoa.Utils;

import com.zc.zby.zfoa.base.BaseApplication;

public class UrlUtil {
    /**
     * Read only once, during class initialisation. If configStrategy is still null at that point,
     * loading fails with an ExceptionInInitializerError. If httpBaseUrl is null, every address
     * below begins with the text "null". This field must stay first: a qualified reference like
     * UrlUtil.BaseUrl in an earlier initialiser would see the default null.
     */
    public static String BaseUrl = BaseApplication.configStrategy.httpBaseUrl;
    /**
     * Each address is joined once, when the class is initialised. Reassigning BaseUrl later does
     * not change this value or any other; each one would have to be reassigned too. With a base of
     * B, this yields B/a/login. A base that ends in a slash would give a double slash.
     */
    public static String LoginUrl = UrlUtil.BaseUrl + "/a/login";
    public static String HQAuthCodeUrl = UrlUtil.BaseUrl + "/a/mobile/getAuthCode";
    public static String LogoutUrl = UrlUtil.BaseUrl + "/a/mobile/logout";
    /**
     * The send-file addresses come in pairs that share one prefix, such as a to-do list and a done
     * list, or an audit detail and a saveAudit submit. The receive-file group further down uses
     * the same layout.
     */
    public static String SendDoneUrl = UrlUtil.BaseUrl + "/a/mobile/sendFile/doneList";
    public static String SendToDoUrl = UrlUtil.BaseUrl + "/a/mobile/sendFile/toDoList";
    public static String SendManageUrl = UrlUtil.BaseUrl + "/a/mobile/sendfile/sendfileList";
    /**
     * Unlike most entries, these goodsCollection paths have no /a/mobile prefix, so they resolve
     * directly under the base address.
     */
    public static String OfficeToDoUrl = UrlUtil.BaseUrl + "/goodsCollection/toDoList";
    public static String OfficeDoneUrl = UrlUtil.BaseUrl + "/goodsCollection/doneList";
    public static String SendDetailUrl = UrlUtil.BaseUrl + "/a/mobile/sendFile/audit";
    public static String SendOptionUrl = UrlUtil.BaseUrl + "/a/mobile/sendFile/saveAudit";
    /**
     * Only this record-list path has no module segment after /a/mobile. It is shared rather than
     * split between send and receive files.
     */
    public static String CirculationRecordUrl = UrlUtil.BaseUrl + "/a/mobile/recordList";
    public static String ReplyToDoUrl = UrlUtil.BaseUrl + "/a/mobile/receiveFile/toDoList";
    public static String ReplyDoneUrl = UrlUtil.BaseUrl + "/a/mobile/receiveFile/doneList";
    public static String ReplyDetailUrl = UrlUtil.BaseUrl + "/a/mobile/receiveFile/audit";
    public static String GoodsCollectionDetailUrl = UrlUtil.BaseUrl + "/goodsCollection/audit";
    public static String ReplyOptionUrl = UrlUtil.BaseUrl + "/a/mobile/receiveFile/saveAudit";
    public static String GoodsCollectionOptionUrl = UrlUtil.BaseUrl + "/goodsCollection/saveAudit";
    /**
     * Meeting endpoints: a list, a date list and a detail view. The sign-in call for meetings is
     * declared further down, as MeetingSignUrl.
     */
    public static String MeetingListUrl = UrlUtil.BaseUrl + "/a/mobile/meeting/list";
    public static String MeetingDateUrl = UrlUtil.BaseUrl + "/a/mobile/meeting/dateList";
    public static String MeetingDetailUrl = UrlUtil.BaseUrl + "/a/mobile/meeting/info";
    /**
     * The recordApply archive actions: list, record list, apply list, delete, apply, refuse, agree
     * and detail.
     */
    public static String ArchivesListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/list";
    public static String ArchivesRecordListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/recordList";
    public static String ArchivesApplyListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/applyList";
    public static String ArchivesRecordDeleteUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/delete";
    public static String ArchivesApplyUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/apply";
    public static String ArchivesRefuseUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/refuse";
    /**
     * Refuse and agree each have two forms. The recordApply form ends in refuse, while the
     * recordApplySendfile form ends in back. Keep the matching pair together when changing either
     * one.
     */
    public static String ArchivesSendRefuseUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfile/back";
    public static String ArchivesAgreeUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/agree";
    public static String ArchivesSendAgreeUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfile/agree";
    public static String ArchivesDetailUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/applyInfo";
    public static String PhoneBooksUrl = UrlUtil.BaseUrl + "/a/mobile/user/phoneBookDetail";
    /**
     * Notification endpoints under oaNotify: unread count, list, delete, view, system view and
     * remark setting. The history list is declared near the end as HistoryNotifyListUrl.
     */
    public static String MessageNumUrl = UrlUtil.BaseUrl + "/a/mobile/oaNotify/count";
    public static String MessageListUrl = UrlUtil.BaseUrl + "/a/mobile/oaNotify/notifyList";
    public static String MessageDelUrl = UrlUtil.BaseUrl + "/a/mobile/oaNotify/delete";
    public static String MessageDetailUrl = UrlUtil.BaseUrl + "/a/mobile/oaNotify/view";
    public static String MessageTypeDetailUrl = UrlUtil.BaseUrl + "/a/mobile/oaNotify/sysView";
    public static String MessageTypeRemarkUrl = UrlUtil.BaseUrl + "/a/mobile/oaNotify/setRemarks";
    /**
     * The office list and the user-by-office lookup are used together. The virtual-office pair
     * near the end follows the same list-then-users layout.
     */
    public static String DepartmentListUrl = UrlUtil.BaseUrl + "/a/mobile/office/list";
    public static String ContactsListUrl = UrlUtil.BaseUrl + "/a/mobile/user/findUserByOfficeId";
    public static String ContactsDetailUrl = UrlUtil.BaseUrl + "/a/mobile/user/info";
    public static String UpdatePwdUrl = UrlUtil.BaseUrl + "/a/mobile/user/modifyPwd";
    /**
     * Lies outside /a (under /servlet), so it resolves directly under the base address.
     */
    public static String ImageCodeUrl = UrlUtil.BaseUrl + "/servlet/validateCodeServlet";
    public static String UpdateAvatarUrl = UrlUtil.BaseUrl + "/a/mobile/changeUserImage";
    public static String SwitchStatusUrl = UrlUtil.BaseUrl + "/a/mobile/saveSysSetting";
    /**
     * The supervision group: chart data, status count, detail and list.
     */
    public static String TaskChartDataUrl = UrlUtil.BaseUrl + "/a/mobile/supervision/chart";
    public static String TaskStatusNumUrl = UrlUtil.BaseUrl + "/a/mobile/supervision/count";
    public static String TaskDetailUrl = UrlUtil.BaseUrl + "/a/mobile/supervision/info";
    public static String TaskListUrl = UrlUtil.BaseUrl + "/a/mobile/supervision/list";
    /**
     * Two separate version endpoints, getRecentVersion and getVersionInfo, are kept side by side.
     */
    public static String UpdateAppUrl = UrlUtil.BaseUrl + "/a/mobile/getRecentVersion";
    public static String XUpdateUrl = UrlUtil.BaseUrl + "/a/mobile/getVersionInfo";
    public static String SaveRegistrationId = UrlUtil.BaseUrl + "/a/mobile/saveRegistrationId";
    public static String MeetingSignUrl = UrlUtil.BaseUrl + "/a/mobile/meeting/sign";
    /**
     * Statistics and chart come from the task module, while list, detail and submit come from
     * oaTask, so the two halves use different path segments.
     */
    public static String LLCTaskStatisticsUrl = UrlUtil.BaseUrl + "/a/mobile/task/count";
    public static String LLCTaskChartUrl = UrlUtil.BaseUrl + "/a/mobile/task/finishrate";
    public static String LLCTaskListUrl = UrlUtil.BaseUrl + "/a/mobile/oaTask/list";
    public static String LLCTaskDetailUrl = UrlUtil.BaseUrl + "/a/mobile/oaTask/audit";
    public static String LLCTaskSubmitUrl = UrlUtil.BaseUrl + "/a/mobile/oaTask/saveAudit";
    /**
     * Lock endpoints for send and receive files. setLockUpdateTime writes a lock time and
     * getLockStatus reads it, with one pair for each file type.
     */
    public static String ReplyLockUpdateTimeUrl = UrlUtil.BaseUrl + "/a/mobile/receiveFile/setLockUpdateTime";
    public static String SendLockUpdateTimeUrl = UrlUtil.BaseUrl + "/a/mobile/sendFile/setLockUpdateTime";
    public static String ReplyLockStatusUrl = UrlUtil.BaseUrl + "/a/mobile/receiveFile/getLockStatus";
    public static String SendLockStatusUrl = UrlUtil.BaseUrl + "/a/mobile/sendFile/getLockStatus";
    /**
     * This path matches ArchivesListUrl exactly, and the next line matches ArchivesRecordListUrl.
     * Changing the path in one field leaves the other as it was.
     */
    public static String PostReplyArchivesListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/list";
    public static String PostReplyArchivesRecordListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/recordList";
    public static String PostReplyArchivesDetailUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/receiveInfo";
    /**
     * The same path as ArchivesApplyUrl. Only the detail call differs: receiveInfo here, applyInfo
     * there.
     */
    public static String PostReplyArchivesApplyUrl = UrlUtil.BaseUrl + "/a/mobile/recordApply/apply";
    /**
     * The four archive families that follow each use the same four actions: list, recordList,
     * receiveInfo and apply. Only the module segment differs: recordApplySendfile,
     * recordApplyDocument and recordApplySendfileFormal.
     */
    public static String PostSendArchivesListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfile/list";
    public static String PostSendArchivesRecordListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfile/recordList";
    public static String PostSendArchivesDetailUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfile/receiveInfo";
    public static String PostSendArchivesApplyUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfile/apply";
    public static String PostDocumentArchivesListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplyDocument/list";
    public static String PostDocumentArchivesRecordListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplyDocument/recordList";
    public static String PostDocumentArchivesDetailUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplyDocument/receiveInfo";
    public static String PostDocumentArchivesApplyUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplyDocument/apply";
    public static String PostSendOkArchivesListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfileFormal/list";
    public static String PostSendOkArchivesRecordListUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfileFormal/recordList";
    public static String PostSendOkArchivesDetailUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfileFormal/receiveInfo";
    public static String PostSendOkArchivesApplyUrl = UrlUtil.BaseUrl + "/a/mobile/recordApplySendfileFormal/apply";
    public static String PostSaveAccessLogUrl = UrlUtil.BaseUrl + "/a/mobile/saveAccessLog";
    /**
     * The suggestions module has its own upload endpoint, separate from the word-file and
     * seal-audit uploads below.
     */
    public static String SuggestionsUploadFileUrl = UrlUtil.BaseUrl + "/a/mobile/sysUserSuggestions/uploadFile";
    public static String SuggestionsSubmitUrl = UrlUtil.BaseUrl + "/a/mobile/sysUserSuggestions/save";
    public static String SuggestionsListUrl = UrlUtil.BaseUrl + "/a/mobile/sysUserSuggestions/list";
    public static String SuggestionsDetailUrl = UrlUtil.BaseUrl + "/a/mobile/sysUserSuggestions/detail";
    public static String SaveSignNameUrl = UrlUtil.BaseUrl + "/a/mobile/userAutograph/save";
    /**
     * Lives under sendFile. FileUpload further down has the same final segment but sits under
     * taskManage instead.
     */
    public static String UploadWordFileUrl = UrlUtil.BaseUrl + "/a/mobile/sendFile/uploadWordFile";
    public static String VirtualListUrl = UrlUtil.BaseUrl + "/a/mobile/office/virtualList";
    public static String VirtualOfficeIdListUrl = UrlUtil.BaseUrl + "/a/mobile/user/findUserByVirtualOfficeId";
    public static String HistoryNotifyListUrl = UrlUtil.BaseUrl + "/a/mobile/oaNotify/historyNotifyList";
    public static String ChapterUploadFileUrl = UrlUtil.BaseUrl + "/a/mobile/oaSealAudit/uploadFile";
    /**
     * The only path under /a/sys rather than /a/mobile.
     */
    public static String ContactTree = UrlUtil.BaseUrl + "/a/sys/office/treeData";
    public static String OfficeList = UrlUtil.BaseUrl + "/a/mobile/office/getlist";
    //手机工作计划
    public static String WorkPlanAdd = UrlUtil.BaseUrl + "/a/mobile/workPlan/add";
    public static String WorkPlanList = UrlUtil.BaseUrl + "/a/mobile/workPlan/list";
    public static String WorkPlanEdit = UrlUtil.BaseUrl + "/a/mobile/workPlan/edit";
    public static String WorkPlanDelete = UrlUtil.BaseUrl +"/a/mobile/workPlan/delete";
    /**
     * Unlike the lines above, these two have no space before the path string; the joined value is
     * the same.
     */
    public static String WorkPlanQueryById = UrlUtil.BaseUrl +"/a/mobile/workPlan/queryById";
    //上传
    public static String FileUpload = UrlUtil.BaseUrl + "/a/mobile/taskManage/uploadWordFile";

    /**
     * Task management covers save, done, managed and to-do lists, to-do detail, audit submit and
     * delete. It shares the taskManage prefix with FileUpload above.
     */
    public static String TaskManageAdd = UrlUtil.BaseUrl + "/a/mobile/taskManage/save";
    public static String TaskManageListDone = UrlUtil.BaseUrl + "/a/mobile/taskManage/doneList";
    public static String TaskManageListManage =  UrlUtil.BaseUrl + "/a/mobile/taskManage/list";
    public static String TaskManageDetilas =  UrlUtil.BaseUrl + "/a/mobile/taskManage/toDoDetail";
    public static String TaskManageListTodo =  UrlUtil.BaseUrl + "/a/mobile/taskManage/toDoList";
    public static String TaskManageSaveAudit = UrlUtil.BaseUrl +  "/a/mobile/taskManage/saveAudit";
    public static String TaskManageDelete = UrlUtil.BaseUrl +  "/a/mobile/taskManage/delete";


    /**
     * The working-calendar list and calendar views come from restOaWorkingCalendar, while replies
     * are listed and saved under restOaWorkingCalendarIdea.
     */
    public static String WorkScheduleCalendarList = UrlUtil.BaseUrl +  "/a/mobile/restOaWorkingCalendar/list";
    public static String WorkScheduleCalendar = UrlUtil.BaseUrl +  "/a/mobile/restOaWorkingCalendar/calendar";
    public static String WorkScheduleReplyList = UrlUtil.BaseUrl +  "/a/mobile/restOaWorkingCalendarIdea/list";
    public static String WorkScheduleReply = UrlUtil.BaseUrl +  "/a/mobile/restOaWorkingCalendarIdea/save";
    public static String WorkScheduleNew = UrlUtil.BaseUrl +  "/a/mobile/restOaWorkingCalendar/save";
    public static String WorkScheduleDelete = UrlUtil.BaseUrl +  "/a/mobile/restOaWorkingCalendar/delete";

    /**
     * Resolves under /zcRest instead of /a/mobile.
     */
    public static String DictList = UrlUtil.BaseUrl + "/zcRest/getDictList";

    /**
     * The label list sits under recordApply. The two label-saving endpoints sit directly under
     * /a/mobile, one for send files and one for receive files.
     */
    public static String LabelList = UrlUtil.BaseUrl + "/a/mobile/recordApply/getOaLabelList";
    public static String SaveSendFileLabel = UrlUtil.BaseUrl + "/a/mobile/saveSendFileLabel";
    public static String SaveReceiveFileLabel = UrlUtil.BaseUrl + "/a/mobile/saveReceiveFileLabel";

}
