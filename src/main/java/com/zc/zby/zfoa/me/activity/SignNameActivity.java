/*
 * Lets the user draw a signature on SignView and upload it. The commit button captures the view's
 * drawing cache as a bitmap. saveSign writes it as a PNG named after the stored user name into a
 * Download folder on external storage and records the path in signPath. uploadSignName then posts
 * that path with the user's id and name. The clear button wipes the drawing.
 */
package com.zc.zby.zfoa.me.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.weight.SignView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignNameActivity extends BaseActivity {
    @BindView(R.id.signView)
    SignView mView;
    @BindView(R.id.tv_clear)
    TextView clear;
    @BindView(R.id.tv_commit)
    TextView commit;

    private Bitmap mSignBitmap;
    private String fileName;
    private String signPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_name;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolBar() {
        setToolBarTitle("上传签章");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        int layoutWidth = ToolsUtil.getDisplayMetrics(this).widthPixels;
        ViewGroup.LayoutParams lp = mView.getLayoutParams();
        // Integer arithmetic makes the view half as tall as the screen is wide: a width of 1080
        // gives 1080 * 9 / 18 = 540.
        lp.height = layoutWidth * 9 / 18;
        mView.setLayoutParams(lp);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is enabled only for the capture and switched off right after.
                mView.setDrawingCacheEnabled(true);
                saveSign(mView.getDrawingCache());
                mView.setDrawingCacheEnabled(false);
                // Uploads the file at signPath, which saveSign has just set, so this call must
                // come after it. signPath is null when the file could not be written.
                if (signPath != null) {
                    uploadSignName();
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.clear();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The kept bitmap is recycled only once the activity is destroyed.
        if (mSignBitmap != null) {
            mSignBitmap.recycle();
        }
    }

    public void saveSign(Bitmap bitmap) {
        // The name depends only on the user name, so each save overwrites the previous file for
        // that user.
        fileName = "sign_name_" + SharedPreferencesUtils.getUserName(this);
        this.mSignBitmap = bitmap;
        signPath = createFile();
    }


    private String createFile() {
        String filePath = null;
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            // A user name u1 yields Download/sign_name_u1.png under the external storage root.
            String path = Environment.getExternalStorageDirectory().getPath() + "/Download/";
            File rootFile = new File(path);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            filePath = path + fileName + ".png";
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            mSignBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            byte[] photoBytes = baos.toByteArray();
            if (photoBytes != null) {
                fos = new FileOutputStream(new File(filePath));
                fos.write(photoBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any write failure discards the path, so no upload is attempted.
            filePath = null;
        } finally {
            // Both streams are closed whether or not writing succeeded. A close failure is only
            // logged and does not change filePath.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // filePath is null when the file could not be written.
        return filePath;
    }

    private void uploadSignName() {
        // Sends the user id and name from stored preferences together with the local file path.
        // The callback clears the drawing and reports success whenever it receives a result,
        // without inspecting it.
        ZCOkHttpUtils.PostSaveSignName(this, SharedPreferencesUtils.getId(this), SharedPreferencesUtils.getName(this),
                signPath, new StringResultCallBack() {
                    @Override
                    public void onStringResult(String result) {
                        mView.clear();
                        Toast.makeText(SignNameActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
