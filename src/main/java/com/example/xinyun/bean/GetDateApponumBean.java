/*
 * Models a nested result made only of plain fields: num holds a NumBean of three ints, and list
 * holds a ListBean of three lists whose elements are group objects, each with its own list of
 * entry objects. The group types AaBean, NnBean and MmBean share the same six fields, and the
 * entry types ABean, NBean and MBean share the same sixteen fields. They are still distinct
 * classes, so code written for one does not accept another. Every accessor only reads or writes
 * its own field; a caller reaches an entry by walking getList, then getM, getN or getA, then an
 * element's getList.
 */
package com.example.xinyun.bean;

import java.util.List;

/**
 * Nothing links num to list: the ints in NumBean are stored separately and are not derived from
 * the sizes of the lists in ListBean, so num.getM() returns whatever setM last stored, even if
 * list.getM() has a different size.
 */
public class GetDateApponumBean {

    /**
     * Null until setNum is called, so num.getM() on a fresh object throws NullPointerException.
     */
    private NumBean num;

    /**
     * Also null until set, so check it before reaching the inner lists.
     */
    private ListBean list;

    /**
     * Returns the stored NumBean itself, so calling setM on the result changes this object's num
     * directly.
     */
    public NumBean getNum() {
        return num;
    }

    public void setNum(NumBean num) {
        this.num = num;
    }

    /**
     * Returns the ListBean reference. The full path to an entry is
     * getList().getA().get(i).getList().get(j), and any step can yield null or throw
     * IndexOutOfBoundsException.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Three independent int fields with no shared rule; a fresh NumBean returns 0 from getM, getN
     * and getA.
     */
    public static class NumBean {
        private int m;
        private int n;
        private int a;

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        public int getN() {
            return n;
        }

        public void setN(int n) {
            this.n = n;
        }

        public int getA() {
            return a;
        }

        public void setA(int a) {
            this.a = a;
        }
    }

    /**
     * Each of the three lists starts null rather than empty, so a loop over getM(), getN() or
     * getA() needs a null check first.
     */
    public static class ListBean {
        private List<MmBean> m;
        private List<NnBean> n;

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * ListBean's content.
         */
        public List<MmBean> getM() {
            return m;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * seen through getM.
         */
        public void setM(List<MmBean> m) {
            this.m = m;
        }

        /**
         * Returns the NnBean list itself; no copy is made.
         */
        public List<NnBean> getN() {
            return n;
        }

        public void setN(List<NnBean> n) {
            this.n = n;
        }

        /**
         * Returns the AaBean list as stored, or null when setA was never called.
         */
        public List<AaBean> getA() {
            return a;
        }

        public void setA(List<AaBean> a) {
            this.a = a;
        }

        /**
         * Declared after its accessors; in Java, where a field sits in the source does not change
         * how its getter and setter reach it.
         */
        private List<AaBean> a;

        /**
         * A group object holding id, starttime, endtime, viewstr, type and a list of ABean
         * entries, all stored exactly as given.
         */
        public static class AaBean {

            private int id;
            /**
             * starttime and endtime are plain Strings with no parsing, and compareTo orders them
             * by character, so "9:00" would sort after "10:00".
             */
            private String starttime;
            private String endtime;
            /**
             * viewstr is kept apart from starttime and endtime; setting those two does not rebuild
             * it.
             */
            private String viewstr;
            private int type;
            /**
             * Null until setList is called, so an empty list and a missing list are different
             * states for callers.
             */
            private List<ABean> list;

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

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getViewstr() {
                return viewstr;
            }

            public void setViewstr(String viewstr) {
                this.viewstr = viewstr;
            }

            /**
             * type is a plain int, and this class enforces no allowed set of values.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<ABean> getList() {
                return list;
            }

            /**
             * Replaces the whole list reference; passing null makes later getList calls return
             * null.
             */
            public void setList(List<ABean> list) {
                this.list = list;
            }

            /**
             * One entry inside an AaBean list. NBean and MBean carry the same sixteen fields, so a
             * change to this field set must be repeated in those classes if they are to stay
             * alike.
             */
            public static class ABean {

                private int id;
                private int appo_type;
                /**
                 * appo_enterid is an int while appo_userid is a String, so the two cannot be
                 * compared without conversion.
                 */
                private int appo_enterid;
                private String appo_userid;
                private String appo_starttime;
                private String appo_endtime;
                private int appo_consulttype;
                /**
                 * appo_consulttype and appo_consultid are set separately, and nothing here
                 * requires one when the other is set.
                 */
                private int appo_consultid;
                /**
                 * appo_status and appo_reportstatus are independent ints with no allowed range
                 * applied here, so negative or out-of-range values are stored as is.
                 */
                private int appo_status;
                private String appo_date;
                private int appo_reportstatus;
                /**
                 * all_user and enter_name are free text with no length or format check.
                 */
                private String all_user;
                private String enter_name;
                /**
                 * An int field like the others; it holds whatever setNo stored, or 0 by default.
                 */
                private int no;
                /**
                 * appo_starttimeId and appo_endtimeId are ints kept apart from the String fields
                 * appo_starttime and appo_endtime, and setting one never updates the other. On a
                 * fresh object, setAppo_starttimeId(3) leaves getAppo_starttime returning null.
                 */
                private int appo_starttimeId;

                public int getAppo_starttimeId() {
                    return appo_starttimeId;
                }

                public void setAppo_starttimeId(int appo_starttimeId) {
                    this.appo_starttimeId = appo_starttimeId;
                }

                public int getAppo_endtimeId() {
                    return appo_endtimeId;
                }

                public void setAppo_endtimeId(int appo_endtimeId) {
                    this.appo_endtimeId = appo_endtimeId;
                }

                /**
                 * Declared after its accessors, which works the same as declaring it alongside the
                 * other fields.
                 */
                private int appo_endtimeId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getAppo_type() {
                    return appo_type;
                }

                public void setAppo_type(int appo_type) {
                    this.appo_type = appo_type;
                }

                public int getAppo_enterid() {
                    return appo_enterid;
                }

                public void setAppo_enterid(int appo_enterid) {
                    this.appo_enterid = appo_enterid;
                }

                public String getAppo_userid() {
                    return appo_userid;
                }

                public void setAppo_userid(String appo_userid) {
                    this.appo_userid = appo_userid;
                }

                public String getAppo_starttime() {
                    return appo_starttime;
                }

                public void setAppo_starttime(String appo_starttime) {
                    this.appo_starttime = appo_starttime;
                }

                public String getAppo_endtime() {
                    return appo_endtime;
                }

                public void setAppo_endtime(String appo_endtime) {
                    this.appo_endtime = appo_endtime;
                }

                public int getAppo_consulttype() {
                    return appo_consulttype;
                }

                public void setAppo_consulttype(int appo_consulttype) {
                    this.appo_consulttype = appo_consulttype;
                }

                public int getAppo_consultid() {
                    return appo_consultid;
                }

                public void setAppo_consultid(int appo_consultid) {
                    this.appo_consultid = appo_consultid;
                }

                public int getAppo_status() {
                    return appo_status;
                }

                public void setAppo_status(int appo_status) {
                    this.appo_status = appo_status;
                }

                public String getAppo_date() {
                    return appo_date;
                }

                public void setAppo_date(String appo_date) {
                    this.appo_date = appo_date;
                }

                public int getAppo_reportstatus() {
                    return appo_reportstatus;
                }

                public void setAppo_reportstatus(int appo_reportstatus) {
                    this.appo_reportstatus = appo_reportstatus;
                }

                public String getAll_user() {
                    return all_user;
                }

                public void setAll_user(String all_user) {
                    this.all_user = all_user;
                }

                public String getEnter_name() {
                    return enter_name;
                }

                public void setEnter_name(String enter_name) {
                    this.enter_name = enter_name;
                }

                /**
                 * Returns 0 for an entry whose setNo was never called.
                 */
                public int getNo() {
                    return no;
                }

                public void setNo(int no) {
                    this.no = no;
                }
            }
        }

        /**
         * Has the same six fields as AaBean, but its list holds NBean entries, so an AaBean cannot
         * be used where an NnBean is expected.
         */
        public static class NnBean {

            private int id;
            private String starttime;
            private String endtime;
            private String viewstr;
            private int type;
            /**
             * The getter and setter pass this list reference through without copying, as with the
             * other lists in this file.
             */
            private List<NBean> list;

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

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getViewstr() {
                return viewstr;
            }

            public void setViewstr(String viewstr) {
                this.viewstr = viewstr;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<NBean> getList() {
                return list;
            }

            public void setList(List<NBean> list) {
                this.list = list;
            }

            /**
             * Matches ABean field for field, so values move between the two types only by copying
             * each field.
             */
            public static class NBean {

                private int id;
                private int appo_type;
                private int appo_enterid;
                private String appo_userid;
                private String appo_starttime;
                private String appo_endtime;
                private int appo_consulttype;
                private int appo_consultid;
                private int appo_status;
                private String appo_date;
                /**
                 * Defaults to 0, which cannot be told apart from an explicit 0.
                 */
                private int appo_reportstatus;
                private String all_user;
                private String enter_name;
                private int no;
                /**
                 * Like appo_starttime, this id is stored on its own, and no code here checks that
                 * the id and the text describe the same point.
                 */
                private int appo_starttimeId;

                public int getAppo_starttimeId() {
                    return appo_starttimeId;
                }

                public void setAppo_starttimeId(int appo_starttimeId) {
                    this.appo_starttimeId = appo_starttimeId;
                }

                public int getAppo_endtimeId() {
                    return appo_endtimeId;
                }

                public void setAppo_endtimeId(int appo_endtimeId) {
                    this.appo_endtimeId = appo_endtimeId;
                }

                private int appo_endtimeId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getAppo_type() {
                    return appo_type;
                }

                public void setAppo_type(int appo_type) {
                    this.appo_type = appo_type;
                }

                public int getAppo_enterid() {
                    return appo_enterid;
                }

                public void setAppo_enterid(int appo_enterid) {
                    this.appo_enterid = appo_enterid;
                }

                /**
                 * Returns the String id as stored, so "007" and "7" remain different values.
                 */
                public String getAppo_userid() {
                    return appo_userid;
                }

                public void setAppo_userid(String appo_userid) {
                    this.appo_userid = appo_userid;
                }

                public String getAppo_starttime() {
                    return appo_starttime;
                }

                public void setAppo_starttime(String appo_starttime) {
                    this.appo_starttime = appo_starttime;
                }

                public String getAppo_endtime() {
                    return appo_endtime;
                }

                public void setAppo_endtime(String appo_endtime) {
                    this.appo_endtime = appo_endtime;
                }

                public int getAppo_consulttype() {
                    return appo_consulttype;
                }

                public void setAppo_consulttype(int appo_consulttype) {
                    this.appo_consulttype = appo_consulttype;
                }

                public int getAppo_consultid() {
                    return appo_consultid;
                }

                public void setAppo_consultid(int appo_consultid) {
                    this.appo_consultid = appo_consultid;
                }

                public int getAppo_status() {
                    return appo_status;
                }

                public void setAppo_status(int appo_status) {
                    this.appo_status = appo_status;
                }

                public String getAppo_date() {
                    return appo_date;
                }

                public void setAppo_date(String appo_date) {
                    this.appo_date = appo_date;
                }

                public int getAppo_reportstatus() {
                    return appo_reportstatus;
                }

                public void setAppo_reportstatus(int appo_reportstatus) {
                    this.appo_reportstatus = appo_reportstatus;
                }

                public String getAll_user() {
                    return all_user;
                }

                public void setAll_user(String all_user) {
                    this.all_user = all_user;
                }

                public String getEnter_name() {
                    return enter_name;
                }

                public void setEnter_name(String enter_name) {
                    this.enter_name = enter_name;
                }

                public int getNo() {
                    return no;
                }

                public void setNo(int no) {
                    this.no = no;
                }
            }
        }

        /**
         * The third group type, with the same six fields; its list holds MBean entries.
         */
        public static class MmBean {

            private int id;
            private String starttime;
            private String endtime;
            private String viewstr;
            private int type;
            /**
             * Starts null; getList returns the stored list itself.
             */
            private List<MBean> list;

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

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getViewstr() {
                return viewstr;
            }

            public void setViewstr(String viewstr) {
                this.viewstr = viewstr;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the stored list, so clearing it also empties this group's entries.
             */
            public List<MBean> getList() {
                return list;
            }

            public void setList(List<MBean> list) {
                this.list = list;
            }

            /**
             * Holds the same sixteen fields as ABean and NBean, here declared with
             * appo_starttimeId and appo_endtimeId next to the other appo fields.
             */
            public static class MBean {

                private int id;
                private int appo_type;
                private int appo_enterid;
                private String appo_userid;
                /**
                 * Both ids default to 0 and are not checked against each other, so an entry can
                 * hold an end id smaller than its start id.
                 */
                private int appo_starttimeId;
                private int appo_endtimeId;
                /**
                 * Stored as text, and no check ties appo_starttime to appo_date.
                 */
                private String appo_starttime;
                private String appo_endtime;
                private int appo_consulttype;
                private int appo_consultid;
                private int appo_status;
                private String appo_date;
                private int appo_reportstatus;
                private String all_user;
                private String enter_name;
                private int no;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getAppo_type() {
                    return appo_type;
                }

                public void setAppo_type(int appo_type) {
                    this.appo_type = appo_type;
                }

                /**
                 * Unlike appo_userid, this id is an int, so leading zeros cannot be kept.
                 */
                public int getAppo_enterid() {
                    return appo_enterid;
                }

                public void setAppo_enterid(int appo_enterid) {
                    this.appo_enterid = appo_enterid;
                }

                public String getAppo_userid() {
                    return appo_userid;
                }

                public void setAppo_userid(String appo_userid) {
                    this.appo_userid = appo_userid;
                }

                /**
                 * Returns the int as stored; it is not derived from appo_starttime.
                 */
                public int getAppo_starttimeId() {
                    return appo_starttimeId;
                }

                public void setAppo_starttimeId(int appo_starttimeId) {
                    this.appo_starttimeId = appo_starttimeId;
                }

                public int getAppo_endtimeId() {
                    return appo_endtimeId;
                }

                public void setAppo_endtimeId(int appo_endtimeId) {
                    this.appo_endtimeId = appo_endtimeId;
                }

                public String getAppo_starttime() {
                    return appo_starttime;
                }

                public void setAppo_starttime(String appo_starttime) {
                    this.appo_starttime = appo_starttime;
                }

                public String getAppo_endtime() {
                    return appo_endtime;
                }

                public void setAppo_endtime(String appo_endtime) {
                    this.appo_endtime = appo_endtime;
                }

                public int getAppo_consulttype() {
                    return appo_consulttype;
                }

                public void setAppo_consulttype(int appo_consulttype) {
                    this.appo_consulttype = appo_consulttype;
                }

                public int getAppo_consultid() {
                    return appo_consultid;
                }

                public void setAppo_consultid(int appo_consultid) {
                    this.appo_consultid = appo_consultid;
                }

                public int getAppo_status() {
                    return appo_status;
                }

                public void setAppo_status(int appo_status) {
                    this.appo_status = appo_status;
                }

                /**
                 * appo_date is a String returned unchanged, so any date parsing happens in the
                 * caller.
                 */
                public String getAppo_date() {
                    return appo_date;
                }

                public void setAppo_date(String appo_date) {
                    this.appo_date = appo_date;
                }

                public int getAppo_reportstatus() {
                    return appo_reportstatus;
                }

                public void setAppo_reportstatus(int appo_reportstatus) {
                    this.appo_reportstatus = appo_reportstatus;
                }

                /**
                 * Returns the text as given, or null when it was never set.
                 */
                public String getAll_user() {
                    return all_user;
                }

                public void setAll_user(String all_user) {
                    this.all_user = all_user;
                }

                public String getEnter_name() {
                    return enter_name;
                }

                public void setEnter_name(String enter_name) {
                    this.enter_name = enter_name;
                }

                public int getNo() {
                    return no;
                }

                /**
                 * Accepts any int, including negative values, with no check.
                 */
                public void setNo(int no) {
                    this.no = no;
                }
            }
        }
    }
}
