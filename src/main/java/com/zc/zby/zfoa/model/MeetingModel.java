/*
 * Holds the meetings of one day as code, msg and a list of DataBean rows, all of whose fields are
 * strings. A row holds fewer fields than MeetingDetailModel: sponsor, users, content and
 * attachments are absent. The row does carry an id, which the detail model lacks.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Meetings of one day (meeting/list).
 */
public class MeetingModel {

    private int code;
    private String msg;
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

        private String id;
        private String title;
        /**
         * Times are plain strings, so ordering rows by them compares text, which matches time
         * order only when every value shares one fixed-width format.
         */
        private String startTime;
        private String endTime;
        private String room;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }
    }
}
