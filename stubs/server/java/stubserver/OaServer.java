/*
 * Stand-in for the OA backend that the app talks to through its environment setting (type 3 +
 * custom URL). It is not the real server: a small JDK-only HTTP server (com.sun.net.httpserver)
 * serving only the endpoints the app's code calls, under the context path /oa, computing every
 * answer from the rows it loaded from stubs/server/data/seed.json (fresh on every start) and from
 * what the app submits while it runs. At the server root it also serves /translate, a plain
 * stand-in for the outside translation service the demo screen (kotlin.MainActivity) would call.
 * See stubs/server/README.md.
 *
 * Start: java -cp <classes> stubserver.OaServer 8080   (prints the base URL, keeps running)
 * In tests: OaServer s = OaServer.start(0); s.baseUrl(); s.stop();
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OaServer {

    static final String CONTEXT = "/oa";

    /** One request, with query, form, multipart and JSON body parameters merged. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        Object json;
        String sid;
        String userId;
        Map<String, Object> user;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A raw reply (files, or JSON with extra headers). */
    static final class Raw {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean auth;

        Route(Handler handler, boolean auth) {
            this.handler = handler;
            this.auth = auth;
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> lastRequests = new HashMap<>();
    private Docs docs;

    private OaServer(int port, Path dataDir) throws IOException {
        this.store = new Store(dataDir);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new Users(this).register();
        docs = new Docs(this);
        docs.register();
        new Work(this).register();
    }

    public static OaServer start(int port) throws IOException {
        OaServer s = new OaServer(port, Paths.get("stubs", "server", "data"));
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        OaServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    // ------------------------------------------------------------------ hooks for tests (Java only, not HTTP)

    /**
     * What the last request to a path (under /oa, e.g. "/a/mobile/oaNotify/delete") carried:
     * "method", "params" (Map of form/query/JSON fields), "files" (part name -> file name),
     * "sessionParam" (the JSESSIONID field), "sessionCookie" (the JSESSIONID cookie), "userId"
     * (whom the session named, "" if none). Null when the path was not called.
     */
    public Map<String, Object> lastRequest(String path) {
        synchronized (store) {
            return lastRequests.get(path);
        }
    }

    /** Makes userId hold the parallel-approval lock of a document, as if they had it open. */
    public void lockDocument(String docId, String userId) {
        synchronized (store) {
            docs.locks.put(docId, new Object[]{userId, System.currentTimeMillis()});
        }
    }

    /** Frees the lock of a document. */
    public void unlockDocument(String docId) {
        synchronized (store) {
            docs.locks.remove(docId);
        }
    }

    /** Registers a handler for a path under the context path; auth = needs a session. */
    void on(String path, boolean auth, Handler h) {
        routes.put(path, new Route(h, auth));
    }

    // ------------------------------------------------------------------ envelope helpers

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = Json.obj("code", 1, "msg", "操作成功", "message", "操作成功");
        m.put("data", data == null ? new LinkedHashMap<>() : data);
        return m;
    }

    static Map<String, Object> ok() {
        return ok(new LinkedHashMap<>());
    }

    static Map<String, Object> fail(String msg) {
        return fail(0, msg);
    }

    static Map<String, Object> fail(int code, String msg) {
        return Json.obj("code", code, "msg", msg, "message", msg);
    }

    static int intParam(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    /**
     * Pages stored rows: echoes pageNo/pageSize actually used, with count; a page past the end is
     * an empty list. Without a pageSize every row comes on page 1 (and nothing on later pages).
     */
    static Map<String, Object> page(List<?> rows, Req r) {
        int count = rows.size();
        int pageNo = Math.max(1, intParam(r.p("pageNo"), 1));
        int pageSize = intParam(r.p("pageSize"), -1);
        List<Object> list = new ArrayList<>();
        if (pageSize <= 0) {
            pageSize = count;
            if (pageNo == 1) list.addAll(rows);
        } else {
            int from = (pageNo - 1) * pageSize;
            for (int k = from; k < Math.min(count, from + pageSize); k++) list.add(rows.get(k));
        }
        Map<String, Object> m = Json.obj("pageNo", pageNo, "pageSize", pageSize, "count", count,
                "firstResult", (pageNo - 1) * Math.max(pageSize, 0), "maxResults", pageSize);
        m.put("list", list);
        return m;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            out = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            out = json(fail("服务器内部错误：" + e));
            out.status = 500;
        }
        for (Map.Entry<String, String> h : out.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
        ex.close();
    }

    static Raw json(Object body) {
        Raw r = new Raw();
        r.body = Json.write(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private Raw dispatch(HttpExchange ex) throws Exception {
        String fullPath = ex.getRequestURI().getPath();
        Req r = parse(ex);
        if (fullPath.equals("/translate")) {
            synchronized (store) {
                return json(Users.translate(store, r));
            }
        }
        if (!fullPath.startsWith(CONTEXT + "/")) return notFound();
        r.path = fullPath.substring(CONTEXT.length());

        Store.StoredFile f = store.file(r.path);
        if (f != null) return file(f);

        Route route = routes.get(r.path);
        if (route == null) return notFound();
        synchronized (store) {
            String paramSid = r.p("JSESSIONID");
            String cookieSid = cookie(ex, "JSESSIONID");
            if (store.userOf(paramSid) != null) r.sid = paramSid;
            else if (store.userOf(cookieSid) != null) r.sid = cookieSid;
            if (r.sid != null) {
                r.userId = store.userOf(r.sid);
                r.user = store.find("users", r.userId);
            }
            Map<String, String> files = new LinkedHashMap<>();
            for (Map.Entry<String, Upload> e : r.files.entrySet()) files.put(e.getKey(), e.getValue().fileName);
            lastRequests.put(r.path, Json.obj("method", r.method, "params", new LinkedHashMap<>(r.params), "files", files,
                    "sessionParam", paramSid == null ? "" : paramSid, "sessionCookie", cookieSid == null ? "" : cookieSid,
                    "userId", r.userId == null ? "" : r.userId));
            if (route.auth && r.user == null) return json(fail("未登录或登录已过期，请重新登录"));
            Object res = route.handler.handle(r);
            return res instanceof Raw ? (Raw) res : json(res);
        }
    }

    private static Raw notFound() {
        Raw r = json(fail(404, "接口不存在"));
        r.status = 404;
        return r;
    }

    private static Raw file(Store.StoredFile f) throws IOException {
        Raw r = new Raw();
        r.contentType = f.contentType;
        r.body = f.read();
        String enc = java.net.URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20");
        r.headers.put("Content-Disposition", "inline; filename=\"" + enc + "\"; filename*=UTF-8''" + enc);
        return r;
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> hs = ex.getRequestHeaders().get("Cookie");
        if (hs == null) return null;
        for (String h : hs) {
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals(name)) return kv[1].trim();
            }
        }
        return null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        String lct = ct.toLowerCase();
        if (body.length > 0) {
            if (lct.startsWith("multipart/form-data")) {
                parseMultipart(body, ct, r);
            } else if (lct.startsWith("application/json")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    r.json = Json.parse(text);
                    if (r.json instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) r.json).entrySet()) {
                            if (e.getValue() != null) r.params.put(e.getKey().toString(), Store.str(Json.obj("v", e.getValue()), "v"));
                        }
                    }
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            into.put(k, v);
        }
    }

    /** Minimal multipart/form-data reader: text parts become params, file parts become uploads. */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase().startsWith("boundary=")) {
                boundary = t.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String h : headers.split("\r\n")) {
                String lh = h.toLowerCase();
                if (lh.startsWith("content-disposition:")) {
                    name = headerAttr(h, "name");
                    fileName = headerAttr(h, "filename");
                } else if (lh.startsWith("content-type:")) {
                    partType = h.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) r.files.put(name, new Upload(fileName, partType, data));
                else r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttr(String header, String attr) {
        for (String p : header.split(";")) {
            String t = p.trim();
            if (t.startsWith(attr + "=")) {
                String v = t.substring(attr.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }

    /** Password as the app sends it: Base64 of the UTF-8 text, with Android's trailing newline. */
    static String decodePassword(String sent) {
        try {
            return new String(Base64.getMimeDecoder().decode(sent.trim()), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return sent;
        }
    }
}
