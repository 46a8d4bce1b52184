/*
 * Stand-in for the OA backend (part of stubs/server, see stubs/server/README.md): the generic
 * in-memory store. It loads the plain data file data/seed.json (tables of rows) fresh on every
 * server start, indexes the files under data/files/ (served as /userfiles/...), and keeps the
 * sessions and the files uploaded while it runs. Nothing is written back to disk.
 */
package stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Store {

    /** A file the server hands out: seeded from data/files or uploaded. */
    public static final class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;
        final Path disk;

        StoredFile(String name, String contentType, byte[] bytes, Path disk) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.disk = disk;
        }

        byte[] read() throws IOException {
            return bytes != null ? bytes : Files.readAllBytes(disk);
        }
    }

    final Path dataDir;
    final Map<String, Object> seed;
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Decoded path (as the request carries it after decoding, e.g. "/userfiles/a/b.pdf") -> file. */
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** Session id -> user id. */
    private final Map<String, String> sessions = new HashMap<>();
    private long nextId = 1000;

    @SuppressWarnings("unchecked")
    Store(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        String text = new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8);
        Map<String, Object> root = (Map<String, Object>) Json.parse(text);
        root = (Map<String, Object>) resolveDates(root);
        this.seed = root;
        Map<String, Object> t = (Map<String, Object>) root.get("tables");
        for (Map.Entry<String, Object> e : t.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<Object>) e.getValue()) rows.add((Map<String, Object>) o);
            tables.put(e.getKey(), rows);
        }
        Path fileRoot = dataDir.resolve("files");
        if (Files.isDirectory(fileRoot)) {
            try (Stream<Path> walk = Files.walk(fileRoot)) {
                for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = fileRoot.relativize(p).toString().replace('\\', '/');
                    files.put("/userfiles/" + rel, new StoredFile(p.getFileName().toString(), contentType(rel), null, p));
                }
            }
        }
    }

    // ------------------------------------------------------------------ dates

    static final String DAY = "yyyy-MM-dd";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat(DAY).format(new Date());
    }

    static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    /**
     * Seed values "@today", "@today+3", "@today-1 09:30" or "@today+2 14:00:00" are turned into
     * dates around the day the server starts, so the calendar screens, which open on the current
     * month, have entries to show.
     */
    @SuppressWarnings("unchecked")
    private static Object resolveDates(Object v) {
        if (v instanceof String && ((String) v).startsWith("@today")) {
            String s = ((String) v).substring(6);
            int days = 0;
            int sp = s.indexOf(' ');
            String off = (sp >= 0 ? s.substring(0, sp) : s).trim();
            String time = sp >= 0 ? s.substring(sp + 1).trim() : "";
            if (!off.isEmpty()) days = Integer.parseInt(off.startsWith("+") ? off.substring(1) : off);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, days);
            String d = fmt(c.getTime(), DAY);
            if (time.isEmpty()) return d;
            return d + " " + (time.length() == 5 ? time + ":00" : time);
        }
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            for (Map.Entry<String, Object> e : m.entrySet()) e.setValue(resolveDates(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int k = 0; k < l.size(); k++) l.set(k, resolveDates(l.get(k)));
            return l;
        }
        return v;
    }

    /**
     * Reads the dates the app sends: "2024-5", "2024-05-09", "2024-5-9 08:00". Returns
     * {year, month, day} (day 0 when absent) or null.
     */
    static int[] parseDate(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.isEmpty()) return null;
        String datePart = s.split(" ")[0];
        String[] p = datePart.split("-");
        try {
            int y = Integer.parseInt(p[0]);
            int m = p.length > 1 ? Integer.parseInt(p[1]) : 0;
            int d = p.length > 2 ? Integer.parseInt(p[2]) : 0;
            if (y < 1000 || m < 0 || m > 12 || d < 0 || d > 31) return null;
            return new int[]{y, m, d};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Normalises a day to "yyyy-MM-dd", or null. */
    static String normDay(String s) {
        int[] d = parseDate(s);
        if (d == null || d[1] == 0 || d[2] == 0) return null;
        return String.format("%04d-%02d-%02d", d[0], d[1], d[2]);
    }

    /** Normalises a month to "yyyy-MM", or null. */
    static String normMonth(String s) {
        int[] d = parseDate(s);
        if (d == null || d[1] == 0) return null;
        return String.format("%04d-%02d", d[0], d[1]);
    }

    static long millis(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) return 0;
        try {
            return new SimpleDateFormat(dateTime.length() > 10 ? TIME : DAY).parse(dateTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ tables

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> find(String table, String id) {
        if (id == null) return null;
        for (Map<String, Object> r : table(table)) if (id.equals(str(r, "id"))) return r;
        return null;
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** Adds a row, giving it a fresh id (prefix + number) when it has none. */
    Map<String, Object> insert(String table, String prefix, Map<String, Object> row) {
        if (str(row, "id").isEmpty()) {
            String id;
            do {
                id = prefix + (nextId++);
            } while (find(table, id) != null);
            Map<String, Object> withId = new LinkedHashMap<>();
            withId.put("id", id);
            withId.putAll(row);
            row = withId;
        }
        table(table).add(row);
        return row;
    }

    static String str(Map<String, Object> r, String key) {
        if (r == null) return "";
        Object v = r.get(key);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return Long.toString(((Double) v).longValue());
        return v.toString();
    }

    @SuppressWarnings("unchecked")
    static List<String> strList(Map<String, Object> r, String key) {
        List<String> out = new ArrayList<>();
        Object v = r == null ? null : r.get(key);
        if (v instanceof List) for (Object o : (List<Object>) v) out.add(o == null ? "" : o.toString());
        else if (v instanceof String) out.addAll(splitIds((String) v));
        return out;
    }

    /** Splits "a,b", "'a','b'" or "a|b|" into ids, dropping quotes, blanks and empty pieces. */
    static List<String> splitIds(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.split("[,|]")) {
            String t = p.replace("'", "").replace("\"", "").trim();
            if (!t.isEmpty() && !out.contains(t)) out.add(t);
        }
        return out;
    }

    // ------------------------------------------------------------------ sessions

    String login(String userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    String userOf(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    void logout(String sid) {
        sessions.remove(sid);
    }

    // ------------------------------------------------------------------ files

    StoredFile file(String decodedPath) {
        return files.get(decodedPath);
    }

    /**
     * Keeps an uploaded file and returns its path relative to the context path, with the file
     * name percent-encoded (the app URL-decodes the last segment to show the name).
     */
    String storeUpload(String userId, String folder, String fileName, String contentType, byte[] bytes) {
        String name = fileName == null || fileName.isEmpty() ? "upload.bin" : fileName.replace("/", "_").replace("\\", "_");
        String stamp = fmt(new Date(), "yyyyMMddHHmmss") + "_" + (nextId++);
        String dir = "/userfiles/" + userId + "/" + folder + "/" + stamp + "/";
        String ct = contentType == null || contentType.isEmpty() || contentType.equals("application/octet-stream")
                ? contentType(name) : contentType;
        files.put(dir + name, new StoredFile(name, ct, bytes, null));
        return dir + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".txt")) return "text/plain; charset=UTF-8";
        if (n.endsWith(".doc")) return "application/msword";
        if (n.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        if (n.endsWith(".xls")) return "application/vnd.ms-excel";
        if (n.endsWith(".xlsx")) return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
