/*
 * Holds one message string given at construction and returns it unchanged.
 */
package com.zc.zby.zfoa.event;

public class JpushEvent {

    private String msg;

    public JpushEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
