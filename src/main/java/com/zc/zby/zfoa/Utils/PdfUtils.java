package com.zc.zby.zfoa.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PdfUtils {

    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b");
    private static final Pattern STREAM = Pattern.compile("\\bstream(\\r\\n|\\r|\\n)");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+(\\d+)\\s+R\\b");
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R");
    private static final String[] INHERITED = {"/Resources", "/MediaBox", "/CropBox", "/Rotate"};

    /** One indirect object: its dictionary (or whole body) as text, and its raw stream data if any. */
    private static class PdfObject {
        int gen;
        String body;
        String stream;

        PdfObject(int gen, String body, String stream) {
            this.gen = gen;
            this.body = body;
            this.stream = stream;
        }
    }

    /**
     * Writes pages fromPage..toPage (1-based, inclusive) of the PDF at src into a new PDF at dst:
     * the page objects and every object they use are copied unchanged under a new page tree.
     * Incremental updates (a later definition of an object wins) and object streams are read.
     */
    public static void partitionPdfFile(String src, String dst, int fromPage, int toPage) {
        try {
            String pdf = new String(readAll(new File(src)), StandardCharsets.ISO_8859_1);
            Map<Integer, PdfObject> objects = readObjects(pdf);

            Matcher root = ROOT.matcher(pdf);
            int catalog = -1;
            while (root.find()) {
                catalog = Integer.parseInt(root.group(1));
            }
            Map<String, String> catalogDict = parseDict(objects.get(catalog).body);
            List<Integer> pages = new ArrayList<>();
            Map<Integer, Map<String, String>> inherited = new HashMap<>();
            collectPages(objects, refNum(catalogDict.get("/Pages")), new HashMap<String, String>(), pages, inherited);

            List<Integer> chosen = new ArrayList<>();
            for (int i = Math.max(fromPage, 1); i <= Math.min(toPage, pages.size()); i++) {
                chosen.add(pages.get(i - 1));
            }
            int maxNum = 0;
            for (int num : objects.keySet()) {
                maxNum = Math.max(maxNum, num);
            }
            int newPages = maxNum + 1;
            int newCatalog = maxNum + 2;

            // the chosen pages point at the new page tree and carry what they inherited
            Map<Integer, String> written = new TreeMap<>();
            StringBuilder kids = new StringBuilder();
            Set<Integer> pageNums = new LinkedHashSet<>(pages);
            Deque<Integer> todo = new ArrayDeque<>();
            for (int num : chosen) {
                Map<String, String> dict = parseDict(objects.get(num).body);
                for (Map.Entry<String, String> e : inherited.get(num).entrySet()) {
                    if (!dict.containsKey(e.getKey())) {
                        dict.put(e.getKey(), e.getValue());
                    }
                }
                dict.put("/Parent", newPages + " 0 R");
                String body = writeDict(dict);
                written.put(num, object(num, objects.get(num).gen, body, null));
                kids.append(num).append(' ').append(objects.get(num).gen).append(" R ");
                addRefs(body, todo);
            }
            // everything the pages use, but no other page of the source
            while (!todo.isEmpty()) {
                int num = todo.poll();
                PdfObject o = objects.get(num);
                if (o == null || written.containsKey(num) || pageNums.contains(num) || isType(o.body, "/Pages")) {
                    continue;
                }
                written.put(num, object(num, o.gen, o.body, o.stream));
                addRefs(o.body, todo);
            }
            written.put(newPages, object(newPages, 0,
                    "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + chosen.size() + " >>", null));
            written.put(newCatalog, object(newCatalog, 0, "<< /Type /Catalog /Pages " + newPages + " 0 R >>", null));

            StringBuilder out = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
            int size = newCatalog + 1;
            long[] offsets = new long[size];
            int[] gens = new int[size];
            for (Map.Entry<Integer, String> e : written.entrySet()) {
                offsets[e.getKey()] = out.length();
                PdfObject o = objects.get(e.getKey());
                gens[e.getKey()] = o == null ? 0 : o.gen;
                out.append(e.getValue());
            }
            int xref = out.length();
            out.append("xref\n0 ").append(size).append('\n');
            for (int i = 0; i < size; i++) {
                if (offsets[i] == 0) {
                    out.append("0000000000 65535 f \n");
                } else {
                    out.append(String.format(java.util.Locale.ROOT, "%010d %05d n \n", offsets[i], gens[i]));
                }
            }
            out.append("trailer\n<< /Size ").append(size).append(" /Root ").append(newCatalog)
                    .append(" 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            try (OutputStream stream = new FileOutputStream(dst)) {
                stream.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (Exception e) {
            LogUtil.e("PDF拆分失败 " + e);
        }
    }

    private static String object(int num, int gen, String body, String stream) {
        StringBuilder b = new StringBuilder().append(num).append(' ').append(gen).append(" obj\n").append(body.trim());
        if (stream != null) {
            b.append("\nstream\n").append(stream).append("\nendstream");
        }
        return b.append("\nendobj\n").toString();
    }

    /** Every object of the file by number; a later definition replaces an earlier one. */
    private static Map<Integer, PdfObject> readObjects(String pdf) throws IOException {
        Map<Integer, PdfObject> objects = new HashMap<>();
        Matcher m = OBJ.matcher(pdf);
        int pos = 0;
        while (m.find(pos)) {
            int num = Integer.parseInt(m.group(1));
            int gen = Integer.parseInt(m.group(2));
            int start = m.end();
            int end = pdf.indexOf("endobj", start);
            if (end < 0) {
                break;
            }
            Matcher s = STREAM.matcher(pdf).region(start, end);
            if (s.find()) {
                String dict = pdf.substring(start, s.start());
                int dataStart = s.end();
                String length = parseDict(dict).get("/Length");
                int dataEnd = -1;
                if (length != null && length.matches("\\d+")) {
                    int candidate = dataStart + Integer.parseInt(length);
                    int k = candidate;
                    while (k < pdf.length() && Character.isWhitespace(pdf.charAt(k))) k++;
                    if (candidate <= pdf.length() && pdf.startsWith("endstream", k)) {
                        dataEnd = candidate;
                    }
                }
                int endstream = pdf.indexOf("endstream", dataEnd >= 0 ? dataEnd : dataStart);
                if (dataEnd < 0) {
                    dataEnd = endstream;
                    if (dataEnd > dataStart && pdf.charAt(dataEnd - 1) == '\n') dataEnd--;
                    if (dataEnd > dataStart && pdf.charAt(dataEnd - 1) == '\r') dataEnd--;
                }
                end = pdf.indexOf("endobj", endstream);
                objects.put(num, new PdfObject(gen, dict, pdf.substring(dataStart, dataEnd)));
            } else {
                objects.put(num, new PdfObject(gen, pdf.substring(start, end), null));
            }
            pos = end + 6;
        }
        // objects packed in object streams, unless the file defines them directly
        for (PdfObject o : new ArrayList<>(objects.values())) {
            if (o.stream == null || !isType(o.body, "/ObjStm")) {
                continue;
            }
            Map<String, String> dict = parseDict(o.body);
            String data = decode(dict, o.stream);
            int n = Integer.parseInt(dict.get("/N").trim());
            int first = Integer.parseInt(dict.get("/First").trim());
            String[] header = data.substring(0, first).trim().split("\\s+");
            for (int i = 0; i < n; i++) {
                int num = Integer.parseInt(header[2 * i]);
                int from = first + Integer.parseInt(header[2 * i + 1]);
                int to = i + 1 < n ? first + Integer.parseInt(header[2 * i + 3]) : data.length();
                if (!objects.containsKey(num)) {
                    objects.put(num, new PdfObject(0, data.substring(from, to), null));
                }
            }
        }
        return objects;
    }

    /** Stream data with its FlateDecode filter undone (the only filter object streams use here). */
    private static String decode(Map<String, String> dict, String stream) throws IOException {
        String filter = dict.get("/Filter");
        if (filter == null || !filter.contains("/FlateDecode")) {
            return stream;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(stream.getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** The leaf pages under a page tree node in document order, with what each inherits. */
    private static void collectPages(Map<Integer, PdfObject> objects, int num, Map<String, String> inherit,
                                     List<Integer> pages, Map<Integer, Map<String, String>> inherited) {
        PdfObject o = objects.get(num);
        if (o == null || pages.contains(num)) {
            return;
        }
        Map<String, String> dict = parseDict(o.body);
        if (isType(o.body, "/Pages")) {
            Map<String, String> next = new HashMap<>(inherit);
            for (String key : INHERITED) {
                if (dict.containsKey(key)) {
                    next.put(key, dict.get(key));
                }
            }
            Matcher kid = REF.matcher(dict.get("/Kids") == null ? "" : dict.get("/Kids"));
            while (kid.find()) {
                collectPages(objects, Integer.parseInt(kid.group(1)), next, pages, inherited);
            }
        } else {
            pages.add(num);
            inherited.put(num, inherit);
        }
    }

    private static boolean isType(String body, String type) {
        String value = parseDict(body).get("/Type");
        return value != null && value.trim().equals(type);
    }

    private static int refNum(String ref) {
        Matcher m = REF.matcher(ref);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private static void addRefs(String body, Deque<Integer> todo) {
        Matcher m = REF.matcher(body);
        while (m.find()) {
            todo.add(Integer.parseInt(m.group(1)));
        }
    }

    /** The top-level entries of a dictionary "<< /Key value ... >>", values as written. */
    private static Map<String, String> parseDict(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        int i = text.indexOf("<<");
        if (i < 0) {
            return map;
        }
        i += 2;
        while (true) {
            i = skipSpace(text, i);
            if (i >= text.length() || text.startsWith(">>", i)) {
                return map;
            }
            int keyEnd = endOfName(text, i + 1);
            String key = text.substring(i, keyEnd);
            int valueStart = skipSpace(text, keyEnd);
            int valueEnd = endOfValue(text, valueStart);
            // an indirect reference "N G R" is one value
            Matcher ref = Pattern.compile("\\G\\d+\\s+\\d+\\s+R\\b").matcher(text);
            if (ref.find(valueStart)) {
                valueEnd = ref.end();
            }
            map.put(key, text.substring(valueStart, valueEnd));
            i = valueEnd;
        }
    }

    private static String writeDict(Map<String, String> dict) {
        StringBuilder b = new StringBuilder("<<");
        for (Map.Entry<String, String> e : dict.entrySet()) {
            b.append(' ').append(e.getKey()).append(' ').append(e.getValue());
        }
        return b.append(" >>").toString();
    }

    private static int skipSpace(String s, int i) {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '%') {
                while (i < s.length() && s.charAt(i) != '\n' && s.charAt(i) != '\r') i++;
            } else if (Character.isWhitespace(c) || c == 0) {
                i++;
            } else {
                break;
            }
        }
        return i;
    }

    private static int endOfName(String s, int i) {
        while (i < s.length() && "()<>[]{}/% \t\r\n\f\0".indexOf(s.charAt(i)) < 0) i++;
        return i;
    }

    /** The end of the value starting at i: a dictionary, array, string, name or plain token. */
    private static int endOfValue(String s, int i) {
        if (i >= s.length()) {
            return i;
        }
        char c = s.charAt(i);
        if (s.startsWith("<<", i) || c == '[') {
            int depth = 0;
            while (i < s.length()) {
                if (s.startsWith("<<", i)) {
                    depth++;
                    i += 2;
                } else if (s.startsWith(">>", i)) {
                    depth--;
                    i += 2;
                } else if (s.charAt(i) == '[') {
                    depth++;
                    i++;
                } else if (s.charAt(i) == ']') {
                    depth--;
                    i++;
                } else if (s.charAt(i) == '(') {
                    i = endOfString(s, i);
                } else if (s.charAt(i) == '<') {
                    i = s.indexOf('>', i) + 1;
                } else {
                    i++;
                }
                if (depth == 0) {
                    return i;
                }
            }
            return i;
        } else if (c == '(') {
            return endOfString(s, i);
        } else if (c == '<') {
            return s.indexOf('>', i) + 1;
        } else if (c == '/') {
            return endOfName(s, i + 1);
        }
        return endOfName(s, i);
    }

    private static int endOfString(String s, int i) {
        int depth = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\') {
                i += 2;
                continue;
            }
            if (c == '(') depth++;
            if (c == ')') depth--;
            i++;
            if (depth == 0) {
                return i;
            }
        }
        return i;
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
