/*
 * Wraps a reply whose data holds two strings, authCode and sn, next to the usual code and msg; all
 * four fields start as 0 or null and change only through their setters.
 */
package com.zc.zby.zfoa.model;

/**
 * 签批授权码
 */
public class AuthCodeModel {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so getData().getAuthCode() throws a NullPointerException if data
     * was never set.
     */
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
        private String authCode;
        private String sn;

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
