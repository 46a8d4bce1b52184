package com.zc.zby.zfoa.Utils;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

public class PdfUtils {

    /** Writes pages fromPage..toPage (1-based, inclusive) of the PDF at src to a new PDF at dst. */
    public static void partitionPdfFile(String src, String dst, int fromPage, int toPage) {
        try (PDDocument in = PDDocument.load(new File(src)); PDDocument out = new PDDocument()) {
            for (int page = fromPage; page <= Math.min(toPage, in.getNumberOfPages()); page++) {
                out.importPage(in.getPage(page - 1));
            }
            out.save(new File(dst));
        } catch (IOException e) {
            LogUtil.e("PDF拆分失败 " + e);
        }
    }
}
