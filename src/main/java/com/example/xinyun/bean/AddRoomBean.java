package com.example.xinyun.bean;

/**
 * Reply of appointment/addroom: the new room.
 */
public class AddRoomBean {

    private int id;
    private String room_name;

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
