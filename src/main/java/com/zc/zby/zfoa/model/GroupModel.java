/*
 * Holds a flat list of offices next to code and msg. No child lists are nested here; the hierarchy
 * exists only in each DataBean's parentId and parentIds strings. For example, parentIds "0,1,5"
 * split on commas gives three ancestor ids for that entry.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Flat list of offices (office/getlist, office/list, office/virtualList).
 */
public class GroupModel {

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

        private String id;
        private String name;
        /**
         * "0" marks a virtual group in office/virtualList.
         */
        private String parent;
        /**
         * "0" marks a root office.
         */
        private String parentId;
        /**
         * Comma-separated ids of the ancestors, e.g. "0,1,5".
         */
        private String parentIds;
        /**
         * photo is public and has no getter or setter, unlike the other fields, so code reads and
         * writes it directly, and it starts null.
         */
        public String photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentIds() {
            return parentIds;
        }

        public void setParentIds(String parentIds) {
            this.parentIds = parentIds;
        }
    }
}
