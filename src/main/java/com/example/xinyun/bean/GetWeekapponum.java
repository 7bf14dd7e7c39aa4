package com.example.xinyun.bean;

/**
 * One day of the month that has appointments: its date ("yyyy-MM-dd") and type (2 = a report is
 * still to be filled in).
 */
public class GetWeekapponum {
    private String appo_date;
    private int type;

    public String getAppo_date() {
        return appo_date;
    }

    public void setAppo_date(String appo_date) {
        this.appo_date = appo_date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
