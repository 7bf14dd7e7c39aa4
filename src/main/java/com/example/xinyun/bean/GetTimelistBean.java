package com.example.xinyun.bean;

/**
 * One start-time slot of appointment/gettimelist: its id and the "HH:mm" start.
 */
public class GetTimelistBean {

    private int id;
    private String starttime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
