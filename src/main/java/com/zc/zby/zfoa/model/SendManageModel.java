/*
 * Holds one page of the send-file management list in the usual code/msg/data envelope. The
 * DataBean carries the paging numbers and the rows. Each ListBean is the send file itself, so its
 * id is the file's own id, next to the title, the secrecy level text and the creation date.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One page of the send-file management list (行文管理). Each row is the send file itself.
 */
public class SendManageModel {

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
        private int pageNo;
        private int pageSize;
        private int count;
        /**
         * Rows of this page; null when the reply leaves the list out, so check it before reading
         * its size or looping.
         */
        private List<ListBean> list;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Unlike the rows of OfficeToDoModel, this id belongs to the send file itself and is
             * not a task id.
             */
            private String id;
            private String fileTitle;
            /**
             * The secrecy level is kept as raw text; any mapping to a label happens outside this
             * class.
             */
            private String secretDegree;
            /**
             * The creation date as sent, with no parsing or time zone handling here.
             */
            private String createDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFileTitle() {
                return fileTitle;
            }

            public void setFileTitle(String fileTitle) {
                this.fileTitle = fileTitle;
            }

            public String getSecretDegree() {
                return secretDegree;
            }

            public void setSecretDegree(String secretDegree) {
                this.secretDegree = secretDegree;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
