/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.quill.data.book;

import android.graphics.RectF;

import com.nj.wellsign.young.quill.Element;
import com.nj.wellsign.young.quill.Page;
import com.nj.wellsign.young.quill.Stroke;
import com.nj.wellsign.young.quill.TextElement;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An open PDF file (read with PDFBox): its pages with their sizes, and what was put on them.
 * save writes the file back to its path with PDFBox, each thing put on a page added as a PDF
 * annotation of that page: texts and signatures as /FreeText (signatures with subject
 * "Signature" and the signer's id as /T), pen strokes as /Ink.
 */
public class Book {
    private final String path;
    private final List<Page> pages = new ArrayList<>();

    private Book(String path) {
        this.path = path;
    }

    /** Opens the PDF file at path; throws if it cannot be read as a PDF. */
    public static Book open(String path) throws IOException {
        Book book = new Book(path);
        try (PDDocument doc = PDDocument.load(new File(path))) {
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                PDRectangle box = doc.getPage(i).getMediaBox();
                book.pages.add(new Page(i, box.getWidth(), box.getHeight()));
            }
        }
        if (book.pages.isEmpty()) {
            throw new IOException("PDF无页面：" + path);
        }
        return book;
    }

    public int indexOf(Page page) {
        return pages.indexOf(page);
    }

    /** The shown page: the stand-in shows the first page only. */
    public Page getCurrentPage() {
        return pages.get(0);
    }

    public int getPageCount() {
        return pages.size();
    }

    public String getPath() {
        return path;
    }

    /** 0-based indexes of the pages something was put on. */
    public List<Integer> getModifiedPages() {
        List<Integer> list = new ArrayList<>();
        for (Page page : pages) {
            if (page.isModified()) {
                list.add(page.getIndex());
            }
        }
        return list;
    }

    /** Writes the file back to its path with an annotation per thing put on its pages. */
    public void save() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (PDDocument doc = PDDocument.load(new File(path))) {
            for (Page page : pages) {
                if (!page.isModified()) {
                    continue;
                }
                PDPage pdPage = doc.getPage(page.getIndex());
                PDRectangle box = pdPage.getMediaBox();
                List<PDAnnotation> annotations = pdPage.getAnnotations();
                for (Element element : page.getElements()) {
                    if (element instanceof TextElement) {
                        annotations.add(freeText((TextElement) element, page.getSigner(element), box));
                    }
                }
                for (Stroke stroke : page.getStrokes()) {
                    if (!stroke.getPoints().isEmpty()) {
                        annotations.add(ink(stroke, box));
                    }
                }
                pdPage.setAnnotations(annotations);
            }
            doc.save(bytes);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
        }
    }

    private static PDAnnotationMarkup freeText(TextElement element, String signer, PDRectangle box) {
        PDAnnotationMarkup a = new PDAnnotationMarkup();
        a.getCOSObject().setName(COSName.SUBTYPE, PDAnnotationMarkup.SUB_TYPE_FREETEXT);
        RectF r = element.getPageBounds();
        a.setRectangle(new PDRectangle(box.getLowerLeftX() + r.left, box.getUpperRightY() - r.bottom, r.width(), r.height()));
        a.setContents(element.getText());
        float size = element.getInitScale() > 0 ? element.getTextSize() / element.getInitScale() : element.getTextSize();
        float[] c = rgb(element.getColor());
        a.setDefaultAppearance(String.format(Locale.ROOT, "/Helv %.1f Tf %.3f %.3f %.3f rg", size, c[0], c[1], c[2]));
        a.setSubject(signer != null ? "Signature" : "Text");
        if (signer != null) {
            a.setTitlePopup(signer);
        }
        return a;
    }

    private static PDAnnotationMarkup ink(Stroke stroke, PDRectangle box) {
        PDAnnotationMarkup a = new PDAnnotationMarkup();
        a.getCOSObject().setName(COSName.SUBTYPE, PDAnnotationMarkup.SUB_TYPE_INK);
        List<float[]> points = stroke.getPoints();
        float[] line = new float[points.size() * 2];
        float w = stroke.getWidth();
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            line[2 * i] = box.getLowerLeftX() + points.get(i)[0];
            line[2 * i + 1] = box.getUpperRightY() - points.get(i)[1];
            minX = Math.min(minX, line[2 * i]);
            maxX = Math.max(maxX, line[2 * i]);
            minY = Math.min(minY, line[2 * i + 1]);
            maxY = Math.max(maxY, line[2 * i + 1]);
        }
        a.setInkList(new float[][]{line});
        a.setRectangle(new PDRectangle(minX - w, minY - w, maxX - minX + 2 * w, maxY - minY + 2 * w));
        a.setColor(new PDColor(rgb(stroke.getColor()), PDDeviceRGB.INSTANCE));
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(w);
        a.setBorderStyle(border);
        return a;
    }

    private static float[] rgb(int color) {
        return new float[]{((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f};
    }
}
