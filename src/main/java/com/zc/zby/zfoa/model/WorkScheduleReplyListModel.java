/*
 * Holds one page of replies to a schedule entry. DataBean carries the page number, the page size,
 * the count and the rows. Each ListBean reply has its id, its text, a creation date and a users
 * string. The author comes as a nested UserBean that holds only a name.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * One page of replies to a schedule entry (restOaWorkingCalendarIdea/list).
 */
public class WorkScheduleReplyListModel {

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
         * pageNo, pageSize and count are ints and read 0 when never set.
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

            private String id;
            private String content;
            private String createDate;
            /**
             * A single string, not a list; any splitting into separate names is left to whoever
             * reads this model.
             */
            private String users;
            /**
             * The reply's author; may be null, so call getName() only after a null check.
             */
            private UserBean user;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getUsers() {
                return users;
            }

            public void setUsers(String users) {
                this.users = users;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Only the author's name is mapped.
             */
            public static class UserBean {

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
