// Stand-in for the app's own server, which is not available: a small working replacement on the
// JDK's HTTP server, data kept in memory, listening on 127.0.0.1. It answers every api/...
// endpoint of network/APISercive.java, serves the h5/... pages behind AppConfig.Agreement_url_*
// and the files those point at (avatars, business cards, the update package).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replies to api/... are always HTTP 200 with {"code":200,"msg":"...","data":...}; a failure
 * carries another code (400, or 1001 without a login, or 1005 when the token header is not the
 * user's current one) and the message the app shows. Start it with {@link #start(int)} or from
 * the command line ({@link #main(String[])}).
 */
public final class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    final Store store = new Store();
    private final WebPages pages = new WebPages(this);

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts a server on 127.0.0.1 at port (0 takes a free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            BackendServer backend = new BackendServer(http, executor);
            http.createContext("/", backend::handle);
            http.setExecutor(executor);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs on the port of the system property backend.port (default 8080) until stopped. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Server stand-in listening on http://127.0.0.1:" + backend.getPort() + "/");
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String base = baseUrl(exchange);
            if (path.startsWith("api/")) {
                api(exchange, path.substring(4), base);
            } else if (path.startsWith("h5/")) {
                pages.handle(exchange, path.substring(3), base);
            } else if (path.startsWith("emptys/")) {
                // the app catches these addresses before loading them; a browser just sees this
                sendHtml(exchange, 200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                        + WebPages.escape(path.substring(7)) + "</body></html>");
            } else if (path.startsWith("files/")) {
                file(exchange, path);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The address the client used, e.g. "http://127.0.0.1:8080/", so links lead back here. */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + getPort();
        }
        return "http://" + host + "/";
    }

    private void api(HttpExchange exchange, String endpoint, String base) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, Store.FAILED, "请使用POST请求", "");
            return;
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String token = exchange.getRequestHeaders().getFirst("token");
        token = token == null ? "" : token.trim();
        try {
            Object data;
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
                Map<String, Multipart.Part> parts = Multipart.parse(contentType, bytes);
                Multipart.Part userId = parts.get("userId");
                Multipart.Part file = parts.get("file");
                synchronized (store) {
                    // Retrofit's Gson converter sends the userId part as a JSON string: "5" with quotes
                    Store.User user = store.caller(userId == null ? "" : userId.text().replace("\"", ""), token);
                    if (!endpoint.equals("user/photo")) {
                        throw new Store.Failure("接口不存在");
                    }
                    data = store.photo(user, file == null ? null : file.fileName,
                            file == null ? null : file.contentType, file == null ? null : file.bytes, base);
                }
            } else {
                JSONObject body = parseBody(bytes);
                synchronized (store) {
                    Store.User user = store.caller(Store.text(body, "userId"), token);
                    data = call(endpoint, user, body, base);
                }
            }
            reply(exchange, 200, "操作成功", data);
        } catch (Store.Failure failure) {
            reply(exchange, failure.code, failure.getMessage(), "");
        }
    }

    private static JSONObject parseBody(byte[] bytes) throws Store.Failure {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        try {
            JSONObject body = JSON.parseObject(text);
            return body == null ? new JSONObject() : body;
        } catch (RuntimeException e) {
            throw new Store.Failure("请求数据格式不正确");
        }
    }

    private Object call(String endpoint, Store.User user, JSONObject body, String base) throws Store.Failure {
        switch (endpoint) {
            case "login/sendSms":
                return store.sendSms(body);
            case "login/dologin":
                return store.dologin(body);
            case "login/getmobile":
                return store.getmobile(body);
            case "login/forgetPassword":
                return store.forgetPassword(body);
            case "login/changePassword":
                return store.changePassword(user, body);
            case "user/info":
                return store.info(user, base);
            case "user/nickname":
                return store.nickname(user, body);
            case "user/del":
                return store.delete(user);
            case "user/business":
                return store.business(user, base);
            case "user/photo":
                throw new Store.Failure("请选择图片");
            case "news/list":
                return store.newsList(user, body);
            case "news/delete":
                return store.newsDelete(user);
            case "news/version":
                return StartingData.version(base);
            case "appointment/gettimelist":
                return StartingData.timeList();
            case "appointment/getaeraonelist":
                return StartingData.areaList();
            case "appointment/getweekapponum":
                return store.getweekapponum(user, body);
            case "appointment/getdateapponum":
                return store.getdateapponum(user, body);
            case "appointment/addappo":
                return store.addappo(user, body);
            case "appointment/appodetail":
                return store.appodetail(user, body);
            case "appointment/cancelappo":
                return store.cancelappo(user, body);
            case "appointment/getuserlist":
                return store.getuserlist(user, body);
            case "appointment/delVisitorData":
                return store.delVisitorData(user, body);
            case "appointment/getroomlist":
                return store.getroomlist(user, body);
            case "appointment/addroom":
                return store.addroom(user, body);
            case "appointment/delroom":
                return store.delroom(user, body);
            case "mine/ConsultorEnterData":
                return store.consultorEnterData(user);
            case "mine/addConsultorEnterData":
                return store.addConsultorEnterData(user, body);
            case "mine/delConsultorEnterData":
                return store.delConsultorEnterData(user, body);
            default:
                throw new Store.Failure("接口不存在");
        }
    }

    private static void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        send(exchange, 200, "application/json; charset=utf-8",
                JSON.toJSONString(result, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ files

    private void file(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = null;
        String type = null;
        synchronized (store) {
            if (path.equals(StartingData.APK_PATH)) {
                bytes = StartingData.apk();
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("files/card/") && path.endsWith(".png")) {
                Store.User user = store.users.get(Store.number(path.substring(11, path.length() - 4), -1));
                if (user != null) {
                    bytes = PngImage.businessCard(user.id, user.phone);
                    type = "image/png";
                }
            } else if (store.photos.containsKey(path)) {
                bytes = store.photos.get(path).bytes;
                type = store.photos.get(path).contentType;
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    // ------------------------------------------------------------------ HTTP helpers

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    /** Decodes a query string or a url-encoded form body into its first value per name. */
    static Map<String, String> decodeForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            try {
                values.putIfAbsent(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8").trim());
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return values;
    }
}
