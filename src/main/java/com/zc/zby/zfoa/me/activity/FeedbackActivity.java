/*
 * Screen for writing a new feedback entry. The user types text and picks up to six photos, each
 * photo is uploaded as soon as it is chosen, and the submit button posts the text with the
 * uploaded server paths. imageModels backs the photo grid and ends with one empty ImageModel that
 * serves as the add cell, so real photos are inserted just before it and tapping the last grid
 * position opens the picker. mSelectPath runs in step with the real photos, so a delete removes
 * the same index from both lists and from the adapter. initData uses the photoAdapter created in
 * initViews.
 */
package com.zc.zby.zfoa.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.me.adapter.PhotoAdapter;
import com.zc.zby.zfoa.model.ImageModel;
import com.zc.zby.zfoa.taskmanage.TaskUploadResponse;
import com.solbevo.sdk.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.view.GalleryView;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Filled by FeedbackActivity_ViewBinding.
     */
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(com.zc.zby.zfoa.R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;
    @BindView(com.zc.zby.zfoa.R.id.photo_gallery_view)
    GalleryView mGalleryView;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    /**
     * Uploaded server paths followed by the trailing empty add cell. It is created in initData, so
     * onActivityResult and every listener rely on initData having run.
     */
    private List<ImageModel> imageModels;
    /**
     * Paths from the last picker result whose uploads have answered, in the order of imageModels,
     * handed back to the picker so earlier picks stay checked.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    /**
     * Request code used by pickImage to start the picker and checked again in onActivityResult.
     */
    private int REQUEST_IMAGE = 1;
    /**
     * Cap passed both to the picker and to setPhotoNum.
     */
    private int maxNum = 6;

    @Override
    public int getLayoutId() {
        return com.zc.zby.zfoa.R.layout.activity_feedback;
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("意见反馈");
        getRightTitle().setText("意见列表");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //选择图片
        mEasyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Created here with no items; initData adds the first add cell and attaches the click and
        // delete listeners.
        photoAdapter = new PhotoAdapter(this);
        mEasyRecyclerView.setAdapter(photoAdapter);
    }

    //打开选择器
    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);//显示相机
        selector.count(maxNum);//最大照片数量
        selector.multi();//多选
        selector.origin(mSelectPath);//保存上次已选择的照片路径
        // The picker's answer comes back through onActivityResult under REQUEST_IMAGE.
        selector.start(FeedbackActivity.this, REQUEST_IMAGE);
    }

    //回调图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The grid is rebuilt on every picker result, and every returned path is uploaded
            // again, including paths that were already shown.
            imageModels.clear();
            // The add cell goes in first so that each upload response can insert its photo at
            // size()-1, just before it.
            imageModels.add(new ImageModel(""));

            ArrayList<String> selectPath = data.getStringArrayListExtra("select_result"); //选中的图片路径
            // This is a new list rather than a cleared one, and it fills only as uploads succeed,
            // so a picker opened before the responses arrive gets only the answered paths as
            // origin.
            mSelectPath = new ArrayList<>();

            // One upload per selected path; each response arrives on its own and adds one cell and
            // its path, so cells and paths appear in response order.
            for (int i = 0; i < selectPath.size(); i++) {
                final String path = selectPath.get(i);
                LogUtils.e("图片地址 = " + path);
                //上传图片接口
                ZCOkHttpUtils.POSTFileUpload(FeedbackActivity.this, path, new StringResultCallBack() {
                    @Override
                    public void onStringResult(String result) {
                        TaskUploadResponse taskUploadResponse = GsonUtil.GsonToBean(result, TaskUploadResponse.class);
                        // A refused upload (code other than 1) carries no path and adds no cell.
                        if (taskUploadResponse.getCode() != 1) {
                            return;
                        }
                        // Inserting at size()-1 keeps the add cell last. For example, from [add]
                        // the first success gives [p1, add] and the second gives [p1, p2, add].
                        imageModels.add(imageModels.size() - 1, new ImageModel(taskUploadResponse.getData().getFilepath()));
                        mSelectPath.add(path);
                        //得到photoAdapter实例，更新数据
                        photoAdapter.clear();
                        photoAdapter.addAll(imageModels);
                        photoAdapter.setPhotoNum(mSelectPath.size(), maxNum);
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        imageModels = new ArrayList<>();
        photoAdapter.setOnPhotoDelListener(new PhotoAdapter.OnPhotoDelListener() {
            @Override
            public void onPhotoDel(int position) {
                // One position indexes mSelectPath, imageModels and the adapter alike, because the
                // adapter is loaded from imageModels and each photo added there adds its path to
                // mSelectPath at the same time.
                mSelectPath.remove(position);
                imageModels.remove(position);

                photoAdapter.remove(position);
                photoAdapter.setPhotoNum(mSelectPath.size(), maxNum);
            }
        });
        //进来给个添加的图
        ImageModel imageModel = new ImageModel("");
        // The grid starts with only the add cell, at position 0.
        imageModels.add(imageModel);
        photoAdapter.addAll(imageModels);
        photoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last position is the add cell and opens the picker; any other cell opens the
                // gallery on that photo.
                if (position == imageModels.size() - 1) {
                    pickImage();
                } else {
                    mGalleryView.showPhotoGallery(position, photoAdapter.getImagePathList(), photoAdapter.getImageViewList());
                }
            }
        });

        /**
         * 提交意见内容
         */
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text keeps the screen open with a prompt; otherwise the text and the
                // uploaded photos (the add cell left out) are sent as a new entry (no id), and the
                // screen shows success and closes once the server has answered.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    Toast.makeText(FeedbackActivity.this, "请输入意见内容", Toast.LENGTH_SHORT).show();
                } else {
                    // subList drops the trailing add cell. With [p1, p2, add], subList(0, 2) sends
                    // p1 and p2; with only the add cell, an empty list is sent.
                    ZCOkHttpUtils.PostSuggestionsSubmit(FeedbackActivity.this, imageModels.subList(0, imageModels.size() - 1), mEtContent.getText().toString(), "", new StringResultCallBack() {
                        @Override
                        public void onStringResult(String result) {
                    Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                        }
                    });
                }
            }
        });

        /**
         * 进入意见列表
         */
        getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list of earlier entries, from which an entry can be edited.
                startActivity(FeedbackListActivity.class);
            }
        });
    }
}
