/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill.data.book;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the stand-in reads of a PDF file and how it adds to one. It reads the objects written out
 * in the file (not those packed in object streams), the page tree, each page's MediaBox, and the
 * trailer; it adds objects and re-written objects as an incremental update (new objects, a
 * cross-reference section, a trailer with /Prev), as PDF writers do.
 */
final class PdfFile {
    private static final Pattern OBJECT = Pattern.compile("(?s)(\\d+)\\s+(\\d+)\\s+obj\\b(.*?)\\bendobj");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+(\\d+)\\s+R\\b");
    private static final Pattern TYPE_PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern TYPE_PAGES = Pattern.compile("/Type\\s*/Pages\\b");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
    private static final Pattern PARENT = Pattern.compile("/Parent\\s+(\\d+)\\s+(\\d+)\\s+R");
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+)\\s+(\\d+)\\s+R");
    private static final Pattern PAGES = Pattern.compile("/Pages\\s+(\\d+)\\s+(\\d+)\\s+R");
    private static final Pattern SIZE = Pattern.compile("/Size\\s+(\\d+)");
    private static final Pattern START_XREF = Pattern.compile("startxref\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    private static final Pattern ANNOTS_ARRAY = Pattern.compile("/Annots\\s*\\[");
    private static final Pattern ANNOTS_REF = Pattern.compile("/Annots\\s+(\\d+)\\s+(\\d+)\\s+R");

    /** An object of the file: number, generation and what stands between "obj" and "endobj". */
    static final class Obj {
        final int number;
        final int generation;
        final String body;

        Obj(int number, int generation, String body) {
            this.number = number;
            this.generation = generation;
            this.body = body;
        }

        String ref() {
            return number + " " + generation + " R";
        }
    }

    final byte[] bytes;
    private final String text;
    private final Map<Integer, Obj> objects = new LinkedHashMap<>();
    /** Page objects in page order; empty when the page tree could not be read. */
    final List<Obj> pages = new ArrayList<>();
    private Obj root;
    private int size;
    private long startXref = -1;

    PdfFile(byte[] bytes) {
        this.bytes = bytes;
        this.text = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            int number = Integer.parseInt(m.group(1));
            // a later definition (incremental update) replaces an earlier one
            objects.put(number, new Obj(number, Integer.parseInt(m.group(2)), m.group(3)));
            size = Math.max(size, number + 1);
        }
        Matcher s = SIZE.matcher(text);
        while (s.find()) {
            size = Math.max(size, Integer.parseInt(s.group(1)));
        }
        Matcher x = START_XREF.matcher(text);
        while (x.find()) {
            startXref = Long.parseLong(x.group(1));
        }
        Matcher r = ROOT.matcher(text);
        while (r.find()) {
            root = objects.get(Integer.parseInt(r.group(1)));
        }
        if (root != null) {
            Matcher p = PAGES.matcher(root.body);
            if (p.find()) {
                collectPages(objects.get(Integer.parseInt(p.group(1))), new HashSet<Integer>());
            }
        }
    }

    private void collectPages(Obj node, Set<Integer> seen) {
        if (node == null || !seen.add(node.number)) {
            return;
        }
        if (TYPE_PAGES.matcher(node.body).find()) {
            Matcher kids = KIDS.matcher(node.body);
            if (kids.find()) {
                Matcher ref = REF.matcher(kids.group(1));
                while (ref.find()) {
                    collectPages(objects.get(Integer.parseInt(ref.group(1))), seen);
                }
            }
        } else if (TYPE_PAGE.matcher(node.body).find()) {
            pages.add(node);
        }
    }

    /** Number of pages: from the page tree, else the page objects found, at least 1. */
    int pageCount() {
        if (!pages.isEmpty()) {
            return pages.size();
        }
        int count = 0;
        for (Obj obj : objects.values()) {
            if (TYPE_PAGE.matcher(obj.body).find()) {
                count++;
            }
        }
        return Math.max(count, 1);
    }

    /** {x0, y0, x1, y1} of page index (its own or inherited), else of the first in the file, else A4. */
    float[] mediaBox(int index) {
        Obj node = index < pages.size() ? pages.get(index) : null;
        Set<Integer> seen = new HashSet<>();
        while (node != null && seen.add(node.number)) {
            float[] box = box(node.body);
            if (box != null) {
                return box;
            }
            Matcher parent = PARENT.matcher(node.body);
            node = parent.find() ? objects.get(Integer.parseInt(parent.group(1))) : null;
        }
        float[] box = box(text);
        return box != null ? box : new float[]{0, 0, 595, 842};
    }

    private static float[] box(String s) {
        Matcher m = MEDIA_BOX.matcher(s);
        if (!m.find()) {
            return null;
        }
        float[] box = new float[4];
        for (int i = 0; i < 4; i++) {
            box[i] = Float.parseFloat(m.group(i + 1));
        }
        return box[2] > box[0] && box[3] > box[1] ? box : null;
    }

    /** An incremental update can be added: the page tree, the root and the last xref were found. */
    boolean canUpdate() {
        return !pages.isEmpty() && root != null && startXref >= 0 && !text.contains("/Encrypt");
    }

    /**
     * The file with the annotation dictionaries annots (per page index) added to their pages'
     * /Annots, as one incremental update.
     */
    byte[] withAnnotations(Map<Integer, List<String>> annots) {
        Map<Integer, Obj> written = new TreeMap<>();
        int next = size;
        for (Map.Entry<Integer, List<String>> entry : annots.entrySet()) {
            Obj page = pages.get(entry.getKey());
            StringBuilder refs = new StringBuilder();
            for (String annot : entry.getValue()) {
                String body = "<< " + annot + " /P " + page.ref() + " >>";
                Obj obj = new Obj(next++, 0, body);
                written.put(obj.number, obj);
                refs.append(' ').append(obj.ref());
            }
            Obj current = written.containsKey(page.number) ? written.get(page.number) : page;
            Matcher inline = ANNOTS_ARRAY.matcher(current.body);
            Matcher indirect = ANNOTS_REF.matcher(current.body);
            if (inline.find()) {
                written.put(page.number, new Obj(page.number, page.generation,
                        current.body.substring(0, inline.end()) + refs + " " + current.body.substring(inline.end())));
            } else if (indirect.find() && objects.containsKey(Integer.parseInt(indirect.group(1)))) {
                Obj array = objects.get(Integer.parseInt(indirect.group(1)));
                Obj now = written.containsKey(array.number) ? written.get(array.number) : array;
                int open = now.body.indexOf('[');
                written.put(array.number, new Obj(array.number, array.generation,
                        now.body.substring(0, open + 1) + refs + " " + now.body.substring(open + 1)));
            } else {
                int open = current.body.indexOf("<<");
                written.put(page.number, new Obj(page.number, page.generation,
                        current.body.substring(0, open + 2) + " /Annots [" + refs + " ]" + current.body.substring(open + 2)));
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bytes, 0, bytes.length);
        if (bytes.length > 0 && bytes[bytes.length - 1] != '\n') {
            out.write('\n');
        }
        Map<Integer, Long> offsets = new TreeMap<>();
        for (Obj obj : written.values()) {
            offsets.put(obj.number, (long) out.size());
            write(out, obj.number + " " + obj.generation + " obj\n" + obj.body.trim() + "\nendobj\n");
        }
        long xref = out.size();
        StringBuilder table = new StringBuilder("xref\n");
        List<Integer> numbers = new ArrayList<>(offsets.keySet());
        for (int i = 0; i < numbers.size(); ) {
            int j = i;
            while (j + 1 < numbers.size() && numbers.get(j + 1) == numbers.get(j) + 1) {
                j++;
            }
            table.append(numbers.get(i)).append(' ').append(j - i + 1).append('\n');
            for (int k = i; k <= j; k++) {
                table.append(String.format(Locale.ROOT, "%010d %05d n\r\n",
                        offsets.get(numbers.get(k)), written.get(numbers.get(k)).generation));
            }
            i = j + 1;
        }
        table.append("trailer\n<< /Size ").append(Math.max(size, next))
                .append(" /Root ").append(root.ref())
                .append(" /Prev ").append(startXref).append(" >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    /** s as a PDF text string: UTF-16BE with byte order mark, in hex. */
    static String textString(String s) {
        StringBuilder hex = new StringBuilder("<FEFF");
        for (byte b : s.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format(Locale.ROOT, "%02X", b & 0xff));
        }
        return hex.append('>').toString();
    }
}
