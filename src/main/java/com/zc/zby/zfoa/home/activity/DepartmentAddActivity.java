/*
 * Lets the user pick contacts by drilling from a group list to a department list to a contacts
 * list, each level shown in its own EasyRecyclerView while the other two are hidden. The string
 * field type records which level is visible: item clicks move it forward, and the back control or
 * back key move it back. Groups and virtual departments come from the virtual-list request, which
 * is chained to a department request in initData. Contacts of a real or virtual department are
 * loaded by id. A sticky CheckedEvent seeds checkList, which the contacts rows and the top strip
 * share and which is posted back in a ContactsEvent.
 */
package com.zc.zby.zfoa.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.GsonUtil;
import com.zc.zby.zfoa.Utils.InputUtil;
import com.zc.zby.zfoa.Utils.LogUtil;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.contacts.adapter.ContactsCheckAdapter;
import com.zc.zby.zfoa.contacts.adapter.GroupAdapter;
import com.zc.zby.zfoa.event.CheckedEvent;
import com.zc.zby.zfoa.event.ContactsEvent;
import com.zc.zby.zfoa.home.adapter.AddContactsAdapter;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.model.ContactsModel;
import com.zc.zby.zfoa.model.GroupModel;
import com.zc.zby.zfoa.model.VirtualContacts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentAddActivity extends BaseActivity {
    @BindView(R.id.easyRecyclerView_department)
    protected EasyRecyclerView mDepartmentEasyRecyclerView;
    @BindView(R.id.easyRecyclerView_contacts)
    protected EasyRecyclerView mContactsEasyRecyclerView;
    @BindView(R.id.easyRecyclerView_group)
    protected EasyRecyclerView mGroupEasyRecyclerView;
    @BindView(R.id.add_easyRecyclerView)
    protected EasyRecyclerView mAddEasyRecyclerView;
    @BindView(com.zc.zby.gyoa.R.id.contactsSearchLayout)
    protected RelativeLayout mSearchLayout;
    @BindView(com.zc.zby.gyoa.R.id.bt_submit)
    protected Button mBtSubmit;
    /**
     * groupAdapter backs the group level and departmentAdapter the department level; both use the
     * same adapter class.
     */
    private GroupAdapter groupAdapter, departmentAdapter;
    private AddContactsAdapter addContactsAdapter;//已经选择的联系人
    private ContactsCheckAdapter contactsCheckAdapter;
    /**
     * Server groups with the virtual groups appended after them, as shown at the group level.
     */
    private List<GroupModel.DataBean> groupModelData;
    private List<GroupModel.DataBean> departmentModelData;
    /**
     * Filled by splitting the virtual-list reply: entries whose parent is "0" become groups, all
     * others become departments.
     */
    private List<GroupModel.DataBean> mVirtualDepartmentList, mVirtualGroupList;
    private List<ContactsModel.DataBean.ListBean> contactsData;
    private String type = "group";//默认 group --> department --> contacts
    /**
     * The current selection. Contacts rows are marked checked by matching ids against it, and the
     * strip is rebuilt from it. It is replaced by the list a CheckedEvent carries.
     */
    private List<ContactsModel.DataBean.ListBean> checkList = new ArrayList<>();
    /**
     * 当前选中的是否为虚拟集团下的部门
     */
    private boolean isVirtualDepartment;
    /**
     * Copied from the CheckedEvent and handed back unchanged in the ContactsEvent.
     */
    private int contactsType;
    /**
     * True when only one contact may be selected, as set by the CheckedEvent.
     */
    private boolean isSingleElection;
    /**
     * The parsed virtual-list reply, kept after its entries have been split into the two virtual
     * lists.
     */
    private GroupModel virtualListModel;
    /**
     * Number of the latest department or contacts list asked for; a reply to an older one is
     * dropped, so a level shows only what was opened last.
     */
    private int listRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("联系人");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registering first lets EventBus deliver a pending sticky CheckedEvent during this call.
        // That delivery creates addContactsAdapter, which the last listener in this method uses.
        EventBus.getDefault().register(this);
        InputUtil.WindowHideKeyBoard(this);
        // These lists start empty before any request fills them, so a strip click before contacts
        // load loops over nothing.
        mVirtualGroupList = new ArrayList<>();
        mVirtualDepartmentList = new ArrayList<>();
        contactsData = new ArrayList<>();
        mGroupEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGroupEasyRecyclerView.setAdapter(groupAdapter = new GroupAdapter(this));
        mDepartmentEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDepartmentEasyRecyclerView.setAdapter(departmentAdapter = new GroupAdapter(this));
        mContactsEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContactsEasyRecyclerView.setAdapter(contactsCheckAdapter = new ContactsCheckAdapter(this));
        // TextUtils.isEmpty is also true for a null parent. So a group with no parent takes the
        // real-department path, the same as any parent other than "0".
        groupAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//点击集团
                //展示集团下面的部门或者部门下面的子部门
                type = "department";//第一步选择集团 第二步选择部门 第三步选择联系人
                mDepartmentEasyRecyclerView.setVisibility(View.VISIBLE);
                mGroupEasyRecyclerView.setVisibility(View.GONE);
                mContactsEasyRecyclerView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(groupAdapter.getAllData().get(position).getParent())) {//虚拟集团的parent为"0"
                    if (groupAdapter.getAllData().get(position).getParent().equals("0")) {
                        isVirtualDepartment = true;
                        getVirtualDepartment();
                    } else {
                        isVirtualDepartment = false;
                        getRealDepartment(groupAdapter.getAllData().get(position).getId());
                    }
                } else {
                    isVirtualDepartment = false;
                    getRealDepartment(groupAdapter.getAllData().get(position).getId());
                }
            }
        });
        // isVirtualDepartment was set by the last group click and decides whether this
        // department's contacts come from the virtual or the real endpoint.
        departmentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//点击部门
                //展示部门下面的联系人---判断isVirtualDepartment存在则为虚拟联系人
                type = "contacts";
                mContactsEasyRecyclerView.setVisibility(View.VISIBLE);
                mGroupEasyRecyclerView.setVisibility(View.GONE);
                mDepartmentEasyRecyclerView.setVisibility(View.GONE);
                if (isVirtualDepartment) {//使用了虚拟部门
                    getVirtuals(departmentAdapter.getAllData().get(position).getId());//虚拟联系人
                } else {//使用真实部门
                    getContacts(departmentAdapter.getAllData().get(position).getId());//真实联系人
                }
            }
        });
        contactsCheckAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//点击联系人
                /*选择之后展示在顶部的选择信息*/
                ContactsModel.DataBean.ListBean data = contactsCheckAdapter.getItem(position);
                // Clicking a row flips its checked state. The steps below then bring checkList
                // into line with that new state.
                data.isCheck = !data.isCheck;
                // position indexes contactsData, so this relies on the adapter holding the same list in
                // the same order as contactsData.
                contactsData.set(position, data);
                // Example: with rows A, B and C and A checked, clicking B checks B and clears A
                // and C. The whole list is redrawn and checkList becomes [B]. Clicking B again
                // unchecks it and leaves checkList empty.
                if (isSingleElection) {//单选
                    if (data.isCheck) {//选中
                        for (int i = 0; i < contactsData.size(); i++) {
                            if (i != position) contactsData.get(i).isCheck = false;
                        }
                    }
                    contactsCheckAdapter.notifyDataSetChanged();
                    checkList.clear();
                    if (data.isCheck) checkList.add(data);
                } else {//多选
                    // In multi-select only this row changed, so only it is redrawn. The selection
                    // is then extended, or entries with the same id are removed.
                    contactsCheckAdapter.notifyItemChanged(position);
                    if (data.isCheck) {//选中
                        checkList.add(data);
                    } else {//移除
                        for (int i = 0; i < checkList.size(); i++) {
                            if (checkList.get(i).getId().equals(data.getId())) {
                                checkList.remove(i);
                            }
                        }
                    }
                }
                // The strip is rebuilt from checkList after every change, so its positions always
                // match checkList indices. The strip's own click listener depends on this.
                addContactsAdapter.clear();
                addContactsAdapter.addAll(checkList);
            }
        });
        addContactsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//点击选择列表
                // The position is also a checkList index because the strip is rebuilt from checkList
                // after every change. The rows below are then re-marked by matching ids against
                // the remaining selection; an empty selection unchecks every row.
                addContactsAdapter.clear();
                checkList.remove(position);
                addContactsAdapter.addAll(checkList);
                contactsCheckAdapter.clear();
                if (contactsData != null) {
                    for (int i = 0; i < contactsData.size(); i++) {
                        if (checkList.size() != 0) {
                            // Each non-matching entry sets the row to false until a match sets it
                            // to true and stops the scan. Example: a row with id 5 and selection
                            // ids [3, 5]: j=0 sets false, then j=1 sets true and breaks.
                            for (int j = 0; j < checkList.size(); j++) {
                                if (contactsData.get(i).getId().equals(checkList.get(j).getId())) {
                                    contactsData.get(i).isCheck = true;
                                    break;
                                }
                                contactsData.get(i).isCheck = false;
                            }
                        } else {
                            contactsData.get(i).isCheck = false;
                        }
                    }
                }
                contactsCheckAdapter.addAll(contactsData);
                contactsCheckAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选中联系人
     *
     * @param event 类型、是否单选及已选联系人
     */
    @Subscribe(sticky = true)
    public void Event(CheckedEvent event) {
        // The strip adapter is created here, so it exists only once a CheckedEvent arrives. The
        // horizontal layout uses reverseLayout true, so items are laid out from the right edge.
        mAddEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        mAddEasyRecyclerView.setAdapter(addContactsAdapter = new AddContactsAdapter(this));
        mAddEasyRecyclerView.setHorizontalScrollBarEnabled(false);
        contactsType = event.getType();
        isSingleElection = event.getIsSingleElection();
        // A null list keeps the current checkList, which starts as an empty list.
        if (event.getList() != null) {
            // checkList becomes the same list object the event carries, so later adds and removes
            // act on that object.
            checkList = event.getList();
            addContactsAdapter.clear();
            addContactsAdapter.addAll(checkList);
            addContactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // Only the group level is loaded up front; deeper levels load on item clicks.
        getDepartmentAndVirtual();
    }

    /**
     * 获取真实部门
     */
    private void getRealDepartment(String fid) {
        // Clearing before the request keeps the previous group's departments from showing while
        // the reply is pending.
        departmentAdapter.clear();
        final int request = ++listRequest;
        HttpParams params = new HttpParams();
        params.put(Constants.Fid, fid);
        ZCOkHttpUtils.PostDepartmentList(this, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String sResult) {
                GroupModel model = GsonUtil.GsonToBean(sResult, GroupModel.class);
                // Example: opening group A and then group B quickly gives tokens 1 and 2. A's
                // reply then finds listRequest at 2 and is dropped, and only a reply with code 1
                // is shown.
                if (model.getCode() == 1 && request == listRequest) {
                    departmentAdapter.addAll(model.getData());
                    mDepartmentEasyRecyclerView.setAdapter(departmentAdapter);
                }
            }
        });
    }

    /**
     * 获取虚拟部门
     */
    private void getVirtualDepartment() {
        // No request is sent, but bumping the counter makes any pending real-department reply
        // stale, so it cannot replace the virtual departments shown here.
        listRequest++;
        departmentAdapter.clear();
        departmentAdapter.addAll(mVirtualDepartmentList);
        mDepartmentEasyRecyclerView.setAdapter(departmentAdapter);
    }

    /**
     * 获取真实部门 + 虚拟部门
     */
    private void getDepartmentAndVirtual() {
        // The department request is sent only inside this reply, so the virtual groups are already
        // split out when the group list is built.
        ZCOkHttpUtils.PostVirtualList(this, new StringResultCallBack() {
            @Override
            public void onStringResult(String sResult) {
                mVirtualGroupList.clear();
                mVirtualDepartmentList.clear();
                virtualListModel = GsonUtil.GsonToBean(sResult, GroupModel.class);
                if (virtualListModel.getData() != null) {
                    for (int i = 0; i < virtualListModel.getData().size(); i++) {
                        // getParent() is called without a null check here, unlike the group click,
                        // which tests it with TextUtils.isEmpty first.
                        if (virtualListModel.getData().get(i).getParent().equals("0")) {
                            mVirtualGroupList.add(virtualListModel.getData().get(i));
                        } else {
                            mVirtualDepartmentList.add(virtualListModel.getData().get(i));
                        }
                    }
                }
                HttpParams params = new HttpParams();
                // Fid is sent empty here, whereas getRealDepartment sends the clicked group's id.
                params.put(Constants.Fid, "");
                ZCOkHttpUtils.PostDepartmentList(DepartmentAddActivity.this, params, new StringResultCallBack() {
                    @Override
                    public void onStringResult(String sResult) {
                        LogUtil.e("sResult--" + sResult);
                        GroupModel model = GsonUtil.GsonToBean(sResult, GroupModel.class);
                        if (model.getCode() == 1) {
                            // The reply goes to whichever level type names when it arrives. At the
                            // contacts level it is discarded, and no request token is checked.
                            if (type.equals("group")) {
                                groupAdapter.clear();
                                groupModelData = model.getData();
                                if (!mVirtualGroupList.isEmpty()) {//虚拟集团
                                    // The virtual groups are appended to the server's own list
                                    // object. Example: 3 server groups and 1 virtual group give 4
                                    // rows, with the virtual one last.
                                    groupModelData.addAll(mVirtualGroupList);
                                }
                                groupAdapter.addAll(groupModelData);
                                mGroupEasyRecyclerView.setAdapter(groupAdapter);
                            } else if (type.equals("department")) {
                                departmentAdapter.clear();
                                departmentModelData = model.getData();
                                departmentAdapter.addAll(departmentModelData);
                                mDepartmentEasyRecyclerView.setAdapter(departmentAdapter);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示联系人列表
     */
    private void getContacts(String officeId) {
        contactsCheckAdapter.clear();
        // The pre-increment both bumps the shared counter and captures this request's number for
        // the reply check.
        final int request = ++listRequest;
        HttpParams params = new HttpParams();
        params.put(Constants.OfficeId, officeId);
        ZCOkHttpUtils.PostContactsList(this, params, new StringResultCallBack() {
            @Override
            public void onStringResult(String sResult) {
                LogUtil.e("sResult--" + sResult);
                ContactsModel model = GsonUtil.GsonToBean(sResult, ContactsModel.class);
                if (model.getCode() == 1 && request == listRequest) {
                    // contactsData is replaced by the reply's list, and row clicks index it by
                    // position. The checks are then restored from checkList by id, using the same
                    // scan as the strip click.
                    contactsData = model.getData().getList();
                    if (contactsData != null) {
                        for (int i = 0; i < contactsData.size(); i++) {
                            for (int j = 0; j < checkList.size(); j++) {
                                if (contactsData.get(i).getId().equals(checkList.get(j).getId())) {
                                    contactsData.get(i).isCheck = true;
                                    break;
                                }
                                contactsData.get(i).isCheck = false;
                            }
                        }
                        contactsCheckAdapter.addAll(contactsData);
                        mContactsEasyRecyclerView.setAdapter(contactsCheckAdapter);
                    }
                }
            }
        });
    }

    /**
     * 显示虚拟联系人列表
     */
    private void getVirtuals(String officeId) {
        // A new list: a real department without contacts leaves contactsData null.
        contactsData = new ArrayList<>();
        contactsCheckAdapter.clear();
        // This shares the token counter with the real-contacts and department requests, so opening
        // another department drops this reply.
        final int request = ++listRequest;
        ZCOkHttpUtils.PostVirtualOfficeIdListUrl(this, officeId, new StringResultCallBack() {
            @Override
            public void onStringResult(String sResult) {
                VirtualContacts contacts = GsonUtil.GsonToBean(sResult, VirtualContacts.class);
                if (contacts.getCode() == 1 && request == listRequest) {
                    // Each virtual contact is copied into the same bean type as real contacts,
                    // with only photo, name and id set. This lets the shared adapter and selection
                    // logic handle both kinds.
                    for (int i = 0; i < contacts.getData().size(); i++) {
                        ContactsModel.DataBean.ListBean bean = new ContactsModel.DataBean.ListBean();
                        bean.setPhoto(contacts.getData().get(i).getPhoto());
                        bean.setName(contacts.getData().get(i).getName());
                        bean.setId(contacts.getData().get(i).getId());
                        contactsData.add(bean);
                    }
                    if (contactsData != null) {
                        for (int i = 0; i < contactsData.size(); i++) {
                            for (int j = 0; j < checkList.size(); j++) {
                                if (contactsData.get(i).getId().equals(checkList.get(j).getId())) {
                                    contactsData.get(i).isCheck = true;
                                    break;
                                }
                                contactsData.get(i).isCheck = false;
                            }
                        }
                        contactsCheckAdapter.addAll(contactsData);//虚拟联系人
                        mContactsEasyRecyclerView.setAdapter(contactsCheckAdapter);
                    }
                }
            }
        });
    }

    /**
     * Submit posts the selection with contactsType and closes. Back steps up one level and closes
     * from the group level without posting, unlike the back key.
     */
    @OnClick({com.zc.zby.gyoa.R.id.back_layout, com.zc.zby.gyoa.R.id.bt_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case com.zc.zby.gyoa.R.id.bt_submit:
                ContactsEvent event = new ContactsEvent(contactsType, checkList);
                EventBus.getDefault().post(event);
                finish();
                break;
            case com.zc.zby.gyoa.R.id.back_layout:
                // Going back only switches visibility and type. The level being returned to keeps
                // the rows it last loaded, so nothing is requested again.
                if (type.equals("contacts")) {
                    mDepartmentEasyRecyclerView.setVisibility(View.VISIBLE);
                    mContactsEasyRecyclerView.setVisibility(View.GONE);
                    mGroupEasyRecyclerView.setVisibility(View.GONE);
                    type = "department";
                } else if (type.equals("department")) {
                    mGroupEasyRecyclerView.setVisibility(View.VISIBLE);
                    mDepartmentEasyRecyclerView.setVisibility(View.GONE);
                    mContactsEasyRecyclerView.setVisibility(View.GONE);
                    type = "group";
                } else if (type.equals("group")) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (type.equals("contacts")) {
            mDepartmentEasyRecyclerView.setVisibility(View.VISIBLE);
            mContactsEasyRecyclerView.setVisibility(View.GONE);
            mGroupEasyRecyclerView.setVisibility(View.GONE);
            type = "department";
        } else if (type.equals("department")) {
            mGroupEasyRecyclerView.setVisibility(View.VISIBLE);
            mDepartmentEasyRecyclerView.setVisibility(View.GONE);
            mContactsEasyRecyclerView.setVisibility(View.GONE);
            type = "group";
        } else if (type.equals("group")) {
            ContactsEvent mEvent = new ContactsEvent(contactsType, checkList);
            EventBus.getDefault().post(mEvent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initViews, so this activity receives no events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
