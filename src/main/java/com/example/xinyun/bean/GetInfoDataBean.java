/*
 * Holds the counsellor's profile as received: photo, phone and name are Strings, as are the total
 * time and growth values, while the message count and both status codes are ints. Each status code
 * has a matching name field.
 */
package com.example.xinyun.bean;

/**
 * The signed-in counsellor's profile from user/info. A certification status of 3 means approved;
 * the matching name is shown only then.
 */
public class GetInfoDataBean {

    private String cont_name;
    private String cont_phone;
    private String cont_photo;
    /**
     * Kept as a String, so it is shown as given and no arithmetic is done on it.
     */
    private String cont_total_time;
    private String cont_total_grow;
    private int news_num;
    /**
     * A status code; the certification name next to it is shown only when this is 3.
     */
    private int cont_certappr;
    private String cont_certappr_name;
    /**
     * A second status and name pair, shaped like cont_certappr and cont_certappr_name.
     */
    private int cont_neappr;
    private String cont_neappr_name;

    public String getCont_name() {
        return cont_name;
    }

    public void setCont_name(String cont_name) {
        this.cont_name = cont_name;
    }

    public String getCont_phone() {
        return cont_phone;
    }

    public void setCont_phone(String cont_phone) {
        this.cont_phone = cont_phone;
    }

    public String getCont_photo() {
        return cont_photo;
    }

    public void setCont_photo(String cont_photo) {
        this.cont_photo = cont_photo;
    }

    public String getCont_total_time() {
        return cont_total_time;
    }

    public void setCont_total_time(String cont_total_time) {
        this.cont_total_time = cont_total_time;
    }

    public String getCont_total_grow() {
        return cont_total_grow;
    }

    public void setCont_total_grow(String cont_total_grow) {
        this.cont_total_grow = cont_total_grow;
    }

    public int getNews_num() {
        return news_num;
    }

    public void setNews_num(int news_num) {
        this.news_num = news_num;
    }

    public int getCont_certappr() {
        return cont_certappr;
    }

    public void setCont_certappr(int cont_certappr) {
        this.cont_certappr = cont_certappr;
    }

    public String getCont_certappr_name() {
        return cont_certappr_name;
    }

    public void setCont_certappr_name(String cont_certappr_name) {
        this.cont_certappr_name = cont_certappr_name;
    }

    public int getCont_neappr() {
        return cont_neappr;
    }

    public void setCont_neappr(int cont_neappr) {
        this.cont_neappr = cont_neappr;
    }

    public String getCont_neappr_name() {
        return cont_neappr_name;
    }

    public void setCont_neappr_name(String cont_neappr_name) {
        this.cont_neappr_name = cont_neappr_name;
    }
}
