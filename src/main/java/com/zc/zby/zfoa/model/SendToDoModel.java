/*
 * Holds a nested result tree: a status code and message at the top, a DataBean with counters, an
 * html string and a list of ListBean entries, each entry optionally pointing to a SendFileBean,
 * which may in turn point to a CreateByBean. Every class declares no constructor, so each has only
 * the implicit no-argument one, and each field has exactly one plain getter and one plain setter.
 * No method checks, converts or links any value, so all values come from outside, and a reader
 * walking down the tree must allow for a null at every level.
 */
package com.zc.zby.zfoa.model;

import java.util.ArrayList;

/**
 * 已发
 */
public class SendToDoModel {

    /**
     * The int defaults to 0 until setCode is called, and no method here gives any value a meaning,
     * so deciding what counts as success is left to the caller.
     */
    private int code;
    /**
     * Stays null until setData is called, so on a fresh object getData().getList() throws
     * NullPointerException; check each level before descending.
     */
    private DataBean data;
    /**
     * Defaults to null and is returned exactly as it was set, with no trimming or fallback text.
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
     * Being a static nested class, it can be built without an outer instance (new
     * SendToDoModel.DataBean()) and then attached through setData.
     */
    public static class DataBean {

        /**
         * count, firstResult, maxResults, pageNo and pageSize are independent ints that all
         * default to 0; nothing keeps them consistent with each other or with the list size, so
         * pageSize 10 together with a three-element list is stored as it is.
         */
        private int count;
        private int firstResult;
        /**
         * Kept as a plain String with no parsing or escaping, and null until set.
         */
        private String html;
        private int maxResults;
        private int pageNo;
        private int pageSize;
        /**
         * Declared as the concrete ArrayList type, so setList only accepts an ArrayList or a
         * subclass of it; the field is null until set.
         */
        private ArrayList<ListBean> list;

        public int getCount() {
            return count;
        }

        public int getFirstResult() {
            return firstResult;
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the returned
         * reference changes this DataBean's contents.
         */
        public ArrayList<ListBean> getList() {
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

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Stores the passed reference, so later changes the caller makes to that list show up
         * through getList, and passing null makes getList return null.
         */
        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * One element of DataBean.list: scalar fields plus an optional link to a SendFileBean
         * through sendFile.
         */
        public static class ListBean {

            private String assignee;
            private String deleteReason;
            private String description;
            /**
             * duration is an int while startTime and endTime are longs, and no method derives one
             * from the others; startTime 1000, endTime 4000 and duration 0 are all kept exactly as
             * set.
             */
            private int duration;
            private long endTime;
            private String executionId;
            private String id;
            private boolean isNewRecord;
            private String name;
            /**
             * Stored as a String, not a number, so any ordering or numeric comparison needs the
             * caller to parse it first.
             */
            private String priority;
            private String procDefId;
            private String procInstId;
            /**
             * Null unless setSendFile was called, so getSendFile().getFileTitle() on an entry
             * without one throws NullPointerException.
             */
            private SendFileBean sendFile;
            private long startTime;
            private String taskDefKey;
            private String tenantId;

            public String getAssignee() {
                return assignee;
            }

            public String getDeleteReason() {
                return deleteReason;
            }

            public String getDescription() {
                return description;
            }

            public int getDuration() {
                return duration;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getExecutionId() {
                return executionId;
            }

            public String getId() {
                return id;
            }

            /**
             * The is prefix is put in front of the field name as written, so the accessors are
             * isIsNewRecord and setIsNewRecord, and callers must use these exact names.
             */
            public boolean isIsNewRecord() {
                return isNewRecord;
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

            public String getProcInstId() {
                return procInstId;
            }

            public SendFileBean getSendFile() {
                return sendFile;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getTaskDefKey() {
                return taskDefKey;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setAssignee(String assignee) {
                this.assignee = assignee;
            }

            public void setDeleteReason(String deleteReason) {
                this.deleteReason = deleteReason;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setExecutionId(String executionId) {
                this.executionId = executionId;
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

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public void setProcDefId(String procDefId) {
                this.procDefId = procDefId;
            }

            public void setProcInstId(String procInstId) {
                this.procInstId = procInstId;
            }

            public void setSendFile(SendFileBean sendFile) {
                this.sendFile = sendFile;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setTaskDefKey(String taskDefKey) {
                this.taskDefKey = taskDefKey;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            /**
             * Static nested inside ListBean; its own id and isNewRecord are separate fields from
             * the enclosing entry's fields of the same names, and nothing keeps them equal.
             */
            public static class SendFileBean {

                private String auditType;
                /**
                 * boHuiQianshouNum, yiQianshouNum and yingQianshouNum are independent ints that
                 * default to 0; no method sums them, compares them or checks that one stays within
                 * another.
                 */
                private int boHuiQianshouNum;
                private String copyOrgan;
                /**
                 * Null unless set, so reading creator details through getCreateBy() needs its own
                 * null check, on top of the checks for sendFile and data.
                 */
                private CreateByBean createBy;
                private String createDate;
                private String fileTitle;
                private String fileType;
                private String id;
                private boolean isNewRecord;
                private String mainOrgan;
                /**
                 * procInsId here and procInstId in ListBean are separately named, separate fields;
                 * setting one never touches the other.
                 */
                private String procInsId;
                private String readShowPerson;
                private String readShowType;
                /**
                 * A String, unlike the int counters beside it, so any arithmetic on it needs
                 * parsing by the caller.
                 */
                private String receiveNum;
                private String receiveStatus;
                /**
                 * A long, while createDate and updateDate are Strings; this class converts between
                 * none of these forms, so comparing them is up to the caller.
                 */
                private long recordDate;
                private String secretDegree;
                private String sponsor;
                private String updateDate;
                private int yiQianshouNum;
                private int yingQianshouNum;

                public String getAuditType() {
                    return auditType;
                }

                public int getBoHuiQianshouNum() {
                    return boHuiQianshouNum;
                }

                public String getCopyOrgan() {
                    return copyOrgan;
                }

                public CreateByBean getCreateBy() {
                    return createBy;
                }

                public String getCreateDate() {
                    return createDate;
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

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getMainOrgan() {
                    return mainOrgan;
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

                public String getReceiveNum() {
                    return receiveNum;
                }

                public String getReceiveStatus() {
                    return receiveStatus;
                }

                public long getRecordDate() {
                    return recordDate;
                }

                public String getSecretDegree() {
                    return secretDegree;
                }

                public String getSponsor() {
                    return sponsor;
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

                public void setAuditType(String auditType) {
                    this.auditType = auditType;
                }

                public void setBoHuiQianshouNum(int boHuiQianshouNum) {
                    this.boHuiQianshouNum = boHuiQianshouNum;
                }

                public void setCopyOrgan(String copyOrgan) {
                    this.copyOrgan = copyOrgan;
                }

                public void setCreateBy(CreateByBean createBy) {
                    this.createBy = createBy;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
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

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setMainOrgan(String mainOrgan) {
                    this.mainOrgan = mainOrgan;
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

                public void setReceiveNum(String receiveNum) {
                    this.receiveNum = receiveNum;
                }

                public void setReceiveStatus(String receiveStatus) {
                    this.receiveStatus = receiveStatus;
                }

                public void setRecordDate(long recordDate) {
                    this.recordDate = recordDate;
                }

                public void setSecretDegree(String secretDegree) {
                    this.secretDegree = secretDegree;
                }

                public void setSponsor(String sponsor) {
                    this.sponsor = sponsor;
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

                /**
                 * A separate type from WorkScheduleListModel.DataBean.CreateByBean even though the
                 * fields match, so an instance of one cannot be assigned to a variable of the
                 * other without copying field by field.
                 */
                public static class CreateByBean {

                    /**
                     * admin and isNewRecord default to false; loginFlag and roleNames are Strings
                     * returned as set, and roleNames is never split into separate values.
                     */
                    private boolean admin;
                    private String id;
                    private boolean isNewRecord;
                    private String loginFlag;
                    private String roleNames;

                    public String getId() {
                        return id;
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

                    public boolean isIsNewRecord() {
                        return isNewRecord;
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

                    public void setRoleNames(String roleNames) {
                        this.roleNames = roleNames;
                    }
                }
            }
        }
    }
}
