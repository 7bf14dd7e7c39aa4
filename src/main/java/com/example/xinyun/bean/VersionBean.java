package com.example.xinyun.bean;

/**
 * The latest app version from news/version: its number (dotted, like 1.2.10), where the package
 * is downloaded, the notes shown before deleting an account, and the update's description.
 */
public class VersionBean {

    private String versionno;
    private String down_url;
    private String del_tips;
    private String desciption;

    public String getVersionno() {
        return versionno;
    }

    public void setVersionno(String versionno) {
        this.versionno = versionno;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getDel_tips() {
        return del_tips;
    }

    public void setDel_tips(String del_tips) {
        this.del_tips = del_tips;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }
}
