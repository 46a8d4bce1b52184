/*
 * Stand-in for the OA backend (part of stubs/server, see stubs/server/README.md): login and
 * session, users, offices and the contact tree, the "me" endpoints (password, avatar, signature),
 * the update check in the form XUpdate reads, the refused licence code, and /translate, a plain
 * word-by-word stand-in for the outside translation service of the demo screen.
 */
package stubserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.OaServer.fail;
import static stubserver.OaServer.ok;
import static stubserver.Store.str;

final class Users {

    private final OaServer s;
    private final Store st;

    Users(OaServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("/a/login", false, this::login);
        s.on("/a/mobile/logout", true, r -> {
            st.logout(r.sid);
            return ok();
        });
        s.on("/a/mobile/user/info", true, this::info);
        s.on("/a/mobile/user/findUserByOfficeId", true, this::findByOffice);
        s.on("/a/mobile/office/getlist", true, r -> ok(officeList()));
        s.on("/a/mobile/office/list", true, this::officeChildren);
        s.on("/a/mobile/office/virtualList", true, r -> ok(virtualList()));
        s.on("/a/mobile/user/findUserByVirtualOfficeId", true, this::findByVirtual);
        s.on("/a/mobile/user/modifyPwd", true, this::modifyPwd);
        s.on("/a/mobile/changeUserImage", true, this::changeImage);
        s.on("/a/mobile/userAutograph/save", true, this::saveAutograph);
        s.on("/a/mobile/saveRegistrationId", true, r -> {
            if (r.p("registrationId").isEmpty()) return fail("registrationId不能为空");
            r.user.put("registrationId", r.p("registrationId"));
            return ok();
        });
        s.on("/a/mobile/saveAccessLog", true, r -> {
            if (r.p("action").isEmpty()) return fail("action不能为空");
            st.insert("accessLogs", "log", Json.obj("userId", r.userId, "action", r.p("action"), "time", Store.now()));
            return ok();
        });
        s.on("/a/mobile/getAuthCode", true, r -> fail("未取得签批组件的授权许可，无法下发授权码"));
        s.on("/a/mobile/getVersionInfo", false, this::versionInfo);
    }

    // ------------------------------------------------------------------ login

    private Object login(OaServer.Req r) {
        String name = r.p("username").trim();
        String sent = r.p("password");
        if (name.isEmpty() || sent.isEmpty()) return fail("请输入用户名和密码");
        Map<String, Object> u = null;
        for (Map<String, Object> row : st.table("users")) if (name.equals(str(row, "loginName"))) u = row;
        if (u == null || !str(u, "password").equals(OaServer.decodePassword(sent))) return fail("用户名或密码错误");
        if ("0".equals(str(u, "loginFlag"))) return fail("该账号已被禁止登录");
        String sid = st.login(str(u, "id"));
        Map<String, Object> data = userJson(u);
        data.put("sessionid", sid);
        OaServer.Raw raw = OaServer.json(ok(data));
        raw.headers.put("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
        return raw;
    }

    // ------------------------------------------------------------------ users and offices

    Map<String, Object> userJson(Map<String, Object> u) {
        Map<String, Object> office = st.find("offices", str(u, "officeId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(u, "id"));
        m.put("loginName", str(u, "loginName"));
        m.put("name", str(u, "name"));
        m.put("phone", str(u, "phone"));
        m.put("email", str(u, "email"));
        m.put("photo", str(u, "photo"));
        m.put("roleNames", roleNames(u));
        m.put("office", Json.obj("id", str(office, "id"), "name", str(office, "name")));
        m.put("isFirstLogin", str(u, "isFirstLogin").isEmpty() ? "0" : str(u, "isFirstLogin"));
        m.put("isOpenFace", str(u, "isOpenFace").isEmpty() ? "0" : str(u, "isOpenFace"));
        m.put("isOpenFingerprint", str(u, "isOpenFingerprint").isEmpty() ? "0" : str(u, "isOpenFingerprint"));
        m.put("isRegFace", str(u, "isRegFace").isEmpty() ? "0" : str(u, "isRegFace"));
        return m;
    }

    String roleNames(Map<String, Object> u) {
        List<String> names = new ArrayList<>();
        for (String rid : Store.strList(u, "roleIds")) names.add(str(st.find("roles", rid), "name"));
        return String.join(",", names);
    }

    private Object info(OaServer.Req r) {
        String id = r.p("id").isEmpty() ? r.userId : r.p("id");
        Map<String, Object> u = st.find("users", id);
        if (u == null) return fail("用户不存在");
        return ok(userJson(u));
    }

    /** The office and every office below it. */
    List<String> officeAndBelow(String officeId) {
        List<String> out = new ArrayList<>();
        out.add(officeId);
        for (int k = 0; k < out.size(); k++) {
            String cur = out.get(k);
            for (Map<String, Object> o : st.table("offices")) if (cur.equals(str(o, "parentId"))) out.add(str(o, "id"));
        }
        return out;
    }

    private int officeOrder(String officeId) {
        int k = 0;
        for (Map<String, Object> o : sortedOffices()) {
            if (str(o, "id").equals(officeId)) return k;
            k++;
        }
        return k;
    }

    private Object findByOffice(OaServer.Req r) {
        String officeId = r.p("officeId");
        String name = r.p("name").trim();
        List<String> offices = officeId.isEmpty() ? null : officeAndBelow(officeId);
        if (offices != null && st.find("offices", officeId) == null) return fail("机构不存在");
        List<Map<String, Object>> users = st.where("users", u ->
                (offices == null || offices.contains(str(u, "officeId")))
                        && (name.isEmpty() || str(u, "name").contains(name) || str(u, "loginName").contains(name)));
        users.sort(Comparator.comparingInt((Map<String, Object> u) -> officeOrder(str(u, "officeId")))
                .thenComparingInt(u -> OaServer.intParam(str(u, "sort"), 0)));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> u : users) rows.add(userJson(u));
        return ok(OaServer.page(rows, r));
    }

    private List<Map<String, Object>> sortedOffices() {
        List<Map<String, Object>> list = new ArrayList<>(st.table("offices"));
        list.sort(Comparator.comparing((Map<String, Object> o) -> parentIds(o)).thenComparingInt(o -> OaServer.intParam(str(o, "sort"), 0)));
        return list;
    }

    /** JeeSite-style ancestor path with a trailing comma: "0," for a root, "0,o1," for its child. */
    String parentIds(Map<String, Object> o) {
        StringBuilder b = new StringBuilder();
        List<String> chain = new ArrayList<>();
        String p = str(o, "parentId");
        int guard = 0;
        while (!p.isEmpty() && !p.equals("0") && guard++ < 50) {
            chain.add(0, p);
            p = str(st.find("offices", p), "parentId");
        }
        b.append("0,");
        for (String c : chain) b.append(c).append(',');
        return b.toString();
    }

    private List<Object> officeList() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : sortedOffices()) {
            out.add(Json.obj("id", str(o, "id"), "name", str(o, "name"), "parentId", str(o, "parentId"),
                    "parentIds", parentIds(o), "sort", OaServer.intParam(str(o, "sort"), 0), "type", str(o, "type")));
        }
        return out;
    }

    private Object officeChildren(OaServer.Req r) {
        String fid = r.p("fid").isEmpty() ? "0" : r.p("fid");
        if (!fid.equals("0") && st.find("offices", fid) == null) return fail("机构不存在");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : sortedOffices()) {
            if (fid.equals(str(o, "parentId"))) {
                out.add(Json.obj("id", str(o, "id"), "name", str(o, "name"), "photo", "", "parent", "", "parentId", str(o, "parentId")));
            }
        }
        return ok(out);
    }

    private List<Object> virtualList() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : st.table("virtualOffices")) {
            out.add(Json.obj("id", str(v, "id"), "name", str(v, "name"), "parent", str(v, "parent"), "photo", ""));
        }
        return out;
    }

    private Object findByVirtual(OaServer.Req r) {
        Map<String, Object> v = st.find("virtualOffices", r.p("virtualOfficeId"));
        if (v == null) return fail("虚拟机构不存在");
        List<Object> out = new ArrayList<>();
        for (String uid : Store.strList(v, "userIds")) {
            Map<String, Object> u = st.find("users", uid);
            if (u != null) out.add(Json.obj("id", uid, "name", str(u, "name"), "photo", str(u, "photo")));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ me

    private Object modifyPwd(OaServer.Req r) {
        String oldPwd = r.p("oldPassword");
        String newPwd = r.p("newPassword");
        if (oldPwd.isEmpty() || newPwd.isEmpty()) return fail("原密码和新密码不能为空");
        if (!r.p("userId").isEmpty() && !r.p("userId").equals(r.userId)) return fail("只能修改自己的密码");
        if (!str(r.user, "password").equals(oldPwd)) return fail("原密码错误");
        if (newPwd.equals(oldPwd)) return fail("新密码不能与原密码相同");
        r.user.put("password", newPwd);
        r.user.put("isFirstLogin", "0");
        return ok();
    }

    private Object changeImage(OaServer.Req r) {
        OaServer.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) return fail("请选择头像图片");
        String path = st.storeUpload(r.userId, "photo", f.fileName, f.contentType, f.bytes);
        r.user.put("photo", path);
        return ok(Json.obj("url", path));
    }

    private Object saveAutograph(OaServer.Req r) {
        OaServer.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) return fail("请上传签名图片");
        if (!r.p("id").isEmpty() && !r.p("id").equals(r.userId)) return fail("只能保存自己的签名");
        String path = st.storeUpload(r.userId, "autograph", f.fileName, f.contentType, f.bytes);
        r.user.put("autographPath", path);
        return ok(Json.obj("url", path));
    }

    // ------------------------------------------------------------------ update check (XUpdate)

    /**
     * XUpdate's default parser: capitalised keys, Code 0 = success, UpdateStatus 0 = no new
     * version, 1 = optional update, 2 = forced.
     */
    @SuppressWarnings("unchecked")
    private Object versionInfo(OaServer.Req r) {
        Map<String, Object> v = (Map<String, Object>) st.seed.get("appVersion");
        int latest = OaServer.intParam(str(v, "versionCode"), 0);
        int current = OaServer.intParam(r.p("versionCode"), 0);
        int status = latest > current ? ("1".equals(str(v, "force")) ? 2 : 1) : 0;
        String download = str(v, "downloadUrl");
        String md5 = "";
        int sizeKb = 0;
        Store.StoredFile f = st.file(download);
        if (f != null) {
            try {
                byte[] bytes = f.read();
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
                md5 = hex.toString();
                sizeKb = (bytes.length + 1023) / 1024;
            } catch (Exception e) {
                md5 = "";
            }
        }
        if (download.startsWith("/")) download = s.baseUrl() + download;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", 0);
        m.put("Msg", status == 0 ? "已是最新版本" : "发现新版本");
        m.put("UpdateStatus", status);
        m.put("VersionCode", latest);
        m.put("VersionName", str(v, "versionName"));
        m.put("ModifyContent", str(v, "modifyContent"));
        m.put("DownloadUrl", download);
        m.put("ApkMd5", md5);
        m.put("ApkSize", sizeKb);
        return m;
    }

    // ------------------------------------------------------------------ translation stand-in

    /**
     * Word-by-word translation from the small dictionary in the data file, in the reply shape of
     * the outside service the demo screen names.
     */
    @SuppressWarnings("unchecked")
    static Object translate(Store st, OaServer.Req r) {
        String text = r.p("i");
        if (text.trim().isEmpty()) return Json.obj("type", "AUTO", "errorCode", 20, "translateResult", new ArrayList<>());
        Map<String, Object> dict = (Map<String, Object>) st.seed.get("dictionary");
        boolean chinese = text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
        String tgt;
        if (!chinese) {
            List<String> out = new ArrayList<>();
            for (String w : text.trim().split("\\s+")) {
                String core = w.replaceAll("^[\\p{Punct}]+|[\\p{Punct}]+$", "");
                String tail = w.substring(Math.min(w.length(), w.indexOf(core) + core.length()));
                Object t = dict.get(core.toLowerCase(Locale.ROOT));
                out.add((t == null ? core : t.toString()) + tail.replace("!", "！").replace(",", "，").replace(".", "。").replace("?", "？"));
            }
            tgt = String.join("", out);
        } else {
            String rest = text.trim();
            List<String> out = new ArrayList<>();
            while (!rest.isEmpty()) {
                String best = null;
                String bestKey = null;
                for (Map.Entry<String, Object> e : dict.entrySet()) {
                    String zh = e.getValue().toString();
                    if (rest.startsWith(zh) && (best == null || zh.length() > best.length())) {
                        best = zh;
                        bestKey = e.getKey();
                    }
                }
                if (best == null) {
                    out.add(rest.substring(0, 1));
                    rest = rest.substring(1);
                } else {
                    out.add(bestKey);
                    rest = rest.substring(best.length());
                }
            }
            tgt = String.join(" ", out).replaceAll(" ([，。！？])", "$1");
        }
        List<Object> sentence = new ArrayList<>();
        sentence.add(Json.obj("src", text, "tgt", tgt));
        List<Object> result = new ArrayList<>();
        result.add(sentence);
        return Json.obj("type", chinese ? "ZH_CN2EN" : "EN2ZH_CN", "errorCode", 0, "elapsedTime", 0, "translateResult", result);
    }
}
