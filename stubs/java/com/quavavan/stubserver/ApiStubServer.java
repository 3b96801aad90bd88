package com.quavavan.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's API server, the host behind ApiConfig.BASE_URL that the app cannot reach
 * here. It answers the app's form-encoded (and one multipart) POSTs to NNN.api paths with the JSON
 * envelope {"result":int,"message":String,"data":...} (result 0 is success, below 0 a failure, -2
 * a missing or invalid login), from in-memory state seeded by seed.json; the routes and the state
 * are in {@link StubShop}. The session is the "token" header (with "uid", when sent, matching it).
 * Any other GET path is a web page: images, uploads, the update APK, gift and H5 pages.
 * Nothing leaves the machine: SMS codes are printed, never sent.
 */
public class ApiStubServer {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final HttpServer http;
    private final String baseUrl;
    private final StubShop shop;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private boolean logRequests;

    /** Binds the loopback address on port, or on a free port when port is 0; call start() to serve. */
    public ApiStubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String host = http.getAddress().getAddress().getHostAddress();
        baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + "/";
        shop = new StubShop(baseUrl, readSeed());
        http.createContext("/", this::exchange);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** "http://127.0.0.1:PORT/", the value for the app's base URL. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code made up for the mobile (any msg_type), or null when none was sent. */
    public String lastSmsCode(String mobile) {
        return shop.lastSmsCode(mobile);
    }

    /** The version the update check offers: a code above the app's makes it offer the APK served here. */
    public void setAppVersion(int versionCode, String versionName, String info) {
        synchronized (shop) {
            shop.app = StubShop.obj("versionCode", versionCode, "versionName", versionName, "info", info);
        }
    }

    /** Moves an order on as the warehouse would (ships it, or the next delivery of a plan); false when it cannot. */
    public boolean ship(String orderid) {
        return shop.ship(orderid);
    }

    /** Runs the server alone and logs each request: java ... ApiStubServer [port]. */
    public static void main(String[] args) throws IOException {
        ApiStubServer server = new ApiStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.logRequests = true;
        server.start();
        System.out.println("[ApiStubServer] serving " + server.baseUrl());
    }

    /** seed.json from the class path root, else stubs/seed.json under the working directory. */
    private static String readSeed() throws IOException {
        try (InputStream in = ApiStubServer.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        }
        File file = new File("stubs/seed.json");
        if (!file.isFile()) throw new IOException("seed.json is neither on the class path nor at " + file.getAbsolutePath());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith(".api")) api(ex, path.substring(0, path.length() - 4), body);
            else web(ex, path, query(ex.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> form = query(ex.getRequestURI().getRawQuery()), fileNames = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) multipart(body, boundary.group(1), form, fileNames, files);
        else form.putAll(query(new String(body, StandardCharsets.UTF_8)));
        String token = ex.getRequestHeaders().getFirst("token");
        int status = 200;
        JsonObject answer;
        synchronized (shop) {
            JsonObject user = shop.sessionUser(token, ex.getRequestHeaders().getFirst("uid"));
            StubShop.Route route = shop.routes.get(path);
            if (route == null) {
                status = 404;
                answer = envelope(-1, "没有这个接口：" + path, null);
            } else if (user == null && !shop.open.contains(path)) {
                answer = envelope(-2, "登录已失效，请重新登录", null);
            } else {
                try {
                    answer = envelope(0, "成功", route.call(new StubShop.Req(form, fileNames, files, user, token)));
                } catch (StubShop.Refused refused) {
                    answer = envelope(refused.code, refused.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = envelope(-1, "服务器错误：" + e, null);
                }
            }
        }
        if (logRequests) {
            Map<String, String> shown = new LinkedHashMap<>(form);
            for (Map.Entry<String, String> en : shown.entrySet()) if (en.getKey().matches(".*(pwd|password|passwd).*")) en.setValue("***");
            for (Map.Entry<String, byte[]> en : files.entrySet()) shown.put(en.getKey(), fileNames.get(en.getKey()) + " (" + en.getValue().length + " bytes)");
            System.out.println("[ApiStubServer] " + ex.getRequestMethod() + " " + path + ".api " + shown + (token == null ? "" : " token")
                    + " -> " + answer.get("result") + " " + answer.get("message").getAsString());
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject envelope(int result, String message, Object data) {
        JsonElement tree = data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        return StubShop.obj("result", result, "message", message, "data", tree);
    }

    /** Images, uploads, the APK, the gift pages and H5 pages; any other path is a plain page named after it. */
    private void web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.startsWith("img/") || path.startsWith("qrcode/")) {
            send(ex, 200, "image/png", picture(path));
            return;
        }
        if (path.startsWith("upload/")) {
            byte[] file;
            synchronized (shop) {
                file = shop.uploads.get(path.substring("upload/".length()));
            }
            String type = URLConnection.guessContentTypeFromName(path);
            if (file == null) send(ex, 404, "text/html; charset=utf-8", page("404", "文件不存在"));
            else send(ex, 200, type == null ? "application/octet-stream" : type, file);
            return;
        }
        if (path.startsWith("download/") && path.endsWith(".apk")) {
            byte[] apk = apk(path);
            Matcher range = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            if (range.matches()) {
                int from = Integer.parseInt(range.group(1)), to = range.group(2).isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(range.group(2)), apk.length - 1);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
                send(ex, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, from, to + 1));
            } else send(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        String title = path, text = null;
        if (path.equals("gift/collect")) {
            String refused = shop.collectGift(q.get("orderid"), q.get("name"), q.get("mobile"), q.get("address"));
            title = "领取礼品";
            text = refused == null ? "领取成功，我们会尽快为您发货" : StubShop.esc(refused);
        } else if (path.equals("gift")) {
            title = "礼品";
            text = shop.giftPage(q.get("orderid"));
        } else if (path.startsWith("summary/")) {
            title = "账户汇总";
            text = shop.summaryPage(path.substring("summary/".length()).replace(".html", ""));
        } else if (path.equals("invite")) {
            title = "邀请注册";
            text = "邀请码：" + StubShop.esc(q.get("code")) + "<br><a href=\"" + baseUrl + "h5/register_protocol.html\">注册协议</a>";
        } else {
            JsonObject known;
            synchronized (shop) {
                known = shop.seed.getAsJsonObject("pages").getAsJsonObject(path);
            }
            String[] found = shop.textOf(baseUrl + path.replaceFirst("^share/", ""));
            if (known != null) {
                title = StubShop.s(known, "title");
                text = StubShop.esc(StubShop.s(known, "body"));
            } else if (found != null) {
                title = found[0];
                text = StubShop.esc(found[1]);
            }
        }
        boolean missing = text == null && !title.equals(path);
        send(ex, missing ? 404 : 200, "text/html; charset=utf-8", page(title, missing ? "页面不存在" : text == null ? "" : text));
    }

    private static byte[] page(String title, String body) {
        String t = StubShop.esc(title);
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + t
                + "</title></head><body><h3>" + t + "</h3><div>" + body + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain 120×120 PNG whose colour follows the path. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** A small zip standing for the APK of the version in its name. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/stub-version.txt"));
            zip.write(path.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to form. */
    private static void multipart(byte[] body, String boundary, Map<String, String> form, Map<String, String> fileNames, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
            if (name.find()) {
                if (file.find()) {
                    fileNames.put(name.group(1), file.group(1));
                    files.put(name.group(1), content);
                } else {
                    form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int k = 0; k < part.length; k++) if (data[i + k] != part[k]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
