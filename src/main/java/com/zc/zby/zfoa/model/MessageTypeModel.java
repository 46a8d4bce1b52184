package com.zc.zby.zfoa.model;

/**
 * What a notification points at: redirect names the kind (oaNotify, meeting, receiveFile, sendFile,
 * record) and id the object to open; description is the document step and doneTaskNotify "0" means
 * the document is still to be handled.
 */
public class MessageTypeModel {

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
        private String redirect;
        private String description;
        private String doneTaskNotify;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDoneTaskNotify() {
            return doneTaskNotify;
        }

        public void setDoneTaskNotify(String doneTaskNotify) {
            this.doneTaskNotify = doneTaskNotify;
        }
    }
}
