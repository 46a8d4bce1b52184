/*
 * Holds the label-edit history as code, msg and a list of DataBean entries, each with two strings:
 * modifyPerson, which is a name rather than a nested user object, and updateDate. No label values
 * are kept in these entries; the labels themselves appear in ArchivesListModel's label and
 * labelList.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Label-edit history of one archive file: who changed the labels and when.
 */
public class LabelListModel {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String modifyPerson;
        /**
         * Stored as text, with no date type or parsing in this class.
         */
        private String updateDate;

        public String getModifyPerson() {
            return modifyPerson;
        }

        public void setModifyPerson(String modifyPerson) {
            this.modifyPerson = modifyPerson;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
