/*
 * Completes a SignViewRenderTask on uiHandler. On first display it gives the view the book's
 * current page, fitted by the activity's fitWidth; it then lets the activity configure the view
 * and refreshes it. After a zoom-out with the progress dialog showing, it dismisses the dialog and
 * selects the first element when that element is text. Finally it clears isRendering, restores
 * sensor orientation, and repeats the load if the page's ink bitmap has been recycled.
 */
package com.nj.wellsign.young.wellsignsdk.write;

import android.content.pm.ActivityInfo;

import com.nj.wellsign.young.quill.Element;
import com.nj.wellsign.young.quill.TextBox;
import com.nj.wellsign.young.quill.TextElement;

class SignViewPostRunnable implements Runnable{
    final SignViewRenderTask task;
    SignViewPostRunnable(SignViewRenderTask signViewRenderTask) {
        this.task = signViewRenderTask;
    }
    @Override
    public void run() {
        //如果之前没有设置过page，也就是第一次显示，就设置一下。
        if(task.view.getPage() == null){
            task.view.setPageAndFit(task.activity.book.getCurrentPage(), task.activity.fitWidth);
        }
        // This runs on every completion, not just the first display.
        task.activity.configureHandWriterView(task.view);
        task.view.refreshPage();
        if(task.zoomOut && task.activity.progressDialog!=null && task.activity.progressDialog.isShowing()){
            task.activity.progressDialog.dismiss();
            if(task.view.getPage().getElements().size()>0){
                Element e = task.view.getPage().getElements().get(0);
                if(e instanceof  com.nj.wellsign.young.quill.TextElement){
                    TextElement fontElement = (TextElement) e;
                    task.activity.selectTextElement(fontElement);
                }
                // Skipped for TextElements, so each element gets at most one selection call.
                if(!(e instanceof TextElement)&&e instanceof com.nj.wellsign.young.quill.TextBox){
                    TextBox fontElement = (TextBox) e;
                    task.activity.selectTextBox(fontElement);
                }

            }

        }
        task.activity.isRendering = false;
        task.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        //如果解析出来的page已经被回收了，就再次解析一下。
        if(task.page !=null&& task.page.getInkLayer()!=null&&task.page.getInkLayer().getBitmap()!=null&& task.page.getInkLayer().getBitmap().isRecycled()){
            task.activity.loadPage(task.page,task.width,task.height,task.scale,task.zoomOut,task.sendMessage,task.forceRedraw,task.view);
        }
    }
}
