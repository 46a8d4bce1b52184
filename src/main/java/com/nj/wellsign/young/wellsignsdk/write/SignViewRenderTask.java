/*
 * Renders one page of SignViewActivity's document, caches the bitmap in the renderer, and fits it
 * into a HandWriterView using both screen dimensions. Unscaled renders also decide fitWidth, which
 * is true when the bitmap is exactly screen width. Completion is signalled by message 5 to
 * messageHandler or by posting a SignViewPostRunnable to uiHandler. A null render is retried
 * through loadPage while the view and renderer still show this page.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.graphics.Bitmap;
import android.os.Message;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Page;

class SignViewRenderTask implements Runnable{
    final Page page;
    final int width;
    final float scale;
    final boolean zoomOut;
    final boolean sendMessage;
    final SignViewActivity activity;
    final int height;
    final HandWriterView view;
    final boolean forceRedraw;

    SignViewRenderTask(SignViewActivity signViewActivity, int width, int height, float scale, Page page, HandWriterView view, boolean zoomOut, boolean sendMessage, boolean forceRedraw) {
        this.activity = signViewActivity;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.page = page;
        this.view = view;
        this.zoomOut = zoomOut;
        this.sendMessage = sendMessage;
        this.forceRedraw = forceRedraw;
    }
    @Override
    public void run() {
        // Without a renderer nothing is drawn and isRendering is left unchanged.
        if(activity.renderer==null){
            return;
        }
        if(activity.renderer.getDocument()==null){
            System.out.println("get到的document是null，返回了");
            return;
        }
        Bitmap bitmap = null;
        bitmap = activity.renderer.renderBitmap(width, height, scale,activity.book.indexOf(page));
        if(bitmap!=null&&bitmap.isRecycled()){
            bitmap = activity.renderer.renderBitmap(width, height, scale,activity.book.indexOf(page));
        }

        if(bitmap == null){
            if(view.getPageIndex() == activity.book.indexOf(page)&& activity.book.indexOf(page) ==activity.renderer.getCurrentPageIndex()) {
                activity.loadPage(page, width, height, scale, zoomOut, sendMessage, forceRedraw, view);
            }else{
                activity.isRendering = false;
            }
            return;
        }

        // Caching happens before the page check, so a render for a page the view has left is still
        // cached.
        activity.renderer.cachePageBitmap(bitmap,scale);
        if(view.getPageIndex()!= activity.book.indexOf(page)){
            return;
        }
        if (scale == 1){
            // For example, a 1080-wide bitmap on a 1080-wide screen sets fitWidth true, while a
            // 1000-wide one sets it false. Renders at other scales keep the previous value.
            if(bitmap.getWidth() == activity.screenWidth){
                activity.fitWidth = true;
            }else{
                activity.fitWidth = false;
            }
        }

        if (scale == 1) {
            view.setContentSize(bitmap.getWidth(),bitmap.getHeight(),
                    activity.fitWidth,activity.pageFitMode);
        }

        if(zoomOut){
            view.setPageAndFit(page, activity.fitWidth);
            view.setFittedPageBitmap(bitmap,activity.fitWidth, activity.pageFitMode,activity.screenWidth, activity.screenHeight);
        }
        else {
            view.setScaledPageBitmap(bitmap, forceRedraw,activity.screenWidth, activity.screenHeight);
        }
        // The ink layer gets both width and height here, unlike the other render tasks in this
        // package, which set only the width.
        view.getPage().getInkLayer().setDisplaySize(activity.screenWidth,activity.screenHeight);

        if (sendMessage) {
            Message msg = new Message();
            msg.what = 5;
            activity.messageHandler.sendMessage(msg);
        } else {
            activity.uiHandler.post(new SignViewPostRunnable(this));
        }
        view.finishRender();
    }
}
