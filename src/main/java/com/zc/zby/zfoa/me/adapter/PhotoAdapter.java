/*
 * Drives a grid of upload photos in which the last item gets the add-photo view type and every
 * earlier item is a removable thumbnail. Binding a thumbnail loads its image with Glide and
 * records the resolved path and image view in two lists that callers read back, while binding the
 * add tile captures its counter text and layout. setPhotoNum empties those lists, updates the
 * counter, hides the add tile at the limit and rebinds, which refills the lists.
 */
package com.zc.zby.zfoa.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片adapter
 */
public class PhotoAdapter extends RecyclerArrayAdapter<ImageModel> {

    /**
     * Refers only to the most recently created holder.
     */
    private PhotoViewHolder photoViewHolder;
    /**
     * Appended in bind order by setData and emptied by setPhotoNum.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    private TextView mTvPhotoNum;
    private LinearLayout mPhotoLayout;
    private OnPhotoDelListener onPhotoDelListener;

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_photo, R.layout.item_add_photo);
        photoViewHolder = new PhotoViewHolder(v);
        return photoViewHolder;
    }


    class PhotoViewHolder extends BaseViewHolder<ImageModel> {

        private ImageView imageView;
        private View mItemView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            RelativeLayout rl = $(R.id.RelativeLayout);
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            // Tiles are square, one third of the screen width after 60dp of margins: a 1080px
            // screen at density 3 gives (1080 - 180) / 3 = 300px.
            int width = ToolsUtil.getDisplayMetrics(getContext()).widthPixels - ToolsUtil.dip2px(getContext(), 60.0F);
            layoutParams.width = layoutParams.height = width / 3;
            rl.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(ImageModel data) {
            super.setData(data);
            if (getViewType(getAdapterPosition()) == 0) {
                imageView = mItemView.findViewById(R.id.iv_photo);
                View delView = mItemView.findViewById(R.id.iv_photo_del);
                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPhotoDelListener.onPhotoDel(getAdapterPosition());
                    }
                });
                String imagePath;
                // Paths under local device storage are loaded as they are; anything else is
                // treated as a server-relative path and prefixed with the base URL.
                if (data.getImagePath().contains("/storage/emulated/")) {
                    imagePath = data.getImagePath();
                } else {
                    imagePath = UrlUtil.BaseUrl + data.getImagePath();
                }
                imagePaths.add(imagePath);
                imageViews.add(imageView);
                Glide.with(getContext()).load(imagePath).into(imageView);
            } else if (getViewType(getAdapterPosition()) == 1) {
                mPhotoLayout = mItemView.findViewById(R.id.photoLayout);
                mTvPhotoNum = mItemView.findViewById(R.id.tv_photo_num);
            }
        }
    }

    public List<String> getImagePathList() {
        return imagePaths;
    }

    public List<ImageView> getImageViewList() {
        return imageViews;
    }

    @Override
    public int getViewType(int position) {
        // Only the final position gets type 1, which setData binds as the add tile; with four
        // items, positions 0 to 2 keep the base type and position 3 is the tile.
        if (position == getCount() - 1) {
            return 1;
        }
        return super.getViewType(position);
    }

    public void setOnPhotoDelListener(OnPhotoDelListener onPhotoDelListener) {
        this.onPhotoDelListener = onPhotoDelListener;
    }

    public void setPhotoNum(int photoNum, int maxNum) {
        imagePaths.clear();
        imageViews.clear();
        // Until the add tile has been bound the counter view is null, so the call then only clears
        // the lists and skips the refresh.
        if (mTvPhotoNum != null) {
            mTvPhotoNum.setText(photoNum + "/" + maxNum);
            if (photoNum < maxNum) {
                mPhotoLayout.setVisibility(View.VISIBLE);
            } else {
                mPhotoLayout.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }
    }

    public interface OnPhotoDelListener {
        void onPhotoDel(int position);
    }
}
