/*
 * Carries one notice: its title, author, creation date and body, the optional meeting fields, the
 * attachments, and the reader's receipt records. Callers go through getData() to the DataBean,
 * then read fileList for the attachments. They read the first oaNotifyRecordList entry for the
 * current user's receipt. That entry's signFlag, read together with isNeedReceipt, tells whether a
 * receipt is required and whether it is still unsigned.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * A notice with its attachments and the current user's receipt record (oaNotifyRecordList[0]).
 * date is empty unless the notice is a meeting notice.
 */
public class NoticeDetailModel {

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
        private String createPerson;
        /**
         * Kept as the text the server sent; nothing here parses it, so callers format or compare
         * it themselves.
         */
        private String createDate;
        private String content;
        private String date;
        /**
         * startDate, endDate and room belong with date to the meeting case, but nothing here ties
         * them together, so each may be null on its own.
         */
        private String startDate;
        private String endDate;
        private String room;
        /**
         * "1" when the reader must sign a receipt.
         */
        private String isNeedReceipt;
        /**
         * Null when the reply has no attachments field, so check it before iterating.
         */
        private List<FileListBean> fileList;
        /**
         * Only index 0 is read for the current user; an empty or null list has no such element, so
         * check before reading it.
         */
        private List<OaNotifyRecordListBean> oaNotifyRecordList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(String createPerson) {
            this.createPerson = createPerson;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getIsNeedReceipt() {
            return isNeedReceipt;
        }

        public void setIsNeedReceipt(String isNeedReceipt) {
            this.isNeedReceipt = isNeedReceipt;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public List<OaNotifyRecordListBean> getOaNotifyRecordList() {
            return oaNotifyRecordList;
        }

        public void setOaNotifyRecordList(List<OaNotifyRecordListBean> oaNotifyRecordList) {
            this.oaNotifyRecordList = oaNotifyRecordList;
        }

        /**
         * One attachment: the display name and the path, stored exactly as given; no URL building
         * happens in this class.
         */
        public static class FileListBean {
            private String fileName;
            private String filePath;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }

        /**
         * The reader's receipt: signFlag "0" means not signed yet.
         */
        public static class OaNotifyRecordListBean {
            private String id;
            /**
             * A text flag, so comparisons must be on the string "0", not on a number.
             */
            private String signFlag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSignFlag() {
                return signFlag;
            }

            public void setSignFlag(String signFlag) {
                this.signFlag = signFlag;
            }
        }
    }
}
