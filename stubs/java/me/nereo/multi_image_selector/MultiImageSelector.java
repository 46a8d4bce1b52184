/*
 * Stand-in for MultiImageSelector of the MultiImageSelector library (me.nereo.multi_image_selector, not
 * served by Maven Central): starts the picker (MultiImageSelectorActivity) for a result; the result
 * Intent carries the chosen file paths as the ArrayList<String> extra "select_result".
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {

    private int maxCount = 9;
    private ArrayList<String> originData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The first cell takes a photo with the camera (every caller shows it). */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** At most this many images can be chosen. */
    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** Several images can be chosen (the picker's only mode here). */
    public MultiImageSelector multi() {
        return this;
    }

    /** Paths chosen before; they start out selected. */
    public MultiImageSelector origin(ArrayList<String> images) {
        originData = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, originData);
        activity.startActivityForResult(intent, requestCode);
    }
}
