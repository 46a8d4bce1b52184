/*
 * Holds the reply listing the members of one virtual office: the code/msg envelope and a list of
 * DataBean members, each with an id, a display name and a photo.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Members of a virtual office (user/findUserByVirtualOfficeId).
 */
public class VirtualContacts {

    private int code;
    private String msg;
    /**
     * A plain list, not a paged object, so the whole membership arrives in one reply.
     */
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
         * The photo path as sent; it is null when the reply leaves it out, so image loading must
         * handle that.
         */
        private String photo;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
