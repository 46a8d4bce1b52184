/*
 * Binds one home-module tile: its label, icon and an unread-count badge. The constructor sizes the
 * tile, its divider line and the badge's top margin from the screen width, so the tiles scale with
 * the display.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.model.HomeModuleModel;

public class SendFileViewHolder extends BaseViewHolder<HomeModuleModel>{

    private TextView mTvSendFile;
    private ImageView mIvFileIcon;
    private LinearLayout mSendFileLayout;
    private View mViewLine;
    private TextView mTvUnreadNum;

    public SendFileViewHolder(View itemView) {
        super(itemView);
        mTvSendFile = $(R.id.tv_send_file);
        mIvFileIcon = $(R.id.iv_file_icon);
        mSendFileLayout = $(R.id.send_file_layout);
        mViewLine = $(com.zc.zby.zfoa.R.id.view_line);
        mTvUnreadNum = $(R.id.tv_unread_num);
        /**
         * 设置高度=屏幕宽度的1/3
         */
        ViewGroup.LayoutParams layoutParams = mSendFileLayout.getLayoutParams();
        // With a 1080 px wide screen, the tile is 360 px tall.
        layoutParams.height = ToolsUtil.getDisplayMetrics(getContext()).widthPixels / 3;
        mSendFileLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams lp = mViewLine.getLayoutParams();
        // The divider is made 18 dp shorter than the tile's height.
        lp.height = layoutParams.height-ToolsUtil.dip2px(getContext(), 18);
        mViewLine.setLayoutParams(lp);

        // The cast needs the badge's parent to be a RelativeLayout; on a 1080 px screen, the top
        // margin is 108 px.
        RelativeLayout.LayoutParams info = (RelativeLayout.LayoutParams) mTvUnreadNum.getLayoutParams();
        info.setMargins(0,ToolsUtil.getDisplayMetrics(itemView.getContext()).widthPixels/10,0,0);
        mTvUnreadNum.setLayoutParams(info);

    }

    @Override
    public void setData(HomeModuleModel data) {

        super.setData(data);
        mTvSendFile.setText(data.moduleString);
        mIvFileIcon.setImageResource(data.iconId);
        // The first tile shows its badge exactly when the count is non-zero; every other tile
        // follows its isShowUnread flag, whatever the count.
        if(getAdapterPosition()==0){
            if(data.num==0){
                mTvUnreadNum.setVisibility(View.GONE);
            }else {
                mTvUnreadNum.setVisibility(View.VISIBLE);
            }
        }else {
            if( data.isShowUnread){
                mTvUnreadNum.setVisibility(View.VISIBLE);
            }else {
                mTvUnreadNum.setVisibility(View.GONE);
            }
        }

        // The count is written even when the badge is hidden, e.g. 0 becomes "0".
        mTvUnreadNum.setText(data.num+"");

    }
}
