/*
 * Holds one feedback entry as code, msg and a DataBean of four strings: an id, the suggestion
 * text, the attachment string and the remarks reply.
 */
package com.zc.zby.zfoa.model;

/**
 * One feedback entry: its text, its attachments joined by '|', and the administrator's reply.
 */
public class FeedbackEditModel {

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
        private String id;
        private String suggestion;
        /**
         * One String holds all attachments. Splitting it needs an escaped pattern such as
         * split("\\|"), because String.split takes a regex, and a bare "|" is an alternation of
         * two empty patterns that splits between every character.
         */
        private String attachment;
        private String remarks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
