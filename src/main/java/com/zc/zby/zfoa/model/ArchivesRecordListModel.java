/*
 * Holds one page of records as a tree of plain beans: the outer object carries an int code, a msg
 * string and a DataBean; DataBean carries paging numbers, two text fields and a list of ListBean
 * rows; each row can point to a CreateByBean, an OfficeBean and a ReceiveFileBean. No method
 * computes or checks anything: each getter returns the field as last set and each setter
 * overwrites it. The tree has to be filled top-down before it is read, and any level left unset
 * reads back as null or zero.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Until its setters run, code is 0 and data and msg are null, so getData() must be null-checked
 * before walking into the page and its rows.
 */
public class ArchivesRecordListModel {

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
     * Any int is stored as given, including 0 or negative values; this class gives no code a
     * special meaning.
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
     * Page holder whose paging numbers are independent fields: nothing ties count, pageNo,
     * pageSize, firstResult or maxResults to one another or to list.size(), so a page with
     * pageSize 10 can still hold a list of 3 or 30 rows.
     */
    public static class DataBean {

        private int count;
        private int firstResult;
        /**
         * html and message are free text stored verbatim; this class neither escapes nor parses
         * them.
         */
        private String html;
        private int length;
        private int maxResults;
        private String message;
        private int pageNo;
        private int pageSize;
        private int slider;
        /**
         * Stays null, not an empty list, until setList is called, so callers iterating rows need a
         * null check first.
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
         * Returns the stored list object itself, so adding or removing rows through the result
         * changes this page as well.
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
         * Keeps the caller's list reference without copying it, so later changes the caller makes
         * to that list show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the page; its four dates are kept as strings that this class never parses or
         * compares.
         */
        public static class ListBean {

            private String content;
            private CreateByBean createBy;
            private String createDate;
            private String deadDate;
            private String id;
            /**
             * Because the boolean field name already starts with "is", the bean-style accessors
             * become isIsNewRecord and setIsNewRecord; keep that pairing if the field is renamed.
             */
            private boolean isNewRecord;
            /**
             * A String rather than a boolean, so it can hold null or any text, not only a true or
             * false value.
             */
            private String isRemind;
            private String lookDate;
            private OfficeBean office;
            /**
             * receiveFile and receiveFileId are set separately; nothing checks that the id matches
             * the nested object or that both are present.
             */
            private ReceiveFileBean receiveFile;
            private String receiveFileId;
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
             * Returns null when no office was set, so a chained call such as getOffice().getName()
             * needs a null check.
             */
            public OfficeBean getOffice() {
                return office;
            }

            public ReceiveFileBean getReceiveFile() {
                return receiveFile;
            }

            public String getReceiveFileId() {
                return receiveFileId;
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

            public void setReceiveFile(ReceiveFileBean receiveFile) {
                this.receiveFile = receiveFile;
            }

            public void setReceiveFileId(String receiveFileId) {
                this.receiveFileId = receiveFileId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            /**
             * Creator of a row; admin and isNewRecord default to false and the string fields to
             * null until set.
             */
            public static class CreateByBean {

                private boolean admin;
                private String id;
                private boolean isNewRecord;
                private String loginFlag;
                private String name;
                /**
                 * roleNames is one String, so several roles would arrive as a single value that is
                 * not split here.
                 */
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
             * Office attached to a row; parentId is only a string id, not a link to another
             * OfficeBean.
             */
            public static class OfficeBean {

                private boolean isNewRecord;
                private String name;
                private String parentId;
                /**
                 * Defaults to 0 and is just stored; no ordering in this class uses it.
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

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * File details behind a row: three int counters and a long recordDate sit beside many
             * text fields, all stored exactly as set.
             */
            public static class ReceiveFileBean {

                private String attachment;
                /**
                 * boHuiQianshouNum, yiQianshouNum and yingQianshouNum are separate fields with no
                 * relation enforced, so values such as 1, 3 and 5 are kept exactly as given
                 * whatever their sum.
                 */
                private int boHuiQianshouNum;
                private String comeNum;
                private String comeOrgan;
                private String copyOrgan;
                private String emergencyDegree;
                private String fileTitle;
                private String fileType;
                private boolean isNewRecord;
                private String label;
                private String mainOrgan;
                /**
                 * A plain string; this class neither resolves nor checks the path.
                 */
                private String pdfPath;
                private String processNow;
                private String readShowPerson;
                private String readShowType;
                private String receiveStatus;
                /**
                 * A long, unlike the String dates on the enclosing ListBean, so comparing the two
                 * needs a conversion first; this class does not fix its unit.
                 */
                private long recordDate;
                private String sponsor;
                private String withdraw;
                private int yiQianshouNum;
                private int yingQianshouNum;

                public String getAttachment() {
                    return attachment;
                }

                public int getBoHuiQianshouNum() {
                    return boHuiQianshouNum;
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

                public String getEmergencyDegree() {
                    return emergencyDegree;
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

                public String getMainOrgan() {
                    return mainOrgan;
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

                public String getReadShowType() {
                    return readShowType;
                }

                public String getReceiveStatus() {
                    return receiveStatus;
                }

                public long getRecordDate() {
                    return recordDate;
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

                public void setAttachment(String attachment) {
                    this.attachment = attachment;
                }

                public void setBoHuiQianshouNum(int boHuiQianshouNum) {
                    this.boHuiQianshouNum = boHuiQianshouNum;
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

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setMainOrgan(String mainOrgan) {
                    this.mainOrgan = mainOrgan;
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

                public void setReadShowType(String readShowType) {
                    this.readShowType = readShowType;
                }

                public void setReceiveStatus(String receiveStatus) {
                    this.receiveStatus = receiveStatus;
                }

                public void setRecordDate(long recordDate) {
                    this.recordDate = recordDate;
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
                 * Accepts any int, including negative values, and leaves yiQianshouNum and
                 * boHuiQianshouNum untouched.
                 */
                public void setYingQianshouNum(int yingQianshouNum) {
                    this.yingQianshouNum = yingQianshouNum;
                }
            }
        }
    }
}
