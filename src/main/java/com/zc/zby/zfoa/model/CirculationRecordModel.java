/*
 * Carries the circulation record as a code, a msg and a list of DataBean steps, each holding four
 * strings for the task name, the assignee's name, the end time and a comment. The list keeps the
 * order it was set in, and getData returns that same list.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * The circulation record of one process: one entry per finished step, oldest first.
 */
public class CirculationRecordModel {

    private int code;
    private String msg;
    /**
     * A plain list, not a paged DataBean as in the page models, so there are no pageNo or count
     * fields here; both an empty list and null must be handled by readers.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String taskName;
        private String assigneeName;
        private String endTime;
        private String comment;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getAssigneeName() {
            return assigneeName;
        }

        public void setAssigneeName(String assigneeName) {
            this.assigneeName = assigneeName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
