package com.zc.zby.zfoa.model;

/**
 * Plain reply envelope of the save/delete calls: only the result code and its message.
 */
public class CommonDateModel {

    private int code;
    private String msg;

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
}
