/*
 * Holds a list of label/value string pairs next to code and msg, each pair a DataBean with plain
 * getters and setters; the list keeps whatever order the setter received.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Dictionary entries: label is shown, value is what gets saved.
 */
public class DictListModel {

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
        private String label;
        /**
         * Kept as a String even where it looks numeric, so compare it with equals, not ==.
         */
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
