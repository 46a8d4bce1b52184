/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill.data.book;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nj.wellsign.young.quill.Element;
import com.nj.wellsign.young.quill.Page;
import com.nj.wellsign.young.quill.Stroke;
import com.nj.wellsign.young.quill.TextElement;
import com.nj.wellsign.young.wellsignsdk.bean.Text2Json;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * An open PDF file: its pages (count and size read from the file) and the current page. Saving
 * writes the file back to the path it was opened from: the file as it was opened, followed by one
 * incremental update that adds an annotation per thing put on a page (PDF user space, origin at
 * the page's lower left):
 * <ul>
 * <li>typed text: {@code /Subtype /FreeText /Subj (Text) /Contents <FEFF..UTF-16BE hex..>}, /Rect
 * around the text box, /DA with its size and colour, /NM its uuid;</li>
 * <li>signature: the same with {@code /Subj (Signature)} and {@code /T} the signer's id;</li>
 * <li>pen stroke: {@code /Subtype /Ink /InkList [[x y ...]] /C [r g b] /BS << /W width >>}.</li>
 * </ul>
 * Only a file whose page tree is written out plainly (not in object streams) and is not encrypted
 * can be updated so; any other file is written back with one PDF comment line per thing instead
 * ({@code %wellsign-annotation {"page":0,"kind":"text|sign|stroke",...}} before a final %%EOF).
 */
public class Document2 {
    /** Start of each annotation line written when the file cannot take an incremental update. */
    public static final String ANNOTATION_PREFIX = "%wellsign-annotation ";

    private final String path;
    private final PdfFile pdf;
    private final List<Page> pages = new ArrayList<>();
    private int current;

    private Document2(String path, PdfFile pdf) {
        this.path = path;
        this.pdf = pdf;
        for (int i = 0; i < pdf.pageCount(); i++) {
            float[] box = pdf.mediaBox(i);
            pages.add(new Page(i, box[2] - box[0], box[3] - box[1]));
        }
    }

    /**
     * Opens the PDF file at path.
     *
     * @throws IOException if it cannot be read or is no PDF file
     */
    public static Document2 open(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("文件不存在：" + path);
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (!new String(bytes, 0, Math.min(bytes.length, 5), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            throw new IOException("不是PDF文件：" + path);
        }
        return new Document2(path, new PdfFile(bytes));
    }

    public int indexOf(Page page) {
        return pages.indexOf(page);
    }

    public Page getCurrentPage() {
        return pages.get(current);
    }

    public int getCurrentPageIndex() {
        return current;
    }

    public void setCurrentPageIndex(int index) {
        if (index >= 0 && index < pages.size()) {
            current = index;
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    public Page getPage(int index) {
        return pages.get(index);
    }

    public String getPath() {
        return path;
    }

    public boolean isModified() {
        for (Page page : pages) {
            if (page.isModified()) {
                return true;
            }
        }
        return false;
    }

    /** 0-based indexes of the pages something was put on, in order. */
    public List<Integer> getModifiedPages() {
        List<Integer> list = new ArrayList<>();
        for (Page page : pages) {
            if (page.isModified()) {
                list.add(page.getIndex());
            }
        }
        return Collections.unmodifiableList(list);
    }

    /** Writes the file back to its path with every annotation (see the class comment). */
    public void save() throws IOException {
        byte[] bytes = pdf.canUpdate() ? withAnnotations() : withCommentLines();
        try (OutputStream file = new FileOutputStream(path)) {
            file.write(bytes);
        }
    }

    private byte[] withAnnotations() {
        Map<Integer, List<String>> annots = new TreeMap<>();
        for (Page page : pages) {
            if (!page.isModified()) {
                continue;
            }
            float[] box = pdf.mediaBox(page.getIndex());
            List<String> list = new ArrayList<>();
            for (Element element : page.getElements()) {
                if (element instanceof TextElement) {
                    list.add(freeText((TextElement) element, page.getSigner(element), box));
                }
            }
            for (Stroke stroke : page.getStrokes()) {
                if (!stroke.getPoints().isEmpty()) {
                    list.add(ink(stroke, box));
                }
            }
            annots.put(page.getIndex(), list);
        }
        return pdf.withAnnotations(annots);
    }

    private static String freeText(TextElement element, String signer, float[] box) {
        Text2Json j = element.toJson();
        float minX = Math.min(Math.min(j.getTopLeftX(), j.getTopRightX()), Math.min(j.getBottomLeftX(), j.getBottomRightX()));
        float maxX = Math.max(Math.max(j.getTopLeftX(), j.getTopRightX()), Math.max(j.getBottomLeftX(), j.getBottomRightX()));
        float minY = Math.min(Math.min(j.getTopLeftY(), j.getTopRightY()), Math.min(j.getBottomLeftY(), j.getBottomRightY()));
        float maxY = Math.max(Math.max(j.getTopLeftY(), j.getTopRightY()), Math.max(j.getBottomLeftY(), j.getBottomRightY()));
        float size = j.getInitScale() > 0 ? j.getTextSize() / j.getInitScale() : j.getTextSize();
        int c = element.getColor();
        StringBuilder a = new StringBuilder("/Type /Annot /Subtype /FreeText /F 4");
        a.append(" /Rect [").append(num(box[0] + minX)).append(' ').append(num(box[3] - maxY)).append(' ')
                .append(num(box[0] + maxX)).append(' ').append(num(box[3] - minY)).append(']');
        a.append(" /Contents ").append(PdfFile.textString(j.getInputString()));
        a.append(" /NM (").append(j.getUuid()).append(')');
        a.append(" /DA (/Helv ").append(num(size)).append(" Tf ").append(rgb(c)).append(" rg)");
        if (signer != null) {
            a.append(" /Subj (Signature) /T ").append(PdfFile.textString(signer));
        } else {
            a.append(" /Subj (Text)");
        }
        return a.toString();
    }

    private static String ink(Stroke stroke, float[] box) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        StringBuilder list = new StringBuilder();
        for (float[] p : stroke.getPoints()) {
            float x = box[0] + p[0];
            float y = box[3] - p[1];
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            list.append(num(x)).append(' ').append(num(y)).append(' ');
        }
        float w = stroke.getWidth();
        return "/Type /Annot /Subtype /Ink /F 4 /Rect [" + num(minX - w) + " " + num(minY - w) + " "
                + num(maxX + w) + " " + num(maxY + w) + "] /InkList [[" + list.toString().trim() + "]] /C ["
                + rgb(stroke.getColor()) + "] /BS << /W " + num(w) + " >>";
    }

    private static String rgb(int color) {
        return num(((color >> 16) & 0xff) / 255f) + " " + num(((color >> 8) & 0xff) / 255f) + " " + num((color & 0xff) / 255f);
    }

    private static String num(float v) {
        String s = String.format(Locale.ROOT, "%.2f", v);
        return s.equals("-0.00") ? "0.00" : s;
    }

    private byte[] withCommentLines() throws IOException {
        Gson gson = new Gson();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(pdf.bytes);
        if (pdf.bytes.length > 0 && pdf.bytes[pdf.bytes.length - 1] != '\n') {
            out.write('\n');
        }
        for (Page page : pages) {
            for (Element element : page.getElements()) {
                if (!(element instanceof TextElement)) {
                    continue;
                }
                TextElement text = (TextElement) element;
                JsonObject line = new JsonObject();
                line.addProperty("page", page.getIndex());
                String signer = page.getSigner(element);
                line.addProperty("kind", signer != null ? "sign" : "text");
                if (signer != null) {
                    line.addProperty("signer", signer);
                }
                line.addProperty("color", String.format(Locale.ROOT, "#%08X", text.getColor()));
                line.add("text", gson.toJsonTree(text.toJson()));
                writeLine(out, line.toString());
            }
            for (Stroke stroke : page.getStrokes()) {
                JsonObject line = new JsonObject();
                line.addProperty("page", page.getIndex());
                line.addProperty("kind", "stroke");
                line.addProperty("color", String.format(Locale.ROOT, "#%08X", stroke.getColor()));
                line.addProperty("width", stroke.getWidth());
                JsonArray points = new JsonArray();
                for (float[] p : stroke.getPoints()) {
                    JsonArray point = new JsonArray();
                    point.add(p[0]);
                    point.add(p[1]);
                    point.add(p[2]);
                    points.add(point);
                }
                line.add("points", points);
                writeLine(out, line.toString());
            }
        }
        out.write("%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    private static void writeLine(ByteArrayOutputStream out, String json) throws IOException {
        out.write((ANNOTATION_PREFIX + json + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
