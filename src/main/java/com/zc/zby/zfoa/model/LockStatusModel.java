/*
 * Wraps a lock query reply: code and msg, plus a DataBean whose single String isLocked holds the
 * lock state.
 */
package com.zc.zby.zfoa.model;

/**
 * Lock state of a document under parallel approval: data.isLocked "1" while another user holds it.
 */
public class LockStatusModel {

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
        /**
         * A String, not a boolean, so test it with "1".equals(getIsLocked()), which gives false
         * for null just as for any value other than "1".
         */
        private String isLocked;

        public String getIsLocked() {
            return isLocked;
        }

        public void setIsLocked(String isLocked) {
            this.isLocked = isLocked;
        }
    }
}
