/*
 * Holds one user's detail as code, msg and a DataBean of profile strings, with the office nested
 * one level deeper as an OfficeBean that carries only a name. The flags isFirstLogin, isOpenFace,
 * isRegFace and isOpenFingerprint are Strings rather than booleans, so readers compare them as
 * text. Getters hand back the stored objects, so a change made through getOffice() alters this
 * model.
 */
package com.zc.zby.zfoa.model;

/**
 * One user's detail (user/info): the contacts detail screen and the login both read it.
 */
public class ContactsDetailModel {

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

        private String loginName;
        private String name;
        private String photo;
        private String roleNames;
        private String phone;
        private String email;
        /**
         * A nested object, not a flat name string: reading the office name takes
         * getOffice().getName(), and getOffice() is null until setOffice runs.
         */
        private OfficeBean office;
        /**
         * A text flag, as are the three below it; put the literal first in equals so that a null
         * field gives false rather than a NullPointerException.
         */
        private String isFirstLogin;
        private String isOpenFace;
        private String isRegFace;
        private String isOpenFingerprint;

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public OfficeBean getOffice() {
            return office;
        }

        public void setOffice(OfficeBean office) {
            this.office = office;
        }

        public String getIsFirstLogin() {
            return isFirstLogin;
        }

        public void setIsFirstLogin(String isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
        }

        public String getIsOpenFace() {
            return isOpenFace;
        }

        public void setIsOpenFace(String isOpenFace) {
            this.isOpenFace = isOpenFace;
        }

        public String getIsRegFace() {
            return isRegFace;
        }

        public void setIsRegFace(String isRegFace) {
            this.isRegFace = isRegFace;
        }

        public String getIsOpenFingerprint() {
            return isOpenFingerprint;
        }

        public void setIsOpenFingerprint(String isOpenFingerprint) {
            this.isOpenFingerprint = isOpenFingerprint;
        }

        /**
         * Only the office name is kept here; the contacts list model's OfficeBean also holds an
         * id, but the two are separate types and cannot be swapped for each other.
         */
        public static class OfficeBean {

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
