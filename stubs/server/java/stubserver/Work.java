/*
 * Stand-in for the OA backend (part of stubs/server, see stubs/server/README.md): notices and
 * messages (oaNotify) with per-user read records, meetings and sign-in, the work schedule and its
 * replies, task management, work plans, feedback, and the generic uploads.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.OaServer.fail;
import static stubserver.OaServer.ok;
import static stubserver.Store.str;

final class Work {

    private final OaServer s;
    private final Store st;

    Work(OaServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("/a/mobile/oaNotify/notifyList", true, r -> notifyList(r, false));
        s.on("/a/mobile/oaNotify/historyNotifyList", true, r -> notifyList(r, true));
        s.on("/a/mobile/oaNotify/sysView", true, this::sysView);
        s.on("/a/mobile/oaNotify/view", true, this::view);
        s.on("/a/mobile/oaNotify/setRemarks", true, this::setRemarks);
        s.on("/a/mobile/oaNotify/delete", true, this::deleteNotify);
        s.on("/a/mobile/oaNotify/count", true, this::countNotify);

        s.on("/a/mobile/meeting/dateList", true, this::meetingDays);
        s.on("/a/mobile/meeting/list", true, this::meetingList);
        s.on("/a/mobile/meeting/info", true, this::meetingInfo);
        s.on("/a/mobile/meeting/sign", true, this::meetingSign);

        s.on("/a/mobile/restOaWorkingCalendar/calendar", true, r -> calendar(r, true));
        s.on("/a/mobile/restOaWorkingCalendar/list", true, r -> calendar(r, false));
        s.on("/a/mobile/restOaWorkingCalendar/save", true, this::calendarSave);
        s.on("/a/mobile/restOaWorkingCalendar/delete", true, this::calendarDelete);
        s.on("/a/mobile/restOaWorkingCalendarIdea/list", true, this::replyList);
        s.on("/a/mobile/restOaWorkingCalendarIdea/save", true, this::replySave);

        s.on("/a/mobile/taskManage/uploadWordFile", true, r -> upload(r, "task"));
        s.on("/a/mobile/sysUserSuggestions/uploadFile", true, r -> upload(r, "suggestion"));
        s.on("/a/mobile/taskManage/save", true, this::taskSave);
        s.on("/a/mobile/taskManage/toDoList", true, r -> taskSteps(r, "open"));
        s.on("/a/mobile/taskManage/doneList", true, r -> taskSteps(r, "done"));
        s.on("/a/mobile/taskManage/list", true, this::taskManageList);
        s.on("/a/mobile/taskManage/toDoDetail", true, this::taskDetail);
        s.on("/a/mobile/taskManage/saveAudit", true, this::taskAudit);
        s.on("/a/mobile/taskManage/delete", true, this::taskDelete);

        s.on("/a/mobile/workPlan/list", true, this::planList);
        s.on("/a/mobile/workPlan/queryById", true, this::planDetail);
        s.on("/a/mobile/workPlan/add", true, r -> planSave(r, true));
        s.on("/a/mobile/workPlan/edit", true, r -> planSave(r, false));
        s.on("/a/mobile/workPlan/delete", true, this::planDelete);

        s.on("/a/mobile/sysUserSuggestions/list", true, this::suggestionList);
        s.on("/a/mobile/sysUserSuggestions/detail", true, this::suggestionDetail);
        s.on("/a/mobile/sysUserSuggestions/save", true, this::suggestionSave);
    }

    private String userName(String id) {
        return str(st.find("users", id), "name");
    }

    private Map<String, Object> userBrief(String id) {
        return Json.obj("id", id, "name", userName(id));
    }

    // ------------------------------------------------------------------ notices and messages

    /** Adds a message of a sub type (1 document, 2 meeting, 4 archive) with a read record per user. */
    static void message(Store st, String subType, String title, String content, String redirect, String targetId,
                        String from, List<String> to) {
        if (to.isEmpty()) return;
        Map<String, Object> n = st.insert("notifies", "n", Json.obj("type", subType, "title", title, "content", content,
                "createBy", from, "createDate", Store.now(), "isNeedReceipt", "0", "redirect", redirect, "targetId", targetId));
        for (String u : to) {
            st.insert("notifyRecords", "nr", Json.obj("notifyId", str(n, "id"), "userId", u, "readFlag", "0",
                    "signFlag", "0", "remarks", "", "deleted", false));
        }
    }

    private Map<String, Object> myRecord(String notifyId, String userId) {
        for (Map<String, Object> rec : st.table("notifyRecords")) {
            if (notifyId.equals(str(rec, "notifyId")) && userId.equals(str(rec, "userId")) && !Boolean.TRUE.equals(rec.get("deleted"))) return rec;
        }
        return null;
    }

    /** The notify an id names: a notify id, or one of its read-record ids. */
    private Map<String, Object> notifyOf(String id) {
        Map<String, Object> n = st.find("notifies", id);
        if (n != null) return n;
        Map<String, Object> rec = st.find("notifyRecords", id);
        return rec == null ? null : st.find("notifies", str(rec, "notifyId"));
    }

    private String createPerson(Map<String, Object> n) {
        return str(n, "createPerson").isEmpty() ? userName(str(n, "createBy")) : str(n, "createPerson");
    }

    private Object notifyList(OaServer.Req r, boolean history) {
        String sub = history ? "0" : r.p("subType");
        String month = history ? Store.normMonth(r.p("startTime")) : null;
        if (month == null && history && !r.p("startTime").isEmpty()) return fail("日期格式不正确");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : st.table("notifyRecords")) {
            if (!r.userId.equals(str(rec, "userId")) || Boolean.TRUE.equals(rec.get("deleted"))) continue;
            Map<String, Object> n = st.find("notifies", str(rec, "notifyId"));
            if (n == null || (!sub.isEmpty() && !sub.equals(str(n, "type")))) continue;
            if (month != null && !str(n, "createDate").startsWith(month)) continue;
            Map<String, Object> row = Json.obj("id", str(n, "id"), "recordId", str(rec, "id"), "title", str(n, "title"),
                    "content", str(n, "content"), "createDate", str(n, "createDate"), "createPerson", createPerson(n),
                    "readFlag", str(rec, "readFlag").isEmpty() ? "0" : str(rec, "readFlag"), "subType", str(n, "type"),
                    "redirect", str(n, "redirect"), "isNeedReceipt", str(n, "isNeedReceipt").isEmpty() ? "0" : str(n, "isNeedReceipt"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "createDate")).reversed());
        if (history && r.p("pageSize").isEmpty()) r.params.put("pageSize", "10");
        return ok(OaServer.page(rows, r));
    }

    private Object sysView(OaServer.Req r) {
        Map<String, Object> n = notifyOf(r.p("id"));
        if (n == null) return fail("消息不存在");
        Map<String, Object> rec = myRecord(str(n, "id"), r.userId);
        if (rec == null) return fail("消息不存在或已删除");
        rec.put("readFlag", "1");
        if (str(rec, "readDate").isEmpty()) rec.put("readDate", Store.now());
        String redirect = str(n, "redirect").isEmpty() ? "oaNotify" : str(n, "redirect");
        String target = redirect.equals("oaNotify") ? str(n, "id") : str(n, "targetId");
        String description = "0";
        String doneTask = "1";
        if (redirect.equals("sendFile") || redirect.equals("receiveFile")) {
            Map<String, Object> open = null;
            Map<String, Object> last = null;
            for (Map<String, Object> t : st.table("tasks")) {
                if (!target.equals(str(t, "docId")) || !r.userId.equals(str(t, "assigneeId"))) continue;
                if ("open".equals(str(t, "status"))) open = t;
                else if ("done".equals(str(t, "status")) && (last == null || str(t, "endTime").compareTo(str(last, "endTime")) >= 0)) last = t;
            }
            if (open != null) {
                description = str(open, "description");
                doneTask = "0";
            } else if (last != null) {
                description = str(last, "description");
            }
        }
        return ok(Json.obj("id", target, "notifyId", str(n, "id"), "title", str(n, "title"), "redirect", redirect,
                "description", description, "doneTaskNotify", doneTask, "subType", str(n, "type")));
    }

    @SuppressWarnings("unchecked")
    private Object view(OaServer.Req r) {
        Map<String, Object> n = notifyOf(r.p("id"));
        if (n == null) return fail("通知不存在");
        Map<String, Object> rec = myRecord(str(n, "id"), r.userId);
        if (rec == null) return fail("您不在该通知的接收范围内");
        rec.put("readFlag", "1");
        if (str(rec, "readDate").isEmpty()) rec.put("readDate", Store.now());
        List<Object> files = new ArrayList<>();
        if (n.get("files") instanceof List) {
            for (Object o : (List<Object>) n.get("files")) {
                Map<String, Object> f = (Map<String, Object>) o;
                files.add(Json.obj("fileName", str(f, "fileName"), "filePath", str(f, "filePath")));
            }
        }
        List<Object> records = new ArrayList<>();
        records.add(Json.obj("id", str(rec, "id"), "userId", r.userId, "userName", str(r.user, "name"),
                "readFlag", "1", "readDate", str(rec, "readDate"), "signFlag", str(rec, "signFlag").isEmpty() ? "0" : str(rec, "signFlag"),
                "remarks", str(rec, "remarks")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(n, "id"));
        m.put("type", str(n, "type"));
        m.put("title", str(n, "title"));
        m.put("content", str(n, "content"));
        m.put("createPerson", createPerson(n));
        m.put("createDate", str(n, "createDate"));
        m.put("date", str(n, "date"));
        m.put("startDate", str(n, "startDate"));
        m.put("endDate", str(n, "endDate"));
        m.put("room", str(n, "room"));
        m.put("isNeedReceipt", str(n, "isNeedReceipt").isEmpty() ? "0" : str(n, "isNeedReceipt"));
        m.put("fileList", files);
        m.put("oaNotifyRecordList", records);
        return ok(m);
    }

    private Object setRemarks(OaServer.Req r) {
        Map<String, Object> rec = st.find("notifyRecords", r.p("oaNotifyRecordId"));
        if (rec == null || !r.userId.equals(str(rec, "userId"))) return fail("签收记录不存在");
        if ("1".equals(str(rec, "signFlag"))) return fail("您已签收");
        rec.put("signFlag", "1");
        rec.put("remarks", r.p("comment"));
        rec.put("signDate", Store.now());
        return ok();
    }

    private Object deleteNotify(OaServer.Req r) {
        List<String> ids = Store.splitIds(r.p("ids"));
        if (ids.isEmpty()) return fail("请选择要删除的消息");
        int n = 0;
        for (String id : ids) {
            Map<String, Object> notify = notifyOf(id);
            Map<String, Object> rec = notify == null ? null : myRecord(str(notify, "id"), r.userId);
            if (rec != null) {
                rec.put("deleted", true);
                n++;
            }
        }
        if (n == 0) return fail("消息不存在");
        return ok(Json.obj("count", n));
    }

    /** Per sub type (0 公告, 1 公文处理通知, 2 会议提醒, 4 档案处理通知): unread count and the latest message. */
    private Object countNotify(OaServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (String type : new String[]{"0", "1", "2", "4"}) {
            int unread = 0;
            Map<String, Object> latest = null;
            for (Map<String, Object> rec : st.table("notifyRecords")) {
                if (!r.userId.equals(str(rec, "userId")) || Boolean.TRUE.equals(rec.get("deleted"))) continue;
                Map<String, Object> n = st.find("notifies", str(rec, "notifyId"));
                if (n == null || !type.equals(str(n, "type"))) continue;
                if (!"1".equals(str(rec, "readFlag"))) unread++;
                if (latest == null || str(n, "createDate").compareTo(str(latest, "createDate")) > 0) latest = n;
            }
            String time = str(latest, "createDate");
            out.add(Json.obj("subType", Integer.parseInt(type), "num", unread, "content", str(latest, "title"),
                    "time", time.length() >= 10 ? time.substring(0, 10) : time));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ meetings

    private boolean mine(Map<String, Object> m, String userId) {
        return userId.equals(str(m, "sponsorId")) || Store.strList(m, "attendeeIds").contains(userId);
    }

    private Object meetingDays(OaServer.Req r) {
        String month = Store.normMonth(r.p("date"));
        if (month == null) return fail("日期格式不正确");
        List<Object> days = new ArrayList<>();
        for (Map<String, Object> m : st.table("meetings")) {
            if (!mine(m, r.userId) || !str(m, "startTime").startsWith(month)) continue;
            long day = Long.parseLong(str(m, "startTime").substring(8, 10));
            if (!days.contains(day)) days.add(day);
        }
        days.sort(Comparator.comparingLong(o -> (Long) o));
        return ok(days);
    }

    private Object meetingList(OaServer.Req r) {
        String day = Store.normDay(r.p("date"));
        if (day == null) return fail("日期格式不正确");
        List<Map<String, Object>> ms = st.where("meetings", m -> mine(m, r.userId) && str(m, "startTime").startsWith(day));
        ms.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "startTime")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : ms) {
            rows.add(Json.obj("id", str(m, "id"), "title", str(m, "title"), "type", str(m, "type"), "startTime", str(m, "startTime"),
                    "endTime", str(m, "endTime"), "room", str(m, "room"), "sponsor", userName(str(m, "sponsorId"))));
        }
        return ok(rows);
    }

    @SuppressWarnings("unchecked")
    private Object meetingInfo(OaServer.Req r) {
        Map<String, Object> m = st.find("meetings", r.p("id"));
        if (m == null) return fail("会议不存在");
        List<String> names = new ArrayList<>();
        for (String u : Store.strList(m, "attendeeIds")) names.add(userName(u));
        List<Object> atts = new ArrayList<>();
        if (m.get("attachment") instanceof List) {
            for (Object o : (List<Object>) m.get("attachment")) {
                Map<String, Object> a = (Map<String, Object>) o;
                atts.add(Json.obj("name", str(a, "name"), "path", str(a, "path")));
            }
        }
        boolean signed = false;
        for (Map<String, Object> sg : st.table("meetingSigns")) {
            if (str(m, "id").equals(str(sg, "meetingId")) && r.userId.equals(str(sg, "userId"))) signed = true;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", str(m, "id"));
        d.put("title", str(m, "title"));
        d.put("type", str(m, "type"));
        d.put("sponsor", userName(str(m, "sponsorId")));
        d.put("room", str(m, "room"));
        d.put("users", String.join(",", names));
        d.put("startTime", str(m, "startTime"));
        d.put("endTime", str(m, "endTime"));
        d.put("content", str(m, "content"));
        d.put("attachment", atts);
        d.put("isSign", signed ? "1" : "0");
        return ok(d);
    }

    private Object meetingSign(OaServer.Req r) {
        Map<String, Object> m = st.find("meetings", r.p("id"));
        if (m == null) return fail("会议不存在");
        if (!Store.strList(m, "attendeeIds").contains(r.userId)) return fail(40001, "您无需参会");
        for (Map<String, Object> sg : st.table("meetingSigns")) {
            if (str(m, "id").equals(str(sg, "meetingId")) && r.userId.equals(str(sg, "userId"))) return fail(50003, "您已签到");
        }
        Map<String, Object> sg = st.insert("meetingSigns", "ms", Json.obj("meetingId", str(m, "id"), "userId", r.userId, "signTime", Store.now()));
        Map<String, Object> out = ok(Json.obj("signTime", str(sg, "signTime")));
        out.put("msg", "签到成功");
        out.put("message", "签到成功");
        return out;
    }

    // ------------------------------------------------------------------ work schedule

    /** Entries I made, entries naming me, and entries marked public (up = "1"). */
    private boolean visible(Map<String, Object> c, String userId) {
        return userId.equals(str(c, "createBy")) || Store.strList(c, "users").contains(userId) || "1".equals(str(c, "up"));
    }

    private Map<String, Object> calendarJson(Map<String, Object> c, String me) {
        List<String> ids = Store.strList(c, "users");
        List<String> names = new ArrayList<>();
        for (String u : ids) names.add(userName(u));
        int replies = st.where("calendarReplies", x -> str(c, "id").equals(str(x, "calendarId"))).size();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(c, "id"));
        m.put("content", str(c, "content"));
        m.put("date", str(c, "date"));
        m.put("isCurrentUser", me.equals(str(c, "createBy")));
        m.put("createBy", Json.obj("id", str(c, "createBy"), "name", userName(str(c, "createBy")), "loginFlag", "1",
                "roleNames", "", "admin", false, "isNewRecord", false));
        m.put("users", String.join(",", ids));
        m.put("userNames", String.join(",", names));
        m.put("up", str(c, "up").isEmpty() ? "0" : str(c, "up"));
        m.put("createDate", str(c, "createDate"));
        m.put("updateDate", str(c, "updateDate"));
        m.put("workNum", replies);
        m.put("isNewRecord", false);
        return m;
    }

    private Object calendar(OaServer.Req r, boolean wholeMonth) {
        String key = wholeMonth ? Store.normMonth(r.p("month")) : Store.normDay(r.p("month"));
        if (key == null) return fail("日期格式不正确");
        List<Map<String, Object>> cs = st.where("calendars", c -> visible(c, r.userId) && str(c, "date").startsWith(key));
        cs.sort(Comparator.comparing((Map<String, Object> c) -> str(c, "date")).thenComparing(c -> str(c, "createDate")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : cs) rows.add(calendarJson(c, r.userId));
        return ok(rows);
    }

    private Object calendarSave(OaServer.Req r) {
        String content = r.p("content").trim();
        String date = Store.normDay(r.p("date"));
        if (content.isEmpty()) return fail("请输入日程内容");
        if (date == null) return fail("请选择正确的日期");
        List<String> users = Store.splitIds(r.p("users"));
        for (String u : users) if (st.find("users", u) == null) return fail("人员不存在：" + u);
        String up = "1".equals(r.p("up").trim()) ? "1" : "0";
        String now = Store.now();
        String id = r.p("id").trim();
        Map<String, Object> c;
        if (id.isEmpty()) {
            c = st.insert("calendars", "c", Json.obj("content", content, "date", date, "up", up, "users", String.join(",", users),
                    "createBy", r.userId, "createDate", now, "updateDate", now));
        } else {
            c = st.find("calendars", id);
            if (c == null) return fail("日程不存在");
            if (!r.userId.equals(str(c, "createBy"))) return fail("只能修改自己创建的日程");
            c.put("content", content);
            c.put("date", date);
            c.put("up", up);
            c.put("users", String.join(",", users));
            c.put("updateDate", now);
        }
        return ok(calendarJson(c, r.userId));
    }

    private Object calendarDelete(OaServer.Req r) {
        Map<String, Object> c = st.find("calendars", r.p("id"));
        if (c == null) return fail("日程不存在");
        if (!r.userId.equals(str(c, "createBy"))) return fail("只能删除自己创建的日程");
        st.table("calendars").remove(c);
        st.table("calendarReplies").removeIf(x -> str(c, "id").equals(str(x, "calendarId")));
        return ok();
    }

    private Object replyList(OaServer.Req r) {
        String cid = r.p("calendarId");
        if (st.find("calendars", cid) == null) return fail("日程不存在");
        List<Map<String, Object>> rs = st.where("calendarReplies", x -> cid.equals(str(x, "calendarId")));
        rs.sort(Comparator.comparing((Map<String, Object> x) -> str(x, "createDate")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> x : rs) {
            rows.add(Json.obj("id", str(x, "id"), "calendarId", cid, "content", str(x, "content"),
                    "user", userBrief(str(x, "userId")), "users", str(x, "userId"), "createDate", str(x, "createDate"),
                    "updateDate", str(x, "updateDate")));
        }
        return ok(OaServer.page(rows, r));
    }

    private Object replySave(OaServer.Req r) {
        String cid = r.p("cId").isEmpty() ? r.p("calendarId") : r.p("cId");
        Map<String, Object> c = st.find("calendars", cid);
        if (c == null) return fail("日程不存在");
        String content = r.p("content").trim();
        if (content.isEmpty()) return fail("请输入回复内容");
        String id = r.p("id").trim();
        String now = Store.now();
        Map<String, Object> x;
        if (id.isEmpty()) {
            x = st.insert("calendarReplies", "cr", Json.obj("calendarId", cid, "userId", r.userId, "content", content,
                    "createDate", now, "updateDate", now));
        } else {
            x = st.find("calendarReplies", id);
            if (x == null || !cid.equals(str(x, "calendarId"))) return fail("回复不存在");
            if (!r.userId.equals(str(x, "userId"))) return fail("只能修改自己的回复");
            x.put("content", content);
            x.put("updateDate", now);
        }
        return ok(Json.obj("id", str(x, "id")));
    }

    // ------------------------------------------------------------------ uploads

    private Object upload(OaServer.Req r, String folder) {
        OaServer.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) return fail("请选择要上传的文件");
        String path = st.storeUpload(r.userId, folder, f.fileName, f.contentType, f.bytes);
        return ok(Json.obj("filepath", path, "fileName", f.fileName));
    }

    private static String joinFiles(String a, String b) {
        List<String> all = new ArrayList<>();
        for (String p : (a + "|" + b).split("\\|")) if (!p.trim().isEmpty() && !all.contains(p.trim())) all.add(p.trim());
        return String.join("|", all);
    }

    // ------------------------------------------------------------------ task management

    private void addSteps(Map<String, Object> tm, String description, List<String> users, String now) {
        for (String u : users) {
            st.insert("taskSteps", "ts", Json.obj("taskManageId", str(tm, "id"), "description", description, "assigneeId", u,
                    "status", "open", "handle", "", "files", "", "createTime", now, "endTime", ""));
        }
    }

    private Object taskSave(OaServer.Req r) {
        String title = r.p("fileTitle").trim();
        String content = r.p("content").trim();
        List<String> people = Store.splitIds(r.p("readShowPerson"));
        if (title.isEmpty()) return fail("请输入任务标题");
        if (content.isEmpty()) return fail("请输入具体任务内容");
        if (people.isEmpty()) return fail("请选择任务接收人");
        for (String u : people) if (st.find("users", u) == null) return fail("人员不存在：" + u);
        String now = Store.now();
        String day = now.substring(0, 10).replace("-", "");
        int seq = 1;
        for (Map<String, Object> t : st.table("taskManages")) if (str(t, "serialNumber").startsWith("RW" + day)) seq++;
        Map<String, Object> tm = st.insert("taskManages", "tm", Json.obj("serialNumber", String.format("RW%s%03d", day, seq),
                "fileTitle", title, "content", content, "files", joinFiles("", r.p("files")), "createBy", r.userId,
                "createDate", now, "status", "open"));
        addSteps(tm, "1", people, now);
        return ok(Json.obj("id", str(tm, "id"), "serialNumber", str(tm, "serialNumber")));
    }

    private Map<String, Object> tmBrief(Map<String, Object> tm) {
        return Json.obj("id", str(tm, "id"), "fileTitle", str(tm, "fileTitle"), "userName", userName(str(tm, "createBy")),
                "createDate", str(tm, "createDate"), "serialNumber", str(tm, "serialNumber"));
    }

    private String processNow(Map<String, Object> tm) {
        List<String> who = new ArrayList<>();
        for (Map<String, Object> x : st.table("taskSteps")) {
            if (str(tm, "id").equals(str(x, "taskManageId")) && "open".equals(str(x, "status"))) {
                who.add(userName(str(x, "assigneeId")) + ("2".equals(str(x, "description")) ? "(确认)" : "(办理)"));
            }
        }
        if (!who.isEmpty()) return String.join(",", who);
        return "done".equals(str(tm, "status")) ? "已完成" : "";
    }

    private Object taskSteps(OaServer.Req r, String status) {
        String q = r.p("fileTitle").trim();
        List<Map<String, Object>> steps = st.where("taskSteps", x -> r.userId.equals(str(x, "assigneeId")) && status.equals(str(x, "status")));
        String timeKey = status.equals("open") ? "createTime" : "endTime";
        steps.sort(Comparator.comparing((Map<String, Object> x) -> str(x, timeKey)).reversed());
        List<Object> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> x : steps) {
            Map<String, Object> tm = st.find("taskManages", str(x, "taskManageId"));
            if (tm == null || (!q.isEmpty() && !str(tm, "fileTitle").contains(q))) continue;
            if (status.equals("done")) {
                if (seen.contains(str(tm, "id"))) continue;
                seen.add(str(tm, "id"));
            }
            rows.add(Json.obj("id", str(x, "id"), "taskId", str(x, "id"), "description", str(x, "description"),
                    "taskManage", tmBrief(tm), "fileTitle", str(tm, "fileTitle"), "userName", userName(str(tm, "createBy")),
                    "createDate", str(tm, "createDate"), "processNow", processNow(tm)));
        }
        return ok(OaServer.page(rows, r));
    }

    private Object taskManageList(OaServer.Req r) {
        String q = r.p("fileTitle").trim();
        List<Map<String, Object>> tms = st.where("taskManages", t -> r.userId.equals(str(t, "createBy"))
                && (q.isEmpty() || str(t, "fileTitle").contains(q)));
        tms.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "createDate")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> tm : tms) {
            rows.add(Json.obj("id", str(tm, "id"), "taskId", "", "fileTitle", str(tm, "fileTitle"),
                    "description", "done".equals(str(tm, "status")) ? "3" : "0", "userName", userName(str(tm, "createBy")),
                    "createDate", str(tm, "createDate"), "processNow", processNow(tm), "serialNumber", str(tm, "serialNumber")));
        }
        return ok(OaServer.page(rows, r));
    }

    private Object taskDetail(OaServer.Req r) {
        Map<String, Object> tm = st.find("taskManages", r.p("id"));
        if (tm == null) return fail("任务不存在");
        String taskId = r.p("taskId").trim();
        Map<String, Object> step = null;
        if (!taskId.isEmpty()) {
            step = st.find("taskSteps", taskId);
            if (step == null || !str(tm, "id").equals(str(step, "taskManageId"))) return fail("任务环节不存在");
        }
        List<Map<String, Object>> handled = st.where("taskSteps", x -> str(tm, "id").equals(str(x, "taskManageId"))
                && "done".equals(str(x, "status")) && !str(x, "handle").isEmpty());
        handled.sort(Comparator.comparing((Map<String, Object> x) -> str(x, "endTime")));
        List<Object> common = new ArrayList<>();
        int no = 1;
        for (Map<String, Object> x : handled) {
            common.add(Json.obj("id", str(x, "id"), "procId", str(tm, "id"), "userId", str(x, "assigneeId"),
                    "comment", str(x, "handle"), "createTime", Store.millis(str(x, "endTime")), "taskNo", str(tm, "serialNumber"),
                    "userName", userName(str(x, "assigneeId")), "no", String.valueOf(no++), "isNewRecord", false));
        }
        Map<String, Object> m = tmBrief(tm);
        m.put("content", str(tm, "content"));
        m.put("files", str(tm, "files"));
        m.put("description", step == null ? "" : str(step, "description"));
        m.put("common", common);
        m.put("processNow", processNow(tm));
        return ok(m);
    }

    private Object taskAudit(OaServer.Req r) {
        Map<String, Object> tm = st.find("taskManages", r.p("id"));
        if (tm == null) return fail("任务不存在");
        Map<String, Object> step = st.find("taskSteps", r.p("taskId"));
        if (step == null || !str(tm, "id").equals(str(step, "taskManageId")) || !"open".equals(str(step, "status"))
                || !r.userId.equals(str(step, "assigneeId"))) return fail("该任务不存在或已办理");
        String now = Store.now();
        if ("2".equals(str(step, "description"))) {
            String type = r.p("readShowType").trim();
            List<String> people = Store.splitIds(r.p("readShowPerson"));
            if (type.equals("0")) {
                if (people.isEmpty()) return fail("请选择任务接收人");
                for (String u : people) if (st.find("users", u) == null) return fail("人员不存在：" + u);
            } else if (!type.equals("1")) {
                return fail("请选择是否完成任务");
            }
            step.put("status", "done");
            step.put("endTime", now);
            step.put("handle", "");
            if (type.equals("1")) tm.put("status", "done");
            else addSteps(tm, "1", people, now);
        } else {
            String handle = r.p("handle").trim();
            if (handle.isEmpty()) return fail("请输入办理结果");
            step.put("status", "done");
            step.put("endTime", now);
            step.put("handle", handle);
            step.put("files", r.p("files"));
            tm.put("files", joinFiles(str(tm, "files"), r.p("files")));
            boolean othersOpen = false;
            boolean confirmOpen = false;
            for (Map<String, Object> x : st.table("taskSteps")) {
                if (!str(tm, "id").equals(str(x, "taskManageId")) || !"open".equals(str(x, "status"))) continue;
                if ("1".equals(str(x, "description"))) othersOpen = true;
                if ("2".equals(str(x, "description"))) confirmOpen = true;
            }
            if (!othersOpen && !confirmOpen) {
                List<String> creator = new ArrayList<>();
                creator.add(str(tm, "createBy"));
                addSteps(tm, "2", creator, now);
            }
        }
        return ok(Json.obj("id", str(tm, "id"), "processNow", processNow(tm)));
    }

    private Object taskDelete(OaServer.Req r) {
        Map<String, Object> tm = st.find("taskManages", r.p("id"));
        if (tm == null) return fail("任务不存在");
        if (!r.userId.equals(str(tm, "createBy"))) return fail("只能删除自己创建的任务");
        st.table("taskManages").remove(tm);
        st.table("taskSteps").removeIf(x -> str(tm, "id").equals(str(x, "taskManageId")));
        return ok();
    }

    // ------------------------------------------------------------------ work plans

    private Map<String, Object> planJson(Map<String, Object> p) {
        Map<String, Object> office = st.find("offices", str(p, "officeId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(p, "id"));
        m.put("beginTime", str(p, "beginTime"));
        m.put("endTime", str(p, "endTime"));
        m.put("planContent", str(p, "planContent"));
        m.put("completion", str(p, "completion"));
        m.put("createBy", userBrief(str(p, "createBy")));
        m.put("office", Json.obj("id", str(office, "id"), "name", str(office, "name")));
        m.put("createDate", str(p, "createDate"));
        m.put("updateDate", str(p, "updateDate"));
        return m;
    }

    private Object planList(OaServer.Req r) {
        String begin = r.p("begin").trim().isEmpty() ? null : Store.normDay(r.p("begin"));
        String end = r.p("end").trim().isEmpty() ? null : Store.normDay(r.p("end"));
        if (!r.p("begin").trim().isEmpty() && begin == null || !r.p("end").trim().isEmpty() && end == null) return fail("日期格式不正确");
        List<String> by = Store.splitIds(r.p("createBy"));
        List<String> offices = new ArrayList<>();
        Users users = new Users(s);
        for (String o : Store.splitIds(r.p("officeId"))) offices.addAll(users.officeAndBelow(o));
        List<Map<String, Object>> ps = st.where("workPlans", p ->
                (begin == null || str(p, "endTime").compareTo(begin) >= 0)
                        && (end == null || str(p, "beginTime").compareTo(end) <= 0)
                        && (by.isEmpty() || by.contains(str(p, "createBy")))
                        && (offices.isEmpty() || offices.contains(str(p, "officeId"))));
        ps.sort(Comparator.comparing((Map<String, Object> p) -> str(p, "beginTime")).reversed().thenComparing(p -> str(p, "createDate")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : ps) rows.add(planJson(p));
        return ok(OaServer.page(rows, r));
    }

    private Object planDetail(OaServer.Req r) {
        Map<String, Object> p = st.find("workPlans", r.p("id"));
        if (p == null) return fail("工作计划不存在");
        return ok(planJson(p));
    }

    private Object planSave(OaServer.Req r, boolean add) {
        String begin = Store.normDay(r.p("beginTime"));
        String end = Store.normDay(r.p("endTime"));
        String content = r.p("planContent").trim();
        if (begin == null || end == null) return fail("请选择开始和结束日期");
        if (begin.compareTo(end) > 0) return fail("结束日期不能早于开始日期");
        if (content.isEmpty()) return fail("请输入计划内容");
        String now = Store.now();
        Map<String, Object> p;
        if (add) {
            p = st.insert("workPlans", "wp", Json.obj("beginTime", begin, "endTime", end, "planContent", content,
                    "completion", r.p("completion"), "createBy", r.userId, "officeId", str(r.user, "officeId"),
                    "createDate", now, "updateDate", now));
        } else {
            p = st.find("workPlans", r.p("id"));
            if (p == null) return fail("工作计划不存在");
            if (!r.userId.equals(str(p, "createBy"))) return fail("只能修改自己的工作计划");
            p.put("beginTime", begin);
            p.put("endTime", end);
            p.put("planContent", content);
            p.put("completion", r.p("completion"));
            p.put("updateDate", now);
        }
        return ok(planJson(p));
    }

    private Object planDelete(OaServer.Req r) {
        Map<String, Object> p = st.find("workPlans", r.p("id"));
        if (p == null) return fail("工作计划不存在");
        if (!r.userId.equals(str(p, "createBy"))) return fail("只能删除自己的工作计划");
        st.table("workPlans").remove(p);
        return ok();
    }

    // ------------------------------------------------------------------ feedback

    private Object suggestionList(OaServer.Req r) {
        List<Map<String, Object>> xs = st.where("suggestions", x -> r.userId.equals(str(x, "userId")));
        xs.sort(Comparator.comparing((Map<String, Object> x) -> str(x, "updateDate")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> x : xs) {
            rows.add(Json.obj("id", str(x, "id"), "suggestion", str(x, "suggestion"), "updateDate", str(x, "updateDate"),
                    "createDate", str(x, "createDate"), "remarks", str(x, "remarks")));
        }
        return ok(OaServer.page(rows, r));
    }

    private Object suggestionDetail(OaServer.Req r) {
        Map<String, Object> x = st.find("suggestions", r.p("id"));
        if (x == null || !r.userId.equals(str(x, "userId"))) return fail("反馈不存在");
        return ok(Json.obj("id", str(x, "id"), "suggestion", str(x, "suggestion"), "attachment", str(x, "attachment"),
                "remarks", str(x, "remarks"), "createDate", str(x, "createDate"), "updateDate", str(x, "updateDate")));
    }

    private Object suggestionSave(OaServer.Req r) {
        String text = r.p("suggestion").trim();
        if (text.isEmpty()) return fail("请输入反馈内容");
        String attachment = joinFiles("", r.p("attachment"));
        String now = Store.now();
        String id = r.p("id").trim();
        Map<String, Object> x;
        if (id.isEmpty()) {
            x = st.insert("suggestions", "sg", Json.obj("userId", r.userId, "suggestion", text, "attachment", attachment,
                    "remarks", "", "createDate", now, "updateDate", now));
        } else {
            x = st.find("suggestions", id);
            if (x == null || !r.userId.equals(str(x, "userId"))) return fail("反馈不存在");
            x.put("suggestion", text);
            x.put("attachment", attachment);
            x.put("updateDate", now);
        }
        return ok(Json.obj("id", str(x, "id")));
    }
}
