/*
 * Serializable data holder for one appointment, with a getter and setter for each field and no
 * other logic. Being Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.example.xinyun.bean;

import java.io.Serializable;

public class AddAppointmentBean implements Serializable {

    /**
     * Unset int fields read 0 and unset String fields read null, so a 0 here cannot be told apart
     * from a value that was never set.
     */
    private int appo_type;
    private int appo_enterid;
    private String appo_userid;
    /**
     * Start and end are each kept twice, as an int id and as a String. Each setter changes only
     * its own field, so callers must keep the pairs in agreement.
     */
    private int appo_starttimeId;
    private int appo_endtimeId;
    private String appo_starttime;
    private String appo_endtime;
    private int appo_consulttype;
    private int appo_consultid;
    private int appo_status;
    private String appo_date;

    private int appo_reportstatus;//是否有体检报告

    /**
     * A single String; nothing here splits or parses it.
     */
    private String all_user;

    private String enter_name;

    private int no;//咨询位置

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared after its accessors; placement does not affect serialization or access.
     */
    private int id;

    public int getAppo_type() {
        return appo_type;
    }

    public void setAppo_type(int appo_type) {
        this.appo_type = appo_type;
    }

    public int getAppo_enterid() {
        return appo_enterid;
    }

    public void setAppo_enterid(int appo_enterid) {
        this.appo_enterid = appo_enterid;
    }

    public String getAppo_userid() {
        return appo_userid;
    }

    public void setAppo_userid(String appo_userid) {
        this.appo_userid = appo_userid;
    }

    public int getAppo_starttimeId() {
        return appo_starttimeId;
    }

    public void setAppo_starttimeId(int appo_starttimeId) {
        this.appo_starttimeId = appo_starttimeId;
    }

    public int getAppo_endtimeId() {
        return appo_endtimeId;
    }

    public void setAppo_endtimeId(int appo_endtimeId) {
        this.appo_endtimeId = appo_endtimeId;
    }

    public String getAppo_starttime() {
        return appo_starttime;
    }

    public void setAppo_starttime(String appo_starttime) {
        this.appo_starttime = appo_starttime;
    }

    public String getAppo_endtime() {
        return appo_endtime;
    }

    public void setAppo_endtime(String appo_endtime) {
        this.appo_endtime = appo_endtime;
    }

    public int getAppo_consulttype() {
        return appo_consulttype;
    }

    public void setAppo_consulttype(int appo_consulttype) {
        this.appo_consulttype = appo_consulttype;
    }

    public int getAppo_consultid() {
        return appo_consultid;
    }

    public void setAppo_consultid(int appo_consultid) {
        this.appo_consultid = appo_consultid;
    }

    public int getAppo_status() {
        return appo_status;
    }

    public void setAppo_status(int appo_status) {
        this.appo_status = appo_status;
    }

    public String getAppo_date() {
        return appo_date;
    }

    public void setAppo_date(String appo_date) {
        this.appo_date = appo_date;
    }

    public int getAppo_reportstatus() {
        return appo_reportstatus;
    }

    public void setAppo_reportstatus(int appo_reportstatus) {
        this.appo_reportstatus = appo_reportstatus;
    }

    public String getAll_user() {
        return all_user;
    }

    public void setAll_user(String all_user) {
        this.all_user = all_user;
    }

    public String getEnter_name() {
        return enter_name;
    }

    public void setEnter_name(String enter_name) {
        this.enter_name = enter_name;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
