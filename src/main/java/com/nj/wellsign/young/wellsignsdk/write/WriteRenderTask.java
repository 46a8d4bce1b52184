/*
 * Renders one page of WriteActivity's document into a bitmap for a HandWriterView. sendMessage
 * chooses whether completion is reported by message 5 or by a WritePostRunnable on uiHandler.
 * Failed renders retry via loadPage while the view and renderer still sit on the page. Renders for
 * a page the view has left are discarded without touching isRendering.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.graphics.Bitmap;
import android.os.Message;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Page;

class WriteRenderTask implements Runnable{
    final Page page;
    final int width;
    final float scale;
    final boolean zoomOut;
    final boolean sendMessage;
    final WriteActivity activity;
    final int height;
    final HandWriterView view;
    final boolean forceRedraw;

    WriteRenderTask(WriteActivity writeActivity, int width, int height, float scale, Page page, HandWriterView view, boolean zoomOut, boolean sendMessage, boolean forceRedraw) {
        this.activity = writeActivity;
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
        if(activity.renderer.getDocument()==null){
            System.out.println("get到的document是null，返回了");
            return;
        }
        Bitmap bitmap = null;
        bitmap = activity.renderer.renderBitmap(width, height, scale,activity.book.indexOf(page));
        // A recycled result gets one more render attempt.
        if(bitmap!=null&&bitmap.isRecycled()){
            bitmap = activity.renderer.renderBitmap(width, height, scale,activity.book.indexOf(page));
        }

        if(bitmap == null){
            // Before retrying, the page index is compared with both the view's page and the
            // renderer's current page.
            if(view.getPageIndex() == activity.book.indexOf(page)&& activity.book.indexOf(page) ==activity.renderer.getCurrentPageIndex()) {
                activity.loadPage(page, width, height, scale, zoomOut, sendMessage, forceRedraw, view);
            }else{
                activity.isRendering = false;
            }
            return;
        }

        if(view.getPageIndex()!= activity.book.indexOf(page)){
            return;
        }
        if (scale == 1) {
            view.setContentHeight(bitmap.getHeight(),
                    activity.pageFitMode);
        }


        // zoomOut resets the view to the page and applies pageFitMode; otherwise the bitmap is set
        // with forceRedraw.
        if(zoomOut){
            view.setPageAndZoomOut(page);
            view.setPageBitmap(bitmap, activity.pageFitMode);
        }
        else {
            view.setPageBitmap(bitmap, forceRedraw);
        }
        view.getPage().getInkLayer().setDisplayWidth(activity.screenWidth);

        if (sendMessage) {
            Message msg = new Message();
            msg.what = 5;
            activity.messageHandler.sendMessage(msg);
        } else {
            activity.uiHandler.post(new WritePostRunnable(this));
        }

        // finishRender runs after the completion signal is queued, on both the message path and
        // the post path.
        view.finishRender();
    }
}
