package com.example.xinyun.bean;

/**
 * One cooperating organisation of mine/ConsultorEnterData. type 1 marks an organisation whose
 * rooms cannot be added from the app.
 */
public class ConsultorEnterDataBean {

    private int enter_id;
    private String enter_name;
    private int type;
    private int id;
    private int cont_id;
    private String create_date;
    private int status;

    public ConsultorEnterDataBean() {
    }

    /**
     * The pickers append an all-empty entry as the "add" row.
     */
    public ConsultorEnterDataBean(int enter_id, String enter_name, int type, int id, int cont_id, String create_date, int status) {
        this.enter_id = enter_id;
        this.enter_name = enter_name;
        this.type = type;
        this.id = id;
        this.cont_id = cont_id;
        this.create_date = create_date;
        this.status = status;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
