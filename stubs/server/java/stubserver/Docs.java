/*
 * Stand-in for the OA backend (part of stubs/server, see stubs/server/README.md): send and
 * receive documents and office-supplies requests (lists, detail, submit, lock, circulation
 * record) and the archives (lists, apply, review, records, labels, dicts).
 *
 * The workflow is generic: each document names a flow in seed.json ("flows"), whose steps say
 * where a submit goes (to picked people, to a role's holders, back to the drafter...), which steps
 * lock while one person reads, and which office ids the person picker is limited to. Tasks are
 * rows in the "tasks" table; a to-do list is a user's open tasks, a done list the documents in
 * which the user finished a task.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.OaServer.fail;
import static stubserver.OaServer.ok;
import static stubserver.Store.str;

final class Docs {

    /** A refused submit: nothing is changed, the message goes back with code 0. */
    static final class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refuse(String msg) {
            super(msg);
        }
    }

    /** A lock not refreshed (setLockUpdateTime, every 30 s from the holder) for this long is free again. */
    static final long LOCK_MS = 90_000;
    static final String[] MODULES = {"recordApply", "recordApplySendfile", "recordApplyDocument", "recordApplySendfileFormal"};

    private final OaServer s;
    private final Store st;
    /** docId -> {userId, lastBeat}. */
    final Map<String, Object[]> locks = new HashMap<>();

    Docs(OaServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("/a/mobile/sendFile/toDoList", true, r -> todo(r, "send"));
        s.on("/a/mobile/sendFile/doneList", true, r -> done(r, "send"));
        s.on("/a/mobile/receiveFile/toDoList", true, r -> todo(r, "receive"));
        s.on("/a/mobile/receiveFile/doneList", true, r -> done(r, "receive"));
        s.on("/goodsCollection/toDoList", true, r -> todo(r, "goods"));
        s.on("/goodsCollection/doneList", true, r -> done(r, "goods"));
        s.on("/a/mobile/sendfile/sendfileList", true, this::sendManage);
        s.on("/a/mobile/sendFile/audit", true, r -> detail(r, "send"));
        s.on("/a/mobile/receiveFile/audit", true, r -> detail(r, "receive"));
        s.on("/goodsCollection/audit", true, r -> detail(r, "goods"));
        s.on("/a/mobile/sendFile/saveAudit", true, r -> submit(r, "send"));
        s.on("/a/mobile/receiveFile/saveAudit", true, r -> submit(r, "receive"));
        s.on("/goodsCollection/saveAudit", true, r -> submit(r, "goods"));
        s.on("/a/mobile/sendFile/setLockUpdateTime", false, this::lockBeat);
        s.on("/a/mobile/receiveFile/setLockUpdateTime", false, this::lockBeat);
        s.on("/a/mobile/sendFile/getLockStatus", false, this::lockStatus);
        s.on("/a/mobile/receiveFile/getLockStatus", false, this::lockStatus);
        s.on("/a/mobile/recordList", true, this::circulation);

        for (int m = 0; m < MODULES.length; m++) {
            final int module = m;
            s.on("/a/mobile/" + MODULES[m] + "/list", true, r -> archives(r, module));
            s.on("/a/mobile/" + MODULES[m] + "/apply", true, r -> apply(r, module));
            s.on("/a/mobile/" + MODULES[m] + "/recordList", true, r -> records(r, module));
            s.on("/a/mobile/" + MODULES[m] + "/receiveInfo", true, r -> receiveInfo(r, module));
        }
        s.on("/a/mobile/recordApply/agree", true, r -> review(r, 0, true));
        s.on("/a/mobile/recordApply/refuse", true, r -> review(r, 0, false));
        s.on("/a/mobile/recordApplySendfile/agree", true, r -> review(r, 1, true));
        s.on("/a/mobile/recordApplySendfile/back", true, r -> review(r, 1, false));
        s.on("/a/mobile/recordApply/delete", true, this::deleteApplies);
        s.on("/a/mobile/saveReceiveFileLabel", true, r -> saveLabel(r, "receive"));
        s.on("/a/mobile/saveSendFileLabel", true, r -> saveLabel(r, "send"));
        s.on("/a/mobile/recordApply/getOaLabelList", true, this::labelHistory);
        s.on("/zcRest/getDictList", true, this::dictList);
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, Object> userBrief(String userId) {
        Map<String, Object> u = st.find("users", userId);
        return Json.obj("id", userId == null ? "" : userId, "name", str(u, "name"), "loginFlag", "1",
                "roleNames", u == null ? "" : new Users(s).roleNames(u), "admin", false, "isNewRecord", false);
    }

    private String userName(String userId) {
        return str(st.find("users", userId), "name");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> flow(Map<String, Object> doc) {
        Map<String, Object> flows = (Map<String, Object>) st.seed.get("flows");
        String name = str(doc, "flow");
        if (name.equals("lh-send")) name = name + "-" + str(doc, "fileType");
        Map<String, Object> f = (Map<String, Object>) flows.get(name);
        if (f == null) throw new Refuse("文件流程未配置：" + name);
        return f;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> step(Map<String, Object> doc, String code) {
        Map<String, Object> steps = (Map<String, Object>) flow(doc).get("steps");
        Object sp = steps.get(code);
        return sp == null ? new LinkedHashMap<>() : (Map<String, Object>) sp;
    }

    private Map<String, Object> doc(String id, String kind) {
        Map<String, Object> d = st.find("documents", id);
        return d != null && kind.equals(str(d, "kind")) ? d : null;
    }

    private List<Map<String, Object>> openTasks(String docId) {
        return st.where("tasks", t -> docId.equals(str(t, "docId")) && "open".equals(str(t, "status")));
    }

    private Map<String, Object> myOpenTask(String docId, String userId, String preferStep) {
        Map<String, Object> best = null;
        for (Map<String, Object> t : openTasks(docId)) {
            if (!userId.equals(str(t, "assigneeId"))) continue;
            if (best == null || (!preferStep.isEmpty() && preferStep.equals(str(t, "description")))) best = t;
        }
        return best;
    }

    private Map<String, Object> docBrief(Map<String, Object> d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(d, "id"));
        m.put("fileTitle", str(d, "fileTitle"));
        m.put("title", str(d, "fileTitle"));
        m.put("fileType", str(d, "fileType"));
        m.put("secretDegree", str(d, "secretDegree"));
        m.put("emergencyDegree", str(d, "emergencyDegree"));
        m.put("createDate", str(d, "createDate"));
        m.put("updateDate", str(d, "updateDate").isEmpty() ? str(d, "createDate") : str(d, "updateDate"));
        m.put("createBy", userBrief(str(d, "createBy")));
        m.put("procInsId", str(d, "procInsId"));
        m.put("mainOrgan", str(d, "mainOrgan"));
        m.put("copyOrgan", str(d, "copyOrgan"));
        m.put("comeOrgan", str(d, "comeOrgan"));
        m.put("comeNum", str(d, "comeNum"));
        m.put("receiveNum", str(d, "receiveNum"));
        m.put("fileNumber", str(d, "fileNumber"));
        m.put("pdfPath", str(d, "pdfPath"));
        m.put("label", str(d, "labels"));
        m.put("processNow", processNow(d));
        m.put("readShowType", "1");
        m.put("remarks", str(d, "remarks"));
        m.put("isNewRecord", false);
        return m;
    }

    private String processNow(Map<String, Object> d) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> t : openTasks(str(d, "id"))) {
            String n = str(step(d, str(t, "description")), "name");
            if (!names.contains(n)) names.add(n);
        }
        if (!names.isEmpty()) return String.join(",", names);
        return "finished".equals(str(d, "status")) ? "已办结" : "rejected".equals(str(d, "status")) ? "已驳回" : "";
    }

    private Map<String, Object> goodsBrief(Map<String, Object> d) {
        Map<String, Object> m = docBrief(d);
        m.put("goodsReason", str(d, "fileTitle"));
        m.put("goodsName", str(d, "goodsName"));
        m.put("num", str(d, "num"));
        return m;
    }

    private Map<String, Object> taskRow(Map<String, Object> t, Map<String, Object> d, String kind) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(t, "id"));
        m.put("name", str(step(d, str(t, "description")), "name"));
        m.put("description", str(t, "description"));
        m.put("assignee", str(t, "assigneeId"));
        m.put("taskDefKey", str(t, "description"));
        m.put("procInstId", str(d, "procInsId"));
        m.put("createTime", Store.millis(str(t, "createTime")));
        m.put("startTime", Store.millis(str(t, "createTime")));
        m.put("endTime", Store.millis(str(t, "endTime")));
        m.put("isNewRecord", false);
        if (kind.equals("send")) m.put("sendFile", docBrief(d));
        else if (kind.equals("receive")) m.put("receiveFile", docBrief(d));
        else m.put("goodsCollection", goodsBrief(d));
        return m;
    }

    private static boolean titleMatches(Map<String, Object> d, String q) {
        return q == null || q.trim().isEmpty() || str(d, "fileTitle").contains(q.trim());
    }

    // ------------------------------------------------------------------ lists

    private Object todo(OaServer.Req r, String kind) {
        List<Map<String, Object>> mine = st.where("tasks", t -> r.userId.equals(str(t, "assigneeId")) && "open".equals(str(t, "status")));
        mine.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "createTime")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : mine) {
            Map<String, Object> d = doc(str(t, "docId"), kind);
            if (d != null && titleMatches(d, r.p("fileTitle"))) rows.add(taskRow(t, d, kind));
        }
        return ok(OaServer.page(rows, r));
    }

    private Object done(OaServer.Req r, String kind) {
        Map<String, Map<String, Object>> lastByDoc = new LinkedHashMap<>();
        for (Map<String, Object> t : st.table("tasks")) {
            if (!r.userId.equals(str(t, "assigneeId")) || !"done".equals(str(t, "status"))) continue;
            Map<String, Object> prev = lastByDoc.get(str(t, "docId"));
            if (prev == null || str(t, "endTime").compareTo(str(prev, "endTime")) >= 0) lastByDoc.put(str(t, "docId"), t);
        }
        List<Map<String, Object>> mine = new ArrayList<>(lastByDoc.values());
        mine.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "endTime")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : mine) {
            Map<String, Object> d = doc(str(t, "docId"), kind);
            if (d != null && titleMatches(d, r.p("fileTitle"))) rows.add(taskRow(t, d, kind));
        }
        return ok(OaServer.page(rows, r));
    }

    private boolean isAdmin(Map<String, Object> user) {
        return new Users(s).roleNames(user).contains("系统管理员");
    }

    /** 行文管理: the send documents the user drafted (all of them for a system administrator). */
    private Object sendManage(OaServer.Req r) {
        boolean admin = isAdmin(r.user);
        List<Map<String, Object>> docs = st.where("documents", d -> "send".equals(str(d, "kind"))
                && (admin || r.userId.equals(str(d, "createBy"))) && titleMatches(d, r.p("fileTitle")));
        docs.sort(Comparator.comparing((Map<String, Object> d) -> str(d, "createDate")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : docs) rows.add(docBrief(d));
        return ok(OaServer.page(rows, r));
    }

    // ------------------------------------------------------------------ detail

    private Map<String, Object> detailJson(Map<String, Object> d, Map<String, Object> task, String isLocked) {
        Map<String, Object> m = docBrief(d);
        String stepCode = task == null ? "0" : str(task, "description");
        Map<String, Object> spec = task == null ? new LinkedHashMap<>() : step(d, stepCode);
        m.put("description", stepCode);
        m.put("taskId", task == null ? "" : str(task, "id"));
        m.put("isLocked", isLocked);
        m.put("downLoadPdfPath", str(d, "pdfPath"));
        m.put("attachmentWord", str(d, "attachmentWord"));
        m.put("attachment", str(d, "signedFirstPage"));
        m.put("comment", str(d, "comment"));
        m.put("remarks", str(spec, "remarks"));
        m.put("officeId", str(spec, "officeId"));
        List<String> approvers = Store.strList(d, "approvers");
        m.put("sponsor", approvers.size() > 1 ? approvers.get(1) : "");
        m.put("sponsor1", approvers.size() > 2 ? approvers.get(2) : "");
        m.put("sponsor2", approvers.size() > 3 ? approvers.get(3) : "");
        m.put("sponsor3", approvers.size() > 4 ? approvers.get(4) : "");
        m.put("readShowPerson", "");
        m.put("prevStatus", "1");
        m.put("auditType", str(spec, "name"));
        m.put("status", str(d, "status"));
        return m;
    }

    private Object detail(OaServer.Req r, String kind) {
        Map<String, Object> d = doc(r.p("id"), kind);
        if (d == null) return fail("文件不存在");
        Map<String, Object> task = myOpenTask(str(d, "id"), r.userId, r.p("description"));
        String locked = "0";
        if (task != null && Boolean.TRUE.equals(step(d, str(task, "description")).get("lock"))) {
            Object[] lock = locks.get(str(d, "id"));
            long now = System.currentTimeMillis();
            if (lock != null && !r.userId.equals(lock[0]) && now - (Long) lock[1] < LOCK_MS) locked = "1";
            else locks.put(str(d, "id"), new Object[]{r.userId, now});
        }
        return ok(detailJson(d, task, locked));
    }

    private Object lockBeat(OaServer.Req r) {
        String id = r.p("id");
        if (st.find("documents", id) == null) return fail("文件不存在");
        Object[] lock = locks.get(id);
        if (lock == null) return fail("文件未被锁定");
        lock[1] = System.currentTimeMillis();
        return ok();
    }

    private Object lockStatus(OaServer.Req r) {
        String id = r.p("id");
        if (st.find("documents", id) == null) return fail("文件不存在");
        Object[] lock = locks.get(id);
        boolean held = lock != null && System.currentTimeMillis() - (Long) lock[1] < LOCK_MS
                && (r.userId == null || !r.userId.equals(lock[0]));
        return ok(Json.obj("isLocked", held ? "1" : "0"));
    }

    // ------------------------------------------------------------------ submit and routing

    /** What a submit (or a finished group) leads to. */
    private final class Ctx {
        Map<String, Object> doc;
        Map<String, String> params;
        String submitter;
        Map<String, Object> task;
        Map<String, Object> group;
        boolean end;
        final List<Runnable> actions = new ArrayList<>();
    }

    private Object submit(OaServer.Req r, String kind) {
        Map<String, Object> d = doc(r.p("id"), kind);
        // The app posts every type but Send and Office to receiveFile/saveAudit, 行文管理 included.
        if (d == null && kind.equals("receive")) d = doc(r.p("id"), "send");
        if (d == null) return fail("文件不存在");
        String taskId = r.p("taskId");
        Map<String, Object> task;
        if (!taskId.isEmpty()) {
            task = st.find("tasks", taskId);
            if (task == null || !str(d, "id").equals(str(task, "docId")) || !"open".equals(str(task, "status"))
                    || !r.userId.equals(str(task, "assigneeId"))) return fail("该任务不存在或已办理");
        } else {
            task = myOpenTask(str(d, "id"), r.userId, r.p("description"));
            if (task == null) return fail("您没有该文件的待办任务");
        }
        Map<String, Object> spec = step(d, str(task, "description"));
        if (Boolean.TRUE.equals(spec.get("pcOnly"))) return fail("该环节请在PC端办理");
        Object[] lock = locks.get(str(d, "id"));
        if (Boolean.TRUE.equals(spec.get("lock")) && lock != null && !r.userId.equals(lock[0])
                && System.currentTimeMillis() - (Long) lock[1] < LOCK_MS) return fail("并行审批，请等待其他人完成后再办理");
        String flag = r.p("flag").trim().toLowerCase();
        boolean reject = !flag.isEmpty() && !(flag.equals("yes") || flag.equals("1") || flag.equals("true"));

        Ctx c = new Ctx();
        c.doc = d;
        c.params = r.params;
        c.submitter = r.userId;
        c.task = task;
        c.group = st.find("taskGroups", str(task, "groupId"));
        try {
            if (reject) plan(c, asMap(flow(d).get("reject")));
            else plan(c, asMap(spec.get("route")));
        } catch (Refuse e) {
            return fail(e.getMessage());
        }

        // Nothing was refused: change the stored state.
        String now = Store.now();
        task.put("status", "done");
        task.put("endTime", now);
        task.put("comment", r.p("comment"));
        task.put("flag", reject ? "no" : "yes");
        if (!r.p("manualDate").isEmpty()) task.put("manualDate", r.p("manualDate"));
        if (lock != null && r.userId.equals(lock[0])) locks.remove(str(d, "id"));
        d.put("updateDate", now);
        OaServer.Upload f = r.files.get("file");
        if (f != null && f.bytes.length > 0) {
            String path = st.storeUpload(r.userId, "signed", f.fileName, f.contentType, f.bytes);
            if ("1".equals(r.p("isAllPage"))) d.put("pdfPath", path);
            else d.put("signedFirstPage", path);
        }
        if (reject) {
            for (Map<String, Object> t : openTasks(str(d, "id"))) cancel(t, now);
            d.put("comment", r.p("comment"));
        } else {
            if (Boolean.TRUE.equals(task.get("fromReject"))) d.put("comment", "");
            String batch = str(task, "batchId");
            if (!batch.isEmpty() && str(task, "groupId").isEmpty()) {
                for (Map<String, Object> t : openTasks(str(d, "id"))) if (batch.equals(str(t, "batchId"))) cancel(t, now);
            }
        }
        for (Runnable a : c.actions) a.run();
        if (!reject && c.group != null) joinIfDone(c.group);
        boolean anyOpen = !openTasks(str(d, "id")).isEmpty();
        if (!anyOpen) {
            if (reject) d.put("status", "rejected");
            else finish(d);
        }
        return ok(Json.obj("id", str(d, "id"), "processNow", processNow(d), "status", str(d, "status")));
    }

    private void cancel(Map<String, Object> t, String now) {
        t.put("status", "cancelled");
        t.put("endTime", now);
    }

    private void finish(Map<String, Object> d) {
        d.put("status", "finished");
        if (!"goods".equals(str(d, "kind"))) {
            d.put("archived", true);
            if ("send".equals(str(d, "kind"))) d.put("formal", true);
        }
    }

    /** Runs the join route of a parallel group once its last task is finished. */
    @SuppressWarnings("unchecked")
    private void joinIfDone(Map<String, Object> group) {
        String gid = str(group, "id");
        for (Map<String, Object> t : st.table("tasks")) if (gid.equals(str(t, "groupId")) && "open".equals(str(t, "status"))) return;
        if (Boolean.TRUE.equals(group.get("joined"))) return;
        group.put("joined", true);
        Map<String, Object> d = st.find("documents", str(group, "docId"));
        Ctx c = new Ctx();
        c.doc = d;
        c.params = new HashMap<>();
        Object p = group.get("params");
        if (p instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) p).entrySet()) c.params.put(e.getKey(), String.valueOf(e.getValue()));
        c.submitter = str(group, "ownerId");
        c.group = null;
        try {
            plan(c, asMap(group.get("join")));
        } catch (Refuse e) {
            c.actions.clear();
            c.end = true;
        }
        for (Runnable a : c.actions) a.run();
        if (openTasks(str(d, "id")).isEmpty()) finish(d);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** Works out a route into actions, or refuses (no change is made until the actions run). */
    private void plan(Ctx c, Map<String, Object> route) {
        if (route.isEmpty()) {
            c.end = true;
            return;
        }
        if (route.containsKey("switch")) {
            String v = c.params.getOrDefault(str(route, "switch"), "");
            v = v == null ? "" : v.trim();
            Map<String, Object> cases = asMap(route.get("cases"));
            if (cases.containsKey(v)) plan(c, asMap(cases.get(v)));
            else plan(c, asMap(route.get("default")));
            return;
        }
        if ("group".equals(str(route, "continue"))) {
            if (c.group == null) plan(c, asMap(route.get("else")));
            return;
        }
        if (Boolean.TRUE.equals(route.get("end"))) {
            c.end = true;
            return;
        }
        String stepCode = str(route, "step");
        List<String> who = resolve(c, str(route, "to"), str(route, "key"));
        if (who.isEmpty() && route.containsKey("fallback")) who = resolve(c, str(route, "fallback"), "");
        if (who.isEmpty()) {
            if (Boolean.TRUE.equals(route.get("optional"))) return;
            throw new Refuse("请选择" + (str(route, "title").isEmpty() ? "下一步办理人" : str(route, "title")));
        }
        for (String uid : who) if (st.find("users", uid) == null) throw new Refuse("办理人不存在：" + uid);
        final List<String> assignees = who;
        final boolean all = Boolean.TRUE.equals(route.get("all"));
        final boolean sameGroup = Boolean.TRUE.equals(route.get("sameGroup"));
        final Map<String, Object> join = asMap(route.get("join"));
        final Map<String, Object> doc = c.doc;
        final String submitter = c.submitter;
        final Map<String, Object> curGroup = c.group;
        final boolean fromReject = route == asMap(flow(doc).get("reject"));
        final Map<String, String> params = new LinkedHashMap<>(c.params);
        c.actions.add(() -> {
            String groupId = "";
            if (sameGroup && curGroup != null) groupId = str(curGroup, "id");
            else if (all) {
                Map<String, Object> g = st.insert("taskGroups", "g", Json.obj("docId", str(doc, "id"), "ownerId", submitter,
                        "params", new LinkedHashMap<String, Object>(params), "join", join));
                groupId = str(g, "id");
            }
            String batch = "b" + System.nanoTime();
            for (String uid : assignees) {
                Map<String, Object> t = st.insert("tasks", "t", Json.obj("docId", str(doc, "id"), "description", stepCode,
                        "assigneeId", uid, "createTime", Store.now(), "endTime", "", "status", "open", "comment", "",
                        "groupId", groupId, "batchId", groupId.isEmpty() ? batch : "", "createdBy", submitter));
                if (fromReject) t.put("fromReject", true);
            }
            notifyAssignees(doc, assignees, submitter);
        });
    }

    private List<String> resolve(Ctx c, String to, String key) {
        List<String> out = new ArrayList<>();
        if (to.equals("picked")) {
            out.addAll(Store.splitIds(c.params.get(key.isEmpty() ? "readShowPerson" : key)));
        } else if (to.startsWith("role:")) {
            String role = to.substring(5);
            for (Map<String, Object> u : st.table("users")) {
                for (String rid : Store.strList(u, "roleIds")) if (role.equals(str(st.find("roles", rid), "name"))) out.add(str(u, "id"));
            }
        } else if (to.equals("creator")) {
            out.add(str(c.doc, "createBy"));
        } else if (to.equals("groupOwner") || to.equals("submitter")) {
            out.add(c.submitter);
        } else if (to.equals("officeStaff")) {
            String office = str(st.find("users", c.submitter), "officeId");
            for (Map<String, Object> u : st.table("users")) {
                if (office.equals(str(u, "officeId")) && !c.submitter.equals(str(u, "id"))) out.add(str(u, "id"));
            }
        } else if (to.startsWith("approver:")) {
            List<String> a = Store.strList(c.doc, "approvers");
            int k = Integer.parseInt(to.substring(9));
            if (k < a.size()) out.add(a.get(k));
        }
        out.removeIf(String::isEmpty);
        return out;
    }

    private void notifyAssignees(Map<String, Object> doc, List<String> to, String from) {
        String kind = str(doc, "kind");
        if (kind.equals("goods")) return;
        String what = kind.equals("send") ? "行文" : "收文";
        Work.message(st, "1", "您有一份待办" + what + "：" + str(doc, "fileTitle"), "请及时办理" + what + "《" + str(doc, "fileTitle") + "》。",
                kind.equals("send") ? "sendFile" : "receiveFile", str(doc, "id"), from, to);
    }

    // ------------------------------------------------------------------ circulation record

    private Object circulation(OaServer.Req r) {
        String key = r.p("id").isEmpty() ? r.p("procInsId") : r.p("id");
        Map<String, Object> d = null;
        for (Map<String, Object> x : st.table("documents")) {
            if (key.equals(str(x, "procInsId")) || key.equals(str(x, "id"))) d = x;
        }
        if (d == null || key.isEmpty()) return fail("流程不存在");
        final String docId = str(d, "id");
        List<Map<String, Object>> ts = st.where("tasks", t -> docId.equals(str(t, "docId")) && !"cancelled".equals(str(t, "status")));
        ts.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "endTime").isEmpty() ? "9999" : str(t, "endTime"))
                .thenComparing(t -> str(t, "createTime")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : ts) {
            rows.add(Json.obj("id", str(t, "id"), "taskName", str(step(d, str(t, "description")), "name"),
                    "taskDefKey", str(t, "description"), "assignee", str(t, "assigneeId"),
                    "assigneeName", userName(str(t, "assigneeId")), "startTime", str(t, "createTime"),
                    "endTime", str(t, "endTime"), "comment", str(t, "comment"),
                    "status", "open".equals(str(t, "status")) ? "办理中" : "已办理"));
        }
        return ok(rows);
    }

    // ------------------------------------------------------------------ archives

    private boolean inModule(Map<String, Object> d, int module) {
        if (!Boolean.TRUE.equals(d.get("archived"))) return false;
        String kind = str(d, "kind");
        switch (module) {
            case 0: return kind.equals("receive");
            case 1: return kind.equals("send");
            case 2: return kind.equals("internal");
            default: return kind.equals("send") && Boolean.TRUE.equals(d.get("formal"));
        }
    }

    private boolean isReviewer(Map<String, Object> user) {
        Map<String, Object> office = st.find("offices", str(user, "officeId"));
        return "综合科主任".equals(str(office, "name")) || isAdmin(user);
    }

    private Map<String, Object> myApply(String userId, int module, String fileId) {
        Map<String, Object> best = null;
        for (Map<String, Object> a : st.table("recordApplies")) {
            if (userId.equals(str(a, "createBy")) && String.valueOf(module).equals(str(a, "module")) && fileId.equals(str(a, "fileId"))
                    && (best == null || str(a, "createDate").compareTo(str(best, "createDate")) >= 0)) best = a;
        }
        return best;
    }

    /** 0 申请中, 1 may view (approved, not expired), 2 refused (may apply again), 3 never applied / expired. */
    private String archiveStatus(String userId, int module, String fileId) {
        Map<String, Object> a = myApply(userId, module, fileId);
        if (a == null) return "3";
        String status = str(a, "status");
        if (status.equals("1")) return str(a, "deadDate").compareTo(Store.now()) >= 0 ? "1" : "3";
        return status.equals("0") ? "0" : "2";
    }

    private List<String> labelNames(String values) {
        List<String> out = new ArrayList<>();
        for (String v : Store.splitIds(values)) {
            for (Map<String, Object> dct : st.table("dicts")) {
                if ("recode_apply".equals(str(dct, "type")) && v.equals(str(dct, "value"))) out.add(str(dct, "label"));
            }
        }
        return out;
    }

    private Object archives(OaServer.Req r, int module) {
        String kw = r.p("keyword").trim();
        List<Map<String, Object>> docs = st.where("documents", d -> inModule(d, module) && (kw.isEmpty() || str(d, "fileTitle").contains(kw)));
        docs.sort(Comparator.comparing((Map<String, Object> d) -> str(d, "updateDate").isEmpty() ? str(d, "createDate") : str(d, "updateDate")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : docs) {
            List<String> names = labelNames(str(d, "labels"));
            Map<String, Object> m = Json.obj("id", str(d, "id"), "title", str(d, "fileTitle"),
                    "status", archiveStatus(r.userId, module, str(d, "id")), "labelList", names,
                    "label", String.join(",", Store.splitIds(str(d, "labels"))), "hasLable", names.isEmpty() ? "0" : "1",
                    "createDate", str(d, "createDate"), "fileNumber", str(d, "fileNumber"));
            rows.add(m);
        }
        return ok(OaServer.page(rows, r));
    }

    private Object apply(OaServer.Req r, int module) {
        String fileId = r.p("rfId").isEmpty() ? r.p("id") : r.p("rfId");
        Map<String, Object> d = st.find("documents", fileId);
        if (d == null || !inModule(d, module)) return fail("档案不存在");
        String status = archiveStatus(r.userId, module, fileId);
        if (status.equals("0")) return fail("已提交申请，请等待审核");
        if (status.equals("1")) return fail("已有查阅权限，无需再次申请");
        String now = Store.now();
        Map<String, Object> a = st.insert("recordApplies", "ra", Json.obj("module", String.valueOf(module), "fileId", fileId,
                "createBy", r.userId, "createDate", now, "updateDate", now, "status", "0", "content", r.p("content"),
                "day", "", "deadDate", "", "lookDate", "", "updateById", ""));
        List<String> reviewers = new ArrayList<>();
        for (Map<String, Object> u : st.table("users")) if (isReviewer(u) && !r.userId.equals(str(u, "id"))) reviewers.add(str(u, "id"));
        Work.message(st, "4", "档案查阅申请：" + str(d, "fileTitle"), str(r.user, "name") + "申请查阅《" + str(d, "fileTitle") + "》。",
                "record", str(a, "id"), r.userId, reviewers);
        return ok(Json.obj("id", str(a, "id"), "status", "0"));
    }

    private Map<String, Object> applyRow(Map<String, Object> a) {
        int module = OaServer.intParam(str(a, "module"), 0);
        Map<String, Object> d = st.find("documents", str(a, "fileId"));
        Map<String, Object> file = Json.obj("id", str(d, "id"), "fileTitle", str(d, "fileTitle"), "title", str(d, "fileTitle"),
                "label", str(d, "labels"), "labelList", labelNames(str(d, "labels")), "pdfPath", str(d, "pdfPath"));
        Map<String, Object> applicant = st.find("users", str(a, "createBy"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(a, "id"));
        switch (module) {
            case 0: m.put("receiveFileId", str(d, "id")); m.put("receiveFile", file); break;
            case 1: m.put("sendFileId", str(d, "id")); m.put("sendFile", file); break;
            case 2: m.put("documentId", str(d, "id")); m.put("document", file); break;
            default: m.put("sendFileId", str(d, "id")); m.put("sendFile", file); m.put("oaSendFileFormal", file);
        }
        m.put("createBy", userBrief(str(a, "createBy")));
        m.put("office", Json.obj("id", str(applicant, "officeId"), "name", str(st.find("offices", str(applicant, "officeId")), "name")));
        m.put("createDate", str(a, "createDate"));
        m.put("updateDate", str(a, "updateDate"));
        m.put("status", str(a, "status"));
        m.put("deadDate", str(a, "deadDate"));
        m.put("lookDate", str(a, "lookDate"));
        m.put("content", str(a, "content"));
        m.put("isRemind", "0");
        m.put("isNewRecord", false);
        return m;
    }

    private Object records(OaServer.Req r, int module) {
        boolean reviewer = isReviewer(r.user);
        String kw = r.p("keyword").trim();
        List<Map<String, Object>> applies = st.where("recordApplies", a -> String.valueOf(module).equals(str(a, "module"))
                && (reviewer || r.userId.equals(str(a, "createBy")))
                && (kw.isEmpty() || str(st.find("documents", str(a, "fileId")), "fileTitle").contains(kw)));
        applies.sort(Comparator.comparing((Map<String, Object> a) -> str(a, "updateDate")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> a : applies) rows.add(applyRow(a));
        return ok(OaServer.page(rows, r));
    }

    private Object review(OaServer.Req r, int module, boolean agree) {
        if (!isReviewer(r.user)) return fail("您没有档案审核权限");
        Map<String, Object> a = st.find("recordApplies", r.p("id"));
        if (a == null || !String.valueOf(module).equals(str(a, "module"))) return fail("申请记录不存在");
        String fileKey = module == 0 ? "receiveFileId" : "sendFileId";
        if (!r.p(fileKey).isEmpty() && !r.p(fileKey).equals(str(a, "fileId"))) return fail("申请记录与文件不符");
        if (!"0".equals(str(a, "status"))) return fail("该申请已审核");
        String now = Store.now();
        if (agree) {
            String dayText = r.p("day").isEmpty() ? r.p("timeLimit") : r.p("day");
            int days = OaServer.intParam(dayText, -1);
            if (days <= 0) return fail("请输入正确的查阅天数");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, days);
            a.put("status", "1");
            a.put("day", String.valueOf(days));
            a.put("deadDate", Store.fmt(cal.getTime(), Store.TIME));
        } else {
            a.put("status", "2");
        }
        a.put("updateById", r.userId);
        a.put("updateDate", now);
        Map<String, Object> d = st.find("documents", str(a, "fileId"));
        List<String> to = new ArrayList<>();
        to.add(str(a, "createBy"));
        Work.message(st, "4", (agree ? "档案查阅申请已通过：" : "档案查阅申请被驳回：") + str(d, "fileTitle"),
                agree ? "可在" + str(a, "deadDate") + "前查阅。" : "您的查阅申请未通过。", "record", str(a, "id"), r.userId, to);
        return ok(Json.obj("id", str(a, "id"), "status", str(a, "status"), "deadDate", str(a, "deadDate")));
    }

    private Object deleteApplies(OaServer.Req r) {
        List<String> ids = Store.splitIds(r.p("ids").isEmpty() ? r.p("id") : r.p("ids"));
        if (ids.isEmpty()) return fail("请选择要删除的记录");
        boolean reviewer = isReviewer(r.user);
        for (String id : ids) {
            Map<String, Object> a = st.find("recordApplies", id);
            if (a == null) return fail("申请记录不存在");
            if (!reviewer && !r.userId.equals(str(a, "createBy"))) return fail("只能删除自己的申请记录");
        }
        st.table("recordApplies").removeIf(a -> ids.contains(str(a, "id")));
        return ok();
    }

    private Object receiveInfo(OaServer.Req r, int module) {
        Map<String, Object> d = st.find("documents", r.p("id"));
        if (d == null || !inModule(d, module)) return fail("档案不存在");
        Map<String, Object> a = myApply(r.userId, module, str(d, "id"));
        if (a != null && "1".equals(str(a, "status"))) {
            String now = Store.now();
            a.put("lookDate", now);
            a.put("updateDate", now);
        }
        return ok(detailJson(d, null, "0"));
    }

    private Object saveLabel(OaServer.Req r, String kind) {
        Map<String, Object> d = doc(r.p("id"), kind);
        if (d == null || !Boolean.TRUE.equals(d.get("archived"))) return fail("档案不存在");
        List<String> values = Store.splitIds(r.p("label"));
        for (String v : values) if (labelNames(v).isEmpty()) return fail("标签不存在：" + v);
        String who = r.p("userName").trim().isEmpty() ? str(r.user, "name") : r.p("userName").trim();
        String now = Store.now();
        d.put("labels", String.join(",", values));
        d.put("updateDate", now);
        st.insert("labelHistory", "lh", Json.obj("fileId", str(d, "id"), "modifyPerson", who, "updateDate", now,
                "label", String.join(",", values)));
        return ok(Json.obj("id", str(d, "id"), "label", String.join(",", values)));
    }

    private Object labelHistory(OaServer.Req r) {
        String fileId = r.p("fileId");
        if (st.find("documents", fileId) == null) return fail("档案不存在");
        List<Map<String, Object>> changes = st.where("labelHistory", h -> fileId.equals(str(h, "fileId")));
        changes.sort(Comparator.comparing((Map<String, Object> h) -> str(h, "updateDate")).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> h : changes) {
            rows.add(Json.obj("id", str(h, "id"), "modifyPerson", str(h, "modifyPerson"), "updateDate", str(h, "updateDate"),
                    "label", str(h, "label"), "labelNames", String.join(",", labelNames(str(h, "label")))));
        }
        return ok(rows);
    }

    private Object dictList(OaServer.Req r) {
        String type = r.p("type");
        if (type.isEmpty()) return fail("type不能为空");
        List<Map<String, Object>> dicts = st.where("dicts", x -> type.equals(str(x, "type")));
        dicts.sort(Comparator.comparingInt((Map<String, Object> x) -> OaServer.intParam(str(x, "sort"), 0)));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> x : dicts) {
            rows.add(Json.obj("id", str(x, "id"), "type", type, "label", str(x, "label"), "value", str(x, "value"),
                    "sort", OaServer.intParam(str(x, "sort"), 0), "description", str(x, "description")));
        }
        return ok(rows);
    }
}
