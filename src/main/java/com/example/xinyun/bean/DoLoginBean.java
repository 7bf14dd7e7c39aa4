/*
 * Carries a flat set of values in private fields, each read and written only through its own
 * public getter and setter, with no checks, conversion or side effects. Nothing ties one field to
 * another, so setting any field leaves the rest unchanged, and callers decide which fields must be
 * filled in together. The class is Serializable and declares no transient fields, so Java object
 * serialization writes every field, cont_password and token included, and restores them on
 * reading.
 */
package com.example.xinyun.bean;

import java.io.Serializable;

/**
 * The only constructor is the implicit no-argument one, so a new instance has every int at 0 and
 * every String or Object at null until its setters are called.
 */
public class DoLoginBean implements Serializable {

    /**
     * As with each int field here, a stored 0 cannot be told apart from a value that was never
     * set.
     */
    private int id;
    private String cont_name;
    private String cont_vcurl;
    private String cont_phone;
    private String cont_level;
    private String cont_sex;
    private String cont_city;
    private String cont_contmethod;
    private String cont_conttype;
    private String cont_intelligence;
    private String cont_word;
    /**
     * Typed as Object, so any value can be stored, and readers must check its runtime type with
     * instanceof before casting; a wrong cast fails with ClassCastException.
     */
    private Object cont_edu;
    private int cont_edu_status;
    private Object cont_edu_content;
    private String cont_desc;
    private Object cont_ne;
    /**
     * Kept apart from cont_ne and cont_neapprtxt, so changing one of the three does not update the
     * others.
     */
    private int cont_neappr;
    private Object cont_neapprtxt;
    private Object cont_other;
    private int cont_other_status;
    private Object cont_other_content;
    private String cont_cert;
    private int cont_certappr;
    /**
     * cont_cert is a String while cont_certapprtxt is an Object, so readers of the pair must
     * handle each type separately.
     */
    private Object cont_certapprtxt;
    private String cont_cert_name;
    private String cont_cert_idcard;
    /**
     * Price values are held as Object rather than as a number type, so any arithmetic first needs
     * the caller to convert them and to handle null.
     */
    private Object cont_oldprice;
    private Object cont_price;
    /**
     * Stored as text with no parsing, so this class neither checks its format nor compares it as a
     * time.
     */
    private String last_login_time;
    /**
     * Held as a plain String that stays in memory for the life of the instance and is written out
     * with the other fields when the object is serialized.
     */
    private String cont_password;
    private int user_status;
    private int create_userid;
    private String create_date;
    private int modifie_userid;
    private String modifie_date;
    /**
     * user_status and record_status are separate ints with no shared rule here, so setting one
     * never changes the other.
     */
    private int record_status;
    private Object system_flag;
    /**
     * The accessors keep this exact spelling, getDiplay_index and setDiplay_index, so any code
     * that finds properties through getter and setter names sees the property under that name.
     */
    private int diplay_index;
    private Object cont_photo;
    private Object cont_areas;
    /**
     * No expiry or validity is tracked here; the bean only keeps whatever string was last passed
     * to setToken.
     */
    private String token;
    private int newuser;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCont_name() {
        return cont_name;
    }

    public void setCont_name(String cont_name) {
        this.cont_name = cont_name;
    }

    public String getCont_vcurl() {
        return cont_vcurl;
    }

    public void setCont_vcurl(String cont_vcurl) {
        this.cont_vcurl = cont_vcurl;
    }

    public String getCont_phone() {
        return cont_phone;
    }

    public void setCont_phone(String cont_phone) {
        this.cont_phone = cont_phone;
    }

    public String getCont_level() {
        return cont_level;
    }

    public void setCont_level(String cont_level) {
        this.cont_level = cont_level;
    }

    public String getCont_sex() {
        return cont_sex;
    }

    public void setCont_sex(String cont_sex) {
        this.cont_sex = cont_sex;
    }

    public String getCont_city() {
        return cont_city;
    }

    public void setCont_city(String cont_city) {
        this.cont_city = cont_city;
    }

    public String getCont_contmethod() {
        return cont_contmethod;
    }

    public void setCont_contmethod(String cont_contmethod) {
        this.cont_contmethod = cont_contmethod;
    }

    public String getCont_conttype() {
        return cont_conttype;
    }

    public void setCont_conttype(String cont_conttype) {
        this.cont_conttype = cont_conttype;
    }

    public String getCont_intelligence() {
        return cont_intelligence;
    }

    public void setCont_intelligence(String cont_intelligence) {
        this.cont_intelligence = cont_intelligence;
    }

    public String getCont_word() {
        return cont_word;
    }

    public void setCont_word(String cont_word) {
        this.cont_word = cont_word;
    }

    /**
     * Returns the stored reference itself, not a copy, so if the object is mutable, changes made
     * through the returned value show up in this bean.
     */
    public Object getCont_edu() {
        return cont_edu;
    }

    /**
     * Stores the given reference as is, including null, and replaces any earlier value without
     * checking its type.
     */
    public void setCont_edu(Object cont_edu) {
        this.cont_edu = cont_edu;
    }

    public int getCont_edu_status() {
        return cont_edu_status;
    }

    public void setCont_edu_status(int cont_edu_status) {
        this.cont_edu_status = cont_edu_status;
    }

    public Object getCont_edu_content() {
        return cont_edu_content;
    }

    public void setCont_edu_content(Object cont_edu_content) {
        this.cont_edu_content = cont_edu_content;
    }

    public String getCont_desc() {
        return cont_desc;
    }

    public void setCont_desc(String cont_desc) {
        this.cont_desc = cont_desc;
    }

    public Object getCont_ne() {
        return cont_ne;
    }

    public void setCont_ne(Object cont_ne) {
        this.cont_ne = cont_ne;
    }

    public int getCont_neappr() {
        return cont_neappr;
    }

    public void setCont_neappr(int cont_neappr) {
        this.cont_neappr = cont_neappr;
    }

    public Object getCont_neapprtxt() {
        return cont_neapprtxt;
    }

    public void setCont_neapprtxt(Object cont_neapprtxt) {
        this.cont_neapprtxt = cont_neapprtxt;
    }

    public Object getCont_other() {
        return cont_other;
    }

    public void setCont_other(Object cont_other) {
        this.cont_other = cont_other;
    }

    public int getCont_other_status() {
        return cont_other_status;
    }

    public void setCont_other_status(int cont_other_status) {
        this.cont_other_status = cont_other_status;
    }

    public Object getCont_other_content() {
        return cont_other_content;
    }

    public void setCont_other_content(Object cont_other_content) {
        this.cont_other_content = cont_other_content;
    }

    public String getCont_cert() {
        return cont_cert;
    }

    public void setCont_cert(String cont_cert) {
        this.cont_cert = cont_cert;
    }

    public int getCont_certappr() {
        return cont_certappr;
    }

    public void setCont_certappr(int cont_certappr) {
        this.cont_certappr = cont_certappr;
    }

    public Object getCont_certapprtxt() {
        return cont_certapprtxt;
    }

    public void setCont_certapprtxt(Object cont_certapprtxt) {
        this.cont_certapprtxt = cont_certapprtxt;
    }

    public String getCont_cert_name() {
        return cont_cert_name;
    }

    public void setCont_cert_name(String cont_cert_name) {
        this.cont_cert_name = cont_cert_name;
    }

    public String getCont_cert_idcard() {
        return cont_cert_idcard;
    }

    public void setCont_cert_idcard(String cont_cert_idcard) {
        this.cont_cert_idcard = cont_cert_idcard;
    }

    public Object getCont_oldprice() {
        return cont_oldprice;
    }

    public void setCont_oldprice(Object cont_oldprice) {
        this.cont_oldprice = cont_oldprice;
    }

    public Object getCont_price() {
        return cont_price;
    }

    public void setCont_price(Object cont_price) {
        this.cont_price = cont_price;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    /**
     * Returns the stored text unchanged; no hashing or masking happens in this class.
     */
    public String getCont_password() {
        return cont_password;
    }

    public void setCont_password(String cont_password) {
        this.cont_password = cont_password;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getModifie_userid() {
        return modifie_userid;
    }

    public void setModifie_userid(int modifie_userid) {
        this.modifie_userid = modifie_userid;
    }

    public String getModifie_date() {
        return modifie_date;
    }

    public void setModifie_date(String modifie_date) {
        this.modifie_date = modifie_date;
    }

    public int getRecord_status() {
        return record_status;
    }

    public void setRecord_status(int record_status) {
        this.record_status = record_status;
    }

    public Object getSystem_flag() {
        return system_flag;
    }

    public void setSystem_flag(Object system_flag) {
        this.system_flag = system_flag;
    }

    public int getDiplay_index() {
        return diplay_index;
    }

    public void setDiplay_index(int diplay_index) {
        this.diplay_index = diplay_index;
    }

    public Object getCont_photo() {
        return cont_photo;
    }

    public void setCont_photo(Object cont_photo) {
        this.cont_photo = cont_photo;
    }

    public Object getCont_areas() {
        return cont_areas;
    }

    public void setCont_areas(Object cont_areas) {
        this.cont_areas = cont_areas;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Only stores and returns the number; any meaning given to particular values is decided
     * outside this class.
     */
    public int getNewuser() {
        return newuser;
    }

    public void setNewuser(int newuser) {
        this.newuser = newuser;
    }
}
