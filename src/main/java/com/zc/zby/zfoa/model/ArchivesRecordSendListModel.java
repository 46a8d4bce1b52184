/*
 * Has the same envelope and paging shape as ArchivesRecordListModel, but each row carries a
 * SendFileBean and a sendFileId where that model has a receive-file pair. The nested OfficeBean
 * and CreateByBean match those in ArchivesRecordListModel field for field but are separate
 * classes, so an object of one cannot be assigned to the other without copying each field. As
 * there, nothing is computed or validated: values go in through setters and come back unchanged
 * through getters, and any unset level reads as null or zero.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Until filled, code is 0 and data and msg are null, so readers must check getData() before
 * reaching rows.
 */
public class ArchivesRecordSendListModel {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores any int unchanged; no value is treated specially here.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Paging fields are set one by one and never reconciled, so count, pageNo, pageSize,
     * firstResult and maxResults can disagree with each other and with the list length.
     */
    public static class DataBean {

        private int count;
        private int firstResult;
        private String html;
        private int length;
        private int maxResults;
        private String message;
        private int pageNo;
        private int pageSize;
        private int slider;
        /**
         * Null until setList runs; an empty page and an unset page differ only in being an empty
         * list versus null.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public String getHtml() {
            return html;
        }

        public int getLength() {
            return length;
        }

        public int getMaxResults() {
            return maxResults;
        }

        public String getMessage() {
            return message;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSlider() {
            return slider;
        }

        /**
         * Hands back the stored list itself, so changes made through it alter this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSlider(int slider) {
            this.slider = slider;
        }

        /**
         * Stores the reference it is given without a copy, so the caller and this bean share one
         * list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One sent-record row; createDate, deadDate, lookDate and updateDate stay unparsed
         * strings.
         */
        public static class ListBean {

            private String content;
            private CreateByBean createBy;
            private String createDate;
            private String deadDate;
            private String id;
            /**
             * Named so the generated accessors read isIsNewRecord and setIsNewRecord; both must
             * change together if it is renamed.
             */
            private boolean isNewRecord;
            /**
             * Held as text, so null or any string is possible, not only a true or false value.
             */
            private String isRemind;
            private String lookDate;
            private OfficeBean office;
            /**
             * sendFile and sendFileId are independent; a row may carry one without the other, or
             * an id that does not match the object.
             */
            private SendFileBean sendFile;
            private String sendFileId;
            private String status;
            private String updateDate;

            public String getContent() {
                return content;
            }

            public CreateByBean getCreateBy() {
                return createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDeadDate() {
                return deadDate;
            }

            public String getId() {
                return id;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public String getIsRemind() {
                return isRemind;
            }

            public String getLookDate() {
                return lookDate;
            }

            /**
             * Null unless setOffice was called, so chained reads such as getOffice().getType()
             * need a guard.
             */
            public OfficeBean getOffice() {
                return office;
            }

            public SendFileBean getSendFile() {
                return sendFile;
            }

            public String getSendFileId() {
                return sendFileId;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateBy(CreateByBean createBy) {
                this.createBy = createBy;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setDeadDate(String deadDate) {
                this.deadDate = deadDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setIsRemind(String isRemind) {
                this.isRemind = isRemind;
            }

            public void setLookDate(String lookDate) {
                this.lookDate = lookDate;
            }

            public void setOffice(OfficeBean office) {
                this.office = office;
            }

            public void setSendFile(SendFileBean sendFile) {
                this.sendFile = sendFile;
            }

            public void setSendFileId(String sendFileId) {
                this.sendFileId = sendFileId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            /**
             * Same fields as the OfficeBean in ArchivesRecordListModel but a distinct type;
             * parentId is a bare string id and sort defaults to 0.
             */
            public static class OfficeBean {

                private boolean isNewRecord;
                private String name;
                private String parentId;
                private int sort;
                private String type;

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getName() {
                    return name;
                }

                public String getParentId() {
                    return parentId;
                }

                public int getSort() {
                    return sort;
                }

                public String getType() {
                    return type;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Creator of the row; admin and isNewRecord start false and every string starts null.
             */
            public static class CreateByBean {

                private boolean admin;
                private String id;
                private boolean isNewRecord;
                private String loginFlag;
                private String name;
                private String roleNames;

                public boolean isAdmin() {
                    return admin;
                }

                public String getId() {
                    return id;
                }

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getLoginFlag() {
                    return loginFlag;
                }

                public String getName() {
                    return name;
                }

                public String getRoleNames() {
                    return roleNames;
                }

                public void setAdmin(boolean admin) {
                    this.admin = admin;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setLoginFlag(String loginFlag) {
                    this.loginFlag = loginFlag;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRoleNames(String roleNames) {
                    this.roleNames = roleNames;
                }
            }

            /**
             * Sent-file details: three int counters, a long recordDate and a list of label strings
             * beside many plain text fields.
             */
            public static class SendFileBean {

                /**
                 * boHuiQianshouNum, yiQianshouNum and yingQianshouNum are stored independently, so
                 * a combination such as 2, 4 and 7 is kept as given with no check on how they
                 * relate.
                 */
                private int boHuiQianshouNum;
                private String copyDelivery;
                private String fileNumber;
                private String fileTitle;
                private String fileType;
                private boolean isNewRecord;
                private String label;
                private String mainDelivery;
                private String pdfPath;
                private String processNow;
                private String readShowPerson;
                private String receiveStatus;
                /**
                 * A long while the row's dates are strings, so the two cannot be compared without
                 * converting one; no unit is set here.
                 */
                private long recordDate;
                /**
                 * sendfileCodeWord and sendfileCodeYear are both strings, so a year is not
                 * range-checked and may be empty or null.
                 */
                private String sendfileCodeWord;
                private String sendfileCodeYear;
                private String serialNumber;
                private String sponsor;
                private String withdraw;
                private int yiQianshouNum;
                private int yingQianshouNum;
                /**
                 * Kept apart from the single label string; nothing keeps label and labelList in
                 * step, so one can change while the other stays stale.
                 */
                private List<String> labelList;

                public int getBoHuiQianshouNum() {
                    return boHuiQianshouNum;
                }

                public String getCopyDelivery() {
                    return copyDelivery;
                }

                public String getFileNumber() {
                    return fileNumber;
                }

                public String getFileTitle() {
                    return fileTitle;
                }

                public String getFileType() {
                    return fileType;
                }

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getLabel() {
                    return label;
                }

                public String getMainDelivery() {
                    return mainDelivery;
                }

                public String getPdfPath() {
                    return pdfPath;
                }

                public String getProcessNow() {
                    return processNow;
                }

                public String getReadShowPerson() {
                    return readShowPerson;
                }

                public String getReceiveStatus() {
                    return receiveStatus;
                }

                public long getRecordDate() {
                    return recordDate;
                }

                public String getSendfileCodeWord() {
                    return sendfileCodeWord;
                }

                public String getSendfileCodeYear() {
                    return sendfileCodeYear;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                public String getSponsor() {
                    return sponsor;
                }

                public String getWithdraw() {
                    return withdraw;
                }

                public int getYiQianshouNum() {
                    return yiQianshouNum;
                }

                public int getYingQianshouNum() {
                    return yingQianshouNum;
                }

                /**
                 * Returns the stored list itself, or null if it was never set.
                 */
                public List<String> getLabelList() {
                    return labelList;
                }

                public void setBoHuiQianshouNum(int boHuiQianshouNum) {
                    this.boHuiQianshouNum = boHuiQianshouNum;
                }

                public void setCopyDelivery(String copyDelivery) {
                    this.copyDelivery = copyDelivery;
                }

                public void setFileNumber(String fileNumber) {
                    this.fileNumber = fileNumber;
                }

                public void setFileTitle(String fileTitle) {
                    this.fileTitle = fileTitle;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setMainDelivery(String mainDelivery) {
                    this.mainDelivery = mainDelivery;
                }

                public void setPdfPath(String pdfPath) {
                    this.pdfPath = pdfPath;
                }

                public void setProcessNow(String processNow) {
                    this.processNow = processNow;
                }

                public void setReadShowPerson(String readShowPerson) {
                    this.readShowPerson = readShowPerson;
                }

                public void setReceiveStatus(String receiveStatus) {
                    this.receiveStatus = receiveStatus;
                }

                public void setRecordDate(long recordDate) {
                    this.recordDate = recordDate;
                }

                public void setSendfileCodeWord(String sendfileCodeWord) {
                    this.sendfileCodeWord = sendfileCodeWord;
                }

                public void setSendfileCodeYear(String sendfileCodeYear) {
                    this.sendfileCodeYear = sendfileCodeYear;
                }

                public void setSerialNumber(String serialNumber) {
                    this.serialNumber = serialNumber;
                }

                public void setSponsor(String sponsor) {
                    this.sponsor = sponsor;
                }

                public void setWithdraw(String withdraw) {
                    this.withdraw = withdraw;
                }

                public void setYiQianshouNum(int yiQianshouNum) {
                    this.yiQianshouNum = yiQianshouNum;
                }

                /**
                 * Keeps the caller's list reference without copying it, so later edits to that
                 * list appear here.
                 */
                public void setLabelList(List<String> labelList) {
                    this.labelList = labelList;
                }

                /**
                 * Accepts any int, negative included, with no link enforced to the other two
                 * counters.
                 */
                public void setYingQianshouNum(int yingQianshouNum) {
                    this.yingQianshouNum = yingQianshouNum;
                }
            }
        }
    }
}
