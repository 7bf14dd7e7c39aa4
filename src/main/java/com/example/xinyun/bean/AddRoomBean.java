package com.example.xinyun.bean;

/**
 * Reply of appointment/addroom: the new room, shaped like a room of the room list.
 */
public class AddRoomBean extends GetRoomListBean.ListBean {
}
