/*
 * Read-only message pairing an integer type code with a list of contact entries; the list
 * reference is kept as passed rather than copied.
 */
package com.zc.zby.zfoa.event;

import com.zc.zby.zfoa.model.ContactsModel;

import java.util.List;

public class ContactsEvent {

    private int mType;
    private List<ContactsModel.DataBean.ListBean> mListBeans;

    public ContactsEvent(int type, List<ContactsModel.DataBean.ListBean> listBeans) {
        this.mType = type;
        this.mListBeans = listBeans;
    }

    public List<ContactsModel.DataBean.ListBean> getList(){
        return mListBeans;
    }

    public int getType() {
        return mType;
    }
}
