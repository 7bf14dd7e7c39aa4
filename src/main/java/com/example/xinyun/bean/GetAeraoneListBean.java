/*
 * Holds two lists, a flat list of Level1Bean and a list of lists of Level2Bean, each behind a
 * getter and setter that pass the list reference through without copying. Both lists start as
 * null.
 */
package com.example.xinyun.bean;

import java.util.List;

public class GetAeraoneListBean {

    private List<Level1Bean> Level1;

    /**
     * Each inner list is its own List, and nothing here keeps the outer size equal to the size of
     * Level1, so indexing one list by a position taken from the other needs a bounds check.
     */
    private List<List<Level2Bean>> Level2;

    public List<Level1Bean> getLevel1() {
        return Level1;
    }

    public void setLevel1(List<Level1Bean> Level1) {
        this.Level1 = Level1;
    }

    public List<List<Level2Bean>> getLevel2() {
        return Level2;
    }

    public void setLevel2(List<List<Level2Bean>> Level2) {
        this.Level2 = Level2;
    }

    public static class Level1Bean {
        private int id;
        private String aera_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAera_name() {
            return aera_name;
        }

        public void setAera_name(String aera_name) {
            this.aera_name = aera_name;
        }
    }

    public static class Level2Bean {
        private int id;
        private String aera_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAera_name() {
            return aera_name;
        }

        public void setAera_name(String aera_name) {
            this.aera_name = aera_name;
        }
    }
}
