/*
 * Holds one decoded page of the archive list: the outer object carries code and msg beside a
 * DataBean, which holds the paging numbers and the rows as ListBean entries. Every field is
 * reached through its getter and setter pair. Each getter hands back the stored reference itself,
 * not a copy, so a caller that changes the returned list changes the model. Until a setter runs,
 * the int fields read 0 and every reference reads null, so readers must check data and list before
 * using them.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One page of an archive list. status is the current user's access state: "0" applied, "1" may
 * view, "2" refused, "3" not applied. hasLable is "0" when the file has no labels.
 */
public class ArchivesListModel {

    /**
     * As a primitive int, this reads 0 until setCode runs, and it can never be null, unlike msg
     * and data.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int pageNo;
        private int pageSize;
        private int count;
        /**
         * Null until setList runs; getList returns this same list object, not a copy.
         */
        private List<ListBean> list;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * Kept as a String, so compare it with equals against the class comment's codes, as in
             * "1".equals(getStatus()), which gives false rather than failing when status is null.
             */
            private String status;
            /**
             * Also a String flag: a null value fails "0".equals(getHasLable()) just as any other
             * non-"0" value does.
             */
            private String hasLable;
            /** Comma-joined label values of the file. */
            private String label;
            /** Label names shown as chips. */
            private List<String> labelList;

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getHasLable() {
                return hasLable;
            }

            public void setHasLable(String hasLable) {
                this.hasLable = hasLable;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public List<String> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<String> labelList) {
                this.labelList = labelList;
            }
        }
    }
}
