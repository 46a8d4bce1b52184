package com.zc.zby.zfoa.event;

/**
 * Wraps one message string; null is stored and returned unchanged.
 */
public class ExamineEvent {

    private String mString;

    public ExamineEvent(String string) {
        mString = string;
    }

    public String getMessage(){
        return mString;
    }

}
