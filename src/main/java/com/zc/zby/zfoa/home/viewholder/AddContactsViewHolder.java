/*
 * Binds one contact to a fixed-width row that shows the name and an avatar. A contact with a photo
 * path shows that photo, loaded from the server base URL. A contact without one shows a coloured
 * circle holding the first character of the name, and the colour is chosen from the name's first
 * letter.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.model.ContactsModel;

public class AddContactsViewHolder extends BaseViewHolder<ContactsModel.DataBean.ListBean> {

    private final LinearLayout mLinearLayout;
    private final SimpleDraweeView mSdvAvatar;
    private final TextView mTvAvatar;
    private final TextView mTvAddName;

    public AddContactsViewHolder(View itemView) {
        super(itemView);
        mLinearLayout = $(R.id.linearLayout);
        mSdvAvatar = $(com.zc.zby.gyoa.R.id.add_sdv_avatar);
        mTvAvatar = $(com.zc.zby.gyoa.R.id.add_tv_avatar);
        mTvAddName = $(com.zc.zby.gyoa.R.id.add_name);

        /**
         * 设置宽度为固定的50dp
         */
        ViewGroup.LayoutParams linearLayoutParams = mLinearLayout.getLayoutParams();
        // The width is set in pixels, so the 50 dp value is converted for the device's density
        // first.
        linearLayoutParams.width = ToolsUtil.dip2px(getContext(), 50);
        mLinearLayout.setLayoutParams(linearLayoutParams);
    }

    @Override
    public void setData(ContactsModel.DataBean.ListBean item) {
        super.setData(item);
        mTvAddName.setText(item.getName());
        // A null or empty photo path selects the letter avatar.
        if (TextUtils.isEmpty(item.getPhoto())) {
            mSdvAvatar.setVisibility(View.GONE);
            mTvAvatar.setVisibility(View.VISIBLE);
            // Only types 1, 2 and 3 set a background; any other value leaves the background the
            // recycled view already had.
            int type = ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(item.getName()));
            switch (type) {
                case 1:
                    mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_lightmain);
                    break;
                case 2:
                    mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_gray);
                    break;
                case 3:
                    mTvAvatar.setBackgroundResource(R.drawable.circle_avatar_green);
                    break;
            }
            // Shows only the first character, e.g. "Anna" gives "A"; an empty name shows none.
            mTvAvatar.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName().substring(0, 1));
        } else {
            // Each branch sets the visibility of both views because rows are recycled and may come
            // from the other branch.
            mSdvAvatar.setVisibility(View.VISIBLE);
            mTvAvatar.setVisibility(View.GONE);
            // The photo path is appended to the base URL as it is, so it is treated as relative to
            // that URL.
            mSdvAvatar.setImageURI(UrlUtil.BaseUrl+item.getPhoto());
    }

    }
}
