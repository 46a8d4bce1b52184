/*
 * Builds the profile tab: a header with the user's avatar, name and role, plus three rows that
 * open the user info, help and settings screens. The title bar is stretched by the status bar
 * height so its text sits below the status bar. Each onResume re-reads the stored profile values
 * from shared preferences, so edits made on another screen appear on return, and either loads the
 * stored avatar image or falls back to a coloured circle showing the name's first character.
 */
package com.zc.zby.zfoa.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.githang.statusbar.StatusBarTools;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.Tools2Util;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseFragment;
import com.zc.zby.zfoa.me.activity.HelpActivity;
import com.zc.zby.zfoa.me.activity.SettingActivity;
import com.zc.zby.zfoa.me.activity.UserInfoActivity;

public class FragmentMe extends BaseFragment {

    @BindView(R.id.me_userInfo)
    protected RelativeLayout mMeUserInfoLayout;
    @BindView(R.id.me_sdv_avatar)
    protected SimpleDraweeView mSdvAvatar;
    @BindView(R.id.me_tv_avatar)
    protected TextView mTvAvatar;
    @BindView(R.id.tv_role)
    protected TextView mTvRole;
    @BindView(com.zc.zby.gyoa.R.id.tv_name)
    protected TextView mTvName;
    @BindView(com.zc.zby.gyoa.R.id.tv_title)
    protected TextView mTvTitle;
    private String mTitle;

    public static FragmentMe newInstance(String title) {
        FragmentMe mFragment = new FragmentMe();
        mFragment.mTitle = title;
        return mFragment;
    }

    @OnClick({R.id.me_userInfo, R.id.me_setting, R.id.me_help})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.me_userInfo://个人信息
                startActivity(UserInfoActivity.class);
                break;
            case R.id.me_help://帮助与反馈
                startActivity(HelpActivity.class);
                break;
            case R.id.me_setting://系统设置
                startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        // Height is the status bar plus 40dp and the top padding equals the status bar, so with a
        // 72px status bar at density 3 the bar is 192px tall and its text is laid out in the lower
        // 120px.
        layoutParams.height = StatusBarTools.getStatusBarHeight(getContext()) + Tools2Util.dip2px(getContext(), 40.0F);
        mTvTitle.setLayoutParams(layoutParams);
        mTvTitle.setPadding(0, StatusBarTools.getStatusBarHeight(getContext()), 0, 0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This load runs on every resume, before the avatar value is checked; the branch below
        // then either hides this view or gives it a new controller.
        Phoenix.with(mSdvAvatar).load(UrlUtil.BaseUrl + SharedPreferencesUtils.getParam(getActivity(), Constants.PhotoAvatar, "").toString());

        mTvName.setText(SharedPreferencesUtils.getParam(getActivity(), Constants.Name, "").toString());
        mTvRole.setText("职位： " + SharedPreferencesUtils.getParam(getActivity(), Constants.RoleNames, "").toString());

        String avatarUrl = SharedPreferencesUtils.getParam(getActivity(), Constants.PhotoAvatar, "").toString();
        // Unlike the name read above, this one passes 志 as the default instead of an empty string;
        // an empty result still yields an empty avatar text below.
        String username = SharedPreferencesUtils.getParam(getActivity(), Constants.Name, "志").toString();
        if (TextUtils.isEmpty(avatarUrl)) {
            mSdvAvatar.setVisibility(View.GONE);
            mTvAvatar.setVisibility(View.VISIBLE);
            // Background color depends on the type of the name's first letter
            switch (ToolsUtil.getFirstType(ToolsUtil.getFirstLetter(username))) {
                // Any other return value matches no case and leaves the current background in
                // place.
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
            mTvAvatar.setText(TextUtils.isEmpty(username) ? "" : username.substring(0, 1));
        } else {
            mSdvAvatar.setVisibility(View.VISIBLE);
            mTvAvatar.setVisibility(View.GONE);
            // The stored avatar value is a path relative to the server base URL, as in the Phoenix
            // load above.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(UrlUtil.BaseUrl + avatarUrl).build();
            mSdvAvatar.setController(controller);
        }
    }
}
