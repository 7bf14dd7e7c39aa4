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

    /**
     * Whether this version is newer than the given one: the dotted numbers are compared part by
     * part (1.3.0 is newer than 1.2.10), a missing part counting as 0.
     */
    public boolean isNewerThan(String version) {
        String[] mine = versionno.split("\\.");
        String[] other = version.split("\\.");
        for (int i = 0; i < Math.max(mine.length, other.length); i++) {
            int minePart = i < mine.length ? Integer.parseInt(mine[i].trim()) : 0;
            int otherPart = i < other.length ? Integer.parseInt(other[i].trim()) : 0;
            if (minePart != otherPart) {
                return minePart > otherPart;
            }
        }
        return false;
    }
}
