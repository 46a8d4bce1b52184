/*
 * Holds one type string given at construction and returns it unchanged.
 */
package com.zc.zby.zfoa.event;

public class RefreshEvent {
    private String type;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType(){
        return type;
    }

}
