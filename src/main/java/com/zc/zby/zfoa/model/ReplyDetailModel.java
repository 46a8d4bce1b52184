/*
 * Holds the full detail of one record as a plain mutable bean: an outer object with an int code, a
 * msg string and a single DataBean whose fields are read and written one by one through getters
 * and setters. No method derives one field from another or checks a value, and calls may happen in
 * any order. Every field starts at its Java default except readShowType, which starts as the
 * string "1".
 */
package com.zc.zby.zfoa.model;

/**
 * Outer envelope; getData returns null until setData is called, so callers must check it before
 * reading detail fields.
 */
public class ReplyDetailModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A flat detail record. Unlike the list entry in ReplyArchivesRecordModel, file fields sit
     * directly here rather than in a nested bean, and the office appears only as the officeId
     * string.
     */
    public static class DataBean {

        private String attachment;
        private String attachmentWord;
        private String auditType;
        private int boHuiQianshouNum;
        private String comeDate;
        private String comeNum;
        private String comeOrgan;
        private String comment;
        private String copyOrgan;
        private String createDate;
        private String description;
        /**
         * Separate from pdfPath; the two paths are set and read independently and may differ or be
         * null.
         */
        private String downLoadPdfPath;
        private String emergencyDegree;
        private String fileTitle;
        private String fileType;
        private String id;
        private String isLocked;
        /**
         * Exposed through isIsNewRecord, which JavaBeans naming maps back to a property named
         * isNewRecord.
         */
        private boolean isNewRecord;
        private String mainOrgan;
        private String officeId;
        private String pdfPath;
        /**
         * Kept alongside receiveStatus with no link between them; nothing here saves the old value
         * when receiveStatus changes.
         */
        private String prevStatus;
        /**
         * The identifier strings id, procInsId and taskId are stored independently, and setting
         * one never updates another.
         */
        private String procInsId;
        private String readShowPerson;
        /**
         * The only field given a starting value, so a fresh DataBean reports "1" here while every
         * other String reads null; a later setReadShowType call, even with null, replaces it.
         */
        private String readShowType = "1";
        private String receiveDate;
        private String receiveNum;
        private String receiveStatus;
        /**
         * A long, unlike String date fields such as comeDate and receiveDate; an unset value reads
         * 0, and nothing converts between the forms.
         */
        private long recordDate;
        private String remarks;
        /**
         * sponsor and sponsor1 to sponsor3 are four independent strings; none is built from the
         * others, so keeping them in step is up to the caller.
         */
        private String sponsor;
        private String sponsor1;
        private String sponsor2;
        private String sponsor3;
        private String taskId;
        private String title;
        private String updateDate;
        /**
         * These counts are independent ints with no cross-check, so any combination, negatives
         * included, is accepted and read back as set.
         */
        private int yiQianshouNum;
        private int yingQianshouNum;

        public String getAttachment() {
            return attachment;
        }

        public String getAttachmentWord() {
            return attachmentWord;
        }

        public String getAuditType() {
            return auditType;
        }

        public int getBoHuiQianshouNum() {
            return boHuiQianshouNum;
        }

        public String getComeDate() {
            return comeDate;
        }

        public String getComeNum() {
            return comeNum;
        }

        public String getComeOrgan() {
            return comeOrgan;
        }

        public String getComment() {
            return comment;
        }

        public String getCopyOrgan() {
            return copyOrgan;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDescription() {
            return description;
        }

        public String getDownLoadPdfPath() {
            return downLoadPdfPath;
        }

        public String getEmergencyDegree() {
            return emergencyDegree;
        }

        public String getFileTitle() {
            return fileTitle;
        }

        public String getFileType() {
            return fileType;
        }

        public String getId() {
            return id;
        }

        public String getIsLocked() {
            return isLocked;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public String getMainOrgan() {
            return mainOrgan;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getPdfPath() {
            return pdfPath;
        }

        public String getPrevStatus() {
            return prevStatus;
        }

        public String getProcInsId() {
            return procInsId;
        }

        public String getReadShowPerson() {
            return readShowPerson;
        }

        /**
         * Returns "1" for a new instance until setReadShowType runs, then whatever was last set,
         * null included.
         */
        public String getReadShowType() {
            return readShowType;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public String getReceiveNum() {
            return receiveNum;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public long getRecordDate() {
            return recordDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getSponsor1() {
            return sponsor1;
        }

        public String getSponsor2() {
            return sponsor2;
        }

        public String getSponsor3() {
            return sponsor3;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public int getYiQianshouNum() {
            return yiQianshouNum;
        }

        public int getYingQianshouNum() {
            return yingQianshouNum;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public void setAttachmentWord(String attachmentWord) {
            this.attachmentWord = attachmentWord;
        }

        public void setAuditType(String auditType) {
            this.auditType = auditType;
        }

        public void setBoHuiQianshouNum(int boHuiQianshouNum) {
            this.boHuiQianshouNum = boHuiQianshouNum;
        }

        public void setComeDate(String comeDate) {
            this.comeDate = comeDate;
        }

        public void setComeNum(String comeNum) {
            this.comeNum = comeNum;
        }

        public void setComeOrgan(String comeOrgan) {
            this.comeOrgan = comeOrgan;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCopyOrgan(String copyOrgan) {
            this.copyOrgan = copyOrgan;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDownLoadPdfPath(String downLoadPdfPath) {
            this.downLoadPdfPath = downLoadPdfPath;
        }

        public void setEmergencyDegree(String emergencyDegree) {
            this.emergencyDegree = emergencyDegree;
        }

        public void setFileTitle(String fileTitle) {
            this.fileTitle = fileTitle;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsLocked(String isLocked) {
            this.isLocked = isLocked;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setMainOrgan(String mainOrgan) {
            this.mainOrgan = mainOrgan;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public void setPrevStatus(String prevStatus) {
            this.prevStatus = prevStatus;
        }

        public void setProcInsId(String procInsId) {
            this.procInsId = procInsId;
        }

        public void setReadShowPerson(String readShowPerson) {
            this.readShowPerson = readShowPerson;
        }

        public void setReadShowType(String readShowType) {
            this.readShowType = readShowType;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        public void setReceiveNum(String receiveNum) {
            this.receiveNum = receiveNum;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public void setRecordDate(long recordDate) {
            this.recordDate = recordDate;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public void setSponsor1(String sponsor1) {
            this.sponsor1 = sponsor1;
        }

        public void setSponsor2(String sponsor2) {
            this.sponsor2 = sponsor2;
        }

        public void setSponsor3(String sponsor3) {
            this.sponsor3 = sponsor3;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setYiQianshouNum(int yiQianshouNum) {
            this.yiQianshouNum = yiQianshouNum;
        }

        public void setYingQianshouNum(int yingQianshouNum) {
            this.yingQianshouNum = yingQianshouNum;
        }
    }
}
