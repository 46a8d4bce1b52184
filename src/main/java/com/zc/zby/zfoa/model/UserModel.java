/*
 * Holds the login reply: the code and msg of the result and, in data, the logged-in user's session
 * id and user id.
 */
package com.zc.zby.zfoa.model;

/**
 * 登录返回
 */
public class UserModel {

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

    /**
     * The logged-in user: the session id later requests send, and the user's id.
     */
    public static class DataBean {
        /**
         * The lower-case field name is the decoded key; renaming it without a SerializedName would
         * leave the session id null after login.
         */
        private String sessionid;
        private String id;

        public String getSessionid() {
            return sessionid;
        }

        public void setSessionid(String sessionid) {
            this.sessionid = sessionid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
