/*
 * Binds FeedbackActivity's four view fields to the views found under a root view, and nulls them
 * again on unbind. The superclass binds and clears the base activity's views around these.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

import me.nereo.multi_image_selector.view.GalleryView;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set, or the
   * required lookups below throw.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    target.mGalleryView = Utils.findRequiredViewAsType(source, R.id.photo_gallery_view, "field 'mGalleryView'", GalleryView.class);
    target.mBtSubmit = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyRecyclerView = null;
    target.mGalleryView = null;
    target.mBtSubmit = null;
    target.mEtContent = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
