/*
 * The room list reply: type holds the organisation's type as a String, and list holds its rooms,
 * which can be null when the reply has none.
 */
package com.example.xinyun.bean;

import java.util.List;

/**
 * Reply of appointment/getroomlist: the organisation's type and its rooms.
 */
public class GetRoomListBean {

    /**
     * A String here, unlike the int type of ConsultorEnterDataBean.
     */
    private String type;
    private List<ListBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * AddRoomBean extends this class, so the addroom reply has exactly these fields.
     */
    public static class ListBean {
        private int id;
        private String room_name;
        private int enter_id;

        public ListBean() {
        }

        /**
         * The room picker appends an all-empty entry as the "add" row.
         */
        public ListBean(int id, String room_name, int enter_id) {
            this.id = id;
            this.room_name = room_name;
            this.enter_id = enter_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }
    }
}
