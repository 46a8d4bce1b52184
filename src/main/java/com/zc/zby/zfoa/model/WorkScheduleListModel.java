/*
 * Holds a flat result: a status code, a message and a List of DataBean entries, each of which may
 * point to a CreateByBean. Unlike SendToDoModel, data is a bare list with no counter fields around
 * it. All classes are mutable beans with a getter and a setter for each field, with no validation
 * or conversion.
 */
package com.zc.zby.zfoa.model;

import java.util.List;

/**
 * 排班列表
 */

public class WorkScheduleListModel {

    private int code;
    private String msg;
    /**
     * Typed as the List interface, so any implementation is accepted and the same reference is
     * handed back; it is null until set, and a caller should treat null and an empty list as
     * different cases.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private CreateByBean createBy;
        private String createDate;
        /**
         * A String that is never parsed; it is independent of createDate and updateDate.
         */
        private String date;
        private String id;
        /**
         * Both booleans default to false, and the is prefix is put in front of the field names as
         * written, giving isIsCurrentUser and isIsNewRecord.
         */
        private boolean isCurrentUser;
        private boolean isNewRecord;
        private String up;
        private String updateDate;
        /**
         * userNames and users are two separate Strings with no parsing; nothing keeps them
         * matched, so one can change while the other stays stale.
         */
        private String userNames;
        private String users;
        /**
         * Defaults to 0 and is not derived from users or userNames, so a value of 3 with an empty
         * users string is kept as set.
         */
        private int workNum;

        public String getContent() {
            return content;
        }

        public CreateByBean getCreateBy() {
            return createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public boolean isIsCurrentUser() {
            return isCurrentUser;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public String getUp() {
            return up;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUserNames() {
            return userNames;
        }

        public String getUsers() {
            return users;
        }

        public int getWorkNum() {
            return workNum;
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

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCurrentUser(boolean isCurrentUser) {
            this.isCurrentUser = isCurrentUser;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserNames(String userNames) {
            this.userNames = userNames;
        }

        public void setUsers(String users) {
            this.users = users;
        }

        public void setWorkNum(int workNum) {
            this.workNum = workNum;
        }

        /**
         * A separate type from the CreateByBean nested in SendToDoModel despite the same five
         * fields; the two cannot be used in place of each other.
         */
        public static class CreateByBean {

            private boolean admin;
            private String id;
            private boolean isNewRecord;
            private String loginFlag;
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

            public void setRoleNames(String roleNames) {
                this.roleNames = roleNames;
            }
        }
    }
}
