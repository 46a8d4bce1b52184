/*
 * Holds one paged list of record entries as plain mutable beans. The outer object carries an int
 * code, a msg string and a DataBean. The DataBean carries paging numbers, an html string and a
 * list of ListBean entries, and each entry links to a CreateByBean, an OfficeBean and a
 * ReceiveFileBean. A reader walks getData(), then getList(), then each entry's nested getters.
 * Every member is a bare field behind a getter and setter with no validation, no derived values
 * and no required call order, so an unset reference reads null, a number reads 0 and a boolean
 * reads false.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * Outer envelope that checks neither code nor msg, so callers decide how to read them before
 * trusting getData(), which stays null until setData is called.
 */
public class ReplyArchivesRecordModel {

    /**
     * Stored as given, so an unset code reads 0 and cannot be told apart here from a code
     * explicitly set to 0.
     */
    private int code;
    private String msg;
    /**
     * Shared by reference, since getData returns this same object, so edits made through it change
     * this model.
     */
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
     * One page of entries with its paging numbers; each field is independent, so changing one
     * never adjusts another.
     */
    public static class DataBean {

        /**
         * None of count, firstResult, maxResults, pageNo and pageSize is computed from the others
         * here. For example, setPageNo(3) leaves firstResult and maxResults at whatever they held,
         * and count is not tied to list.size().
         */
        private int count;
        private int firstResult;
        /**
         * Kept as an opaque string; nothing here parses or escapes it.
         */
        private String html;
        private int maxResults;
        private int pageNo;
        private int pageSize;
        /**
         * Null until setList runs, so an empty list and a missing list are different states, and
         * callers should handle both.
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
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * it changes this page in place.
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

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the page, holding both the nested receiveFile object and a separate
         * receiveFileId string; nothing keeps the two consistent.
         */
        public static class ListBean {

            private String content;
            private CreateByBean createBy;
            private String createDate;
            private String id;
            /**
             * Paired with the getter isIsNewRecord, which JavaBeans naming maps to a property
             * named isNewRecord, so tools using bean introspection see the same name as the field.
             */
            private boolean isNewRecord;
            private String isRemind;
            private String lookDate;
            private OfficeBean office;
            private ReceiveFileBean receiveFile;
            private String receiveFileId;
            /**
             * Kept as a raw string, like isRemind; no enum or allowed-value check applies, so any
             * text, including null, is accepted.
             */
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
             * Creator of the entry. Its id is separate from the entry's own id, and admin is a
             * plain boolean that reads false when unset.
             */
            public static class CreateByBean {

                private boolean admin;
                private String id;
                private boolean isNewRecord;
                private String loginFlag;
                private String name;
                /**
                 * A single string rather than a list, so any splitting into separate roles is left
                 * to the caller.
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
             * Office attached to the entry. parentId is stored as a plain string, so no parent
             * OfficeBean object is linked or resolved here.
             */
            public static class OfficeBean {

                private boolean isNewRecord;
                private String name;
                private String parentId;
                /**
                 * Reads 0 when unset, which is the same as an explicit 0; nothing here orders
                 * offices by it.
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
             * File details nested in an entry. The same field names appear on
             * ReplyDetailModel.DataBean, but the two are separate types and nothing here copies
             * between them.
             */
            public static class ReceiveFileBean {

                private String attachment;
                private int boHuiQianshouNum;
                private String comeNum;
                private String comeOrgan;
                private String copyOrgan;
                private String fileTitle;
                private String fileType;
                private boolean isNewRecord;
                private String mainOrgan;
                private String pdfPath;
                private String readShowPerson;
                private String readShowType;
                private String receiveNum;
                private String receiveStatus;
                /**
                 * Held as a long, while the other dates in these beans are strings; no conversion
                 * between the forms happens here, and an unset value reads 0.
                 */
                private long recordDate;
                private String sponsor;
                /**
                 * These three counts are independent ints; no code here sums them or checks them
                 * against each other, so any combination, negatives included, is accepted.
                 */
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

                public String getFileTitle() {
                    return fileTitle;
                }

                public String getFileType() {
                    return fileType;
                }

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getMainOrgan() {
                    return mainOrgan;
                }

                public String getPdfPath() {
                    return pdfPath;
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

                public String getSponsor() {
                    return sponsor;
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

                /**
                 * Stored verbatim, with no path or URL check made on set or get.
                 */
                public void setPdfPath(String pdfPath) {
                    this.pdfPath = pdfPath;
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

                public void setSponsor(String sponsor) {
                    this.sponsor = sponsor;
                }

                public void setYiQianshouNum(int yiQianshouNum) {
                    this.yiQianshouNum = yiQianshouNum;
                }

                public void setYingQianshouNum(int yingQianshouNum) {
                    this.yingQianshouNum = yingQianshouNum;
                }
            }
        }
    }
}
