/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Page;
import com.nj.wellsign.young.quill.Page2;
import com.nj.wellsign.young.quill.TextBox;
import com.nj.wellsign.young.quill.TextElement;
import com.nj.wellsign.young.quill.data.book.Document2;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.HQCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signing screen (汇签, "HQ") base: a subclass sets its layout in initContentView (the page view is
 * put into its view with id fl_sign_view) and its pens in initParam.
 *
 * The stand-in opens the PDF it is given (page count and size read from the file), shows one blank
 * page view, and records what is put on the pages: typed texts (insertHQText), signatures of the
 * registered signer (insertHQSign) and pen strokes written in scrawl mode. saveHQFile writes the
 * file back to the path it was opened from, with those records (see Document2), and tells the
 * HQCallBack. The licence check (initializeSNKey) always refuses: the stand-in holds no licence.
 */
public class SignViewActivity extends AppCompatActivity {
    private static final String TAG = "SignViewActivity";

    protected BrushOptions brushOptions = new BrushOptions();
    /** Size the page view at screenWidthRatio / screenHeightRatio percent of the screen. */
    protected boolean userSelfSet;
    protected int screenHeightRatio = 100;
    protected int screenWidthRatio = 100;

    PageRenderer renderer;
    Document2 book;
    boolean isRendering;
    int screenWidth;
    int screenHeight;
    boolean fitWidth = true;
    boolean pageFitMode = true;
    Dialog progressDialog;
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                if (handWriterView != null) {
                    configureHandWriterView(handWriterView);
                    handWriterView.refreshPage();
                }
                isRendering = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    };

    HandWriterView handWriterView;
    int writeMode = HandWriterView.MODE_NONE;
    String signerId;
    String signerName;
    String signerLabel;
    int textSize = 15;
    boolean textAutoWrap = true;
    TextElement selectedText;
    TextBox selectedTextBox;
    /** Per page, where (page units from the top) the next inserted text goes. */
    final Map<Page, Float> nextTextTop = new HashMap<>();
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

    @Override
    protected void onDestroy() {
        closeHQFile();
        super.onDestroy();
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

    /**
     * Checks the licence sn / key. The stand-in has no licence to check against: it refuses every
     * key (returnCode 1 without sn or key, 2 otherwise).
     */
    public ReturnResult initializeSNKey(Context context, String sn, String key) {
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(key)) {
            return new ReturnResult(1, "授权信息为空");
        }
        return new ReturnResult(2, "授权验证未通过");
    }

    /** Registers who signs: signatures carry this user. Returns 0. */
    public int wsHQMethodRegSigner(String userId, String userName, String label) {
        signerId = userId;
        signerName = userName;
        signerLabel = label;
        return 0;
    }

    /** Text inserted by insertHQText: size in PDF points, and whether it wraps in a box. */
    public void setHQTextOption(int size, boolean autoWrap) {
        textSize = size;
        textAutoWrap = autoWrap;
    }

    public void setHQCallBack(HQCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Opens the PDF file at path and shows its first page. Returns 0, or -1 when the file cannot
     * be opened (a toast tells why).
     */
    public int openHQFile(String path) {
        closeHQFile();
        try {
            book = Document2.open(path);
        } catch (IOException e) {
            Log.e(TAG, "open " + path, e);
            Toast.makeText(this, "文件打开失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return -1;
        }
        renderer = new PageRenderer(book);
        handWriterView = new HandWriterView(this);
        View holder = findViewById(R.id.fl_sign_view);
        if (holder instanceof ViewGroup) {
            int width = userSelfSet ? screenWidth : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = userSelfSet ? screenHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            ((ViewGroup) holder).addView(handWriterView, new FrameLayout.LayoutParams(width, height));
        }
        showPage(0);
        return 0;
    }

    /** Closes the open file without saving. Nothing happens when no file is open. */
    public void closeHQFile() {
        if (handWriterView != null) {
            ViewParent parent = handWriterView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(handWriterView);
            }
            handWriterView.recycleBitmap();
            handWriterView = null;
        }
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        book = null;
        nextTextTop.clear();
        selectedText = null;
        selectedTextBox = null;
    }

    /** Lists the pages; choosing one shows it. */
    public void showHQPDFThumbnail() {
        if (book == null) {
            return;
        }
        String[] items = new String[book.getPageCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = "第" + (i + 1) + "页";
        }
        new AlertDialog.Builder(this)
                .setTitle("缩略图")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPage(which);
                    }
                })
                .show();
    }

    /** Touches on the page write with the comment pen. */
    public void enterHQScrawlMode() {
        setWriteMode(HandWriterView.MODE_SCRAWL);
    }

    /** Touches on the page do nothing. */
    public void exitHQScrawlMode() {
        setWriteMode(HandWriterView.MODE_NONE);
    }

    /** Touches on the page erase the strokes they hit. */
    public void enterHQEraserMode() {
        setWriteMode(HandWriterView.MODE_ERASER);
    }

    /** Lets the user choose the comment pen's colour and thickness. anchor may be null. */
    public void openHQScrawlSettingPanel(View anchor) {
        final BrushOptions.BrushColor[] colors = BrushOptions.BrushColor.values();
        final String[] colorNames = {"黑色", "红色", "蓝色"};
        final String[] gearNames = {"1档（细）", "2档", "3档", "4档", "5档（粗）"};
        final String[] items = new String[colors.length + gearNames.length];
        for (int i = 0; i < colors.length; i++) {
            items[i] = i < colorNames.length ? colorNames[i] : colors[i].name();
        }
        System.arraycopy(gearNames, 0, items, colors.length, gearNames.length);
        new AlertDialog.Builder(this)
                .setTitle("笔设置")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < colors.length) {
                            brushOptions.setCommentBrushDefaultColor(colors[which]);
                        } else {
                            brushOptions.setCommentBrushGear(which - colors.length + 1);
                        }
                        if (handWriterView != null) {
                            configureHandWriterView(handWriterView);
                        }
                    }
                })
                .show();
    }

    /**
     * Puts the registered signer's signature (the name, in the sign pen's colour) on the shown
     * page, below the texts already there.
     */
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
        refreshView();
    }

    /** Puts text, in colour colorHex ("#RRGGBB"), on the shown page below the texts already there. */
    public void insertHQText(String text, String colorHex) {
        if (book == null || TextUtils.isEmpty(text)) {
            return;
        }
        Page page = book.getCurrentPage();
        TextElement element = newTextElement(page, text, textAutoWrap);
        int color = Color.parseColor("#333333");
        try {
            color = Color.parseColor(colorHex);
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.w(TAG, "colour " + colorHex, e);
        }
        element.setColor(color);
        page.getElements().add(element);
        refreshView();
    }

    /**
     * 0-based indexes of the pages something was put on, when path is the open file; empty
     * otherwise.
     */
    public List<Integer> getHQModifyPages(String path) {
        if (book == null || path == null || !path.equals(book.getPath())) {
            return new ArrayList<>();
        }
        return new ArrayList<>(book.getModifiedPages());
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
        } else if (!book.isModified()) {
            code = 0;
            result = book.getPath();
        } else {
            try {
                book.save();
                code = 1;
                result = book.getPath();
            } catch (IOException e) {
                Log.e(TAG, "save " + book.getPath(), e);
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

    private void refreshView() {
        if (handWriterView != null) {
            handWriterView.refreshPage();
        }
    }

    /**
     * A text element on page under the last one put there (or near the top), its box 60 % of the
     * page wide when it wraps, as wide as the text otherwise.
     */
    private TextElement newTextElement(Page page, String text, boolean wrap) {
        Page2 state = page.getState();
        float zoom = state.zoom;
        android.text.TextPaint paint = new android.text.TextPaint();
        paint.setTextSize(textSize * zoom);
        int width = wrap ? Math.round(page.getWidthPt() * 0.6f * zoom)
                : Math.max(1, (int) Math.ceil(paint.measureText(text)));
        float x = page.getWidthPt() / 2;
        // laid out once to learn its height, then made again with its top at the free place
        TextElement probe = new TextElement(state, x, 0);
        probe.setTextLayout(text, textSize * zoom, width, zoom, false);
        float height = probe.getBounds().height() / zoom;
        Float next = nextTextTop.get(page);
        float top = next != null ? next : page.getHeightPt() * 0.1f;
        TextElement element = new TextElement(state, x, top + height / 2);
        element.setTextLayout(text, textSize * zoom, width, zoom, false);
        nextTextTop.put(page, top + height + textSize / 2f);
        return element;
    }

    /** Shows page index (0-based) and tells the HQCallBack. */
    void showPage(int index) {
        if (book == null || handWriterView == null) {
            return;
        }
        book.setCurrentPageIndex(index);
        Page page = book.getCurrentPage();
        handWriterView.setPageIndex(page.getIndex());
        int height = Math.round(screenWidth * page.getHeightPt() / page.getWidthPt());
        loadPage(page, screenWidth, height, 1f, true, false, false, handWriterView);
        if (callBack != null) {
            int number = book.getCurrentPageIndex() + 1;
            callBack.notifyChangePage(number, number + "/" + book.getPageCount());
        }
    }

    /**
     * Loads page into view: renders it (blank) and fits it; the follow-up runs on the UI thread.
     * Runs on the calling thread.
     */
    void loadPage(Page page, int width, int height, float scale, boolean zoomOut, boolean sendMessage, boolean forceRedraw, HandWriterView view) {
        isRendering = true;
        new SignViewRenderTask(this, width, height, scale, page, view, zoomOut, sendMessage, forceRedraw).run();
    }

    /** Gives view the current mode and the comment pen. */
    void configureHandWriterView(HandWriterView view) {
        view.setWriteMode(writeMode);
        view.setPenColor(brushOptions.getCommentBrushColor().getArgb());
        float density = getResources().getDisplayMetrics().density;
        view.setInitPenThickness((1 + brushOptions.getCommentBrushGear()) * density);
    }

    void selectTextElement(TextElement element) {
        selectedText = element;
        selectedTextBox = null;
        refreshView();
    }

    void selectTextBox(TextBox textBox) {
        selectedTextBox = textBox;
        selectedText = null;
        refreshView();
    }
}
