/*
 * Holds one meeting as code, msg and a DataBean whose fields are all strings except the attachment
 * list, each entry of which is an AttachmentBean name/path pair. Getters return the stored
 * objects, so a change to the returned attachment list alters this model.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One meeting (meeting/info).
 */
public class MeetingDetailModel {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        /**
         * Stored as plain text; nothing in this class maps it to a label or checks it against a
         * set of values.
         */
        private String type;
        private String sponsor;
        private String room;
        /**
         * One String, not a list: splitting it into separate names is left to whoever reads it.
         */
        private String users;
        /**
         * Times are text here; this class neither parses them nor checks that the start comes
         * before the end.
         */
        private String startTime;
        private String endTime;
        private String content;
        /**
         * getAttachment returns null until setAttachment runs, so iterate over it only after a
         * null check.
         */
        private List<AttachmentBean> attachment;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getUsers() {
            return users;
        }

        public void setUsers(String users) {
            this.users = users;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AttachmentBean> getAttachment() {
            return attachment;
        }

        public void setAttachment(List<AttachmentBean> attachment) {
            this.attachment = attachment;
        }

        /**
         * Two independent strings per file; nothing here ties name to path, so showing a name and
         * opening a path must use the same AttachmentBean.
         */
        public static class AttachmentBean {

            private String name;
            private String path;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
