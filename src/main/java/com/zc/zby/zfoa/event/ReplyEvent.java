/*
 * Holds one type string given at construction and returns it unchanged.
 */
package com.zc.zby.zfoa.event;

public class ReplyEvent {

    private String mType;

    public ReplyEvent(String type) {

        mType = type;

    }

    public String getType() {
        return mType;
    }
}
