/*
 * Holds one type string given at construction and returns it unchanged.
 */
package com.zc.zby.zfoa.event;

public class SendEvent {

    private String mType;

    public SendEvent(String type) {
        mType = type;
    }

    public String getType(){
        return mType;
    }

}
