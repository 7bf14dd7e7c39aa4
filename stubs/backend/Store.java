// Stand-in for the app's own server (not available): the data it keeps, in memory, and the rules
// of every api/... endpoint the app calls (network/APISercive.java).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every record the server holds and what each endpoint does with it. One sequence numbers all
 * records (users, visitors, organisations, rooms, appointments, messages, photos), so ids of
 * different kinds never coincide. Callers hold the store's lock around each call.
 */
final class Store {

    /** A failure reply: the app shows msg; 1005 means the token is not the user's current one. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Failure(String msg) {
            this(FAILED, msg);
        }
    }

    static final int FAILED = 400;
    static final int NOT_LOGGED_IN = 1001;
    static final int LOGGED_IN_ELSEWHERE = 1005;
    static final String LOGGED_IN_ELSEWHERE_MSG = "您的账号已在其他设备上登录，请重新登录";

    static final int CODE_LENGTH = 4;
    static final long CODE_VALID_MILLIS = 10 * 60 * 1000L;

    static final class User {
        int id;
        String phone;
        String name;
        String password;
        String token;
        String photoPath = "";
        int certappr;
        String certName = "";
        int neappr;
        String neName = "";
        String certPicturePath = "";
        String nePicturePath = "";
        LocalDateTime created = LocalDateTime.now();
        LocalDateTime lastLogin;
        final List<String> feedback = new ArrayList<>();
    }

    /** A record that belongs to one user: visitors, organisations, appointments, messages. */
    abstract static class Owned {
        int id;
        int ownerId;
    }

    static final class Visitor extends Owned {
        int enterId;
        String name;
        String phone;
    }

    static final class Organisation extends Owned {
        int type;
        String name;
    }

    static final class Room {
        int id;
        int enterId;
        String name;
    }

    static final class Appointment extends Owned {
        String visitorIds;
        LocalDate date;
        int startId;
        int timeLong;
        int consulttype;
        int aerolabids;
        int enterId;
        int roomId;
        int type;
        int areaId1;
        int areaId2;
        String mark = "";
        /** 0 booked, 2 cancelled; a booked one whose end has passed reads as 1 (finished). */
        int status;
        String cancelMark = "";
        String report = "";

        int endId() {
            return startId + timeLong - 1;
        }

        LocalDateTime start() {
            return date.atTime(StartingData.slotHour(startId), 0);
        }

        LocalDateTime end() {
            return date.atTime(StartingData.slotHour(startId) + timeLong, 0);
        }

        int effectiveStatus() {
            if (status == 2) {
                return 2;
            }
            return end().isAfter(LocalDateTime.now()) ? 0 : 1;
        }

        boolean reported() {
            return !report.isEmpty();
        }
    }

    static final class Message extends Owned {
        int appoId;
        String content;
        LocalDateTime created = LocalDateTime.now();
    }

    private static final class SmsCode {
        String code;
        int msgType;
        long sentAt;
    }

    static final class Photo {
        String contentType;
        byte[] bytes;
    }

    /**
     * Every record lives only in these in-memory maps, so all users, appointments and pictures are
     * gone when the process ends.
     */
    private int sequence;
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Visitor> visitors = new LinkedHashMap<>();
    final Map<Integer, Organisation> organisations = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Appointment> appointments = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private int nextId() {
        return ++sequence;
    }

    // ------------------------------------------------------------------ reading requests

    /** A body value as trimmed text; numbers and strings are both accepted, absent is "". */
    static String text(JSONObject body, String key) {
        Object value = body.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    /** A body value as a number, or fallback when absent or not a number ("5", 5 and 5.0 all read 5). */
    static int number(JSONObject body, String key, int fallback) {
        return number(text(body, key), fallback);
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    /**
     * Reads the dates the app sends: "2025-05-13", "2025-5-3", "25-05-13 星期二" (the add screen's
     * label) and "2025-05" (a month, read as its first day). Null when it is none of these.
     */
    static LocalDate parseDate(String value) {
        String date = value.trim();
        int space = date.indexOf(' ');
        if (space >= 0) {
            date = date.substring(0, space);
        }
        String[] parts = date.split("-");
        if (parts.length < 2 || parts.length > 3) {
            return null;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            if (parts[0].length() == 2) {
                year += 2000;
            }
            int month = Integer.parseInt(parts[1]);
            int day = parts.length == 3 ? Integer.parseInt(parts[2]) : 1;
            return LocalDate.of(year, month, day);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    // ------------------------------------------------------------------ users and tokens

    /**
     * The user a request acts for. userId "0", "" or absent means nobody (login screens) and
     * skips the token check; otherwise the token header must be that user's current token.
     */
    User caller(String userIdText, String token) throws Failure {
        String id = userIdText == null ? "" : userIdText.trim();
        if (id.isEmpty() || id.equals("0")) {
            return null;
        }
        User user = users.get(number(id, -1));
        if (user == null || user.token == null || !user.token.equals(token)) {
            throw new Failure(LOGGED_IN_ELSEWHERE, LOGGED_IN_ELSEWHERE_MSG);
        }
        return user;
    }

    static User required(User user) throws Failure {
        if (user == null) {
            throw new Failure(NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private User createUser(String phone) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.name = "用户" + phone.substring(phone.length() - 4);
        users.put(user.id, user);
        return user;
    }

    String photoUrl(User user, String base) {
        return user.photoPath.isEmpty() ? "" : base + user.photoPath;
    }

    // ------------------------------------------------------------------ login/...

    /** login/sendSms: makes a code for the phone and returns it (msg_type 2 login, 3 forgot, 4/5 change). */
    Object sendSms(JSONObject body) throws Failure {
        String phone = text(body, "phone");
        int msgType = number(body, "msg_type", 2);
        if (!isPhone(phone)) {
            throw new Failure("请输入正确的手机号码");
        }
        if (msgType != 2 && userByPhone(phone) == null) {
            throw new Failure("用户不存在，请先使用验证码登录");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        SmsCode sms = new SmsCode();
        sms.code = code.toString();
        sms.msgType = msgType;
        sms.sentAt = System.currentTimeMillis();
        smsCodes.put(phone, sms);
        // The code is handed back in the reply itself, and nothing here delivers it to the phone.
        return sms.code;
    }

    /** login/dologin: type 1 SMS code, 2 password, 3 one-key (phone from login/getmobile). */
    Object dologin(JSONObject body) throws Failure {
        String phone = text(body, "phone");
        int type = number(body, "type", 0);
        if (!isPhone(phone)) {
            throw new Failure("请输入正确的手机号码");
        }
        User user = userByPhone(phone);
        if (type == 1) {
            SmsCode sms = smsCodes.get(phone);
            if (sms == null || sms.msgType != 2) {
                throw new Failure("请先获取验证码");
            }
            if (System.currentTimeMillis() - sms.sentAt > CODE_VALID_MILLIS) {
                throw new Failure("验证码已过期，请重新获取");
            }
            if (!sms.code.equals(text(body, "code"))) {
                throw new Failure("验证码不正确");
            }
            smsCodes.remove(phone);
        } else if (type == 2) {
            if (user == null) {
                throw new Failure("用户不存在");
            }
            if (user.password == null) {
                throw new Failure("该账号还未设置密码，请使用验证码登录");
            }
            if (!user.password.equals(text(body, "password"))) {
                throw new Failure("密码错误");
            }
        } else if (type != 3) {
            throw new Failure("登录方式不正确");
        }
        if (user == null) {
            user = createUser(phone);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.lastLogin = LocalDateTime.now();
        JSONObject data = new JSONObject(true);
        data.put("id", user.id);
        data.put("token", user.token);
        data.put("cont_phone", user.phone);
        data.put("cont_name", user.name);
        data.put("newuser", user.password == null ? 1 : 0);
        data.put("user_status", 1);
        data.put("create_date", STAMP.format(user.created));
        data.put("last_login_time", STAMP.format(user.lastLogin));
        return data;
    }

    /** login/getmobile: the carrier sign-in stand-in's token is "onekey:" plus the phone. */
    Object getmobile(JSONObject body) throws Failure {
        String token = text(body, "token");
        String phone = token.startsWith("onekey:") ? token.substring("onekey:".length()) : "";
        if (!isPhone(phone)) {
            throw new Failure("本机号码认证失败，请使用其他方式登录");
        }
        JSONObject data = new JSONObject(true);
        data.put("Mobile", phone);
        return data;
    }

    /** login/forgetPassword: needs a forgot-password code (msg_type 3) sent to the phone lately. */
    Object forgetPassword(JSONObject body) throws Failure {
        String phone = text(body, "phone");
        String password = text(body, "password");
        User user = userByPhone(phone);
        if (user == null) {
            throw new Failure("用户不存在");
        }
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || sms.msgType != 3 || System.currentTimeMillis() - sms.sentAt > CODE_VALID_MILLIS) {
            throw new Failure("请先获取验证码");
        }
        if (password.isEmpty()) {
            throw new Failure("请输入密码");
        }
        smsCodes.remove(phone);
        user.password = password;
        return "密码设置成功";
    }

    /** login/changePassword: sets or changes the logged-in user's password. */
    Object changePassword(User user, JSONObject body) throws Failure {
        required(user);
        String password = text(body, "password");
        if (password.isEmpty()) {
            throw new Failure("请输入密码");
        }
        if (!password.equals(text(body, "passwords"))) {
            throw new Failure("两次输入的密码不同");
        }
        user.password = password;
        return "密码设置成功";
    }

    // ------------------------------------------------------------------ user/...

    Object info(User user, String base) throws Failure {
        required(user);
        int hours = 0;
        int reportedHours = 0;
        for (Appointment appointment : appointmentsOf(user)) {
            if (appointment.effectiveStatus() == 1) {
                hours += appointment.timeLong;
                if (appointment.reported()) {
                    reportedHours += appointment.timeLong;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("id", user.id);
        data.put("cont_name", user.name);
        data.put("cont_phone", user.phone);
        data.put("cont_photo", photoUrl(user, base));
        data.put("cont_total_time", hours);
        data.put("cont_total_grow", reportedHours);
        data.put("news_num", messagesOf(user).size());
        data.put("cont_certappr", user.certappr);
        data.put("cont_certappr_name", user.certName);
        data.put("cont_neappr", user.neappr);
        data.put("cont_neappr_name", user.neName);
        return data;
    }

    Object nickname(User user, JSONObject body) throws Failure {
        required(user);
        String name = text(body, "cont_name");
        if (name.isEmpty()) {
            throw new Failure("请输入昵称");
        }
        if (name.length() > 20) {
            throw new Failure("昵称不能超过20个字");
        }
        user.name = name;
        return name;
    }

    /** user/photo: keeps the image and returns the address it is served at. */
    Object photo(User user, String fileName, String contentType, byte[] bytes, String base) throws Failure {
        required(user);
        if (bytes == null || bytes.length == 0) {
            throw new Failure("请选择图片");
        }
        String path = keepPicture(user, "photo", fileName, contentType, bytes);
        photos.remove(user.photoPath);
        user.photoPath = path;
        return base + path;
    }

    /** Keeps an uploaded image under files/folder/... and returns that path. */
    private String keepPicture(User user, String folder, String fileName, String contentType, byte[] bytes) {
        String extension = "jpg";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
            extension = fileName.substring(dot + 1).toLowerCase();
        }
        Photo photo = new Photo();
        photo.contentType = contentType == null || contentType.isEmpty() ? "image/jpeg" : contentType;
        photo.bytes = bytes;
        String path = "files/" + folder + "/" + user.id + "-" + nextId() + "." + extension;
        photos.put(path, photo);
        return path;
    }

    /** user/business: the address of the user's card image (drawn when it is fetched). */
    Object business(User user, String base) throws Failure {
        required(user);
        return base + "files/card/" + user.id + ".png";
    }

    /** user/del: removes the account and everything it owns. */
    Object delete(User user) throws Failure {
        required(user);
        appointments.values().removeIf(a -> a.ownerId == user.id);
        visitors.values().removeIf(v -> v.ownerId == user.id);
        for (Organisation organisation : organisationsOf(user)) {
            rooms.values().removeIf(r -> r.enterId == organisation.id);
        }
        organisations.values().removeIf(o -> o.ownerId == user.id);
        messages.values().removeIf(m -> m.ownerId == user.id);
        photos.remove(user.photoPath);
        photos.remove(user.certPicturePath);
        photos.remove(user.nePicturePath);
        smsCodes.remove(user.phone);
        users.remove(user.id);
        return "账号已注销";
    }

    /** The user's own records of one kind, in the order they were added. */
    private static <T extends Owned> List<T> ownedBy(Map<Integer, T> records, User user) {
        List<T> list = new ArrayList<>();
        for (T record : records.values()) {
            if (record.ownerId == user.id) {
                list.add(record);
            }
        }
        return list;
    }

    /** One of the user's own records, or a failure with the message for a missing one. */
    private static <T extends Owned> T owned(Map<Integer, T> records, User user, int id, String missing) throws Failure {
        T record = records.get(id);
        if (record == null || record.ownerId != user.id) {
            throw new Failure(missing);
        }
        return record;
    }

    // ------------------------------------------------------------------ news/...

    /** The user's messages, newest first. */
    List<Message> messagesOf(User user) {
        List<Message> list = ownedBy(messages, user);
        Collections.reverse(list);
        return list;
    }

    private void addMessage(User user, Appointment appointment, String content) {
        Message message = new Message();
        message.id = nextId();
        message.ownerId = user.id;
        message.appoId = appointment.id;
        message.content = content;
        messages.put(message.id, message);
    }

    /** news/list: newest first, page (from 1) of limit messages. */
    Object newsList(User user, JSONObject body) throws Failure {
        required(user);
        int page = Math.max(1, number(body, "page", 1));
        int limit = Math.max(1, number(body, "limit", 10));
        List<Message> all = messagesOf(user);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            Message message = all.get(i);
            JSONObject item = new JSONObject(true);
            item.put("id", message.id);
            item.put("content", message.content);
            item.put("create_date", STAMP.format(message.created));
            JSONObject info = new JSONObject(true);
            Appointment appointment = appointments.get(message.appoId);
            info.put("id", message.appoId);
            info.put("appo_status", appointment == null ? 2 : appointment.effectiveStatus());
            item.put("info_id", info);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("count", all.size());
        data.put("page", page);
        data.put("limit", limit);
        data.put("data", list);
        return data;
    }

    Object newsDelete(User user) throws Failure {
        required(user);
        messages.values().removeIf(m -> m.ownerId == user.id);
        return "消息已清空";
    }

    // ------------------------------------------------------------------ organisations and rooms

    List<Organisation> organisationsOf(User user) {
        return ownedBy(organisations, user);
    }

    Organisation organisation(User user, int enterId) throws Failure {
        return owned(organisations, user, enterId, "合作机构不存在");
    }

    static JSONObject toJson(Organisation organisation) {
        JSONObject item = new JSONObject(true);
        item.put("enter_id", organisation.id);
        item.put("enter_name", organisation.name);
        item.put("type", organisation.type);
        return item;
    }

    Object consultorEnterData(User user) throws Failure {
        required(user);
        JSONArray list = new JSONArray();
        for (Organisation organisation : organisationsOf(user)) {
            list.add(toJson(organisation));
        }
        return list;
    }

    /** mine/addConsultorEnterData: organisations the counsellor adds are type 2 (own). */
    Object addConsultorEnterData(User user, JSONObject body) throws Failure {
        required(user);
        String name = text(body, "enter_name");
        if (name.isEmpty()) {
            throw new Failure("请输入合作机构名称");
        }
        for (Organisation organisation : organisationsOf(user)) {
            if (organisation.name.equals(name)) {
                throw new Failure("该合作机构已存在");
            }
        }
        Organisation organisation = new Organisation();
        organisation.id = nextId();
        organisation.ownerId = user.id;
        organisation.type = 2;
        organisation.name = name;
        organisations.put(organisation.id, organisation);
        return toJson(organisation);
    }

    Object delConsultorEnterData(User user, JSONObject body) throws Failure {
        required(user);
        Organisation organisation = organisation(user, number(body, "enter_id", -1));
        for (Appointment appointment : appointmentsOf(user)) {
            if (appointment.enterId == organisation.id && appointment.effectiveStatus() == 0) {
                throw new Failure("该合作机构存在未完成预约,无法删除");
            }
        }
        for (Visitor visitor : visitors.values()) {
            if (visitor.enterId == organisation.id) {
                visitor.enterId = 0;
            }
        }
        rooms.values().removeIf(r -> r.enterId == organisation.id);
        organisations.remove(organisation.id);
        return "删除成功";
    }

    private static JSONObject toJson(Room room) {
        JSONObject item = new JSONObject(true);
        item.put("id", room.id);
        item.put("room_name", room.name);
        item.put("enter_id", room.enterId);
        return item;
    }

    Object getroomlist(User user, JSONObject body) throws Failure {
        required(user);
        Organisation organisation = organisation(user, number(body, "enter_id", -1));
        JSONArray list = new JSONArray();
        for (Room room : rooms.values()) {
            if (room.enterId == organisation.id) {
                list.add(toJson(room));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("type", String.valueOf(organisation.type));
        data.put("list", list);
        return data;
    }

    Object addroom(User user, JSONObject body) throws Failure {
        required(user);
        Organisation organisation = organisation(user, number(body, "enter_id", -1));
        String name = text(body, "room_name");
        if (name.isEmpty()) {
            throw new Failure("请输入咨询室名称");
        }
        for (Room room : rooms.values()) {
            if (room.enterId == organisation.id && room.name.equals(name)) {
                throw new Failure("该咨询室已存在");
            }
        }
        Room room = new Room();
        room.id = nextId();
        room.enterId = organisation.id;
        room.name = name;
        rooms.put(room.id, room);
        return toJson(room);
    }

    Object delroom(User user, JSONObject body) throws Failure {
        required(user);
        Room room = rooms.get(number(body, "room_id", -1));
        if (room == null || organisations.get(room.enterId).ownerId != user.id) {
            throw new Failure("咨询室不存在");
        }
        for (Appointment appointment : appointmentsOf(user)) {
            if (appointment.roomId == room.id && appointment.effectiveStatus() == 0) {
                throw new Failure("该咨询室存在未完成预约,无法删除");
            }
        }
        rooms.remove(room.id);
        return "删除成功";
    }

    // ------------------------------------------------------------------ visitors

    List<Visitor> visitorsOf(User user) {
        return ownedBy(visitors, user);
    }

    Visitor visitor(User user, int visitorId) throws Failure {
        return owned(visitors, user, visitorId, "来访者不存在");
    }

    /** 1 for a visitor of an organisation (type 1), 2 for the counsellor's own. */
    int userType(Visitor visitor) {
        Organisation organisation = organisations.get(visitor.enterId);
        return organisation != null && organisation.type == 1 ? 1 : 2;
    }

    List<Appointment> appointmentsOf(Visitor visitor) {
        List<Appointment> list = new ArrayList<>();
        for (Appointment appointment : appointments.values()) {
            if (appointment.ownerId == visitor.ownerId && visitorIdList(appointment).contains(visitor.id)) {
                list.add(appointment);
            }
        }
        list.sort(ORDER);
        return list;
    }

    JSONObject toJson(Visitor visitor, boolean selected) {
        boolean unfinished = false;
        boolean reportOverdue = false;
        for (Appointment appointment : appointmentsOf(visitor)) {
            int status = appointment.effectiveStatus();
            unfinished |= status == 0;
            reportOverdue |= status == 1 && !appointment.reported();
        }
        Organisation organisation = organisations.get(visitor.enterId);
        JSONObject item = new JSONObject(true);
        item.put("id", visitor.id);
        item.put("user_name", visitor.name);
        item.put("user_phone", visitor.phone);
        item.put("user_photo", "");
        item.put("user_type", userType(visitor));
        item.put("enter_id", organisation == null ? 0 : organisation.id);
        item.put("enter_name", organisation == null ? "" : organisation.name);
        item.put("is_ok", selected);
        item.put("is_finish", unfinished);
        item.put("is_verdue", reportOverdue);
        return item;
    }

    /**
     * appointment/getuserlist: the counsellor's visitors; a non-empty idstr ("3,7") keeps only
     * those (and marks them is_ok), a keyword keeps names or phones containing it.
     */
    Object getuserlist(User user, JSONObject body) throws Failure {
        required(user);
        String keyword = text(body, "keyword");
        List<Integer> ids = idList(text(body, "idstr"));
        JSONArray list = new JSONArray();
        for (Visitor visitor : visitorsOf(user)) {
            if (!ids.isEmpty() && !ids.contains(visitor.id)) {
                continue;
            }
            if (!keyword.isEmpty() && !visitor.name.contains(keyword) && !visitor.phone.contains(keyword)) {
                continue;
            }
            list.add(toJson(visitor, ids.contains(visitor.id)));
        }
        return list;
    }

    /** Adds (visitorId 0) or changes a visitor; used by the visitor web page's form. */
    Visitor saveVisitor(User user, int visitorId, String name, String phone, int enterId) throws Failure {
        if (name.isEmpty()) {
            throw new Failure("请输入来访者姓名");
        }
        if (!isPhone(phone)) {
            throw new Failure("请输入正确的手机号码");
        }
        if (enterId != 0) {
            organisation(user, enterId);
        }
        for (Visitor other : visitorsOf(user)) {
            if (other.id != visitorId && other.phone.equals(phone)) {
                throw new Failure("该手机号的来访者已存在");
            }
        }
        Visitor visitor;
        if (visitorId == 0) {
            visitor = new Visitor();
            visitor.id = nextId();
            visitor.ownerId = user.id;
            visitors.put(visitor.id, visitor);
        } else {
            visitor = visitor(user, visitorId);
        }
        visitor.name = name;
        visitor.phone = phone;
        visitor.enterId = enterId;
        return visitor;
    }

    Object delVisitorData(User user, JSONObject body) throws Failure {
        required(user);
        Visitor visitor = visitor(user, number(body, "visitor_id", -1));
        if (userType(visitor) == 1) {
            throw new Failure("无法删除机构来访者!");
        }
        for (Appointment appointment : appointmentsOf(visitor)) {
            if (appointment.effectiveStatus() == 0) {
                throw new Failure("该来访者存在未完成预约,无法删除!");
            }
        }
        visitors.remove(visitor.id);
        return "删除成功";
    }

    // ------------------------------------------------------------------ appointments

    static final Comparator<Appointment> ORDER = Comparator
            .comparing((Appointment a) -> a.date).thenComparingInt(a -> a.startId).thenComparingInt(a -> a.id);

    static List<Integer> idList(String ids) {
        List<Integer> list = new ArrayList<>();
        for (String part : ids.split(",")) {
            int id = number(part.trim(), -1);
            if (id > 0 && !list.contains(id)) {
                list.add(id);
            }
        }
        return list;
    }

    static List<Integer> visitorIdList(Appointment appointment) {
        return idList(appointment.visitorIds);
    }

    List<Appointment> appointmentsOf(User user) {
        List<Appointment> list = ownedBy(appointments, user);
        list.sort(ORDER);
        return list;
    }

    Appointment appointment(User user, int id) throws Failure {
        return owned(appointments, user, id, "预约不存在");
    }

    String visitorNames(Appointment appointment) {
        StringBuilder names = new StringBuilder();
        for (int id : visitorIdList(appointment)) {
            Visitor visitor = visitors.get(id);
            if (visitor != null) {
                names.append(names.length() == 0 ? "" : ",").append(visitor.name);
            }
        }
        return names.toString();
    }

    /** Which time this is for its first visitor among the booked ones (0 when cancelled). */
    int consultNumber(Appointment appointment) {
        if (appointment.status == 2) {
            return 0;
        }
        List<Integer> ids = visitorIdList(appointment);
        int first = ids.isEmpty() ? -1 : ids.get(0);
        int number = 0;
        for (Appointment other : appointments.values()) {
            if (other.ownerId == appointment.ownerId && other.status != 2
                    && !visitorIdList(other).isEmpty() && visitorIdList(other).get(0) == first
                    && ORDER.compare(other, appointment) <= 0) {
                number++;
            }
        }
        return number;
    }

    /** The intent extra the app's screens pass for an appointment: 3 organisation's, 1 finished, 2 cancelled, 0 open. */
    static int screenStatus(Appointment appointment) {
        return appointment.type == 1 ? 3 : appointment.effectiveStatus();
    }

    JSONObject toJson(Appointment appointment) {
        Organisation organisation = organisations.get(appointment.enterId);
        Room room = rooms.get(appointment.roomId);
        JSONObject item = new JSONObject(true);
        item.put("id", appointment.id);
        item.put("no", consultNumber(appointment));
        item.put("appo_date", DAY.format(appointment.date));
        item.put("appo_starttime", StartingData.hourText(StartingData.slotHour(appointment.startId)));
        item.put("appo_endtime", StartingData.hourText(StartingData.slotHour(appointment.startId) + appointment.timeLong));
        item.put("appo_starttimeId", appointment.startId);
        item.put("appo_endtimeId", appointment.endId());
        item.put("appo_userid", appointment.visitorIds);
        item.put("all_user", visitorNames(appointment));
        item.put("appo_consultid", appointment.ownerId);
        item.put("appo_enterid", appointment.enterId);
        item.put("enter_name", organisation == null ? "" : organisation.name);
        item.put("appo_roomid", appointment.roomId);
        item.put("room_name", room == null ? "" : room.name);
        item.put("appo_consulttype", appointment.consulttype);
        item.put("appo_aerolabids", appointment.aerolabids);
        item.put("appo_type", appointment.type);
        item.put("appo_status", appointment.effectiveStatus());
        item.put("appo_reportstatus", appointment.reported() ? 1 : 0);
        item.put("appo_areaid1", appointment.areaId1);
        item.put("appo_areaid2", appointment.areaId2);
        item.put("appo_mark_app", appointment.mark);
        item.put("source_id", 0);
        item.put("is_pay", 0);
        return item;
    }

    private String describe(Appointment appointment) {
        return DAY.format(appointment.date) + " "
                + StartingData.hourText(StartingData.slotHour(appointment.startId)) + "-"
                + StartingData.hourText(StartingData.slotHour(appointment.startId) + appointment.timeLong)
                + "，来访者：" + visitorNames(appointment);
    }

    /** appointment/addappo: id "0" books a new appointment, any other id changes that one. */
    Object addappo(User user, JSONObject body) throws Failure {
        required(user);
        int id = number(body, "id", 0);
        Appointment old = id == 0 ? null : appointment(user, id);
        if (old != null && old.effectiveStatus() == 2) {
            throw new Failure("预约已取消，无法修改");
        }
        if (old != null && old.effectiveStatus() == 1) {
            throw new Failure("咨询已完成，无法修改");
        }
        List<Integer> visitorIds = idList(text(body, "appo_userid"));
        if (visitorIds.isEmpty()) {
            throw new Failure("请先选择来访者!");
        }
        for (int visitorId : visitorIds) {
            visitor(user, visitorId);
        }
        LocalDate date = parseDate(text(body, "date"));
        if (date == null) {
            throw new Failure("请先选择预约日期!");
        }
        int startId = number(body, "starttime_id", 0);
        if (startId < 1 || startId > StartingData.slotCount()) {
            throw new Failure("请先选择开始时间!");
        }
        int timeLong = number(body, "time_long", 1);
        if (timeLong != 1 && timeLong != 2) {
            throw new Failure("咨询时长只能是1小时或2小时");
        }
        if (startId + timeLong - 1 > StartingData.slotCount()) {
            throw new Failure("21:00开始的预约只能选1小时");
        }
        Organisation organisation = organisation(user, number(body, "enter_id", -1));
        int roomId = number(body, "room_id", 0);
        if (roomId != 0 && (rooms.get(roomId) == null || rooms.get(roomId).enterId != organisation.id)) {
            throw new Failure("咨询室不存在");
        }
        int areaId1 = number(body, "appo_areaid1", 0);
        int areaId2 = number(body, "appo_areaid2", 0);
        if (!StartingData.isArea(areaId1, areaId2)) {
            throw new Failure("请先选择咨询领域!");
        }
        int consulttype = number(body, "appo_consulttype", 1);
        if (consulttype < 1 || consulttype > 4) {
            throw new Failure("咨询形式不正确");
        }
        Appointment wanted = new Appointment();
        wanted.date = date;
        wanted.startId = startId;
        wanted.timeLong = timeLong;
        boolean timeChanged = old == null || !old.date.equals(date) || old.startId != startId;
        if (timeChanged && !wanted.start().isAfter(LocalDateTime.now())) {
            throw new Failure("预约时间已过，请选择其他时间");
        }
        for (Appointment other : appointmentsOf(user)) {
            if (other != old && other.status != 2 && other.date.equals(date)
                    && other.startId <= wanted.endId() && wanted.startId <= other.endId()) {
                throw new Failure("该时间段已有预约，请选择其他时间");
            }
        }
        Appointment appointment = old == null ? new Appointment() : old;
        if (old == null) {
            appointment.id = nextId();
            appointment.ownerId = user.id;
        }
        appointment.visitorIds = joinIds(visitorIds);
        appointment.date = date;
        appointment.startId = startId;
        appointment.timeLong = timeLong;
        appointment.consulttype = consulttype;
        appointment.aerolabids = number(body, "appo_aerolabids", 1);
        appointment.enterId = organisation.id;
        appointment.roomId = roomId;
        appointment.type = number(body, "type", organisation.type);
        appointment.areaId1 = areaId1;
        appointment.areaId2 = areaId2;
        appointment.mark = text(body, "appo_mark_app");
        if (old == null) {
            appointments.put(appointment.id, appointment);
            addMessage(user, appointment, "您添加了新的预约：" + describe(appointment));
        }
        return toJson(appointment);
    }

    private static String joinIds(List<Integer> ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() == 0 ? "" : ",").append(id);
        }
        return text.toString();
    }

    Object appodetail(User user, JSONObject body) throws Failure {
        required(user);
        return toJson(appointment(user, number(body, "id", -1)));
    }

    /** appointment/cancelappo: keeps the appointment, marked cancelled, with the reason. */
    Object cancelappo(User user, JSONObject body) throws Failure {
        required(user);
        Appointment appointment = appointment(user, number(body, "id", -1));
        String mark = text(body, "mark");
        if (appointment.effectiveStatus() == 2) {
            throw new Failure("预约已取消");
        }
        if (appointment.effectiveStatus() == 1) {
            throw new Failure("咨询已完成，无法取消");
        }
        if (mark.isEmpty()) {
            throw new Failure("请输入取消原因");
        }
        appointment.status = 2;
        appointment.cancelMark = mark;
        addMessage(user, appointment, "您的预约已取消：" + describe(appointment) + "，取消原因：" + mark);
        return "预约已取消";
    }

    /**
     * appointment/getweekapponum: one entry per day between startdate and enddate with booked or
     * finished appointments; type 2 when a finished one still has no report, else 1.
     */
    Object getweekapponum(User user, JSONObject body) throws Failure {
        required(user);
        LocalDate start = parseDate(text(body, "startdate"));
        if (start == null) {
            throw new Failure("日期格式不正确");
        }
        LocalDate end = parseDate(text(body, "enddate"));
        if (end == null || end.isBefore(start)) {
            end = start.withDayOfMonth(start.lengthOfMonth());
        }
        Map<LocalDate, Integer> days = new LinkedHashMap<>();
        for (Appointment appointment : appointmentsOf(user)) {
            int status = appointment.effectiveStatus();
            if (status == 2 || appointment.date.isBefore(start) || appointment.date.isAfter(end)) {
                continue;
            }
            int type = status == 1 && !appointment.reported() ? 2 : 1;
            days.merge(appointment.date, type, Math::max);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<LocalDate, Integer> day : days.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("appo_date", DAY.format(day.getKey()));
            item.put("type", day.getValue());
            list.add(item);
        }
        return list;
    }

    /**
     * appointment/getdateapponum: the day's start times split into morning (m, before 12:00),
     * afternoon (n, before 18:00) and evening (a). A start time with appointments beginning there
     * (cancelled ones included) carries them in list; a free one still to come has an empty list;
     * a past free one, or one covered by the second hour of an earlier appointment, is left out. num counts the booked and
     * finished appointments of each part.
     */
    Object getdateapponum(User user, JSONObject body) throws Failure {
        required(user);
        LocalDate date = parseDate(text(body, "date"));
        if (date == null) {
            throw new Failure("日期格式不正确");
        }
        List<Appointment> day = new ArrayList<>();
        for (Appointment appointment : appointmentsOf(user)) {
            if (appointment.date.equals(date)) {
                day.add(appointment);
            }
        }
        String[] parts = {"m", "n", "a"};
        JSONObject num = new JSONObject(true);
        JSONObject lists = new JSONObject(true);
        for (String part : parts) {
            num.put(part, 0);
            lists.put(part, new JSONArray());
        }
        LocalDateTime now = LocalDateTime.now();
        for (int slotId = 1; slotId <= StartingData.slotCount(); slotId++) {
            int hour = StartingData.slotHour(slotId);
            String part = hour < 12 ? "m" : hour < 18 ? "n" : "a";
            JSONArray starting = new JSONArray();
            boolean covered = false;
            for (Appointment appointment : day) {
                if (appointment.startId == slotId) {
                    starting.add(toJson(appointment));
                    if (appointment.status != 2) {
                        num.put(part, num.getIntValue(part) + 1);
                    }
                }
                covered |= appointment.status != 2 && appointment.startId <= slotId && slotId <= appointment.endId();
            }
            // a free start time that has passed can't be booked, so it isn't offered
            if (starting.isEmpty() && (covered || !date.atTime(hour, 0).isAfter(now))) {
                continue;
            }
            JSONObject slot = new JSONObject(true);
            slot.put("id", slotId);
            slot.put("starttime", StartingData.hourText(hour));
            slot.put("endtime", StartingData.hourText(hour + 1));
            slot.put("viewstr", StartingData.hourText(hour) + "-" + StartingData.hourText(hour + 1));
            // 0 free, 1 taken
            slot.put("type", covered ? 1 : 0);
            slot.put("list", starting);
            lists.getJSONArray(part).add(slot);
        }
        JSONObject data = new JSONObject(true);
        data.put("num", num);
        data.put("list", lists);
        return data;
    }

    // ------------------------------------------------------------------ web-page data

    /** Stores the case report of an appointment (report add / edit pages). */
    void saveReport(User user, int appoId, String report) throws Failure {
        Appointment appointment = appointment(user, appoId);
        if (appointment.effectiveStatus() == 2) {
            throw new Failure("预约已取消，无法填写报告");
        }
        if (report.isEmpty()) {
            throw new Failure("请填写报告内容");
        }
        appointment.report = report;
    }

    /**
     * The certification page: kind "cert" or "ne", with the certificate's picture if one was chosen;
     * the stand-in has no reviewer and approves at once (3).
     */
    void certify(User user, String kind, String name, String fileName, String contentType, byte[] picture) throws Failure {
        if (name.isEmpty()) {
            throw new Failure("请填写认证名称");
        }
        if (!kind.equals("cert") && !kind.equals("ne")) {
            throw new Failure("认证类型不正确");
        }
        String picturePath = picture == null || picture.length == 0 ? null
                : keepPicture(user, "certificate", fileName, contentType, picture);
        if (kind.equals("cert")) {
            user.certappr = 3;
            user.certName = name;
            if (picturePath != null) {
                photos.remove(user.certPicturePath);
                user.certPicturePath = picturePath;
            }
        } else {
            user.neappr = 3;
            user.neName = name;
            if (picturePath != null) {
                photos.remove(user.nePicturePath);
                user.nePicturePath = picturePath;
            }
        }
    }

    void feedback(User user, String content) throws Failure {
        if (content.isEmpty()) {
            throw new Failure("请填写反馈内容");
        }
        user.feedback.add(STAMP.format(LocalDateTime.now()) + " " + content);
    }
}
