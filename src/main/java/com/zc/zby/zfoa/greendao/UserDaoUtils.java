/*
 * Static helpers that keep a local user record in step with server contact details and with the
 * logged-in user's face-login flags. addUserData looks the user up by login name, then either
 * inserts a new UserInfo or updates the first match, copying the password from
 * FaceSharePreferencesUtils and mapping "0"/"1" flag strings to booleans. The other face helpers
 * find the current user by the name stored in preferences and read or write a single flag. They
 * therefore need a record already saved under that name; otherwise get(0) on the empty result
 * throws IndexOutOfBoundsException.
 */
package com.zc.zby.zfoa.greendao;

import android.content.Context;

import com.zc.zby.zfoa.Utils.FaceSharePreferencesUtils;
import com.zc.zby.zfoa.greendao.dao.UserDao;
import com.zc.zby.zfoa.greendao.dao.UserInfo;
import com.zc.zby.zfoa.model.ContactsDetailModel;

import java.util.List;

public class UserDaoUtils {

    public static void addUserData(Context context, ContactsDetailModel.DataBean dataBean){

        // Only the first row for a name is ever read or updated; any further rows with the same
        // name are left as they are.
        List<UserInfo> infoToDB = queryUserDataByName(dataBean.getLoginName());
        if (infoToDB.isEmpty()) {

            UserInfo userInfo = new UserInfo();
            userInfo.setName(dataBean.getLoginName());
            userInfo.setPwd(FaceSharePreferencesUtils.getPassword(context));
            // Strings other than "0" or "1" leave the field at its UserInfo default: false for
            // face and finger, true for first registration. A null flag string throws
            // NullPointerException.
            if (dataBean.getIsOpenFace().equals("0")) {
                userInfo.setIsOpenFace(false);
            } else if (dataBean.getIsOpenFace().equals("1")) {
                userInfo.setIsOpenFace(true);
            }
            // The mapping is inverted here: "1" (already registered) sets isFirstRegFace to false,
            // and "0" sets it to true.
            if (dataBean.getIsRegFace().equals("0")) {
                userInfo.setIsFirstRegFace(true);
            } else if (dataBean.getIsRegFace().equals("1")) {
                userInfo.setIsFirstRegFace(false);
            }
            if (dataBean.getIsOpenFingerprint().equals("0")) {
                userInfo.setIsOpenFinger(false);
            } else if (dataBean.getIsOpenFingerprint().equals("1")) {
                userInfo.setIsOpenFinger(true);
            }
            UserDao.getInstance().insertUserData(userInfo);
        } else {
            UserInfo userInfo = infoToDB.get(0);
            userInfo.setName(dataBean.getLoginName());
            userInfo.setPwd(FaceSharePreferencesUtils.getPassword(context));
            if (dataBean.getIsOpenFace().equals("0")) {
                userInfo.setIsOpenFace(false);
            } else if (dataBean.getIsOpenFace().equals("1")) {
                userInfo.setIsOpenFace(true);
            }
            // This path never touches isFirstRegFace, so only a newly inserted record takes the
            // registration state from the server; existing records keep their local value.
            if (dataBean.getIsOpenFingerprint().equals("0")) {
                userInfo.setIsOpenFinger(false);
            } else if (dataBean.getIsOpenFingerprint().equals("1")) {
                userInfo.setIsOpenFinger(true);
            }

            UserDao.getInstance().updateUserData(userInfo);
        }
    }

    public static void updateIsFirstRegFace(Context context,boolean isFirstRegFace){
        UserInfo userInfo = queryUserDataByName(FaceSharePreferencesUtils.getUserName(context)).get(0);
        userInfo.setIsFirstRegFace(isFirstRegFace);
        UserDao.getInstance().updateUserData(userInfo);
    }

    public static void updateFaceSwitch(Context context,boolean isOpenFace){
        UserInfo userInfo = queryUserDataByName(FaceSharePreferencesUtils.getUserName(context)).get(0);
        userInfo.setIsOpenFace(isOpenFace);
        UserDao.getInstance().updateUserData(userInfo);
    }

    public static boolean isFirstRegFace(Context context){
        UserInfo userInfo = queryUserDataByName(FaceSharePreferencesUtils.getUserName(context)).get(0);
        return userInfo.getIsFirstRegFace();
    }

    public static boolean isOpenFace(Context context){
        UserInfo userInfo = queryUserDataByName(FaceSharePreferencesUtils.getUserName(context)).get(0);
        return userInfo.getIsOpenFace();
    }

    public static void clearData(){
        UserDao.getInstance().deleteAllData();
    }

    /**
     * 查询全部数据
     */
    private static List<UserInfo> queryListData(){
        return UserDao.getInstance().queryAllData();
    }

    /**
     * 条件查询
     */
    public static List<UserInfo> queryUserDataByName(String name) {
        return UserDao.getInstance().queryUserByName(name);
    }
}
