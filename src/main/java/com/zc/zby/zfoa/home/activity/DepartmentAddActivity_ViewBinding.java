/*
 * Binds DepartmentAddActivity's annotated views and click handler. The constructor looks up each
 * required view under source, assigns it to the activity's field, and sends clicks on bt_submit
 * and back_layout to target.OnClick through debouncing listeners. unbind reverses this by clearing
 * the fields, removing both listeners and dropping target, and it may run only once.
 */
package com.zc.zby.zfoa.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class DepartmentAddActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DepartmentAddActivity target;

    /**
     * Keeps the bt_submit view so unbind can remove its click listener.
     */
    private View view7f0900be;
    /**
     * Keeps the back_layout view for the same reason.
     */
    private View view7f090082;

    @UiThread
    public DepartmentAddActivity_ViewBinding(DepartmentAddActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepartmentAddActivity_ViewBinding(final DepartmentAddActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mDepartmentEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mDepartmentEasyRecyclerView'", EasyRecyclerView.class);
        target.mContactsEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_contacts, "field 'mContactsEasyRecyclerView'", EasyRecyclerView.class);
        target.mGroupEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_group, "field 'mGroupEasyRecyclerView'", EasyRecyclerView.class);
        target.mAddEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_easyRecyclerView, "field 'mAddEasyRecyclerView'", EasyRecyclerView.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.contactsSearchLayout, "field 'mSearchLayout'", RelativeLayout.class);
        // bt_submit is looked up once, both to fill mBtSubmit and to attach the click listener.
        // The description text names both uses for lookup errors.
        view = Utils.findRequiredView(source, com.zc.zby.gyoa.R.id.bt_submit, "field 'mBtSubmit' and method 'OnClick'");
        target.mBtSubmit = Utils.castView(view, com.zc.zby.gyoa.R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // back_layout has no field in the activity; it is bound only for its click listener.
        view = Utils.findRequiredView(source, com.zc.zby.gyoa.R.id.back_layout, "method 'OnClick'");
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DepartmentAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDepartmentEasyRecyclerView = null;
        target.mContactsEasyRecyclerView = null;
        target.mGroupEasyRecyclerView = null;
        target.mAddEasyRecyclerView = null;
        target.mSearchLayout = null;
        target.mBtSubmit = null;

        // Removing the listeners stops these views from calling back into the cleared activity.
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;

        super.unbind();
    }
}
