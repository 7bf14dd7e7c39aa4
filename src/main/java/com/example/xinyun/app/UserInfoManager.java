/*
 * In-memory holder for the logged-in user's DoLoginBean, created lazily as a process-wide
 * singleton. getmUserInfoBean never returns null because it creates an empty bean on demand;
 * updateUserInfo copies only id and token into the held bean.
 */
package com.example.xinyun.app;

import com.example.xinyun.bean.DoLoginBean;

public class UserInfoManager {

    private static final String TAG = UserInfoManager.class.getSimpleName();

    /**
     * Double-checked locking in getInstance makes sure concurrent first calls construct it only
     * once.
     */
    private static UserInfoManager instance;

    private DoLoginBean mDoLoginBean;

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(DoLoginBean doLoginBean) {
        if (getmUserInfoBean() == null) {
            mDoLoginBean = new DoLoginBean();
        }

        // Only id and token are copied; the held bean keeps its other fields.
        mDoLoginBean.setId(doLoginBean.getId());
        mDoLoginBean.setToken(doLoginBean.getToken());

    }

    /**
     * 获取用户信息
     */
    public DoLoginBean getmUserInfoBean() {
        if (mDoLoginBean == null) {
            mDoLoginBean = new DoLoginBean();
        }
        return mDoLoginBean;
    }

    /**
     * 设置用户信息
     */
    public void setmUserInfoBean(DoLoginBean mDoLoginBean) {
        // Setting null is allowed; the next getmUserInfoBean call replaces it with a new empty
        // bean.
        this.mDoLoginBean = mDoLoginBean;
    }

}
