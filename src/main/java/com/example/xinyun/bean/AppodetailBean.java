/*
 * Plain data holder for an appointment detail, with a getter and setter for each field and a
 * toString for logging. Unlike AddAppointmentBean it is not Serializable, so it cannot go into an
 * Intent extra as a Serializable. toString prints every field except no and appo_status.
 */
package com.example.xinyun.bean;

public class AppodetailBean {

    private int no;//咨询位置
    /**
     * Every field has a default until set: ints read 0, and appo_userid, appo_date, appo_mark_app
     * and room_name read null.
     */
    private int appo_roomid;
    private int appo_consultid;
    private String appo_userid;
    /**
     * A String kept as given; no date parsing or checking happens here.
     */
    private String appo_date;
    /**
     * Start and end are stored only as int ids; this class keeps no time text.
     */
    private int appo_starttimeId;
    private int appo_endtimeId;
    private int appo_areaid1;
    private String appo_mark_app;
    private int appo_aerolabids;
    private int appo_consulttype;
    private int appo_areaid2;
    /**
     * Plain ints whose meaning comes from the code that fills them; nothing here restricts their
     * range.
     */
    private int source_id;
    private int is_pay;
    private int id;
    private int appo_enterid;
    private int appo_type;
    private int appo_status;

    /**
     * Declared apart from the appo_ fields but handled like them: kept as given, null until set.
     */
    private String room_name;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getAppo_roomid() {
        return appo_roomid;
    }

    public void setAppo_roomid(int appo_roomid) {
        this.appo_roomid = appo_roomid;
    }

    public int getAppo_consultid() {
        return appo_consultid;
    }

    public void setAppo_consultid(int appo_consultid) {
        this.appo_consultid = appo_consultid;
    }

    public String getAppo_userid() {
        return appo_userid;
    }

    public void setAppo_userid(String appo_userid) {
        this.appo_userid = appo_userid;
    }

    public String getAppo_date() {
        return appo_date;
    }

    public void setAppo_date(String appo_date) {
        this.appo_date = appo_date;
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

    public int getAppo_areaid1() {
        return appo_areaid1;
    }

    public void setAppo_areaid1(int appo_areaid1) {
        this.appo_areaid1 = appo_areaid1;
    }

    public String getAppo_mark_app() {
        return appo_mark_app;
    }

    public void setAppo_mark_app(String appo_mark_app) {
        this.appo_mark_app = appo_mark_app;
    }

    public int getAppo_aerolabids() {
        return appo_aerolabids;
    }

    public void setAppo_aerolabids(int appo_aerolabids) {
        this.appo_aerolabids = appo_aerolabids;
    }

    public int getAppo_consulttype() {
        return appo_consulttype;
    }

    public void setAppo_consulttype(int appo_consulttype) {
        this.appo_consulttype = appo_consulttype;
    }

    public int getAppo_areaid2() {
        return appo_areaid2;
    }

    public void setAppo_areaid2(int appo_areaid2) {
        this.appo_areaid2 = appo_areaid2;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppo_enterid() {
        return appo_enterid;
    }

    public void setAppo_enterid(int appo_enterid) {
        this.appo_enterid = appo_enterid;
    }

    public int getAppo_type() {
        return appo_type;
    }

    public void setAppo_type(int appo_type) {
        this.appo_type = appo_type;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getAppo_status() {
        return appo_status;
    }

    public void setAppo_status(int appo_status) {
        this.appo_status = appo_status;
    }

    /**
     * String fields are wrapped in single quotes and ints are not. An unset appo_userid prints as
     * appo_userid='null', and one set to "u1" prints as appo_userid='u1'. Output starts at
     * appo_roomid rather than following declaration order, and it omits no and appo_status.
     */
    @Override
    public String toString() {
        return "AppodetailBean{" +
                "appo_roomid=" + appo_roomid +
                ", appo_consultid=" + appo_consultid +
                ", appo_userid='" + appo_userid + '\'' +
                ", appo_date='" + appo_date + '\'' +
                ", appo_starttimeId=" + appo_starttimeId +
                ", appo_endtimeId=" + appo_endtimeId +
                ", appo_areaid1=" + appo_areaid1 +
                ", appo_mark_app='" + appo_mark_app + '\'' +
                ", appo_aerolabids=" + appo_aerolabids +
                ", appo_consulttype=" + appo_consulttype +
                ", appo_areaid2=" + appo_areaid2 +
                ", source_id=" + source_id +
                ", is_pay=" + is_pay +
                ", id=" + id +
                ", appo_enterid=" + appo_enterid +
                ", appo_type=" + appo_type +
                ", room_name='" + room_name + '\'' +
                '}';
    }
}
