/*
 * Holds one page of the news/list reply as parsed beans: the page is a list of DataBean messages,
 * and each message carries its own id, its text, its creation time and an InfoIdBean naming the
 * appointment it concerns along with that appointment's status. The classes are plain holders that
 * a JSON parser fills through their setters or fields, and nothing here checks or converts any
 * value.
 */
package com.example.xinyun.bean;

import java.util.List;

/**
 * One page of system messages from news/list.
 */
public class SystemMessageBean {

    /**
     * Stays null until something sets it, so a caller reading a missing page must check for null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message. info_id is the appointment it is about, not the message's own id.
     */
    public static class DataBean {

        private int id;
        private String content;
        private String create_date;
        /**
         * A nested object rather than a plain id, so the appointment's status arrives together
         * with the message.
         */
        private InfoIdBean info_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public InfoIdBean getInfo_id() {
            return info_id;
        }

        public void setInfo_id(InfoIdBean info_id) {
            this.info_id = info_id;
        }
    }

    /**
     * The appointment a message is about and its status.
     */
    public static class InfoIdBean {

        private int id;
        private int appo_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAppo_status() {
            return appo_status;
        }

        public void setAppo_status(int appo_status) {
            this.appo_status = appo_status;
        }
    }
}
