/*
 * Holds the reply listing the archive files a read application can be made for: the code/msg
 * envelope and a list of rows, each with a file id and its title.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Archive rows for YQArchivesAdapter: the file id a read application is made for, and its title.
 */
public class YQArchivesListModel {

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
        /**
         * The value a read application is made for; title is only used for display.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
