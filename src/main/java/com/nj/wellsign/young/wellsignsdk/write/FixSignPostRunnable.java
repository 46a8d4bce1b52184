/*
 * Finishes a FixSignRenderTask on uiHandler's thread: it reports the load to the activity, gives
 * the view a page on first display and refreshes it. On a zoom-out with the progress dialog
 * showing, it dismisses the dialog and selects the page's first element if that element is text.
 * It then clears isRendering, restores sensor orientation, and reloads the page if its ink bitmap
 * was recycled in the meantime.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.content.pm.ActivityInfo;

import com.nj.wellsign.young.quill.Element;
import com.nj.wellsign.young.quill.TextBox;
import com.nj.wellsign.young.quill.TextElement;

class FixSignPostRunnable implements Runnable{
    final FixSignRenderTask task;
    FixSignPostRunnable(FixSignRenderTask fixSignRenderTask) {
        this.task = fixSignRenderTask;
    }
    @Override
    public void run() {
        task.activity.onPageLoaded();
        //如果之前没有设置过page，也就是第一次显示，就设置一下。
        if(task.view.getPage() == null){
            task.view.setPageAndZoomOut(task.activity.book.getCurrentPage());
        }
        task.view.refreshPage();
        if(task.zoomOut && task.activity.progressDialog!=null && task.activity.progressDialog.isShowing()){
            task.activity.progressDialog.dismiss();
            if(task.view.getPage().getElements().size()>0){
                Element e = task.view.getPage().getElements().get(0);
                if(e instanceof com.nj.wellsign.young.quill.TextElement){
                    TextElement fontElement = (TextElement) e;
                    task.activity.selectTextElement(fontElement);
                }
                // An element that is a TextElement goes only to selectTextElement, even if it is
                // also a TextBox.
                if(!(e instanceof TextElement)&&e instanceof com.nj.wellsign.young.quill.TextBox){
                    TextBox fontElement = (TextBox) e;
                    task.activity.selectTextBox(fontElement);
                }

            }
        }
        task.activity.isRendering = false;
        task.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // A recycled ink bitmap causes the same load to be requested again with the task's
        // original arguments.
        if(task.page !=null&& task.page.getInkLayer()!=null&&task.page.getInkLayer().getBitmap()!=null&& task.page.getInkLayer().getBitmap().isRecycled()){
            task.activity.loadPage(task.page,task.width,task.height,task.scale,task.zoomOut,task.sendMessage,task.forceRedraw,task.view);
        }
    }
}
