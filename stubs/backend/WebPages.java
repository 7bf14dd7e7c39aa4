// Stand-in for the app's own server (not available): the plain HTML pages behind
// AppConfig.Agreement_url_* (h5/...), opened by the app's AboutWebActivity with a "token" header.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each page shows stored data and links to the emptys/... addresses the app reacts to:
 * success1 (done, close), goback, loginout, tocalendar?x=yyyy-MM(-dd) and
 * toappodetail?a=status&amp;b=id. Forms post back to the same h5/... address with the user's
 * token in a hidden field (links to other h5/... pages are loaded by the app with the token
 * header); only a token that is the user's current one is accepted. The certification forms are
 * multipart, with a file input for the certificate.
 */
final class WebPages {

    private final BackendServer backend;

    WebPages(BackendServer backend) {
        this.backend = backend;
    }

    /** Thrown when the page's user is missing or the token is not the user's current one. */
    private static final class LoggedOut extends Exception {
        LoggedOut(String message) {
            super(message);
        }
    }

    private static final String[] CONSULT_TYPES = {"", "面询", "视频", "电话", "图文"};
    private static final String[] STATUS_NAMES = {"已预约", "已完成", "已取消"};

    void handle(HttpExchange exchange, String page, String base) throws IOException {
        Map<String, String> query = BackendServer.decodeForm(exchange.getRequestURI().getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        byte[] body = post ? BackendServer.readAll(exchange.getRequestBody()) : new byte[0];
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, Multipart.Part> parts = contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")
                ? Multipart.parse(contentType, body) : new LinkedHashMap<>();
        Map<String, String> form = !post ? query
                : parts.isEmpty() ? BackendServer.decodeForm(new String(body, StandardCharsets.UTF_8)) : texts(parts);
        String token = exchange.getRequestHeaders().getFirst("token");
        String html;
        synchronized (backend.store) {
            try {
                if (page.equals("agreement")) {
                    html = agreement(query.getOrDefault("type", "1"));
                } else {
                    // a form carries the token in a field; a page load may carry it in the header
                    String pageToken = post ? form.getOrDefault("token", "") : token == null ? "" : token.trim();
                    Store.User user = user(form.getOrDefault("userId", ""), pageToken, post);
                    html = userPage(exchange, page, base, user, pageToken, form, post, parts.get("picture"));
                    if (html == null) {
                        return; // redirected
                    }
                }
            } catch (LoggedOut e) {
                html = page("登录已过期", "<p>" + escape(e.getMessage()) + "</p>"
                        + link(base + "emptys/loginout", "重新登录", "loginout"));
            }
        }
        if (html.isEmpty()) {
            BackendServer.send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            BackendServer.sendHtml(exchange, 200, html);
        }
    }

    /** The page's user; a page load without a token is shown, a form post needs the current token. */
    private Store.User user(String userId, String token, boolean post) throws LoggedOut {
        Store.User user = backend.store.users.get(Store.number(userId, -1));
        if (user == null) {
            throw new LoggedOut("请先登录");
        }
        if ((post || !token.isEmpty()) && !token.equals(user.token)) {
            throw new LoggedOut(Store.LOGGED_IN_ELSEWHERE_MSG);
        }
        return user;
    }

    /** Returns the page, "" for an unknown page, or null after sending a redirect. */
    private String userPage(HttpExchange exchange, String page, String base, Store.User user, String token,
                            Map<String, String> form, boolean post, Multipart.Part picture) throws IOException {
        Store store = backend.store;
        String message = "";
        try {
            switch (page) {
                case "userinfo":
                    if (post) {
                        store.saveVisitor(user, Store.number(form.getOrDefault("visitorId", "0"), 0),
                                form.getOrDefault("user_name", ""), form.getOrDefault("user_phone", ""),
                                Store.number(form.getOrDefault("enter_id", "0"), 0));
                        BackendServer.redirect(exchange, base + "emptys/success1");
                        return null;
                    }
                    return visitorForm(base, user, token, form, "");
                case "reportadd":
                case "reportedit":
                    if (post) {
                        store.saveReport(user, Store.number(form.getOrDefault("appo_id", ""), -1),
                                form.getOrDefault("report", ""));
                        BackendServer.redirect(exchange, base + "emptys/success1");
                        return null;
                    }
                    return report(page, base, user, token, form, "");
                case "feedback":
                    if (post) {
                        store.feedback(user, form.getOrDefault("content", ""));
                        BackendServer.redirect(exchange, base + "emptys/success1");
                        return null;
                    }
                    return feedback(base, user, token, "");
                case "organlist":
                    if (post) {
                        JSONObject body = new JSONObject();
                        body.put("enter_id", form.getOrDefault("enter_id", ""));
                        store.delConsultorEnterData(user, body);
                        message = "已删除";
                    }
                    return organisations(base, user, token, message);
                case "authentication":
                    if (post) {
                        store.certify(user, form.getOrDefault("kind", ""), form.getOrDefault("name", ""),
                                picture == null ? null : picture.fileName, picture == null ? null : picture.contentType,
                                picture == null ? null : picture.bytes);
                        message = "认证已通过";
                    }
                    return authentication(base, user, token, message);
                case "visitordetail":
                    return visitorDetail(base, user, form);
                case "calendar":
                    return calendar(base, user, form);
                case "businesscard":
                    return businessCard(base, user);
                default:
                    return "";
            }
        } catch (Store.Failure failure) {
            message = failure.getMessage();
        }
        // a refused form: show the same page again with the reason
        switch (page) {
            case "userinfo":
                return visitorForm(base, user, token, form, message);
            case "reportadd":
            case "reportedit":
                return report(page, base, user, token, form, message);
            case "feedback":
                return feedback(base, user, token, message);
            case "organlist":
                return organisations(base, user, token, message);
            default:
                return authentication(base, user, token, message);
        }
    }

    // ------------------------------------------------------------------ pages

    private static String agreement(String type) {
        if (type.equals("2")) {
            return page("隐私保护协议", "<p>我们仅为提供预约管理服务收集必要信息：您的手机号码、昵称、头像，以及您录入的来访者姓名、联系电话和预约记录。</p>"
                    + "<p>这些信息只用于登录验证、展示您的日程和发送预约消息，不会提供给第三方。</p>"
                    + "<p>您可以随时修改个人资料，或在“设置-注销账号”中删除账号及全部数据。</p>");
        }
        return page("用户服务协议", "<p>欢迎使用心理咨询预约管理服务。本服务帮助咨询师管理来访者、合作机构、咨询室和预约日程。</p>"
                + "<p>您应使用本人手机号码登录，妥善保管账号和密码，并保证录入的来访者信息已获得来访者同意。</p>"
                + "<p>请勿利用本服务从事违法活动。继续使用即表示您同意本协议。</p>");
    }

    private String visitorForm(String base, Store.User user, String token, Map<String, String> form, String message) {
        Store store = backend.store;
        int visitorId = Store.number(form.getOrDefault("visitorId", "0"), 0);
        String name = form.getOrDefault("user_name", "");
        String phone = form.getOrDefault("user_phone", "");
        int enterId = Store.number(form.getOrDefault("enter_id", "0"), 0);
        if (visitorId != 0 && !form.containsKey("user_name")) {
            Store.Visitor visitor = store.visitors.get(visitorId);
            if (visitor == null || visitor.ownerId != user.id) {
                return page("个人信息", error("来访者不存在"));
            }
            name = visitor.name;
            phone = visitor.phone;
            enterId = visitor.enterId;
        }
        StringBuilder options = new StringBuilder("<option value=\"0\">无</option>");
        for (Store.Organisation organisation : store.organisationsOf(user)) {
            options.append("<option value=\"").append(organisation.id).append('"')
                    .append(organisation.id == enterId ? " selected" : "").append('>')
                    .append(escape(organisation.name)).append("</option>");
        }
        return page("个人信息", error(message)
                + "<form method=\"post\" action=\"" + base + "h5/userinfo\">"
                + hidden("userId", String.valueOf(user.id)) + hidden("visitorId", String.valueOf(visitorId))
                + hidden("token", token)
                + "<p><label>姓名 <input name=\"user_name\" value=\"" + escape(name) + "\"></label></p>"
                + "<p><label>手机号码 <input name=\"user_phone\" type=\"tel\" value=\"" + escape(phone) + "\"></label></p>"
                + "<p><label>合作机构 <select name=\"enter_id\">" + options + "</select></label></p>"
                + "<p><button type=\"submit\">保存</button></p></form>");
    }

    private String visitorDetail(String base, Store.User user, Map<String, String> query) {
        Store store = backend.store;
        Store.Visitor visitor = store.visitors.get(Store.number(query.getOrDefault("uid", ""), -1));
        if (visitor == null || visitor.ownerId != user.id) {
            return page("来访者详情", error("来访者不存在") + link(base + "emptys/goback", "返回", "goback"));
        }
        Store.Organisation organisation = store.organisations.get(visitor.enterId);
        StringBuilder rows = new StringBuilder();
        for (Store.Appointment appointment : store.appointmentsOf(visitor)) {
            rows.append("<li>").append(link(base + "emptys/toappodetail?a=" + Store.screenStatus(appointment)
                            + "&b=" + appointment.id, appointmentText(appointment), "appo" + appointment.id))
                    .append(' ').append(STATUS_NAMES[appointment.effectiveStatus()])
                    .append(appointment.reported() ? "，报告已填写" : "").append("</li>");
        }
        String phoneJson = "{\"phoneNum\":\"" + visitor.phone + "\"}";
        return page("来访者详情", "<p>姓名：" + escape(visitor.name) + "</p>"
                + "<p>手机号码：" + escape(visitor.phone) + " <a id=\"call\" href=\"javascript:window.android.phoneCall('"
                + escape(phoneJson) + "')\">拨打</a></p>"
                + "<p>合作机构：" + escape(organisation == null ? "无" : organisation.name) + "</p>"
                + "<h2>预约记录</h2>" + (rows.length() == 0 ? "<p>暂无预约</p>" : "<ul>" + rows + "</ul>")
                + "<p>" + link(base + "h5/userinfo?userId=" + user.id + "&visitorId=" + visitor.id + "&fromtype=1", "编辑资料", "edit")
                + " " + link(base + "emptys/goback", "返回", "goback") + "</p>");
    }

    private String report(String page, String base, Store.User user, String token, Map<String, String> form, String message) {
        Store.Appointment appointment = backend.store.appointments.get(Store.number(form.getOrDefault("appo_id", ""), -1));
        String title = page.equals("reportadd") ? "添加案源报告" : "查看案源报告";
        if (appointment == null || appointment.ownerId != user.id) {
            return page(title, error("预约不存在"));
        }
        String text = form.containsKey("report") ? form.get("report") : appointment.report;
        return page(title, error(message)
                + "<p>" + escape(appointmentText(appointment)) + "</p>"
                + "<p>来访者：" + escape(backend.store.visitorNames(appointment)) + "</p>"
                + "<form method=\"post\" action=\"" + base + "h5/" + page + "\">"
                + hidden("userId", String.valueOf(user.id)) + hidden("appo_id", String.valueOf(appointment.id))
                + hidden("visitor_id", form.getOrDefault("visitor_id", "")) + hidden("token", token)
                + "<p><textarea name=\"report\" rows=\"8\" cols=\"30\">" + escape(text) + "</textarea></p>"
                + "<p><button type=\"submit\">提交报告</button></p></form>");
    }

    private String feedback(String base, Store.User user, String token, String message) {
        StringBuilder sent = new StringBuilder();
        for (String item : user.feedback) {
            sent.append("<li>").append(escape(item)).append("</li>");
        }
        return page("意见反馈", error(message)
                + "<form method=\"post\" action=\"" + base + "h5/feedback\">"
                + hidden("userId", String.valueOf(user.id)) + hidden("token", token)
                + "<p><textarea name=\"content\" rows=\"6\" cols=\"30\"></textarea></p>"
                + "<p><button type=\"submit\">提交</button></p></form>"
                + (sent.length() == 0 ? "" : "<h2>已提交的反馈</h2><ul>" + sent + "</ul>"));
    }

    private String organisations(String base, Store.User user, String token, String message) {
        Store store = backend.store;
        StringBuilder rows = new StringBuilder();
        for (Store.Organisation organisation : store.organisationsOf(user)) {
            int roomCount = 0;
            for (Store.Room room : store.rooms.values()) {
                roomCount += room.enterId == organisation.id ? 1 : 0;
            }
            rows.append("<li>").append(escape(organisation.name))
                    .append(organisation.type == 1 ? "（机构）" : "（自有）")
                    .append("，咨询室 ").append(roomCount).append(" 间")
                    .append("<form method=\"post\" action=\"").append(base).append("h5/organlist\">")
                    .append(hidden("userId", String.valueOf(user.id))).append(hidden("token", token))
                    .append(hidden("enter_id", String.valueOf(organisation.id)))
                    .append("<button type=\"submit\">删除</button></form></li>");
        }
        return page("合作机构", (message.equals("已删除") ? "<p class=\"ok\">已删除</p>" : error(message))
                + (rows.length() == 0 ? "<p>暂无合作机构，点击右上角“添加”</p>" : "<ul>" + rows + "</ul>"));
    }

    private String authentication(String base, Store.User user, String token, String message) {
        return page("我的认证", (message.equals("认证已通过") ? "<p class=\"ok\">认证已通过</p>" : error(message))
                + certificationForm(base, user, token, "cert", "资格证书认证", user.certappr, user.certName, user.certPicturePath)
                + certificationForm(base, user, token, "ne", "继续教育认证", user.neappr, user.neName, user.nePicturePath)
                + "<p>" + link(base + "emptys/goback", "返回", "goback") + "</p>");
    }

    private static String certificationForm(String base, Store.User user, String token, String kind, String title,
                                            int status, String name, String picturePath) {
        return "<h2>" + title + "</h2><p>" + (status == 3 ? "已认证：" + escape(name) : "未认证") + "</p>"
                + (picturePath.isEmpty() ? "" : "<p><img id=\"" + kind + "-picture\" src=\"" + escape(base + picturePath)
                        + "\" width=\"240\" alt=\"证书\"></p>")
                + "<form method=\"post\" action=\"" + base + "h5/authentication\" enctype=\"multipart/form-data\">"
                + hidden("userId", String.valueOf(user.id)) + hidden("token", token) + hidden("kind", kind)
                + "<p><input name=\"name\" placeholder=\"证书名称\" value=\"" + escape(name) + "\"></p>"
                + "<p><input type=\"file\" name=\"picture\" accept=\"image/*\">"
                + " <button type=\"submit\">提交认证</button></p></form>";
    }

    private String calendar(String base, Store.User user, Map<String, String> query) {
        int year = Store.number(query.getOrDefault("year", ""), LocalDate.now().getYear());
        List<Store.Appointment> appointments = backend.store.appointmentsOf(user);
        String yearLink = base + "h5/calendar?userId=" + user.id + "&fromtype=1&year=";
        StringBuilder months = new StringBuilder();
        for (int month = 1; month <= 12; month++) {
            LocalDate first = LocalDate.of(year, month, 1);
            String monthText = year + "-" + (month < 10 ? "0" : "") + month;
            int[] counts = new int[first.lengthOfMonth() + 1];
            int total = 0;
            for (Store.Appointment appointment : appointments) {
                if (appointment.status != 2 && appointment.date.getYear() == year && appointment.date.getMonthValue() == month) {
                    counts[appointment.date.getDayOfMonth()]++;
                    total++;
                }
            }
            months.append("<h2>").append(link(base + "emptys/tocalendar?x=" + monthText, month + "月", "m" + monthText))
                    .append(total > 0 ? "（" + total + "个预约）" : "").append("</h2><p>");
            for (int day = 1; day <= first.lengthOfMonth(); day++) {
                String dayText = monthText + "-" + (day < 10 ? "0" : "") + day;
                months.append(counts[day] > 0
                        ? "<b>" + link(base + "emptys/tocalendar?x=" + dayText, String.valueOf(day), "d" + dayText) + "</b>"
                        : String.valueOf(day)).append(' ');
            }
            months.append("</p>");
        }
        return page("全年日历", "<p>" + link(yearLink + (year - 1), "‹ " + (year - 1), "prev")
                + " <b>" + year + "年</b> " + link(yearLink + (year + 1), (year + 1) + " ›", "next") + "</p>" + months);
    }

    private String businessCard(String base, Store.User user) {
        String certification = user.certappr == 3 ? user.certName : "";
        if (user.neappr == 3) {
            certification += (certification.isEmpty() ? "" : " | ") + user.neName;
        }
        return page("我的名片", "<p>" + escape(user.name) + "</p><p>手机号码：" + escape(user.phone) + "</p>"
                + "<p>认证：" + escape(certification.isEmpty() ? "暂无认证" : certification) + "</p>"
                + "<p><img id=\"card\" src=\"" + base + "files/card/" + user.id + ".png\" width=\"360\" height=\"200\" alt=\"名片\"></p>"
                + "<p>" + link(base + "emptys/success1", "保存图片", "save") + "</p>");
    }

    // ------------------------------------------------------------------ HTML helpers

    private String appointmentText(Store.Appointment appointment) {
        int hour = StartingData.slotHour(appointment.startId);
        return appointment.date + " " + StartingData.hourText(hour) + "-" + StartingData.hourText(hour + appointment.timeLong)
                + " " + CONSULT_TYPES[Math.max(0, Math.min(4, appointment.consulttype))];
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + escape(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}.error{color:#c00}.ok{color:#080}"
                + "input,select,textarea{font-size:16px}</style></head><body><h1>" + escape(title) + "</h1>"
                + body + "</body></html>";
    }

    private static String link(String href, String text, String id) {
        return "<a id=\"" + escape(id) + "\" href=\"" + escape(href) + "\">" + escape(text) + "</a>";
    }

    /** The text fields of a multipart form. */
    private static Map<String, String> texts(Map<String, Multipart.Part> parts) {
        Map<String, String> texts = new LinkedHashMap<>();
        parts.forEach((name, part) -> {
            if (part.fileName == null) {
                texts.put(name, part.text());
            }
        });
        return texts;
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\">";
    }

    private static String error(String message) {
        return message.isEmpty() ? "" : "<p class=\"error\">" + escape(message) + "</p>";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
