/*
 * Runs the picture flow as a chain of activity results. takePhoto or selectPhoto starts an
 * external activity, and the host passes each result to attachToActivityForResult. That method
 * either reports straight to the listener or first starts a crop, whose result comes back through
 * the same method. mOutputFile and mOutputUri are shared across these steps: takePhoto sets them,
 * zoomPhoto overwrites them, and the final callback reads them. A new request therefore replaces
 * whatever an earlier one left there.
 */
package com.zc.zby.zfoa.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally crops it square, and
 * hands the resulting file to the listener. The activity forwards its results through
 * attachToActivityForResult. Files are shared through the app's FileProvider
 * (authority: package name + ".fileprovider").
 */
public class LQRPhotoSelectUtils {
    /**
     * The host must pass these request codes through unchanged, because any other code matches no
     * case in the switch and is ignored.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;

    private final Activity mActivity;
    private final PhotoSelectListener mListener;
    /**
     * Fixed at construction, this decides whether camera and gallery results go through the crop
     * step before reaching the listener.
     */
    private final boolean mShouldCrop;
    /**
     * takePhoto sets this and a following crop replaces it, so after cropping the listener
     * receives the cropped file, not the camera file.
     */
    private File mOutputFile;
    private Uri mOutputUri;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
    }

    private Uri uriOf(File file) {
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
    }

    /**
     * Each name carries the current time in milliseconds; for example, prefix photo_ at time 1234
     * gives photo_1234.jpg in the cache folder.
     */
    private File newFile(String prefix) {
        return new File(FileUtils.getCacheDir(mActivity), prefix + System.currentTimeMillis() + ".jpg");
    }

    public void takePhoto() {
        mOutputFile = newFile("photo_");
        mOutputUri = uriOf(mOutputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        // The camera app needs these grants on the FileProvider Uri to write the picture into our
        // file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    private void zoomPhoto(Uri inputUri) {
        mOutputFile = newFile("crop_");
        mOutputUri = uriOf(mOutputFile);
        // Asks for a square 1:1 crop scaled to 300 by 300. return-data false and EXTRA_OUTPUT make
        // the result land in the new crop file instead of coming back as data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (mShouldCrop) {
                    zoomPhoto(mOutputUri);
                } else {
                    mListener.onFinish(mOutputFile, mOutputUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                // A gallery result that carries no Uri ends quietly.
                if (data == null || data.getData() == null) {
                    return;
                }
                if (mShouldCrop) {
                    zoomPhoto(data.getData());
                } else {
                    // Without cropping, the picked content is copied into the cache so the
                    // listener gets a File; the File wraps whatever path getFilePath returns.
                    mListener.onFinish(new File(FileUtils.getFilePath(mActivity, data.getData())), data.getData());
                }
                break;
            case REQ_ZOOM_PHOTO:
                // At this point mOutputFile refers to the crop file that zoomPhoto created.
                mListener.onFinish(mOutputFile, mOutputUri);
                break;
        }
    }
}
