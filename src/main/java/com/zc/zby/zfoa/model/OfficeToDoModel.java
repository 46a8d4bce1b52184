/*
 * Holds one page of office-supplies requests, either still to be handled or already handled. data
 * carries the page number, the page size, the count and the rows. Each ListBean pairs a task id
 * and a description with a GoodsCollectionBean that holds the request's own id, creation date and
 * reason. Two different ids therefore travel in every row, and the caller picks the one that fits
 * the action.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One page of office-supplies requests (领用待办 / 领用已办). A row's own id is the task id; the
 * request itself is in goodsCollection.
 */
public class OfficeToDoModel {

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
        /**
         * pageNo, pageSize and count are plain ints and read 0 when never set.
         */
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
             * The task id, which is distinct from goodsCollection.id; using one in place of the
             * other points at a different object.
             */
            private String id;
            private String description;
            /**
             * Null when the row carries no request, so read its fields only after a null check.
             */
            private GoodsCollectionBean goodsCollection;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public GoodsCollectionBean getGoodsCollection() {
                return goodsCollection;
            }

            public void setGoodsCollection(GoodsCollectionBean goodsCollection) {
                this.goodsCollection = goodsCollection;
            }

            /**
             * The request as created: its own id, the creation date as text, and the reason given
             * for it.
             */
            public static class GoodsCollectionBean {
                private String id;
                private String createDate;
                private String goodsReason;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getGoodsReason() {
                    return goodsReason;
                }

                public void setGoodsReason(String goodsReason) {
                    this.goodsReason = goodsReason;
                }
            }
        }
    }
}
