/*
 * Read-only message carrying a list of contact entries, an integer type code and a flag saying
 * whether only one entry may be chosen. The list reference is stored exactly as passed, so later
 * changes to that list show through getList().
 */
package com.zc.zby.zfoa.event;

import com.zc.zby.zfoa.model.ContactsModel;

import java.util.List;

public class CheckedEvent {

    private boolean mIsSingleElection;
    private int mType;
    private List<ContactsModel.DataBean.ListBean> mListBeans;

    public CheckedEvent(boolean singleElection, int type,List<ContactsModel.DataBean.ListBean> listBeans) {
        this.mIsSingleElection = singleElection;
        this.mType = type;
        this.mListBeans = listBeans;
    }

    public boolean getIsSingleElection() {
        return mIsSingleElection;
    }

    public List<ContactsModel.DataBean.ListBean> getList(){
        return mListBeans;
    }

    public int getType() {
        return mType;
    }
}
