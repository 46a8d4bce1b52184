/*
 * Holds a paged reply as plain mutable data: a top-level code and message wrap a DataBean, whose
 * list holds ListBean entries, and each entry may point to one ReceiveFileBean. Every accessor
 * only stores or returns its field, with no validation, conversion or copying, so nothing is
 * computed here and fields never set keep Java defaults (0, false or null). Callers fill the tree
 * through the setters or the two public fields, and read it back through the getters in any order.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * The outer class carries only the status trio, and getData returns null until setData is called,
 * so readers of the list must check both getData and getList before iterating.
 */
public class ReplyToDoModel {

    /**
     * Stored as given; a never-set code reads as 0, so this field alone cannot tell an explicit 0
     * from an absent one.
     */
    private int code;

    /**
     * Null until setData; the nested tree below is reached only through this reference.
     */
    private DataBean data;
    /**
     * Free text stored unchanged; null when never set.
     */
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
     * Static nested, so a DataBean can be created on its own without a ReplyToDoModel instance; it
     * groups paging counters, an html string and the item list.
     */
    public static class DataBean {

        /**
         * Stored apart from list, so it need not equal list.size(); an empty or null list can sit
         * beside any count.
         */
        private int count;
        private String html;
        private int maxResults;
        private int pageNo;
        private int pageSize;
        /**
         * Not derived from pageNo and pageSize: setting pageNo to 2 and pageSize to 10 leaves
         * firstResult at its last set value, 0 by default, instead of 10.
         */
        private int firstResult;
        /**
         * Null until setList; an empty list and a null one are both possible, and code that
         * iterates must handle each.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public String getHtml() {
            return html;
        }

        public int getMaxResults() {
            return maxResults;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getFirstResult() {
            return firstResult;
        }

        /**
         * Returns the same list object that was passed to setList, so adding or removing items
         * through the result changes this DataBean too.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        /**
         * Keeps the caller's reference without copying; later changes to that list show up here,
         * and passing null clears it.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list; static nested so it can be built standalone, and its receiveFile
         * link is the only path to the ReceiveFileBean details.
         */
        public static class ListBean {

            /**
             * A long, unlike the String date fields of ReceiveFileBean; no conversion between the
             * two forms happens in these classes.
             */
            private long createTime;
            private String description;
            private String executionId;
            private String tenantId;
            /**
             * Independent of ReceiveFileBean.procInsId; nothing here keeps the two values equal.
             */
            private String procInstId;
            private String name;
            private String priority;
            private String procDefId;
            private String taskDefKey;
            /**
             * Separate from ReceiveFileBean.isNewRecord; each object holds its own flag.
             */
            private boolean isNewRecord;
            /**
             * Null until setReceiveFile, so code reading file details must check it first.
             */
            private ReceiveFileBean receiveFile;
            /**
             * Public with no getter or setter, so it is read and written directly; it is false
             * until some caller assigns it.
             */
            public boolean isDone;
            /**
             * A distinct field from ReceiveFileBean.id; the two are never synced here.
             */
            private String id;
            private String assignee;
            private String preComment;
            private String rev;
            private String suspensionState;

            public long getCreateTime() {
                return createTime;
            }

            public String getDescription() {
                return description;
            }

            public String getExecutionId() {
                return executionId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public String getProcInstId() {
                return procInstId;
            }

            public String getName() {
                return name;
            }

            public String getPriority() {
                return priority;
            }

            public String getProcDefId() {
                return procDefId;
            }

            public String getTaskDefKey() {
                return taskDefKey;
            }

            /**
             * The boolean field isNewRecord gets the getter name isIsNewRecord and the setter
             * setIsNewRecord, so tools that derive property names from accessors see a property
             * called isNewRecord.
             */
            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            /**
             * Returns the stored reference, so changes made through it alter the object held by
             * this entry.
             */
            public ReceiveFileBean getReceiveFile() {
                return receiveFile;
            }

            public String getId() {
                return id;
            }

            public String getAssignee() {
                return assignee;
            }

            public String getPreComment() {
                return preComment;
            }

            public String getRev() {
                return rev;
            }

            public String getSuspensionState() {
                return suspensionState;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setExecutionId(String executionId) {
                this.executionId = executionId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setProcInstId(String procInstId) {
                this.procInstId = procInstId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public void setProcDefId(String procDefId) {
                this.procDefId = procDefId;
            }

            public void setTaskDefKey(String taskDefKey) {
                this.taskDefKey = taskDefKey;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setReceiveFile(ReceiveFileBean receiveFile) {
                this.receiveFile = receiveFile;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAssignee(String assignee) {
                this.assignee = assignee;
            }

            public void setPreComment(String preComment) {
                this.preComment = preComment;
            }

            public void setRev(String rev) {
                this.rev = rev;
            }

            public void setSuspensionState(String suspensionState) {
                this.suspensionState = suspensionState;
            }

            /**
             * Nested one level deeper inside ListBean; holds file-level details as plain Strings
             * and ints, with dates kept as Strings rather than parsed values.
             */
            public static class ReceiveFileBean {

                private String attachment;
                private String auditType;
                /**
                 * Kept as a String, so ordering or comparing dates means parsing it elsewhere; no
                 * format is enforced here.
                 */
                private String createDate;
                private String emergencyDegree;
                private String fileTitle;
                private String fileType;
                private boolean isNewRecord;
                private String mainOrgan;
                private String receiveNum;
                private String secretDegree;
                private String updateDate;
                /**
                 * boHuiQianshouNum, yiQianshouNum and yingQianshouNum are stored independently;
                 * nothing checks that one bounds another or that they are non-negative, and an
                 * unset one reads as 0.
                 */
                private int boHuiQianshouNum;
                private String comeDate;
                private String comeNum;
                private String comeOrgan;
                private String copyOrgan;
                /**
                 * Separate from the enclosing ListBean's procInstId; the two can differ.
                 */
                private String procInsId;
                private String readShowPerson;
                private String readShowType;
                private String receiveDate;
                private String receiveStatus;
                private String remarks;
                private String sponsor;
                private int yiQianshouNum;
                private int yingQianshouNum;
                private String id;

                /**
                 * Public and directly mutable, outside the accessor pairs; it starts false for
                 * every new instance, and no method here changes it.
                 */
                public boolean isPlay = false;

                public String getAttachment() {
                    return attachment;
                }

                public String getAuditType() {
                    return auditType;
                }

                public String getCreateDate() {
                    return createDate;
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

                /**
                 * Same accessor naming as ListBean's flag: the getter is isIsNewRecord and the
                 * setter is setIsNewRecord.
                 */
                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getMainOrgan() {
                    return mainOrgan;
                }

                public String getReceiveNum() {
                    return receiveNum;
                }

                public String getSecretDegree() {
                    return secretDegree;
                }

                public String getUpdateDate() {
                    return updateDate;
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

                public String getCopyOrgan() {
                    return copyOrgan;
                }

                public String getProcInsId() {
                    return procInsId;
                }

                public String getReadShowPerson() {
                    return readShowPerson;
                }

                public String getReadShowType() {
                    return readShowType;
                }

                public String getReceiveDate() {
                    return receiveDate;
                }

                public String getReceiveStatus() {
                    return receiveStatus;
                }

                public String getRemarks() {
                    return remarks;
                }

                public String getSponsor() {
                    return sponsor;
                }

                public int getYiQianshouNum() {
                    return yiQianshouNum;
                }

                public int getYingQianshouNum() {
                    return yingQianshouNum;
                }

                public String getId() {
                    return id;
                }

                public void setAttachment(String attachment) {
                    this.attachment = attachment;
                }

                public void setAuditType(String auditType) {
                    this.auditType = auditType;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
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

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setMainOrgan(String mainOrgan) {
                    this.mainOrgan = mainOrgan;
                }

                public void setReceiveNum(String receiveNum) {
                    this.receiveNum = receiveNum;
                }

                public void setSecretDegree(String secretDegree) {
                    this.secretDegree = secretDegree;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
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

                public void setCopyOrgan(String copyOrgan) {
                    this.copyOrgan = copyOrgan;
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

                public void setReceiveStatus(String receiveStatus) {
                    this.receiveStatus = receiveStatus;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public void setSponsor(String sponsor) {
                    this.sponsor = sponsor;
                }

                public void setYiQianshouNum(int yiQianshouNum) {
                    this.yiQianshouNum = yiQianshouNum;
                }

                public void setYingQianshouNum(int yingQianshouNum) {
                    this.yingQianshouNum = yingQianshouNum;
                }

                /**
                 * Like every setter in these classes, it overwrites the field with no checks, so
                 * null or empty ids are accepted.
                 */
                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
