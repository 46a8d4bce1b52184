/*
 * Holds the reply that lists, for each notice sub type, how many notices are unread plus the
 * newest notice's text and time. The code/msg/data envelope wraps the rows directly as a list, not
 * as a paged object, so every sub type arrives in one reply and each DataBean row is read on its
 * own.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * 消息种类、消息条数: one entry per notice sub type with the unread count and the latest notice.
 */
public class MessageNumModel {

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
        private int subType;
        /**
         * An int, so it reads 0 when never set, the same as a sub type with nothing unread.
         */
        private int num;
        private String content;
        private String time;

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
