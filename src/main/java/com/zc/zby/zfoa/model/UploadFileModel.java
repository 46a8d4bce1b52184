/*
 * Holds the reply of an attachment upload: the usual code and msg, and a DataBean whose filepath
 * names where the server stored the file.
 */
package com.zc.zby.zfoa.model;

/**
 * Reply of the feedback attachment upload; data.filepath is the stored file's relative path.
 */
public class UploadFileModel {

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
        /**
         * The lower-case name is the key it is decoded from; renaming it without a SerializedName,
         * as ResultMsg uses, leaves it null.
         */
        private String filepath;

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }
    }
}
