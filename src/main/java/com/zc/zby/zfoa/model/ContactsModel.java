/*
 * Holds one page of contacts: code and msg wrap a DataBean with pageNo, pageSize, count and the
 * ListBean rows. Each row carries a name, photo, role names and an OfficeBean with its own id and
 * name. It also carries the public isCheck field, which callers set directly, without a getter or
 * setter. Because getList returns the stored list, toggling isCheck on a row taken from it changes
 * the same object this model holds.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One page of contacts (user/findUserByOfficeId).
 */
public class ContactsModel {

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
        /**
         * Null until setList runs. Nothing in this class merges pages, so joining a later page
         * means adding to this list or replacing it through setList.
         */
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
             * Client-side check mark of the pickers; the server does not send it.
             */
            public boolean isCheck;

            /**
             * The row fields from here on are private and have accessors, unlike isCheck above,
             * which is a public field that starts false.
             */
            private String id;
            private String name;
            private String photo;
            private String roleNames;
            private OfficeBean office;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getRoleNames() {
                return roleNames;
            }

            public void setRoleNames(String roleNames) {
                this.roleNames = roleNames;
            }

            public OfficeBean getOffice() {
                return office;
            }

            public void setOffice(OfficeBean office) {
                this.office = office;
            }

            /**
             * Nested under ListBean, this is a different type from the OfficeBean in
             * ContactsDetailModel; both carry a name, but only this one also holds an id.
             */
            public static class OfficeBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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
