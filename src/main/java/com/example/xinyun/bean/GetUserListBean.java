/*
 * Carries one visitor's data plus two fields set on the client. is_ok is overwritten by
 * VisitorActivity from its selection map. letter is filled in by IndexBar.setmSourceDatas and read
 * by IndexBar and TitleItemDecoration.
 */
package com.example.xinyun.bean;

import java.io.Serializable;

/**
 * A visitor from appointment/getuserlist. Serializable, so a list of them can be passed as an
 * Intent extra.
 */
public class GetUserListBean implements Serializable {

    /**
     * The key of VisitorActivity's mSelected and the value joined into its Ids result.
     */
    private int id;
    private String user_name;
    private String user_phone;
    private String user_photo;
    private int user_type;//1:机构来访者 2:自己添加的
    /**
     * In VisitorActivity.backWithVisitors, 0 means the visitor has no organisation.
     */
    private int enter_id;
    private String enter_name;
    private boolean is_ok;//是否选中
    private boolean is_finish;//是否有未完成的预约
    private boolean is_verdue;//是否过期

    /**
     * Null until IndexBar has run; TitleItemDecoration calls equals on it, so it must be set
     * first.
     */
    private String letter;//名字的首字母，IndexBar 排序时填入

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getEnter_id() {
        return enter_id;
    }

    public void setEnter_id(int enter_id) {
        this.enter_id = enter_id;
    }

    public String getEnter_name() {
        return enter_name;
    }

    public void setEnter_name(String enter_name) {
        this.enter_name = enter_name;
    }

    /**
     * Named getIs_ok rather than isIs_ok, unlike the other boolean getters.
     */
    public boolean getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(boolean is_ok) {
        this.is_ok = is_ok;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

    public boolean isIs_verdue() {
        return is_verdue;
    }

    public void setIs_verdue(boolean is_verdue) {
        this.is_verdue = is_verdue;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
