/*
 * Plain data record for one locally stored user: identity and profile fields, the saved password,
 * and three switches for face login, fingerprint login and first face registration. The full
 * constructor sets every field in declaration order. The empty constructor leaves references null,
 * numbers zero, the two login switches false and isFirstRegFace true.
 */
package com.zc.zby.zfoa.greendao.dao;

public class UserInfo {

    /**
     * Boxed, so it stays null until set; addUserData inserts new records without assigning it.
     */
    private Long id;
    private String name;
    private String pic;
    private int sex;
    private int birthday;
    private String phone;
    private String address;
    private boolean isOpenFace;
    private boolean isOpenFinger;
    private int age;
    private String registrationID;
    /**
     * addUserData copies this from FaceSharePreferencesUtils.getPassword on both insert and
     * update, so it follows the most recently stored password.
     */
    private String pwd;
    /**
     * Starts true, so a record built with the empty constructor counts as not yet face-registered
     * until addUserData or updateIsFirstRegFace sets it.
     */
    private boolean isFirstRegFace = true;

    /**
     * Arguments must be given in field order; the two adjacent boolean pairs are easy to swap
     * without any compile error.
     */
    public UserInfo(Long id, String name, String pic, int sex, int birthday,
            String phone, String address, boolean isOpenFace, boolean isOpenFinger,
            int age, String registrationID, String pwd, boolean isFirstRegFace) {
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.sex = sex;
        this.birthday = birthday;
        this.phone = phone;
        this.address = address;
        this.isOpenFace = isOpenFace;
        this.isOpenFinger = isOpenFinger;
        this.age = age;
        this.registrationID = registrationID;
        this.pwd = pwd;
        this.isFirstRegFace = isFirstRegFace;
    }

    public UserInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBirthday() {
        return this.birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * UserDaoUtils.isOpenFace returns this value directly for the current user.
     */
    public boolean getIsOpenFace() {
        return this.isOpenFace;
    }

    public void setIsOpenFace(boolean isOpenFace) {
        this.isOpenFace = isOpenFace;
    }

    public boolean getIsOpenFinger() {
        return this.isOpenFinger;
    }

    public void setIsOpenFinger(boolean isOpenFinger) {
        this.isOpenFinger = isOpenFinger;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getRegistrationID() {
        return this.registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public String getPwd() {
        return this.pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * UserDaoUtils.isFirstRegFace returns this value directly for the current user.
     */
    public boolean getIsFirstRegFace() {
        return this.isFirstRegFace;
    }

    public void setIsFirstRegFace(boolean isFirstRegFace) {
        this.isFirstRegFace = isFirstRegFace;
    }
}
