/*
 * Holds code, msg and a List<Integer> of day numbers; the month itself is not stored, so a value
 * of 5 means day 5 of whichever month the list was fetched for.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Day numbers of one month that have a meeting (meeting/dateList).
 */
public class MeetingDateModel {

    private int code;
    private String msg;
    private List<Integer> data;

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

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
