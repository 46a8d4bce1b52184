/*
 * Holds one message string given at construction and returns it unchanged.
 */
package com.zc.zby.zfoa.event;

public class ExamineEvent {

    private String mMessage;

    public ExamineEvent(String message) {
        mMessage = message;
    }

    public String getMessage(){
        return mMessage;
    }

}
