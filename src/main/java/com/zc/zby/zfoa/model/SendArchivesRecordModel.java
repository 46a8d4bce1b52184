/*
 * Holds a paged list of send records as plain mutable data: a code and message wrap a DataBean,
 * whose list holds ListBean records, and each record can link to a SendFileBean, a CreateByBean
 * and an OfficeBean. Every accessor only stores or returns its field, with no validation,
 * conversion or copying, so values set through the setters come back unchanged and unset fields
 * keep Java defaults (0, false or null). The envelope and paging fields share names with
 * ReplyToDoModel, but these are separate classes, so an object of one cannot be passed where the
 * other is expected.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * getData returns null until setData is called, so code walking down to the records must
 * null-check the DataBean and its list before iterating.
 */
public class SendArchivesRecordModel {

    /**
     * A never-set code reads as 0, which this field cannot tell apart from an explicit 0.
     */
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
     * Static nested so it can be built on its own; it groups paging counters with the same names
     * and int types as ReplyToDoModel.DataBean, an html string and the record list.
     */
    public static class DataBean {

        /**
         * Stored apart from list, so count and list.size() can differ; nothing here reconciles
         * them.
         */
        private int count;
        private String html;
        private int pageSize;
        /**
         * Not computed from pageNo and pageSize: with pageNo 3 and pageSize 20 set, firstResult
         * still reads 0 unless setFirstResult was called.
         */
        private int firstResult;
        private int pageNo;
        private int maxResults;
        /**
         * Null until setList; getList hands back this same reference, so edits made through it
         * change this DataBean.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public String getHtml() {
            return html;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getMaxResults() {
            return maxResults;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        /**
         * Stores the caller's list without copying; passing null clears it.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record whose three links, sendFile, createBy and office, are each null until set;
         * sendFileId is a separate String that nothing here ties to the linked SendFileBean.
         */
        public static class ListBean {

            private SendFileBean sendFile;
            /**
             * lookDate, createDate and updateDate are Strings, while SendFileBean.recordDate is a
             * long; no conversion happens in these classes.
             */
            private String lookDate;
            private String status;
            /**
             * A String rather than a boolean, so any text is accepted and callers must compare its
             * value themselves.
             */
            private String isRemind;
            private String sendFileId;
            private String id;
            private CreateByBean createBy;
            private String createDate;
            private String updateDate;
            /**
             * Each nested bean keeps its own isNewRecord flag; setting this one does not touch
             * those of sendFile, createBy or office.
             */
            private boolean isNewRecord;
            private String content;
            private OfficeBean office;

            public SendFileBean getSendFile() {
                return sendFile;
            }

            public String getLookDate() {
                return lookDate;
            }

            public String getStatus() {
                return status;
            }

            public String getIsRemind() {
                return isRemind;
            }

            public String getSendFileId() {
                return sendFileId;
            }

            public String getId() {
                return id;
            }

            public CreateByBean getCreateBy() {
                return createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            /**
             * The boolean field isNewRecord yields the getter isIsNewRecord and the setter
             * setIsNewRecord, the pair that accessor-based tools read as the property isNewRecord.
             */
            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public String getContent() {
                return content;
            }

            public OfficeBean getOffice() {
                return office;
            }

            public void setSendFile(SendFileBean sendFile) {
                this.sendFile = sendFile;
            }

            public void setLookDate(String lookDate) {
                this.lookDate = lookDate;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIsRemind(String isRemind) {
                this.isRemind = isRemind;
            }

            public void setSendFileId(String sendFileId) {
                this.sendFileId = sendFileId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCreateBy(CreateByBean createBy) {
                this.createBy = createBy;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setOffice(OfficeBean office) {
                this.office = office;
            }

            /**
             * Static nested within ListBean; holds file details reached only through
             * ListBean.sendFile.
             */
            public static class SendFileBean {

                private boolean isNewRecord;
                /**
                 * A long, unlike the String date fields of the enclosing record; stored and
                 * returned unchanged.
                 */
                private long recordDate;
                private String attachment;
                private String fileType;
                private String fileTitle;
                private String sponsor;
                /**
                 * yiQianshouNum, boHuiQianshouNum and yingQianshouNum are independent ints; no
                 * relation or non-negative range is enforced, and an unset one reads as 0.
                 */
                private int yiQianshouNum;
                private int boHuiQianshouNum;
                private int yingQianshouNum;
                private String receiveStatus;
                private String sponsorSuggestion;
                private String pdfPath;

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public long getRecordDate() {
                    return recordDate;
                }

                public String getAttachment() {
                    return attachment;
                }

                public String getFileType() {
                    return fileType;
                }

                public String getFileTitle() {
                    return fileTitle;
                }

                public String getSponsor() {
                    return sponsor;
                }

                public int getYiQianshouNum() {
                    return yiQianshouNum;
                }

                public int getBoHuiQianshouNum() {
                    return boHuiQianshouNum;
                }

                public int getYingQianshouNum() {
                    return yingQianshouNum;
                }

                public String getReceiveStatus() {
                    return receiveStatus;
                }

                public String getSponsorSuggestion() {
                    return sponsorSuggestion;
                }

                public String getPdfPath() {
                    return pdfPath;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setRecordDate(long recordDate) {
                    this.recordDate = recordDate;
                }

                public void setAttachment(String attachment) {
                    this.attachment = attachment;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public void setFileTitle(String fileTitle) {
                    this.fileTitle = fileTitle;
                }

                public void setSponsor(String sponsor) {
                    this.sponsor = sponsor;
                }

                public void setYiQianshouNum(int yiQianshouNum) {
                    this.yiQianshouNum = yiQianshouNum;
                }

                public void setBoHuiQianshouNum(int boHuiQianshouNum) {
                    this.boHuiQianshouNum = boHuiQianshouNum;
                }

                public void setYingQianshouNum(int yingQianshouNum) {
                    this.yingQianshouNum = yingQianshouNum;
                }

                public void setReceiveStatus(String receiveStatus) {
                    this.receiveStatus = receiveStatus;
                }

                public void setSponsorSuggestion(String sponsorSuggestion) {
                    this.sponsorSuggestion = sponsorSuggestion;
                }

                public void setPdfPath(String pdfPath) {
                    this.pdfPath = pdfPath;
                }
            }

            /**
             * Reached through ListBean.createBy; a plain holder with no link back to the record
             * that refers to it.
             */
            public static class CreateByBean {

                private String id;
                private boolean isNewRecord;
                private String name;
                private String loginFlag;
                /**
                 * A single String, not a list; any splitting into separate role names has to
                 * happen in the caller.
                 */
                private String roleNames;
                /**
                 * A plain boolean read through isAdmin; it stays false unless setAdmin(true) is
                 * called.
                 */
                private boolean admin;

                public String getId() {
                    return id;
                }

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getName() {
                    return name;
                }

                public String getLoginFlag() {
                    return loginFlag;
                }

                public String getRoleNames() {
                    return roleNames;
                }

                public boolean isAdmin() {
                    return admin;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setLoginFlag(String loginFlag) {
                    this.loginFlag = loginFlag;
                }

                public void setRoleNames(String roleNames) {
                    this.roleNames = roleNames;
                }

                public void setAdmin(boolean admin) {
                    this.admin = admin;
                }
            }

            /**
             * Reached through ListBean.office; parentId is only a String, not a reference to
             * another OfficeBean, so no tree is built here.
             */
            public static class OfficeBean {

                private boolean isNewRecord;
                private String name;
                private String parentId;
                /**
                 * An int that defaults to 0 when unset; nothing here sorts by it.
                 */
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

                /**
                 * Like every setter in this file, it overwrites the field with no checks, so null
                 * or empty values are stored as given.
                 */
                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
