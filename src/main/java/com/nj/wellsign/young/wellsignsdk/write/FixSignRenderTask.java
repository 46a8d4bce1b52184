/*
 * Renders one page of the activity's document to a bitmap and installs it in a HandWriterView.
 * Completion is handed back through the activity: message 5 goes to messageHandler when
 * sendMessage is set, otherwise a FixSignPostRunnable is posted to uiHandler. The fields keep
 * every loadPage argument, so a failed or stale render can be re-requested unchanged. Whether a
 * result still applies is decided by comparing the view's page index with book.indexOf(page).
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Page;

class FixSignRenderTask implements Runnable{
    final Page page;
    final int width;
    final float scale;
    final boolean zoomOut;
    final boolean sendMessage;
    final FixSignActivity activity;
    final int height;
    final HandWriterView view;
    final boolean forceRedraw;

    FixSignRenderTask(FixSignActivity fixSignActivity, int width, int height, float scale, Page page, HandWriterView view, boolean zoomOut, boolean sendMessage, boolean forceRedraw) {
        this.activity = fixSignActivity;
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
        //如果转化出来的图片bitmap之前被回收了，就再次获取一次
        if(bitmap!=null&&bitmap.isRecycled()){
            // A bitmap that comes back already recycled is rendered once more; the second result
            // is not checked for recycling.
            bitmap = activity.renderer.renderBitmap(width, height, scale,activity.book.indexOf(page));
        }

        if(bitmap == null){
            // Retries through loadPage only while both the view and the renderer are still on this
            // page; otherwise isRendering is cleared so a later load can start.
            if(view.getPageIndex() == activity.book.indexOf(page)&& activity.book.indexOf(page)==activity.renderer.getCurrentPageIndex()) {
                activity.loadPage(page, width, height, scale, zoomOut, sendMessage, forceRedraw, view);
            }else{
                activity.isRendering = false;
            }
            Log.e("PageRender","解析的时候bitmap为空");
            return;
        }

        // The view has moved to another page, so this bitmap is dropped.
        if(view.getPageIndex()!= activity.book.indexOf(page)){
            Log.e("PageRender","手写板的page和book对应的page不一样");
            return;
        }
        // Only an unscaled render sets the content height, so zoomed renders keep the base page
        // size.
        if (scale == 1) {
            view.setContentHeight(bitmap.getHeight(),
                    activity.pageFitMode);
        }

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
            activity.uiHandler.post(new FixSignPostRunnable(this));
        }
        view.finishRender();
    }
}
