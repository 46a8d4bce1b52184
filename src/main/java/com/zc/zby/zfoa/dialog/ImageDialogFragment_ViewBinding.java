/*
 * Finds the SimpleDraweeView for ImageDialogFragment and clears it in unbind, with no click
 * wiring. The lookup throws if simpleDraweeView is missing or has another type.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zc.zby.zfoa.R;

public class ImageDialogFragment_ViewBinding implements Unbinder {
  private ImageDialogFragment target;

  @UiThread
  public ImageDialogFragment_ViewBinding(ImageDialogFragment target, View source) {
    this.target = target;

    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDialogFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleDraweeView = null;
  }
}
