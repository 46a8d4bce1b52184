/*
 * Screen for editing an existing feedback entry, identified by an id in the launching intent's
 * bundle. initData loads the entry's text, its stored attachment paths and any reply, and fills
 * the photo grid. Newly picked device files are uploaded one by one, while paths the server
 * already holds are kept as they are. As on the new-entry screen, imageModels ends with an empty
 * add cell and mSelectPath tracks the real photos in the same order. Submitting sends the
 * adapter's photos with the text and the id, then posts a RefreshEvent so the feedback list
 * reloads before this screen closes.
 */
package com.zc.zby.zfoa.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.InputUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.event.RefreshEvent;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.me.adapter.PhotoAdapter;
import com.zc.zby.zfoa.model.FeedbackEditModel;
import com.zc.zby.zfoa.model.ImageModel;
import com.zc.zby.zfoa.model.UploadFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.view.GalleryView;

import org.greenrobot.eventbus.EventBus;

/**
 * 意见反馈：编辑意见
 */
public class FeedbackEditActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(com.zc.zby.zfoa.R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    @BindView(com.zc.zby.zfoa.R.id.photo_gallery_view)
    GalleryView mGalleryView;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(com.zc.zby.zfoa.R.id.tv_remark)
    TextView mTvRemark;
    /**
     * Read in initViews; used for the detail request and sent back on submit.
     */
    private String mId;
    private List<ImageModel> imageModels;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ArrayList<String> mUrlPath = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    //图片选择
    private int REQUEST_IMAGE = 1;
    /**
     * Cap passed to the picker and to setPhotoNum; it includes attachments loaded from the server.
     */
    private int maxNum = 6;

    @Override
    public int getLayoutId() {
        return com.zc.zby.zfoa.R.layout.activity_feedback;
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("意见反馈");
        // The button is relabelled because this screen shares activity_feedback with the new-entry
        // screen.
        mBtSubmit.setText("修改");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        InputUtil.WindowHideKeyBoard(this);

        //id
        Bundle bundle = getIntent().getBundleExtra(Constants.IdBundle);
        // getBundleExtra returns null when the intent has no bundle under Constants.IdBundle, so
        // this screen has to be started the way FeedbackListActivity does it.
        mId = bundle.getString(Constants.Id);

        //选择图片
        mEasyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter(this);
        mEasyRecyclerView.setAdapter(photoAdapter);
    }

    //打开选择器
    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);//显示相机
        selector.count(maxNum);//最大照片数量
        selector.origin(mSelectPath);//保存上次已选择的照片路径
        selector.multi();//多选
        selector.start(this, REQUEST_IMAGE);
    }

    //回调图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The grid is rebuilt from the picker's full answer, with the add cell placed first so
            // inserts at size()-1 stay before it.
            imageModels.clear();
            imageModels.add(new ImageModel(""));

            ArrayList<String> selectPath = data.getStringArrayListExtra("select_result"); //选中的图片路径
            // Paths are added back with their cells, so mSelectPath keeps the order of imageModels.
            mSelectPath = new ArrayList<>();

            for (int i = 0; i < selectPath.size(); i++) {
                final String path = selectPath.get(i);
                // A path the server already holds (an earlier attachment, handed to the picker as
                // origin) is kept as it is; only files on the device are uploaded.
                if (!new File(path).exists()) { imageModels.add(imageModels.size() - 1, new ImageModel(path)); mSelectPath.add(path); continue; }
                //上传图片接口
                ZCOkHttpUtils.PostSuggestionsUploadFile(FeedbackEditActivity.this, new File(path), new StringResultCallBack() {
                    @Override
                    public void onStringResult(String result) {
                        UploadFileModel uploadFileModel = GsonUtil.GsonToBean(result, UploadFileModel.class);
                        // A refused upload (code other than 1) carries no path and adds no cell.
                        if (uploadFileModel.getCode() != 1) {
                            return;
                        }

                        // Inserted just before the add cell. For example, [a, add] becomes [a, p,
                        // add].
                        imageModels.add(imageModels.size() - 1, new ImageModel(uploadFileModel.getData().getFilepath()));
                        mSelectPath.add(path);
                        //得到photoAdapter实例，更新数据
                        photoAdapter.clear();
                        photoAdapter.addAll(imageModels);
                        // setPhotoNum gets the number of real photos, remote and uploaded
                        // together, and the cap.
                        photoAdapter.setPhotoNum(mSelectPath.size(), maxNum);
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        imageModels = new ArrayList<>();

        ImageModel imageModel = new ImageModel("");
        // The add cell must exist before the detail response arrives, because that callback
        // inserts attachments at size()-1.
        imageModels.add(imageModel);
        //进来给个添加的图
        photoAdapter.addAll(imageModels);

        photoAdapter.setOnPhotoDelListener(new PhotoAdapter.OnPhotoDelListener() {
            @Override
            public void onPhotoDel(int position) {
                // The same index applies to all three lists because they are filled together in
                // the same order.
                mSelectPath.remove(position);
                imageModels.remove(position);

                photoAdapter.remove(position);
                photoAdapter.setPhotoNum(mSelectPath.size(), maxNum);
            }
        });

        ZCOkHttpUtils.PostSuggestionsDetail(FeedbackEditActivity.this, mId, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                FeedbackEditModel feedbackEditModel = GsonUtil.GsonToBean(result, FeedbackEditModel.class);
                String suggestion = feedbackEditModel.getData().getSuggestion();
                mEtContent.setText(suggestion);
                // Puts the cursor at the end of the loaded text.
                mEtContent.setSelection(suggestion.length());
                String attachment = feedbackEditModel.getData().getAttachment();
                if (!TextUtils.isEmpty(attachment)) {
                    // Attachments are stored as one string joined by '|', and split takes a regex,
                    // so the bar is escaped. For example, "a.jpg|b.jpg" gives two cells before the
                    // add cell and two entries in mSelectPath.
                    String[] split = attachment.split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        imageModels.add(imageModels.size() - 1, new ImageModel(split[i]));
                        mSelectPath.add(split[i]);
                    }
                }
                // The reply line stays hidden when the entry has no remarks.
                if (!TextUtils.isEmpty(feedbackEditModel.getData().getRemarks())) {
                    mTvRemark.setVisibility(View.VISIBLE);
                    mTvRemark.setText("答复内容：" + feedbackEditModel.getData().getRemarks());
                }

                // The adapter is reloaded from imageModels so the loaded attachments appear before
                // the add cell.
                photoAdapter.clear();
                photoAdapter.addAll(imageModels);
                photoAdapter.setPhotoNum(mSelectPath.size(), maxNum);
            }
        });
        photoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last position is the add cell and opens the picker; any other cell shows
                // that photo in the gallery.
                if (position == imageModels.size() - 1) {
                    pickImage();
                } else {
                    mGalleryView.showPhotoGallery(position, photoAdapter.getImagePathList(), photoAdapter.getImageViewList());
                }
            }
        });

        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    Toast.makeText(FeedbackEditActivity.this, "请输入意见内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the adapter's photos (the add cell left out), the text and mId.
                    ZCOkHttpUtils.PostSuggestionsSubmit(FeedbackEditActivity.this, photoAdapter.getAllData().subList(0, photoAdapter.getCount() - 1),
                            mEtContent.getText().toString(), mId, new StringResultCallBack() {
                                @Override
                                public void onStringResult(String result) {
                                    Toast.makeText(FeedbackEditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    // FeedbackListActivity reloads page 1 only for the "feedback"
                                    // type.
                                    EventBus.getDefault().post(new RefreshEvent("feedback"));
                                    finish();
                                }
                            });
                }
            }
        });

    }
}
