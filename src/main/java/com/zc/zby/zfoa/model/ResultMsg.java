package com.zc.zby.zfoa.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain result of a request: code 1 means success, message is the server's text.
 */
public class ResultMsg {

    private int code;
    @SerializedName("msg")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
