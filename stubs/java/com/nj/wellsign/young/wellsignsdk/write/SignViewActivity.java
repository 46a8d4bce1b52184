/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Page;
import com.nj.wellsign.young.quill.PageState;
import com.nj.wellsign.young.quill.TextBox;
import com.nj.wellsign.young.quill.TextElement;
import com.nj.wellsign.young.quill.data.book.Book;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.HQCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Signing screen (汇签, "HQ") base: a subclass sets its layout in initContentView (the page view is
 * put into its view with id fl_sign_view) and its pens in initParam.
 *
 * The stand-in opens the PDF it is given and shows its first page as a blank view; it records the
 * texts (insertHQText), signatures of the registered signer (insertHQSign) and pen strokes
 * (scrawl mode) put on that page. saveHQFile writes them into the file at the opened path (see
 * Book) and tells the HQCallBack. The licence check (initializeSNKey) always refuses.
 */
public class SignViewActivity extends AppCompatActivity {

    protected BrushOptions brushOptions = new BrushOptions();
    /** Size the page view at screenWidthRatio / screenHeightRatio percent of the screen. */
    protected boolean userSelfSet;
    protected int screenHeightRatio = 100;
    protected int screenWidthRatio = 100;

    PageRenderer renderer;
    Book book;
    boolean isRendering;
    int screenWidth;
    int screenHeight;
    boolean fitWidth = true;
    boolean pageFitMode = true;
    /** The stand-in shows no progress dialog. */
    Dialog progressDialog;
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Takes the render follow-up when a load asks for a message; the stand-in's loads do not. */
    final Handler messageHandler = new Handler(Looper.getMainLooper());

    private HandWriterView handWriterView;
    private int writeMode = HandWriterView.MODE_NONE;
    private String signerId;
    private String signerName;
    private int textSize = 15;
    private boolean textAutoWrap = true;
    /** Where (page units from the top) the next inserted text goes. */
    private float nextTextTop;
    private HQCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (userSelfSet) {
            screenWidth = screenWidth * screenWidthRatio / 100;
            screenHeight = screenHeight * screenHeightRatio / 100;
        }
        initContentView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCameraFunction();
    }

    @Override
    protected void onPause() {
        releaseCameraFunction();
        super.onPause();
    }

    /** Hook: the screen is in front and may use the camera. */
    protected void getCameraFunction() {
    }

    /** Hook: the screen leaves the front; release the camera. */
    protected void releaseCameraFunction() {
    }

    /** Hook: close the screen. By default closes the file and finishes. */
    protected void closeActivity() {
        closeHQFile();
        finish();
    }

    /** Hook: set the content view. */
    protected void initContentView(Bundle savedInstanceState) {
    }

    /** Hook: set brushOptions, userSelfSet and the screen ratios; runs before initContentView. */
    protected void initParam() {
    }

    /** Checks the licence sn / key. The stand-in has no licence: it refuses every key. */
    public ReturnResult initializeSNKey(Context context, String sn, String key) {
        return new ReturnResult(TextUtils.isEmpty(sn) || TextUtils.isEmpty(key) ? 1 : 2);
    }

    /** Registers who signs: signatures carry this user. */
    public void wsHQMethodRegSigner(String userId, String userName, String label) {
        signerId = userId;
        signerName = userName;
    }

    /** Text inserted by insertHQText: size in PDF points, and whether it wraps in a box. */
    public void setHQTextOption(int size, boolean autoWrap) {
        textSize = size;
        textAutoWrap = autoWrap;
    }

    public void setHQCallBack(HQCallBack callBack) {
        this.callBack = callBack;
    }

    /** Opens the PDF file at path and shows its first page (a toast tells when it cannot). */
    public void openHQFile(String path) {
        closeHQFile();
        try {
            book = Book.open(path);
        } catch (IOException e) {
            Toast.makeText(this, "文件打开失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        renderer = new PageRenderer(book);
        handWriterView = new HandWriterView(this);
        int width = userSelfSet ? screenWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = userSelfSet ? screenHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        ((ViewGroup) findViewById(R.id.fl_sign_view)).addView(handWriterView, new FrameLayout.LayoutParams(width, height));
        Page page = book.getCurrentPage();
        nextTextTop = page.getHeightPt() * 0.1f;
        handWriterView.setPageIndex(page.getIndex());
        loadPage(page, screenWidth, Math.round(screenWidth * page.getHeightPt() / page.getWidthPt()), 1f, true, false, false, handWriterView);
        if (callBack != null) {
            callBack.notifyChangePage(1, "1/" + book.getPageCount());
        }
    }

    /** Closes the open file without saving. */
    public void closeHQFile() {
        if (handWriterView != null) {
            ViewParent parent = handWriterView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(handWriterView);
            }
            handWriterView = null;
        }
        renderer = null;
        book = null;
    }

    /** Page thumbnails: the stand-in shows none (it shows the first page only). */
    public void showHQPDFThumbnail() {
    }

    /** Touches on the page write with the comment pen. */
    public void enterHQScrawlMode() {
        setWriteMode(HandWriterView.MODE_SCRAWL);
    }

    /** Touches on the page do nothing. */
    public void exitHQScrawlMode() {
        setWriteMode(HandWriterView.MODE_NONE);
    }

    /** The stand-in has no eraser: the pen stops writing. */
    public void enterHQEraserMode() {
        setWriteMode(HandWriterView.MODE_NONE);
    }

    /** The pen settings panel: the stand-in shows none; the pens stay as initParam set them. */
    public void openHQScrawlSettingPanel(View anchor) {
    }

    /** Puts the registered signer's signature (the name, in the sign pen's colour) on the page. */
    public void insertHQSign() {
        if (book == null) {
            return;
        }
        if (TextUtils.isEmpty(signerName)) {
            Toast.makeText(this, "未注册签名人", Toast.LENGTH_SHORT).show();
            return;
        }
        Page page = book.getCurrentPage();
        TextElement sign = newTextElement(page, signerName, false);
        sign.setColor(brushOptions.getSignBrushColor().getArgb());
        page.addSignature(sign, signerId);
    }

    /** Puts text, in colour colorHex ("#RRGGBB"), on the page below the texts already there. */
    public void insertHQText(String text, String colorHex) {
        if (book == null || TextUtils.isEmpty(text)) {
            return;
        }
        Page page = book.getCurrentPage();
        TextElement element = newTextElement(page, text, textAutoWrap);
        element.setColor(Color.parseColor(colorHex));
        page.getElements().add(element);
    }

    /** 0-based indexes of the pages something was put on, when path is the open file. */
    public List<Integer> getHQModifyPages(String path) {
        if (book == null || !book.getPath().equals(path)) {
            return new ArrayList<>();
        }
        return book.getModifiedPages();
    }

    /**
     * Writes the open file back to its path with everything put on it and tells the HQCallBack:
     * signOut(1, path) when written, (0, path) when nothing was put on it (the file is left as it
     * is), (-1, reason) when no file is open, (-2, reason) when writing failed.
     */
    public void saveHQFile() {
        int code;
        String result;
        if (book == null) {
            code = -1;
            result = "没有打开的文件";
        } else if (book.getModifiedPages().isEmpty()) {
            code = 0;
            result = book.getPath();
        } else {
            try {
                book.save();
                code = 1;
                result = book.getPath();
            } catch (IOException e) {
                code = -2;
                result = "保存失败：" + e.getMessage();
            }
        }
        if (callBack != null) {
            callBack.signOut(code, result);
        }
    }

    private void setWriteMode(int mode) {
        writeMode = mode;
        if (handWriterView != null) {
            configureHandWriterView(handWriterView);
        }
    }

    /**
     * A text element on page under the last one put there, its box 60 % of the page wide when it
     * wraps, as wide as the text otherwise.
     */
    private TextElement newTextElement(Page page, String text, boolean wrap) {
        PageState state = page.getState();
        float zoom = state.zoom;
        android.text.TextPaint paint = new android.text.TextPaint();
        paint.setTextSize(textSize * zoom);
        int width = wrap ? Math.round(page.getWidthPt() * 0.6f * zoom) : Math.max(1, (int) Math.ceil(paint.measureText(text)));
        // laid out once to learn its height, then again with its top at the free place
        TextElement probe = new TextElement(state, 0, 0);
        probe.setTextLayout(text, textSize * zoom, width, zoom, false);
        float height = probe.getPageBounds().height();
        TextElement element = new TextElement(state, page.getWidthPt() / 2, nextTextTop + height / 2);
        element.setTextLayout(text, textSize * zoom, width, zoom, false);
        nextTextTop += height + textSize / 2f;
        return element;
    }

    /** Loads page into view (a blank picture) through the render task, on the calling thread. */
    void loadPage(Page page, int width, int height, float scale, boolean zoomOut, boolean sendMessage, boolean forceRedraw, HandWriterView view) {
        isRendering = true;
        new SignViewRenderTask(this, width, height, scale, page, view, zoomOut, sendMessage, forceRedraw).run();
    }

    /** Gives view the current mode and the comment pen. */
    void configureHandWriterView(HandWriterView view) {
        view.setWriteMode(writeMode);
        view.setPenColor(brushOptions.getCommentBrushColor().getArgb());
        view.setInitPenThickness((1 + brushOptions.getCommentBrushGear()) * getResources().getDisplayMetrics().density);
    }

    /** Selecting an element only matters for drawing it; the stand-in draws nothing. */
    void selectTextElement(TextElement element) {
    }

    void selectTextBox(TextBox textBox) {
    }
}
