/*
 * Holds one page of access records for the formal send-file archive. The paging fields sit on
 * DataBean. Each ListBean row joins three things: the archived file, the record's update date, and
 * createBy, the person who viewed the file. To show a row, read oaSendFileFormal.fileTitle,
 * createBy.name and updateDate; both nested beans may be null.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One page of access records of the formal send-file archive: the file, who viewed it and when.
 */
public class SendOkArchivesRecordModel {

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
             * Only fileTitle is mapped for the file, so nothing else about the archived file can
             * be read from a row.
             */
            private OaSendFileFormalBean oaSendFileFormal;
            /**
             * The only time in a row, so it is what stands for when the file was viewed.
             */
            private String updateDate;
            /**
             * The viewer; check it for null before reading its name.
             */
            private CreateByBean createBy;

            public OaSendFileFormalBean getOaSendFileFormal() {
                return oaSendFileFormal;
            }

            public void setOaSendFileFormal(OaSendFileFormalBean oaSendFileFormal) {
                this.oaSendFileFormal = oaSendFileFormal;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public CreateByBean getCreateBy() {
                return createBy;
            }

            public void setCreateBy(CreateByBean createBy) {
                this.createBy = createBy;
            }

            /**
             * Nested bean that carries only the archived file's title.
             */
            public static class OaSendFileFormalBean {
                private String fileTitle;

                public String getFileTitle() {
                    return fileTitle;
                }

                public void setFileTitle(String fileTitle) {
                    this.fileTitle = fileTitle;
                }
            }

            /**
             * Nested bean that carries only the viewer's name.
             */
            public static class CreateByBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
