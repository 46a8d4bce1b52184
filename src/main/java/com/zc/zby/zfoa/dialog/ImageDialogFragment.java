/*
 * Shows the image at the FilePath argument in a drawee view sized to the screen width. The image
 * is loaded with a controller listener. Once the final image arrives, onFinalImageSet sets the
 * view's width to the screen width and scales its height by the image's aspect ratio. Intermediate
 * images are only logged, and failures print their stack trace, leaving the view at its layout
 * size.
 */
package com.zc.zby.zfoa.dialog;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseDialogFragment;

public class ImageDialogFragment extends BaseDialogFragment {
    @BindView(R.id.simpleDraweeView)
    protected SimpleDraweeView mSimpleDraweeView;


    public static ImageDialogFragment newInstance() {
        return new ImageDialogFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_image;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String imagUrl = getArguments().getString(Constants.FilePath);
        Phoenix.with(mSimpleDraweeView).load(imagUrl);
        // The listener captures this LayoutParams object and changes it in place once the image
        // size is known.
        final  ViewGroup.LayoutParams layoutParams =mSimpleDraweeView.getLayoutParams();
        final  BaseControllerListener<ImageInfo> baseControllerListener =new BaseControllerListener<ImageInfo>(){

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable animatable) {
                // Without ImageInfo, the view keeps its layout size.
                if (imageInfo == null) {
                    return;
                }
                int height =imageInfo.getHeight();
                int width =imageInfo.getWidth();
                layoutParams.width = ToolsUtil.getDisplayMetrics(getContext()).widthPixels;
                // Height equals screen width times image height over image width. For example, a
                // 1000x500 image on a 1080-pixel screen becomes 1080x540.
                layoutParams.height =  (int) ((float) (ToolsUtil.getDisplayMetrics(getContext()).widthPixels * height) / width);
                mSimpleDraweeView.setLayoutParams(layoutParams);

            }

        };
        // This load attaches the listener, so the resizing follows only this request.
        Phoenix.with(mSimpleDraweeView).setControllerListener(baseControllerListener).load(imagUrl);



    }

    @Override
    public void initData() {

    }

}
