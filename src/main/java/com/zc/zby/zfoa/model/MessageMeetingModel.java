/*
 * Holds one page of notices or messages as code, msg and a DataBean whose only field is the row
 * list, with no paging numbers. Each ListBean row mixes server fields behind getters and setters
 * with two public booleans, isCheck and isShowDel, which start false and are changed directly.
 * Since getList returns the stored list, flipping either flag on a row changes this model.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One page of notices or messages. isCheck and isShowDel are screen state only (delete mode), not
 * sent by the server.
 */
public class MessageMeetingModel {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * createDate is text and createPerson is a name string, not a nested user object as in
             * DocumentArchivesRecordModel.
             */
            private String createDate;
            private String createPerson;
            /**
             * "1" read, "0" unread.
             */
            private String readFlag;
            /**
             * Both booleans start false on every new ListBean, so a fresh row is unchecked and
             * shows no delete control until code sets them.
             */
            public boolean isCheck;
            public boolean isShowDel;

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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(String createPerson) {
                this.createPerson = createPerson;
            }

            public String getReadFlag() {
                return readFlag;
            }

            public void setReadFlag(String readFlag) {
                this.readFlag = readFlag;
            }
        }
    }
}
