/*
 * Binds one contact entry into a selectable row. When the entry has no photo, a colored circle
 * showing the first character of the name replaces the image view; otherwise the photo is loaded
 * from a path appended to the server base URL. Name, role names and a checked or unchecked icon
 * taken from the entry's isCheck flag are set in both cases.
 */
package com.zc.zby.zfoa.contacts.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.model.ContactsModel;

public class ContactsCheckViewHolder extends BaseViewHolder<ContactsModel.DataBean.ListBean> {

	private final SimpleDraweeView mSdvAvatar;
	private final TextView mTvAvatar;
	private final TextView mTvName;
	private final TextView mTvJob;
	private final ImageView mIvCheck;

	public ContactsCheckViewHolder(View itemView) {
		super(itemView);
		mSdvAvatar = $(R.id.sdv_avatar);
		mTvAvatar = $(R.id.tv_avatar);
		mTvName = $(R.id.tv_name);
		mTvJob = $(R.id.tv_job);
		mIvCheck = $(R.id.iv_check);
	}

	@Override
	public void setData(ContactsModel.DataBean.ListBean data) {
		super.setData(data);

		// Each branch sets both avatar views, because a recycled row may still show either one
		// from an earlier entry.
		if (TextUtils.isEmpty(data.getPhoto())) {
			mSdvAvatar.setVisibility(View.GONE);
			mTvAvatar.setVisibility(View.VISIBLE);

			int type = ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(data.getName()));
			// Only types 1, 2 and 3 set a background; any other value leaves the circle with
			// whatever background the recycled view already had.
			switch (type) {
				case 1:
					mTvAvatar.setBackgroundResource(com.zc.zby.zfoa.R.drawable.circle_avatar_lightmain);
					break;
				case 2:
					mTvAvatar.setBackgroundResource(com.zc.zby.zfoa.R.drawable.circle_avatar_gray);
					break;
				case 3:
					mTvAvatar.setBackgroundResource(com.zc.zby.zfoa.R.drawable.circle_avatar_green);
					break;
			}

			// substring(0, 1) takes the name's first character as the letter avatar; an empty or
			// missing name leaves it blank.
			String initial = TextUtils.isEmpty(data.getName()) ? "" : data.getName().substring(0, 1);
			mTvAvatar.setText(initial);

		} else {

			mSdvAvatar.setVisibility(View.VISIBLE);
			mTvAvatar.setVisibility(View.GONE);

			mSdvAvatar.setImageURI(UrlUtil.BaseUrl + data.getPhoto());
		}

		mTvName.setText(data.getName());
		mTvJob.setText(data.getRoleNames());

		// This is set on every bind, so the icon follows the entry's isCheck value at the moment
		// the row is bound.
		mIvCheck.setImageResource(data.isCheck ? com.zc.zby.zfoa.R.drawable.svg_checked : com.zc.zby.zfoa.R.drawable.svg_uncheck);
	}
}
