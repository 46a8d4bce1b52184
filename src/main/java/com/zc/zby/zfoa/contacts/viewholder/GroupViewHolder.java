/*
 * Binds one group into a row: a server photo when the group has one, otherwise a colored circle
 * with the first character of the group name, plus the name itself.
 */
package com.zc.zby.zfoa.contacts.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.model.GroupModel;

public class GroupViewHolder extends BaseViewHolder<GroupModel.DataBean> {

	private SimpleDraweeView mSdvGroup;
	private TextView mTvGroup;
	private TextView mTvAvatar;

	public GroupViewHolder(View itemView) {
		super(itemView);
		mTvGroup = $(R.id.tv_group);
		mSdvGroup = $(R.id.iv_group);
		mTvAvatar = $(com.zc.zby.gyoa.R.id.tv_avatar);
	}

	@Override
	public void setData(GroupModel.DataBean data) {
		super.setData(data);

		// photo is read directly as a field; an empty or null value selects the letter avatar and
		// hides the photo view.
		if (TextUtils.isEmpty(data.photo)) {
			mSdvGroup.setVisibility(View.GONE);
			mTvAvatar.setVisibility(View.VISIBLE);

			int type = ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(data.getName()));
			// The color choice matches the contact rows; a type outside 1 to 3 keeps the previous
			// background.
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

			String initial = data.getName().substring(0, 1);
			mTvAvatar.setText(initial);

		} else {

			mSdvGroup.setVisibility(View.VISIBLE);
			mTvAvatar.setVisibility(View.GONE);

			// photo is a path joined to UrlUtil.BaseUrl with no separator added.
			mSdvGroup.setImageURI(UrlUtil.BaseUrl + data.photo);
		}

		mTvGroup.setText(data.getName());
	}
}
