/*
 * Holds one type string given at construction and returns it unchanged.
 */
package com.zc.zby.zfoa.event;

public class WorkScheduleEvent {

    private String type;

    public WorkScheduleEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
