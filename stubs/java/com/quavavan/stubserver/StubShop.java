/*
 * Serves the app's numbered .api calls from memory. The constructor loads the catalogue, places,
 * seed users and seed messages from seed.json, and routes() maps each path number to a handler. A
 * handler takes a Req and either returns a Gson tree or throws Refused with a code and message.
 * Handlers share the lists and maps of users, sessions, carts, orders, wallets and messages.
 * Answers go through pub, which strips the "_" keys that hold owners, hashes and traces. Orders go
 * from unpaid (0) to paid (1) through the pay routes, but they are shipped or delivered only when
 * ship is called, and no route calls it.
 */
package com.quavavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The state and the NNN.api routes of {@link ApiStubServer}. The catalogue comes from seed.json;
 * accounts, sessions, carts, orders, wallets and messages are made in memory as calls arrive.
 * Entities are Gson trees whose keys are the app beans' JSON names; keys starting with "_" stay
 * on the server and are stripped from every answer.
 */
final class StubShop {

    interface Route {
        Object call(Req r) throws Exception;
    }

    /** A refused call, answered as {"result":code,"message":...}; the app fails on any code below 0. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refused refuse(String message) {
        return new Refused(-1, message);
    }

    /** One call: its form fields, uploaded files, and its caller (null when not logged in). */
    static final class Req {
        final Map<String, String> form;
        final Map<String, String> fileNames;
        final Map<String, byte[]> files;
        final JsonObject user;
        final String token;

        Req(Map<String, String> form, Map<String, String> fileNames, Map<String, byte[]> files, JsonObject user, String token) {
            this.form = form;
            this.fileNames = fileNames;
            this.files = files;
            this.user = user;
            this.token = token;
        }

        String str(String k) {
            String v = form.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String need(String k, String message) {
            String v = str(k);
            if (v == null) throw refuse(message);
            return v;
        }

        int num(String k) {
            return (int) dec(k);
        }

        float dec(String k) {
            String v = str(k);
            try {
                return v == null ? 0 : Float.parseFloat(v);
            } catch (NumberFormatException e) {
                throw refuse("参数格式错误：" + k);
            }
        }
    }

    final Map<String, Route> routes = new LinkedHashMap<>();
    /** Paths answered without a login; every other path answers -2 without a valid token. */
    final Set<String> open = new HashSet<>();

    final String base;
    final JsonObject seed;
    private final int pageSize;
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;
    private KeyPair alipayKeys;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonObject> places = new HashMap<>();
    private final List<JsonObject> categories = new ArrayList<>(), links = new ArrayList<>(), carts = new ArrayList<>(),
            addresses = new ArrayList<>(), cards = new ArrayList<>(), favourites = new ArrayList<>(), notices = new ArrayList<>(),
            messages = new ArrayList<>(), earnings = new ArrayList<>(), trades = new ArrayList<>(), withdrawals = new ArrayList<>(),
            feedback = new ArrayList<>();
    JsonObject app;

    StubShop(String base, String seedText) {
        this.base = base;
        // All state begins from seed.json and lives only in these fields; nothing is written out,
        // so a new instance starts again from the seed.
        this.seed = new JsonParser().parse(seedText.replace("{base}", base)).getAsJsonObject();
        JsonObject settings = seed.getAsJsonObject("settings");
        pageSize = n(settings, "pageSize");
        app = seed.getAsJsonObject("app");
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("links")) links.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            String id = s(g, "commodityid");
            // Pictures, the description page and the article category follow from the id.
            g.addProperty("picture", base + "img/g" + id + ".png");
            g.add("pictures", arr(new JsonPrimitive(base + "img/g" + id + ".png"), new JsonPrimitive(base + "img/g" + id + "_2.png")));
            g.addProperty("description", base + "goods/" + id + ".html");
            g.addProperty("articlecategoryid", s(g, "_cat"));
            goods.put(id, g);
        }
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            place(p.getAsJsonObject(), null);
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                place(c.getAsJsonObject(), s(p.getAsJsonObject(), "id"));
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("counties")) place(a.getAsJsonObject(), s(c.getAsJsonObject(), "id"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject su = e.getAsJsonObject();
            JsonObject u = newUser(s(su, "mobile"), s(su, "password"));
            for (String k : new String[]{"nickname", "skyname"}) if (su.has(k)) u.addProperty(k, s(su, k));
            u.addProperty("balance", f(su, "balance"));
            u.addProperty("availablecommission", f(su, "availablecommission"));
            if (su.has("paypassword")) {
                u.addProperty("_paypwd", hash(s(su, "paypassword")));
                u.addProperty("paypwd_status", 1);
            }
            if (su.has("idcode")) u.addProperty("_idcode", s(su, "idcode"));
            if (b(su, "isSpy")) makeAgent(u);
            if (su.has("inviter")) bind(u, userByMobile(s(su, "inviter")));
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            message(null, n(m, "type"), s(m, "title"), s(m, "description"), s(m, "extid"), s(m, "link"), s(m, "picture"));
        }
        routes();
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, boolean isOpen, Route route) {
        routes.put(path, route);
        if (isOpen) open.add(path);
    }

    private void routes() {
        // Accounts
        on("101", true, this::register);
        on("102", true, this::login);
        on("103", false, this::changeLoginPassword);
        on("104", true, this::loginByCode);
        on("105", false, r -> userView(r.user));
        on("106", true, this::urlContent);
        on("107", false, r -> set(r.user, "nickname", checkedName(r.need("nickname", "昵称不能为空"))));
        on("108", false, r -> obj("id", s(r.user, "id"), "url", base + "summary/" + s(r.user, "id") + ".html"));
        on("109", false, this::setPayPassword);
        on("110", false, this::changePayPassword);
        on("111", false, this::resetPayPassword);
        on("112", false, r -> checkIdcode(r.user, r.need("idcode", "请输入安全码"), true));
        on("113", false, this::rebindMobile);
        on("114", false, r -> obj("bankcard", last(mine(cards, r.user)), "userBean", userView(r.user)));
        on("115", false, this::addBankCard);
        on("116", false, r -> list(mine(cards, r.user)));
        on("117", false, r -> gone(cards, owned(cards, r.user, "id", r.need("cardid", "请选择银行卡"), "银行卡不存在")));
        on("118", false, this::withdraw);
        on("119", false, r -> list(page(newestFirst(mine(withdrawals, r.user)), r.num("page"))));
        on("120", false, r -> list(page(newestFirst(mine(trades, r.user)), r.num("page"))));
        on("121", false, r -> userView(r.user));
        on("122", true, this::resetLoginPassword);
        on("123", false, r -> set(r.user, "head", r.need("head", "头像地址不能为空")));
        on("124", false, r -> {
            sessions.remove(r.token);
            return null;
        });
        on("533", false, this::applyRefund);

        // Catalogue
        on("201", true, this::homePage);
        on("202", true, r -> goodsView(goodsOr(r.need("cid", "请选择商品")), r.user));
        on("203", true, this::goodsByCategory);
        on("204", true, r -> list(categories));
        on("206", true, this::goodsByCategory);
        on("207", true, this::goodsByCategory);
        on("208", true, this::search);
        on("210", false, this::notifyMe);
        on("211", true, this::vipHomePage);
        on("305", true, r -> list(categories));
        on("306", true, r -> linkList(r, "article", r.str("category")));
        on("309", true, this::shareInfo);
        on("310", false, this::addFavourite);
        on("311", false, this::favouriteGoods);
        on("312", false, this::removeFavourite);
        on("314", true, r -> linkList(r, "topic", null));
        on("319", true, r -> linkList(r, "agent", null));
        on("320", false, this::favouriteLinks);

        // Cart and orders
        on("501", false, r -> cartView(r.user));
        on("502", false, r -> addToCart(r.user, r.need("cid", "请选择商品"), Math.max(1, r.num("count"))));
        on("503", false, r -> gone(carts, owned(carts, r.user, "id", r.need("sid", "请选择购物车商品"), "购物车中没有该商品")));
        on("504", false, this::submitOrder);
        on("505", false, r -> orderList(r.user, "goods", r.str("status"), 0));
        on("506", false, this::confirmReceipt);
        on("507", false, r -> orderView(myOrder(r, r.need("orderid", "订单号不能为空"))));
        on("508", false, this::updateCartItem);
        on("509", false, this::buyAgain);
        on("510", false, this::queryByPrice);
        on("511", false, this::deleteOrder);
        on("512", false, this::submitGiftOrder);
        on("514", false, this::giftShareLink);
        on("516", false, r -> orderList(r.user, "goods", null, Math.max(1, r.num("page"))));
        on("517", false, r -> pub(packageOrder(r, r.need("orderid", "订单号不能为空")).get("deliverplan")));
        on("518", false, this::subOrderLogistics);
        on("519", false, this::planLogistics);
        on("520", false, this::renameGift);
        on("521", false, r -> orderList(r.user, "gift", r.str("status"), Math.max(1, r.num("page"))));
        on("523", false, this::orderByNumber);
        on("526", false, this::submitPackageOrder);
        on("527", false, this::submitChildOrder);
        on("528", false, this::packageOrders);
        on("529", false, r -> orderView(packageOrder(r, r.need("orderid", "订单号不能为空"))));
        on("530", false, r -> orderView(runningPackage(r.user)));
        on("531", false, this::changePackageAddress);
        on("532", false, this::changeDeliveryDay);
        // submitOrderAction posts to the placeholder path "xx.api" with one orderid: it cancels like applyRefund.
        on("xx", false, this::applyRefund);

        // Agents and messages
        on("601", false, this::bindInvitation);
        on("603", false, this::members);
        on("604", false, r -> list(page(newestFirst(select(earnings, "_agent", s(r.user, "id"))), r.num("page"))));
        on("605", false, r -> list(page(newestFirst(select(select(earnings, "_agent", s(r.user, "id")), "_member", r.str("userid"))), r.num("page"))));
        on("606", false, this::agentSignUp);
        on("607", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement j : seed.getAsJsonArray("jobs")) a.add(obj("name", j.getAsString()));
            return a;
        });
        on("611", false, this::agentInfo);
        on("612", false, this::monthCommissions);
        on("701", false, this::messageCentre);
        on("702", false, r -> list(page(newestFirst(select(myMessages(r.user), "type", String.valueOf(r.num("type")))), r.num("page"))));

        // Places, files, SMS, app, feedback, bank data
        on("301", false, this::upload);
        on("302", true, this::sendSms);
        on("303", true, r -> {
            checkSms(r.need("mobile", "手机号不能为空"), r.need("code", "请输入验证码"), r.num("msg_type"));
            return null;
        });
        on("304", true, r -> areas(seed.getAsJsonArray("provinces")));
        on("317", true, r -> areas(seed.getAsJsonArray("provinces")));
        on("315", true, r -> areas(placeOr(r.need("pid", "请选择省份")).getAsJsonArray("cities")));
        on("316", true, r -> areas(placeOr(r.need("cid", "请选择城市")).getAsJsonArray("counties")));
        on("307", true, this::submitFeedback);
        on("308", true, this::checkVersion);
        on("313", false, r -> lookUpCard(r.need("cardno", "请输入卡号")));
        on("318", true, r -> pub(seed.get("banks")));
        on("401", false, this::saveAddress);
        on("402", false, this::saveAddress);
        on("403", false, this::deleteAddress);
        on("404", false, r -> addressList(r.user));
        on("405", false, r -> {
            JsonObject d = defaultAddress(r.user);
            return obj("address", d == null ? null : pub(d));
        });

        // Payment
        on("901", false, this::payInfo);
        on("902", false, this::payWithPassword);
    }

    // ---------------------------------------------------------------- accounts and sessions

    synchronized JsonObject sessionUser(String token, String uid) {
        String id = token == null ? null : sessions.get(token);
        if (id == null || (uid != null && !uid.equals(id))) return null;
        return users.get(id);
    }

    synchronized String lastSmsCode(String mobile) {
        String[] sms = smsCodes.get(mobile);
        return sms == null ? null : sms[0];
    }

    private JsonObject newUser(String mobile, String password) {
        String id = id();
        String code = String.format(Locale.ROOT, "%06d", Integer.parseInt(id) * 7919 % 1000000);
        JsonObject u = obj("id", id, "mobile", mobile, "nickname", "用户" + mobile.substring(mobile.length() - 4), "skyname", null,
                "head", base + "img/head.png", "recommId", code, "invitedurl", base + "invite?code=" + code,
                "qrcode", base + "qrcode/" + code + ".png", "status", 1, "paypwd_status", 0, "isVip", false, "isSpy", false,
                "balance", 0f, "availablecommission", 0f);
        u.addProperty("_pwd", hash(password));
        u.addProperty("_date", now());
        users.put(id, u);
        return u;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile != null && mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    /** The UserBean of u, with the order counts and the plan flag worked out from its orders. */
    private JsonObject userView(JsonObject u) {
        JsonObject v = (JsonObject) pub(u);
        int notPay = 0, paid = 0, deliver = 0;
        for (JsonObject o : orders.values()) {
            if (!s(o, "_uid").equals(s(u, "id")) || !"goods".equals(s(o, "_kind"))) continue;
            int st = n(o, "orderstatus");
            if (st == 0) notPay++;
            if (st == 1) paid++;
            if (st == 2) deliver++;
        }
        v.addProperty("notPayCount", notPay);
        v.addProperty("paidCount", paid);
        v.addProperty("deliverCount", deliver);
        v.addProperty("ongoingPO", runningPackageOrNull(u) != null);
        return v;
    }

    private Object register(Req r) {
        String mobile = mobile(r.need("username", "手机号码不能为空"));
        String password = r.need("password", "密码不能为空");
        if (password.length() < 6) throw refuse("密码长度不能少于6位");
        checkSms(mobile, r.need("code", "请输入验证码"), 0);
        if (userByMobile(mobile) != null) throw refuse("该手机号已注册");
        newUser(mobile, password);
        return null;
    }

    private Object login(Req r) {
        JsonObject u = userByMobile(r.need("username", "账号不能为空"));
        if (u == null || !hash(r.need("password", "密码不能为空")).equals(s(u, "_pwd"))) throw refuse("账号或密码错误");
        u.addProperty("_device", r.str("device"));
        return loginInfo(u);
    }

    private Object loginByCode(Req r) {
        String mobile = mobile(r.need("username", "手机号码不能为空"));
        checkSms(mobile, r.need("code", "请输入验证码"), 0);
        JsonObject u = userByMobile(mobile);
        if (u == null) throw refuse("该手机号未注册");
        return loginInfo(u);
    }

    private JsonObject loginInfo(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s(u, "id"));
        JsonObject v = userView(u);
        v.addProperty("token", token);
        return obj("user", v);
    }

    private Object changeLoginPassword(Req r) {
        if (!s(r.user, "mobile").equals(r.str("username"))) throw refuse("账号与当前登录用户不符");
        if (!hash(r.need("oldpwd", "请输入原密码")).equals(s(r.user, "_pwd"))) throw refuse("原密码错误");
        setLoginPassword(r.user, r.need("newpwd", "请输入新密码"));
        return null;
    }

    private Object resetLoginPassword(Req r) {
        String mobile = mobile(r.need("mobile", "手机号码不能为空"));
        checkSms(mobile, r.need("code", "请输入验证码"), 0);
        JsonObject u = userByMobile(mobile);
        if (u == null) throw refuse("该手机号未注册");
        setLoginPassword(u, r.need("password", "请输入新密码"));
        return null;
    }

    /** A new login password ends every session of the user. */
    private void setLoginPassword(JsonObject u, String password) {
        if (password.length() < 6) throw refuse("密码长度不能少于6位");
        u.addProperty("_pwd", hash(password));
        sessions.values().removeAll(Collections.singleton(s(u, "id")));
    }

    private Object setPayPassword(Req r) {
        mineMobile(r, r.need("mobile", "手机号码不能为空"));
        checkSms(s(r.user, "mobile"), r.need("code", "请输入验证码"), 0);
        String idcode = r.need("idcode", "请输入安全码");
        if (idcode.length() != 6) throw refuse("安全码必须为6位");
        checkIdcode(r.user, idcode, true);
        return setPayPassword(r.user, r.need("paypassword", "请输入支付密码"));
    }

    private Object changePayPassword(Req r) {
        if (s(r.user, "_paypwd") == null) throw refuse("请先设置支付密码");
        if (!hash(r.need("oldpwd", "请输入原支付密码")).equals(s(r.user, "_paypwd"))) throw refuse("原支付密码错误");
        return setPayPassword(r.user, r.need("newpwd", "请输入新支付密码"));
    }

    private Object resetPayPassword(Req r) {
        mineMobile(r, r.need("mobile", "手机号码不能为空"));
        checkSms(s(r.user, "mobile"), r.need("code", "请输入验证码"), 0);
        checkIdcode(r.user, r.need("idcode", "请输入安全码"), false);
        return setPayPassword(r.user, r.need("password", "请输入支付密码"));
    }

    private Object setPayPassword(JsonObject u, String password) {
        if (!password.matches("\\d{6}")) throw refuse("支付密码必须为6位数字");
        u.addProperty("_paypwd", hash(password));
        u.addProperty("paypwd_status", 1);
        return null;
    }

    /** The security code is set by the first call that brings one (when allowed); later ones must match it. */
    private Object checkIdcode(JsonObject u, String idcode, boolean setIfNone) {
        String known = s(u, "_idcode");
        if (known == null && setIfNone) u.addProperty("_idcode", idcode);
        else if (known == null) throw refuse("尚未设置安全码");
        else if (!known.equals(idcode)) throw refuse("安全码错误");
        return null;
    }

    private Object rebindMobile(Req r) {
        String mobile = mobile(r.need("mobile", "手机号码不能为空"));
        checkSms(mobile, r.need("code", "请输入验证码"), 0);
        checkIdcode(r.user, r.need("idcode", "请输入安全码"), false);
        JsonObject other = userByMobile(mobile);
        if (other != null && other != r.user) throw refuse("该手机号已被其他账号绑定");
        r.user.addProperty("mobile", mobile);
        return null;
    }

    private void mineMobile(Req r, String mobile) {
        if (!mobile.equals(s(r.user, "mobile"))) throw refuse("手机号与当前账号不符");
    }

    private Object sendSms(Req r) {
        String mobile = mobile(r.need("mobile", "手机号码不能为空"));
        int type = r.num("msg_type");
        boolean known = userByMobile(mobile) != null;
        if (type == 1 && known) throw refuse("该手机号已注册");
        if ((type == 2 || type == 4) && !known) throw refuse("该手机号未注册");
        // The code is drawn from SecureRandom and kept with its msg_type and send time, which
        // checkSms compares against settings.smsMinutes.
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(type), String.valueOf(System.currentTimeMillis())});
        // The code is printed to the console and never sent as a text message; lastSmsCode gives
        // the same code back to other code in the server.
        System.out.println("[ApiStubServer] SMS to " + mobile + " (msg_type " + type + "): code " + code);
        return null;
    }

    /** The last code sent to the mobile, within its time limit; type 0 accepts a code of any msg_type. */
    private void checkSms(String mobile, String code, int type) {
        String[] sms = smsCodes.get(mobile);
        long limit = 60_000L * n(seed.getAsJsonObject("settings"), "smsMinutes");
        if (sms == null || !sms[0].equals(code) || (type != 0 && type != Integer.parseInt(sms[1]))
                || System.currentTimeMillis() - Long.parseLong(sms[2]) > limit) {
            throw refuse("验证码错误或已过期");
        }
    }

    private Object urlContent(Req r) {
        String url = r.need("url", "网址不能为空");
        for (JsonObject l : links) if (url.equals(s(l, "link"))) return obj("title", s(l, "title"), "remark", s(l, "remark"), "picture", s(l, "picture"), "link", url);
        for (JsonObject g : goods.values()) if (url.equals(s(g, "description"))) return obj("title", s(g, "name"), "remark", s(g, "remark"), "picture", s(g, "picture"), "link", url);
        throw refuse("无法获取该网页信息");
    }

    private Object upload(Req r) {
        byte[] file = r.files.get("filed");
        if (file == null || file.length == 0) throw refuse("请选择要上传的文件");
        String name = r.fileNames.get("filed");
        String key = id() + "-" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        uploads.put(key, file);
        return obj("id", key, "url", base + "upload/" + key);
    }

    private Object submitFeedback(Req r) {
        String content = r.need("content", "反馈内容不能为空");
        feedback.add(obj("content", content, "contact", r.str("contact"), "_uid", r.user == null ? null : s(r.user, "id"), "date", now()));
        System.out.println("[ApiStubServer] feedback from " + r.str("contact") + ": " + content);
        return null;
    }

    private Object checkVersion(Req r) {
        int latest = n(app, "versionCode");
        boolean newer = latest > r.num("version");
        return obj("status", newer ? 1 : 0, "version", s(app, "versionName"), "info", s(app, "info"),
                "url", newer ? base + "download/quavavan-" + latest + ".apk" : null);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject goodsOr(String id) {
        JsonObject g = goods.get(id);
        if (g == null) throw refuse("商品不存在");
        return g;
    }

    /** A GoodsBean for the caller: its spec siblings, favourite and plan flags, and a chosen quantity of 1. */
    private JsonObject goodsView(JsonObject g, JsonObject u) {
        JsonObject v = (JsonObject) pub(g);
        String id = s(g, "commodityid");
        JsonArray specs = new JsonArray();
        for (JsonObject o : goods.values()) {
            if (s(g, "_specgroup") != null && s(g, "_specgroup").equals(s(o, "_specgroup"))) specs.add(obj("id", s(o, "commodityid"), "spec", s(o, "spec")));
        }
        v.add("specs", specs);
        v.addProperty("isfavorite", u != null && favourite(u, id, 1) != null ? 1 : 2);
        v.addProperty("isbuy", u != null && planGoods(u).contains(id) ? 1 : 0);
        v.addProperty("buy_count", 1);
        v.addProperty("isChecked", false);
        return v;
    }

    private List<JsonObject> onSale(String category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (n(g, "status") == 1 && (category == null || "nullid".equals(category) || category.equals(s(g, "_cat")))) list.add(g);
        }
        return list;
    }

    private JsonArray goodsList(List<JsonObject> list, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) a.add(goodsView(g, u));
        return a;
    }

    private Object goodsByCategory(Req r) {
        return goodsList(page(onSale(r.str("categoryid")), r.num("page")), r.user);
    }

    private Object search(Req r) {
        String word = r.need("name", "请输入搜索内容").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : onSale(null)) {
            if ((s(g, "name") + " " + s(g, "remark") + " " + s(g, "spec")).toLowerCase(Locale.ROOT).contains(word)) found.add(g);
        }
        return goodsList(page(found, r.num("page")), r.user);
    }

    /** Banners and articles from the links; one advert row per 1, 2 or 3 goods on sale, in turn (itemtype 2, 1, 3: the app's row layouts). */
    private Object homePage(Req r) {
        List<JsonObject> articles = select(links, "_kind", "article");
        JsonArray rows = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : onSale(null)) if (n(g, "salesCategory") != 2) list.add(g);
        for (int i = 0, size = 1; i < list.size(); size = size % 3 + 1) {
            JsonArray items = new JsonArray();
            for (int k = 0; k < size && i < list.size(); k++, i++) items.add(goodsLink(list.get(i)));
            rows.add(obj("itemtype", items.size() == 3 ? 3 : 3 - items.size(), "item", items));
        }
        return obj("bannerList", linkViews(select(links, "_kind", "banner"), r.user),
                "articleList", linkViews(articles.subList(0, Math.min(5, articles.size())), r.user), "advBeanList", rows);
    }

    private JsonObject goodsLink(JsonObject g) {
        return obj("id", s(g, "commodityid"), "title", s(g, "name"), "remark", s(g, "remark"), "picture", s(g, "picture"),
                "link", s(g, "description"), "date", today(), "type", 1, "share_type", 1, "isfavorite", false,
                "isTimeLimit", false, "support_collect", false, "support_share", true);
    }

    /** Plan groups from the categories marked required/optional, VIP-only goods grouped by category. */
    private Object vipHomePage(Req r) {
        JsonArray required = new JsonArray(), optional = new JsonArray(), vip = new JsonArray();
        for (JsonObject c : categories) {
            List<JsonObject> plan = new ArrayList<>(), only = new ArrayList<>();
            for (JsonObject g : onSale(s(c, "id"))) {
                if (b(g, "_plan")) plan.add(g);
                if (n(g, "salesCategory") == 2) only.add(g);
            }
            JsonObject group = obj("categoryid", s(c, "id"), "categoryname", s(c, "name"), "commoditys", goodsList(plan, r.user), "isChecked", false);
            if (!plan.isEmpty() && "required".equals(s(c, "_package"))) required.add(group);
            if (!plan.isEmpty() && "optional".equals(s(c, "_package"))) optional.add(group);
            if (!only.isEmpty()) vip.add(obj("groupname", s(c, "name"), "commoditys", goodsList(only, r.user)));
        }
        return obj("requiredCategoryList", required, "optionalCategoryList", optional, "groupGoodsList", vip);
    }

    private JsonArray linkViews(List<JsonObject> list, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject l : list) {
            JsonObject v = (JsonObject) pub(l);
            v.addProperty("isfavorite", u != null && favourite(u, s(l, "id"), 2) != null);
            a.add(v);
        }
        return a;
    }

    private Object linkList(Req r, String kind, String category) {
        List<JsonObject> list = select(links, "_kind", kind);
        if (category != null && !"nullid".equals(category)) list = select(list, "_cat", category);
        return linkViews(page(list, r.num("page")), r.user);
    }

    private JsonObject linkOr(String id) {
        for (JsonObject l : links) if (id.equals(s(l, "id"))) return l;
        throw refuse("内容不存在");
    }

    private Object shareInfo(Req r) {
        String id = r.need("objid", "分享对象不能为空");
        String code = r.user == null ? "" : "?code=" + s(r.user, "recommId");
        if (r.num("sharetype") == 1) {
            JsonObject g = goodsOr(id);
            return obj("title", s(g, "name"), "remark", s(g, "remark"), "url", s(g, "picture"),
                    "link", base + "share/goods/" + id + ".html" + code, "orgiLink", s(g, "description"), "ico", 0);
        }
        JsonObject l = linkOr(id);
        if (!b(l, "support_share")) throw refuse("该内容不支持分享");
        return obj("title", s(l, "title"), "remark", s(l, "remark"), "url", s(l, "picture"), "link", s(l, "link") + code,
                "orgiLink", s(l, "link"), "ico", 0);
    }

    private JsonObject favourite(JsonObject u, String objid, int type) {
        for (JsonObject f : mine(favourites, u)) if (objid.equals(s(f, "objid")) && n(f, "fav_type") == type) return f;
        return null;
    }

    private Object addFavourite(Req r) {
        String id = r.need("objid", "收藏对象不能为空");
        int type = r.num("fav_type");
        if (type == 1) goodsOr(id);
        else if (type == 2 && !b(linkOr(id), "support_collect")) throw refuse("该内容不支持收藏");
        else if (type != 2) throw refuse("收藏类型错误");
        if (favourite(r.user, id, type) == null) favourites.add(obj("_uid", s(r.user, "id"), "objid", id, "fav_type", type, "date", now()));
        return null;
    }

    private Object removeFavourite(Req r) {
        JsonObject f = favourite(r.user, r.need("objid", "收藏对象不能为空"), r.num("fav_type"));
        if (f == null) throw refuse("尚未收藏");
        favourites.remove(f);
        return null;
    }

    private Object favouriteGoods(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject f : page(newestFirst(select(mine(favourites, r.user), "fav_type", "1")), r.num("page"))) {
            JsonObject g = goods.get(s(f, "objid"));
            a.add(obj("id", s(g, "commodityid"), "title", s(g, "name"), "remark", s(g, "remark"), "picture", s(g, "picture"),
                    "price", b(r.user, "isVip") ? f(g, "vipprice") : f(g, "price")));
        }
        return a;
    }

    private Object favouriteLinks(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : newestFirst(select(mine(favourites, r.user), "fav_type", "2"))) list.add(linkOr(s(f, "objid")));
        return linkViews(page(list, r.num("page")), r.user);
    }

    /** A restock request: the user gets a message when a cancelled order puts the goods back in stock. */
    private Object notifyMe(Req r) {
        JsonObject g = goodsOr(r.need("cid", "请选择商品"));
        if (n(g, "count") > 0) throw refuse("该商品有货，可直接购买");
        for (JsonObject w : mine(notices, r.user)) if (s(g, "commodityid").equals(s(w, "cid"))) throw refuse("已登记到货提醒");
        notices.add(obj("_uid", s(r.user, "id"), "cid", s(g, "commodityid"), "date", now()));
        return null;
    }

    // ---------------------------------------------------------------- cart

    private JsonArray cartView(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject c : mine(carts, u)) {
            a.add(obj("id", s(c, "id"), "count", n(c, "count"), "commodity", goodsView(goods.get(s(c, "_cid")), u), "isChecked", true));
        }
        return a;
    }

    private JsonObject addToCart(JsonObject u, String cid, int count) {
        JsonObject g = goodsOr(cid);
        if (n(g, "status") != 1) throw refuse("商品已下架");
        if (n(g, "salesCategory") == 2 && !b(u, "isVip")) throw refuse("会员专享商品");
        JsonObject row = null;
        for (JsonObject c : mine(carts, u)) if (cid.equals(s(c, "_cid"))) row = c;
        int total = (row == null ? 0 : n(row, "count")) + count;
        if (total > n(g, "count")) throw refuse(n(g, "count") < 1 ? "商品已售罄" : "库存不足");
        if (row == null) carts.add(row = obj("id", id(), "_uid", s(u, "id"), "_cid", cid, "count", 0));
        row.addProperty("count", total);
        return null;
    }

    /** Action 1 adds count to the row, action 2 takes it away (down to 1). */
    private Object updateCartItem(Req r) {
        JsonObject row = owned(carts, r.user, "id", r.need("sid", "请选择购物车商品"), "购物车中没有该商品");
        if (r.str("cid") != null && !r.str("cid").equals(s(row, "_cid"))) throw refuse("商品与购物车不符");
        int count = Math.max(1, r.num("count")), action = r.num("action");
        if (action == 1) return addToCart(r.user, s(row, "_cid"), count);
        if (action != 2) throw refuse("操作类型错误");
        if (n(row, "count") - count < 1) throw refuse("数量不能少于1");
        row.addProperty("count", n(row, "count") - count);
        return null;
    }

    private Object buyAgain(Req r) {
        int added = 0;
        String last = "商品已下架";
        for (JsonObject line : parseLines(r.need("commoditys", "请选择商品"))) {
            try {
                addToCart(r.user, s(line, "cid"), n(line, "count"));
                added++;
            } catch (Refused e) {
                last = s(goods.get(s(line, "cid")), "name") + "：" + e.getMessage();
            }
        }
        if (added == 0) throw refuse(last);
        return null;
    }

    // ---------------------------------------------------------------- orders

    /** [{"cid":..,"count":n}] with repeated goods merged. */
    private List<JsonObject> parseLines(String json) {
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        JsonElement e;
        try {
            e = new JsonParser().parse(json);
        } catch (RuntimeException x) {
            throw refuse("商品数据格式错误");
        }
        if (!e.isJsonArray() || e.getAsJsonArray().size() == 0) throw refuse("请选择商品");
        for (JsonElement item : e.getAsJsonArray()) {
            String cid = s(item.getAsJsonObject(), "cid");
            int count = Math.max(1, n(item.getAsJsonObject(), "count"));
            goodsOr(cid);
            JsonObject line = lines.get(cid);
            if (line == null) lines.put(cid, obj("cid", cid, "count", count));
            else line.addProperty("count", n(line, "count") + count);
        }
        return new ArrayList<>(lines.values());
    }

    /** ChildOrderBeans for the lines at the user's (or the VIP) price, stock checked and taken. */
    private JsonArray takeGoods(List<JsonObject> lines, JsonObject u, boolean vipPrice, int times, String groupId, String number) {
        for (JsonObject line : lines) {
            JsonObject g = goods.get(s(line, "cid"));
            if (n(g, "status") != 1) throw refuse(s(g, "name") + "已下架");
            if (n(g, "salesCategory") == 2 && !b(u, "isVip")) throw refuse(s(g, "name") + "为会员专享商品");
            if (n(g, "count") < n(line, "count") * times) throw refuse(s(g, "name") + (n(g, "count") < 1 ? "已售罄" : "库存不足"));
        }
        JsonArray children = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject g = goods.get(s(line, "cid"));
            g.addProperty("count", n(g, "count") - n(line, "count") * times);
            children.add(obj("suborderid", groupId, "number", number + "-" + (children.size() + 1),
                    "commodityprice", vipPrice ? f(g, "vipprice") : f(g, "price"), "commoditycount", n(line, "count"),
                    "commodityid", s(g, "commodityid"), "commodityname", s(g, "name"), "commoditypicture", s(g, "picture")));
        }
        return children;
    }

    private static float total(JsonArray children, int times) {
        float sum = 0;
        for (JsonElement c : children) sum += f(c.getAsJsonObject(), "commodityprice") * n(c.getAsJsonObject(), "commoditycount");
        return Math.round(sum * times * 100) / 100f;
    }

    private JsonObject newOrder(JsonObject u, String kind, String name, String extend, JsonObject address) {
        String id = id();
        JsonObject o = obj("orderid", id, "ordernumber", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + id,
                "ordername", name, "orderstatus", 0, "totalprice", 0f, "paydate", null, "senddate", null, "extend", extend,
                "createdate", now(), "address", address == null ? null : pub(address));
        o.addProperty("_uid", s(u, "id"));
        o.addProperty("_kind", kind);
        o.add("_trace", new JsonArray());
        orders.put(id, o);
        return o;
    }

    /** A goods order keeps its goods in one shipping group that carries the courier and the status. */
    private JsonObject goodsOrder(JsonObject u, String kind, String name, String extend, JsonObject address, List<JsonObject> lines) {
        JsonObject o = newOrder(u, kind, name, extend, address);
        JsonArray children = takeGoods(lines, u, b(u, "isVip"), 1, s(o, "orderid") + "01", s(o, "ordernumber"));
        o.addProperty("totalprice", total(children, 1));
        o.add("commoditygroup", children);
        o.add("commodity", arr(obj("commoditygroup", children, "expressname", null, "expressno", null, "status", 0)));
        trace(o.getAsJsonArray("_trace"), "订单已提交，等待付款");
        return o;
    }

    private static JsonObject submitted(JsonObject o) {
        return obj("orderid", s(o, "orderid"), "orderno", s(o, "ordernumber"), "totalprice", f(o, "totalprice"));
    }

    /** From ticked cart rows (stid = their ids, removed once ordered) or from one goods (no stid). */
    private Object submitOrder(Req r) {
        JsonObject address = owned(addresses, r.user, "id", r.need("addrid", "请选择收货地址"), "收货地址不存在");
        List<JsonObject> lines = parseLines(r.need("commoditys", "请选择商品"));
        for (JsonObject line : lines) {
            JsonObject g = goods.get(s(line, "cid"));
            if (!b(g, "iselsewhere") && !inRegion(address)) throw refuse(s(g, "name") + "仅限深圳地区配送");
        }
        List<JsonObject> rows = new ArrayList<>();
        if (r.str("stid") != null) for (String sid : r.str("stid").split(",")) rows.add(owned(carts, r.user, "id", sid.trim(), "购物车中没有该商品"));
        JsonObject o = goodsOrder(r.user, "goods", null, null, address, lines);
        carts.removeAll(rows);
        return submitted(o);
    }

    /** A gift has no address until its receiver collects it; extend is the delivery area, 深圳 or 全国. */
    private Object submitGiftOrder(Req r) {
        String area = r.need("extend", "请选择配送范围");
        List<JsonObject> lines = parseLines(r.need("commoditys", "请选择要送出的商品"));
        for (JsonObject line : lines) {
            JsonObject g = goods.get(s(line, "cid"));
            if (!b(g, "isgifts")) throw refuse(s(g, "name") + "不能作为礼品");
            if (!b(g, "iselsewhere") && !"深圳".equals(area)) throw refuse(s(g, "name") + "仅限深圳地区配送");
        }
        return submitted(goodsOrder(r.user, "gift", r.str("ordername"), area, null, lines));
    }

    private JsonObject myOrder(Req r, String id) {
        JsonObject o = orders.get(id);
        if (o == null || !s(o, "_uid").equals(s(r.user, "id")) || n(o, "orderstatus") == -2) throw refuse("订单不存在");
        return o;
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = (JsonObject) pub(o);
        if (o.has("deliverplan")) {
            JsonArray subs = new JsonArray();
            for (JsonObject c : orders.values()) {
                if (s(o, "orderid").equals(s(c, "_parent")) && n(c, "orderstatus") >= 0) subs.add(pub(c));
            }
            v.add("suborder", subs);
            v.addProperty("ongoingTimes", pending(o.getAsJsonArray("deliverplan")).size());
        }
        return v;
    }

    /** Status 3 also lists 4 (both complete); an unknown status (e.g. "" or "all") lists every order. */
    private Object orderList(JsonObject u, String kind, String status, int page) {
        List<JsonObject> list = new ArrayList<>();
        Integer st = null;
        try {
            st = status == null ? null : Integer.valueOf(status);
        } catch (NumberFormatException ignored) {
        }
        if (st != null && (st < -1 || st > 6)) st = null;
        for (JsonObject o : orders.values()) {
            int os = n(o, "orderstatus");
            if (s(o, "_uid").equals(s(u, "id")) && kind.equals(s(o, "_kind")) && os != -2
                    && (st == null || os == st || (st == 3 && os == 4))) list.add(o);
        }
        list = newestFirst(list);
        if (page > 0) list = page(list, page);
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(orderView(o));
        return a;
    }

    private Object orderByNumber(Req r) {
        String no = r.need("orderno", "订单号不能为空");
        for (JsonObject o : orders.values()) if (no.equals(s(o, "ordernumber"))) return orderView(myOrder(r, s(o, "orderid")));
        throw refuse("订单不存在");
    }

    private void setStatus(JsonObject o, int status) {
        o.addProperty("orderstatus", status);
        if (o.has("commodity") && !o.has("deliverplan")) {
            for (JsonElement g : o.getAsJsonArray("commodity")) g.getAsJsonObject().addProperty("status", status);
        }
    }

    private Object confirmReceipt(Req r) {
        JsonObject o = myOrder(r, r.need("orderid", "订单号不能为空"));
        if (n(o, "orderstatus") != 2) throw refuse("订单尚未发货");
        setStatus(o, 3);
        trace(o.getAsJsonArray("_trace"), "已签收，感谢您的购买");
        return null;
    }

    private Object deleteOrder(Req r) {
        JsonObject o = myOrder(r, r.need("orderid", "订单号不能为空"));
        int st = n(o, "orderstatus");
        if (st != -1 && st != 3 && st != 4 && st != 6) throw refuse("当前订单状态不能删除");
        setStatus(o, -2);
        return null;
    }

    /**
     * Cancels an unpaid order, or refunds a paid one to the balance while nothing of it has been
     * shipped; its goods go back into stock.
     */
    private Object applyRefund(Req r) {
        JsonObject o = myOrder(r, r.need("orderid", "订单号不能为空"));
        int st = n(o, "orderstatus");
        boolean shipped = o.has("deliverplan") && pending(o.getAsJsonArray("deliverplan")).size() < o.getAsJsonArray("deliverplan").size();
        if (st != 0 && (st != 1 || shipped || "gift".equals(s(o, "_kind")))) throw refuse("当前订单状态不能取消");
        if (st == 1) {
            r.user.addProperty("balance", round(f(r.user, "balance") + f(o, "totalprice")));
            trades.add(obj("_uid", s(r.user, "id"), "createdate", now(), "extens", s(o, "orderid"), "ordertype", tradeType(o), "price", -f(o, "totalprice")));
        }
        setStatus(o, -1);
        trace(o.getAsJsonArray("_trace"), st == 1 ? "订单已取消，款项已退回余额" : "订单已取消");
        int times = o.has("deliverplan") ? o.getAsJsonArray("deliverplan").size() : 1;
        for (JsonElement c : o.getAsJsonArray("commoditygroup")) {
            JsonObject g = goods.get(s(c.getAsJsonObject(), "commodityid"));
            boolean wasOut = n(g, "count") < 1;
            g.addProperty("count", n(g, "count") + n(c.getAsJsonObject(), "commoditycount") * times);
            if (wasOut) restocked(g);
        }
        return null;
    }

    private void restocked(JsonObject g) {
        for (JsonObject w : select(notices, "cid", s(g, "commodityid"))) {
            message(s(w, "_uid"), 3, "到货提醒", s(g, "name") + "已到货", s(g, "commodityid"), s(g, "description"), s(g, "picture"));
            notices.remove(w);
        }
    }

    private JsonObject giftOrder(Req r) {
        JsonObject o = myOrder(r, r.need("orderid", "订单号不能为空"));
        if (!"gift".equals(s(o, "_kind"))) throw refuse("该订单不是礼品订单");
        return o;
    }

    /** The receiver's link; handing it out marks a paid gift as sent (status 5, not yet collected). */
    private Object giftShareLink(Req r) {
        JsonObject o = giftOrder(r);
        int st = n(o, "orderstatus");
        if (st != 1 && st != 5) throw refuse(st == 0 ? "礼品订单尚未付款" : "礼品已被领取");
        setStatus(o, 5);
        return obj("id", s(o, "orderid"), "url", base + "gift?orderid=" + s(o, "orderid"));
    }

    private Object renameGift(Req r) {
        JsonObject o = giftOrder(r);
        if (n(o, "orderstatus") != 1 && n(o, "orderstatus") != 5) throw refuse("当前礼品状态不能修改");
        o.addProperty("ordername", r.need("ordername", "名称不能为空"));
        return null;
    }

    /** Called by the receiver's page: the gift goes to the address given and counts as collected. */
    synchronized String collectGift(String orderid, String name, String mobile, String address) {
        JsonObject o = orders.get(orderid);
        if (o == null || !"gift".equals(s(o, "_kind")) || n(o, "orderstatus") != 5) return "该礼品不存在或已被领取";
        if (name == null || address == null || mobile == null || !mobile.matches("1\\d{10}")) return "请填写收货人、11位手机号和地址";
        o.add("address", obj("id", null, "name", name, "mobile", mobile, "address", address, "status", 0));
        setStatus(o, 6);
        trace(o.getAsJsonArray("_trace"), "礼品已被领取，等待发货");
        message(s(o, "_uid"), 8, "礼品已被领取", name + "领取了您的礼品", s(o, "orderid"), null, null);
        return null;
    }

    private Object queryByPrice(Req r) {
        float price = r.dec("price");
        int count = 0;
        for (JsonObject g : onSale(null)) if (f(g, b(r.user, "isVip") ? "vipprice" : "price") <= price) count++;
        return obj("id", String.valueOf(count), "url", base + "goods?maxprice=" + price);
    }

    private Object subOrderLogistics(Req r) {
        String sub = r.need("suborderid", "子订单号不能为空");
        for (JsonObject o : orders.values()) {
            for (JsonElement c : o.getAsJsonArray("commoditygroup")) {
                if (sub.equals(s(c.getAsJsonObject(), "suborderid"))) return traceOf(myOrder(r, s(o, "orderid")).getAsJsonArray("_trace"));
            }
        }
        throw refuse("暂无物流信息");
    }

    private JsonArray traceOf(JsonArray list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(pub(e));
        return a;
    }

    private Object planLogistics(Req r) {
        String planId = r.need("deliveryplanid", "配送计划不能为空");
        for (JsonObject o : orders.values()) {
            if (!o.has("deliverplan")) continue;
            for (JsonElement p : o.getAsJsonArray("deliverplan")) {
                if (planId.equals(s(p.getAsJsonObject(), "suborderid"))) {
                    myOrder(r, s(o, "orderid"));
                    return traceOf(p.getAsJsonObject().getAsJsonArray("_trace"));
                }
            }
        }
        throw refuse("暂无物流信息");
    }

    /**
     * Moves an order on as a warehouse would: a paid goods or collected gift order is shipped; a
     * plan's current delivery arrives and its next one leaves. Returns false when nothing can move.
     */
    synchronized boolean ship(String orderid) {
        JsonObject o = orders.get(orderid);
        if (o == null) return false;
        JsonArray express = seed.getAsJsonArray("express");
        // The courier is a random pick from the seed's express list and the waybill number is
        // random, so neither belongs to any real shipment.
        String courier = express.get(random.nextInt(express.size())).getAsString();
        String number = String.valueOf(100000000000L + (long) (random.nextDouble() * 899999999999L));
        if (!o.has("deliverplan")) {
            // A collected gift (status 6) keeps its status when it leaves; a paid goods order becomes 2.
            boolean gift = "gift".equals(s(o, "_kind"));
            if (n(o, "orderstatus") != (gift ? 6 : 1)) return false;
            if (!gift) setStatus(o, 2);
            o.addProperty("senddate", now());
            for (JsonElement g : o.getAsJsonArray("commodity")) {
                g.getAsJsonObject().addProperty("expressname", courier);
                g.getAsJsonObject().addProperty("expressno", number);
            }
            trace(o.getAsJsonArray("_trace"), "已发货，" + courier + " 运单号 " + number);
            message(s(o, "_uid"), gift ? 8 : 2, "订单已发货", "您的订单" + s(o, "ordernumber") + "已发货", s(o, "orderid"), null, null);
            return true;
        }
        if (n(o, "orderstatus") != 1) return false;
        List<JsonArray> plans = new ArrayList<>();
        plans.add(o.getAsJsonArray("deliverplan"));
        for (JsonObject c : orders.values()) if (orderid.equals(s(c, "_parent")) && n(c, "orderstatus") == 1) plans.add(c.getAsJsonArray("deliverplan"));
        for (JsonArray list : plans) {
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                if (n(p, "status") == 2) {
                    p.addProperty("status", 3);
                    p.addProperty("deliverydate", today());
                    trace(p.getAsJsonArray("_trace"), "已送达");
                }
            }
            List<JsonObject> next = pending(list);
            if (!next.isEmpty()) {
                JsonObject p = next.get(0);
                p.addProperty("status", 2);
                p.addProperty("expressname", courier);
                p.addProperty("expressno", number);
                p.addProperty("deliverydate", today());
                trace(p.getAsJsonArray("_trace"), "已发货，" + courier + " 运单号 " + number);
            }
        }
        boolean done = true;
        for (JsonElement e : o.getAsJsonArray("deliverplan")) done &= n(e.getAsJsonObject(), "status") == 3;
        if (done) setStatus(o, 3);
        message(s(o, "_uid"), 5, done ? "家庭套餐已完成" : "套餐配送进行中", "订单" + s(o, "ordernumber"), s(o, "orderid"), null, null);
        return true;
    }

    // ---------------------------------------------------------------- family plan

    private JsonObject packageOrder(Req r, String id) {
        JsonObject o = myOrder(r, id);
        if (!o.has("deliverplan")) throw refuse("该订单不是套餐订单");
        return o;
    }

    private JsonObject runningPackageOrNull(JsonObject u) {
        for (JsonObject o : orders.values()) {
            if (s(o, "_uid").equals(s(u, "id")) && "package".equals(s(o, "_kind")) && n(o, "orderstatus") == 1) return o;
        }
        return null;
    }

    private JsonObject runningPackage(JsonObject u) {
        JsonObject o = runningPackageOrNull(u);
        if (o == null) throw refuse("您没有进行中的家庭套餐");
        return o;
    }

    private Set<String> planGoods(JsonObject u) {
        Set<String> ids = new HashSet<>();
        JsonObject o = runningPackageOrNull(u);
        if (o == null) return ids;
        List<JsonObject> all = new ArrayList<>(select(new ArrayList<>(orders.values()), "_parent", s(o, "orderid")));
        all.add(o);
        for (JsonObject x : all) {
            if (n(x, "orderstatus") == 1) for (JsonElement c : x.getAsJsonArray("commodity")) ids.add(s(c.getAsJsonObject(), "commodityid"));
        }
        return ids;
    }

    private static List<JsonObject> pending(JsonArray plans) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : plans) if (n(e.getAsJsonObject(), "status") == 1) list.add(e.getAsJsonObject());
        return list;
    }

    /** Pending deliveries take the day of month in turn from next month's (or this month's) day on. */
    private static void schedule(List<JsonObject> plans, int day) {
        LocalDate today = LocalDate.now(), date = today.withDayOfMonth(day);
        if (!date.isAfter(today)) date = date.plusMonths(1);
        for (JsonObject p : plans) {
            p.addProperty("scheduledate", date.toString());
            date = date.plusMonths(1);
        }
    }

    private int checkDay(int day) {
        if (day < 1 || day > 28) throw refuse("配送日须为每月1至28日");
        return day;
    }

    private JsonArray newPlans(int count) {
        JsonArray plans = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject p = obj("suborderid", id(), "scheduledate", null, "deliverydate", null, "expressname", null, "expressno", null, "status", 1);
            p.add("_trace", new JsonArray());
            plans.add(p);
        }
        return plans;
    }

    private JsonObject planOrder(JsonObject o, JsonArray children, JsonArray plans) {
        o.addProperty("totalprice", total(children, plans.size()));
        o.add("commodity", children);
        o.add("commoditygroup", children);
        o.add("deliverplan", plans);
        return o;
    }

    /** packageid picks 3, 6 or 12 monthly deliveries; every required category needs goods; Shenzhen only. */
    private Object submitPackageOrder(Req r) {
        int months = 0;
        for (JsonElement p : seed.getAsJsonArray("packages")) {
            if (n(p.getAsJsonObject(), "packageid") == r.num("packageid")) months = n(p.getAsJsonObject(), "months");
        }
        if (months == 0) throw refuse("请选择套餐时长");
        int day = checkDay(r.num("deliveryday"));
        JsonObject address = owned(addresses, r.user, "id", r.need("addrid", "请选择收货地址"), "收货地址不存在");
        if (!inRegion(address)) throw refuse("套餐订单仅限深圳地区配送");
        List<JsonObject> lines = parseLines(r.need("commoditys", "请选择套餐商品"));
        Set<String> cats = new HashSet<>();
        for (JsonObject line : lines) {
            JsonObject g = goods.get(s(line, "cid"));
            if (!b(g, "_plan")) throw refuse(s(g, "name") + "不在套餐商品内");
            cats.add(s(g, "_cat"));
        }
        for (JsonObject c : categories) {
            if ("required".equals(s(c, "_package")) && !cats.contains(s(c, "id"))) throw refuse("请先选择必选分类（" + s(c, "name") + "）的商品");
        }
        JsonObject o = newOrder(r.user, "package", "家庭套餐" + months + "个月", null, address);
        o.addProperty("_deliveryday", day);
        JsonArray plans = newPlans(months);
        planOrder(o, takeGoods(lines, r.user, true, months, s(o, "orderid") + "01", s(o, "ordernumber")), plans);
        schedule(pending(plans), day);
        return submitted(o);
    }

    /** Goods added to the running plan for each of its remaining deliveries. */
    private Object submitChildOrder(Req r) {
        JsonObject parent = packageOrder(r, r.need("parentid", "请选择套餐订单"));
        if (n(parent, "orderstatus") != 1 || !"package".equals(s(parent, "_kind"))) throw refuse("套餐不在进行中");
        List<JsonObject> left = pending(parent.getAsJsonArray("deliverplan"));
        if (left.isEmpty()) throw refuse("套餐已无待配送的批次");
        List<JsonObject> lines = parseLines(r.need("commoditys", "请选择商品"));
        for (JsonObject line : lines) if (!b(goods.get(s(line, "cid")), "_plan")) throw refuse(s(goods.get(s(line, "cid")), "name") + "不在套餐商品内");
        JsonObject o = newOrder(r.user, "child", "新增商品", null, parent.getAsJsonObject("address"));
        o.addProperty("_parent", s(parent, "orderid"));
        JsonArray plans = newPlans(left.size());
        for (int i = 0; i < left.size(); i++) plans.get(i).getAsJsonObject().addProperty("scheduledate", s(left.get(i), "scheduledate"));
        planOrder(o, takeGoods(lines, r.user, true, left.size(), s(o, "orderid") + "01", s(o, "ordernumber")), plans);
        return submitted(o);
    }

    private Object packageOrders(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : newestFirst(new ArrayList<>(orders.values()))) {
            if (s(o, "_uid").equals(s(r.user, "id")) && "package".equals(s(o, "_kind")) && n(o, "orderstatus") != -2) a.add(orderView(o));
        }
        return a;
    }

    private Object changePackageAddress(Req r) {
        JsonObject o = packageOrder(r, r.need("orderid", "订单号不能为空"));
        if (n(o, "orderstatus") != 0 && n(o, "orderstatus") != 1) throw refuse("当前订单状态不能修改地址");
        JsonObject address = owned(addresses, r.user, "id", r.need("addrid", "请选择收货地址"), "收货地址不存在");
        if (!inRegion(address)) throw refuse("套餐订单仅限深圳地区配送");
        for (JsonObject x : family(o)) x.add("address", pub(address));
        return null;
    }

    private Object changeDeliveryDay(Req r) {
        JsonObject o = packageOrder(r, r.need("orderid", "订单号不能为空"));
        if (n(o, "orderstatus") != 0 && n(o, "orderstatus") != 1) throw refuse("当前订单状态不能修改配送日");
        int day = checkDay(r.num("deliveryday"));
        o.addProperty("_deliveryday", day);
        for (JsonObject x : family(o)) schedule(pending(x.getAsJsonArray("deliverplan")), day);
        return null;
    }

    /** A plan order with its added-goods orders. */
    private List<JsonObject> family(JsonObject o) {
        List<JsonObject> all = new ArrayList<>();
        all.add(o);
        for (JsonObject c : orders.values()) if (s(o, "orderid").equals(s(c, "_parent"))) all.add(c);
        return all;
    }

    // ---------------------------------------------------------------- wallet and payment

    private Object payWithPassword(Req r) {
        JsonObject u = r.user, o = myOrder(r, r.need("orderid", "订单号不能为空"));
        if (n(o, "orderstatus") != 0) throw refuse("订单状态不可支付");
        checkPayPassword(u, r.need("paypassword", "请输入支付密码"));
        float price = f(o, "totalprice"), balance = f(u, "balance"), commission = f(u, "availablecommission");
        if (balance + commission + 0.001f < price) throw refuse("余额不足");
        float fromBalance = Math.min(balance, price);
        u.addProperty("balance", round(balance - fromBalance));
        u.addProperty("availablecommission", round(commission - (price - fromBalance)));
        paid(o, u);
        return null;
    }

    private void checkPayPassword(JsonObject u, String password) {
        if (s(u, "_paypwd") == null) throw refuse("请先设置支付密码");
        if (!hash(password).equals(s(u, "_paypwd"))) throw refuse("支付密码错误");
    }

    private static int tradeType(JsonObject o) {
        return "gift".equals(s(o, "_kind")) ? 2 : "goods".equals(s(o, "_kind")) ? 0 : 3;
    }

    /** Marks the order paid, books the trade, pays the inviting agent's commission and tells the user. */
    private void paid(JsonObject o, JsonObject u) {
        setStatus(o, 1);
        o.addProperty("paydate", now());
        trace(o.getAsJsonArray("_trace"), "已付款，仓库处理中");
        String kind = s(o, "_kind");
        if ("package".equals(kind)) {
            schedule(pending(o.getAsJsonArray("deliverplan")), n(o, "_deliveryday"));
            u.addProperty("isVip", true);
        }
        trades.add(obj("_uid", s(u, "id"), "createdate", now(), "extens", s(o, "orderid"), "ordertype", tradeType(o), "price", f(o, "totalprice")));
        int type = "gift".equals(kind) ? 8 : "goods".equals(kind) ? 2 : 5;
        message(s(u, "id"), type, "支付成功", "订单" + s(o, "ordernumber") + "已付款￥" + f(o, "totalprice"), s(o, "orderid"), null, null);
        JsonObject agent = users.get(s(u, "_inviter"));
        if (agent != null && b(agent, "isSpy")) {
            float money = round(f(o, "totalprice") * f(seed.getAsJsonObject("settings"), "commissionRate"));
            agent.addProperty("availablecommission", round(f(agent, "availablecommission") + money));
            earnings.add(obj("id", id(), "nick", s(u, "nickname"), "money", money, "date", now(), "_agent", s(agent, "id"), "_member", s(u, "id")));
            message(s(agent, "id"), 7, "佣金到账", s(u, "nickname") + "的订单为您带来佣金￥" + money, s(o, "orderid"), null, null);
        }
    }

    /** What Alipay's PayTask (RSA-signed order string) or WeChat's PayReq (MD5-signed) needs to start. */
    private Object payInfo(Req r) throws Exception {
        JsonObject o = myOrder(r, r.need("orderid", "订单号不能为空"));
        if (n(o, "orderstatus") != 0) throw refuse("订单状态不可支付");
        JsonObject pay = seed.getAsJsonObject("pay");
        String type = r.need("paytype", "请选择支付方式");
        String subject = s(o, "ordername") != null ? s(o, "ordername") : s(o.getAsJsonArray("commoditygroup").get(0).getAsJsonObject(), "commodityname");
        if ("AliPay".equalsIgnoreCase(type)) {
            String data = String.format(Locale.ROOT, "partner=\"%s\"&seller_id=\"%s\"&out_trade_no=\"%s\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%.2f\""
                            + "&notify_url=\"%s\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"",
                    s(pay, "alipayPartner"), s(pay, "alipaySeller"), s(o, "ordernumber"), subject, subject, f(o, "totalprice"), base + "notify/alipay");
            // The RSA key pair is generated the first time it is needed and held only in memory;
            // it is not a key registered with Alipay, so Alipay's service, which checks the sign
            // against the merchant key it holds, would not accept this order string.
            if (alipayKeys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                alipayKeys = generator.generateKeyPair();
            }
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(alipayKeys.getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            return obj("data", data, "sign", URLEncoder.encode(Base64.getEncoder().encodeToString(signer.sign()), "UTF-8"), "sign_type", "RSA");
        }
        if ("Wechat".equalsIgnoreCase(type)) {
            String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepayid is made up here from the current time and the order id; in WeChat Pay
            // it comes from WeChat's unified order call, so a PayReq built from this answer starts
            // no real payment.
            String prepay = "wx" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + s(o, "orderid");
            String text = "appid=" + s(pay, "wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(pay, "wxPartnerId")
                    + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + s(pay, "wxKey");
            return obj("partnerid", s(pay, "wxPartnerId"), "prepayid", prepay, "package_extend", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", digest("MD5", text).toUpperCase(Locale.ROOT));
        }
        throw refuse("不支持的支付方式");
    }

    /**
     * Only the commission balance and a withdrawal record change here; the record keeps status 1,
     * and nothing in this class pays anything out to the card.
     */
    private Object withdraw(Req r) {
        JsonObject card = owned(cards, r.user, "id", r.need("bankcardid", "请选择银行卡"), "银行卡不存在");
        checkPayPassword(r.user, r.need("paypassword", "请输入支付密码"));
        int amount = r.num("amount");
        if (amount < 1) throw refuse("提现金额必须>=1");
        if (amount > f(r.user, "availablecommission")) throw refuse("提现金额超过可提现佣金");
        r.user.addProperty("availablecommission", round(f(r.user, "availablecommission") - amount));
        withdrawals.add(obj("_uid", s(r.user, "id"), "_card", s(card, "id"), "amount", (float) amount, "appdate", now(), "reason", null, "status", 1));
        message(s(r.user, "id"), 6, "提现申请已提交", "提现￥" + amount + "至" + s(card, "bankname") + "，7个工作日内审核", null, null, null);
        return null;
    }

    /** The longest card BIN in the seed table that starts the number gives its bank and card type. */
    private JsonObject lookUpCard(String cardno) {
        if (!cardno.matches("\\d{12,19}")) throw refuse("请输入正确的银行卡号");
        JsonObject best = null;
        for (JsonElement e : seed.getAsJsonArray("cardBins")) {
            JsonObject bin = e.getAsJsonObject();
            if (cardno.startsWith(s(bin, "bin")) && (best == null || s(bin, "bin").length() > s(best, "bin").length())) best = bin;
        }
        if (best == null) throw refuse("无法识别该卡号");
        return obj("id", null, "bankname", s(best, "bankname"), "cardtype", s(best, "cardtype"), "cardname", s(best, "cardname"), "cardno", cardno, "isChecked", false);
    }

    private Object addBankCard(Req r) {
        String cardno = r.need("cardno", "请输入卡号");
        if (!cardno.matches("\\d{12,19}")) throw refuse("请输入正确的银行卡号");
        for (JsonObject c : mine(cards, r.user)) if (cardno.equals(s(c, "cardno"))) throw refuse("该银行卡已添加");
        JsonObject known = null;
        try {
            known = lookUpCard(cardno);
        } catch (Refused ignored) {
        }
        String type = r.str("cardtype") != null ? r.str("cardtype") : known != null ? s(known, "cardtype") : "储蓄卡";
        if (!"储蓄卡".equals(type)) throw refuse("仅支持储蓄卡");
        JsonObject card = obj("id", id(), "bankname", r.need("bankname", "请选择开户银行"), "cardtype", type,
                "cardname", known != null ? s(known, "cardname") : r.str("bankname"), "cardno", cardno, "isChecked", false);
        card.addProperty("_uid", s(r.user, "id"));
        card.addProperty("_holder", r.str("name") != null ? r.str("name") : s(r.user, "skyname"));
        cards.add(card);
        return pub(card);
    }

    // ---------------------------------------------------------------- agents and messages

    private void makeAgent(JsonObject u) {
        u.addProperty("isSpy", true);
        u.addProperty("_spyno", "SZ" + String.format(Locale.ROOT, "%06d", Integer.parseInt(s(u, "id"))));
        u.addProperty("_agentDate", now());
    }

    private void bind(JsonObject member, JsonObject inviter) {
        member.addProperty("_inviter", s(inviter, "id"));
        member.addProperty("_bindDate", now());
    }

    private Object bindInvitation(Req r) {
        String code = r.need("code", "请输入邀请码");
        if (s(r.user, "_inviter") != null) throw refuse("已绑定过邀请码");
        for (JsonObject u : users.values()) {
            if (code.equals(s(u, "recommId"))) {
                if (u == r.user) throw refuse("不能绑定自己的邀请码");
                bind(r.user, u);
                return null;
            }
        }
        throw refuse("邀请码不存在");
    }

    private Object members(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users.values()) {
            if (!s(r.user, "id").equals(s(u, "_inviter"))) continue;
            float money = 0;
            for (JsonObject e : select(earnings, "_member", s(u, "id"))) money += f(e, "money");
            a.add(obj("userid", s(u, "id"), "nick", s(u, "nickname"), "head", s(u, "head"), "gradename", b(u, "isVip") ? "VIP会员" : "普通会员",
                    "date", s(u, "_bindDate"), "money", round(money)));
        }
        return a;
    }

    /** Name, sex, birthday (not after today), profession and area make the caller an agent. */
    private Object agentSignUp(Req r) {
        String name = r.need("name", "请输入姓名"), birthday = r.need("birthday", "请选择生日");
        try {
            if (LocalDate.parse(birthday, java.time.format.DateTimeFormatter.ofPattern("y-M-d")).isAfter(LocalDate.now())) throw refuse("生日不能晚于今天");
        } catch (java.time.format.DateTimeParseException e) {
            throw refuse("生日格式应为yyyy-MM-dd");
        }
        r.user.addProperty("skyname", name);
        r.user.addProperty("_sex", r.num("sex"));
        r.user.addProperty("_birthday", birthday);
        r.user.addProperty("_profession", r.need("profession", "请选择行业"));
        r.user.addProperty("_area", r.need("address", "请选择地区"));
        if (!b(r.user, "isSpy")) makeAgent(r.user);
        return null;
    }

    private Object agentInfo(Req r) {
        JsonObject u = r.user;
        if (!b(u, "isSpy")) throw refuse("您还不是代理商");
        float total = 0, todays = 0;
        for (JsonObject e : select(earnings, "_agent", s(u, "id"))) {
            total += f(e, "money");
            if (s(e, "date").startsWith(today())) todays += f(e, "money");
        }
        JsonObject grade = null, next = null;
        for (JsonElement e : seed.getAsJsonArray("grades")) {
            if (total >= f(e.getAsJsonObject(), "from")) grade = e.getAsJsonObject();
            else if (next == null) next = e.getAsJsonObject();
        }
        int progress = next == null ? 100 : (int) (100 * (total - f(grade, "from")) / (f(next, "from") - f(grade, "from")));
        List<JsonObject> agentLinks = select(links, "_kind", "agent");
        String secret = agentLinks.isEmpty() ? null : s(agentLinks.get(agentLinks.size() - 1), "link");
        return obj("name", s(u, "skyname"), "spygrade", s(grade, "name"), "levelid", n(grade, "levelid"), "spyprogress", progress,
                "spyno", s(u, "_spyno"), "totalcommission", round(total), "todaymoney", round(todays), "havemessage", secret == null ? 0 : 1,
                "spygradepicture", s(grade, "picture"), "invitedurl", s(u, "invitedurl"), "qrcode", s(u, "qrcode"), "lastfeatherurl", secret);
    }

    private Object monthCommissions(Req r) {
        float[] months = new float[12];
        String year = today().substring(0, 4);
        for (JsonObject e : select(earnings, "_agent", s(r.user, "id"))) {
            if (s(e, "date").startsWith(year)) months[Integer.parseInt(s(e, "date").substring(5, 7)) - 1] += f(e, "money");
        }
        JsonArray a = new JsonArray();
        for (float m : months) a.add(obj("total_commission", round(m)));
        return a;
    }

    private void message(String uid, int type, String title, String description, String extid, String link, String picture) {
        JsonObject m = obj("type", type, "title", title, "description", description, "extid", extid, "link", link,
                "picture", picture, "createtime", now());
        m.addProperty("_uid", uid);
        messages.add(m);
    }

    private List<JsonObject> myMessages(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) if (s(m, "_uid") == null || s(m, "_uid").equals(s(u, "id"))) list.add(m);
        return list;
    }

    /** The newest message of each type, by type. */
    private Object messageCentre(Req r) {
        Map<Integer, JsonObject> latest = new java.util.TreeMap<>();
        for (JsonObject m : myMessages(r.user)) latest.put(n(m, "type"), m);
        return list(new ArrayList<>(latest.values()));
    }

    // ---------------------------------------------------------------- places and addresses

    private void place(JsonObject p, String parent) {
        p.addProperty("_parent", parent);
        places.put(s(p, "id"), p);
    }

    private JsonObject placeOr(String id) {
        JsonObject p = places.get(id);
        if (p == null) throw refuse("地区不存在");
        return p;
    }

    private static JsonArray areas(JsonArray list) {
        if (list == null) throw refuse("地区不存在");
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(obj("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name")));
        return a;
    }

    private boolean inRegion(JsonObject address) {
        for (JsonElement c : seed.getAsJsonObject("settings").getAsJsonArray("regionCodes")) if (c.getAsString().equals(s(address, "city"))) return true;
        return false;
    }

    private JsonObject defaultAddress(JsonObject u) {
        for (JsonObject a : mine(addresses, u)) if (n(a, "status") == 1) return a;
        return null;
    }

    private Object addressList(JsonObject u) {
        List<JsonObject> list = mine(addresses, u);
        JsonObject d = defaultAddress(u);
        if (d != null) {
            list.remove(d);
            list.add(0, d);
        }
        return list(list);
    }

    /** New without addrid, an edit with it; status 1 makes it the default, and a user's first address is the default. */
    private Object saveAddress(Req r) {
        String name = r.need("name", "收货人不能为空"), mobile = mobile(r.need("mobile", "手机号码不能为空"));
        String detail = r.need("address", "详细地址不能为空");
        JsonObject p = placeOr(r.need("province", "请选择省份")), c = placeOr(r.need("city", "请选择城市")), a = placeOr(r.need("area", "请选择区县"));
        if (!s(p, "id").equals(s(c, "_parent")) || !s(c, "id").equals(s(a, "_parent"))) throw refuse("省市区不匹配");
        JsonObject addr = r.str("addrid") == null ? null : owned(addresses, r.user, "id", r.str("addrid"), "收货地址不存在");
        if (addr == null) {
            addr = obj("id", id(), "_uid", s(r.user, "id"));
            addresses.add(addr);
        }
        boolean isDefault = r.num("status") == 1 || defaultAddress(r.user) == null || defaultAddress(r.user) == addr;
        if (isDefault) for (JsonObject o : mine(addresses, r.user)) o.addProperty("status", 0);
        for (Object[] kv : new Object[][]{{"name", name}, {"mobile", mobile}, {"province", s(p, "id")}, {"provincename", s(p, "name")},
                {"city", s(c, "id")}, {"cityname", s(c, "name")}, {"area", s(a, "id")}, {"areaname", s(a, "name")}, {"address", detail}}) {
            addr.addProperty((String) kv[0], (String) kv[1]);
        }
        addr.addProperty("status", isDefault ? 1 : 0);
        return obj("id", s(addr, "id"), "url", null);
    }

    private Object deleteAddress(Req r) {
        JsonObject a = owned(addresses, r.user, "id", r.need("addrid", "请选择地址"), "收货地址不存在");
        addresses.remove(a);
        List<JsonObject> left = mine(addresses, r.user);
        if (n(a, "status") == 1 && !left.isEmpty()) left.get(0).addProperty("status", 1);
        return null;
    }

    // ---------------------------------------------------------------- web pages that need the state

    synchronized String summaryPage(String uid) {
        JsonObject u = users.get(uid);
        if (u == null) return null;
        JsonObject v = userView(u);
        return "余额：￥" + f(v, "balance") + "<br>可提现佣金：￥" + f(v, "availablecommission") + "<br>待付款订单：" + n(v, "notPayCount")
                + "<br>待发货订单：" + n(v, "paidCount") + "<br>待收货订单：" + n(v, "deliverCount");
    }

    synchronized String giftPage(String orderid) {
        JsonObject o = orders.get(orderid);
        if (o == null || !"gift".equals(s(o, "_kind")) || n(o, "orderstatus") < 5) return null;
        StringBuilder b = new StringBuilder(esc(s(users.get(s(o, "_uid")), "nickname")) + "送给您一份礼品");
        if (s(o, "ordername") != null) b.append("：").append(esc(s(o, "ordername")));
        b.append("<ul>");
        for (JsonElement c : o.getAsJsonArray("commoditygroup")) {
            b.append("<li>").append(esc(s(c.getAsJsonObject(), "commodityname"))).append(" × ").append(n(c.getAsJsonObject(), "commoditycount")).append("</li>");
        }
        b.append("</ul>");
        if (n(o, "orderstatus") == 6) return b.append("<p>礼品已被领取</p>").toString();
        return b.append("<form action=\"gift/collect\"><input type=\"hidden\" name=\"orderid\" value=\"").append(esc(orderid))
                .append("\">收货人<input name=\"name\"> 手机<input name=\"mobile\"> 地址<input name=\"address\"> <button>领取</button></form>").toString();
    }

    synchronized String[] textOf(String url) {
        for (JsonObject g : goods.values()) if (url.equals(s(g, "description"))) return new String[]{s(g, "name") + " " + s(g, "spec"), s(g, "remark")};
        for (JsonObject l : links) if (url.equals(s(l, "link"))) return new String[]{s(l, "title"), s(l, "remark")};
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private String id() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static float round(float v) {
        return Math.round(v * 100) / 100f;
    }

    private static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw refuse("请输入11位手机号码");
        return m;
    }

    private static String checkedName(String name) {
        if (name.length() > 20) throw refuse("昵称不能超过20个字");
        return name;
    }

    static String hash(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Object gone(List<JsonObject> list, JsonObject o) {
        list.remove(o);
        return null;
    }

    private static Object set(JsonObject o, String key, String value) {
        o.addProperty(key, value);
        return null;
    }

    private static void trace(JsonArray trace, String station) {
        JsonArray copy = new JsonArray();
        copy.add(obj("AcceptStation", station, "AcceptTime", now()));
        copy.addAll(trace);
        while (trace.size() > 0) trace.remove(0);
        trace.addAll(copy);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static float f(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsFloat();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** An object from key, value pairs; values may be strings, numbers, booleans, trees or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A copy without the server's own "_" keys. */
    static JsonElement pub(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pub(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (!en.getKey().startsWith("_")) o.add(en.getKey(), pub(en.getValue()));
        }
        return o;
    }

    private static JsonArray list(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(pub(o));
        return a;
    }

    private static List<JsonObject> mine(List<JsonObject> list, JsonObject u) {
        return select(list, "_uid", s(u, "id"));
    }

    private static List<JsonObject> select(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (value != null && value.equals(s(o, key))) out.add(o);
        return out;
    }

    private static JsonObject last(List<JsonObject> list) {
        return list.isEmpty() ? null : (JsonObject) pub(list.get(list.size() - 1));
    }

    /** The caller's row with that id, or a refusal with the message given. */
    private static JsonObject owned(List<JsonObject> list, JsonObject u, String key, String id, String missing) {
        for (JsonObject o : mine(list, u)) if (id.equals(s(o, key))) return o;
        throw refuse(missing);
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** Page 1 is the first; page 0 counts as 1. */
    private <T> List<T> page(List<T> list, int page) {
        int from = (Math.max(page, 1) - 1) * pageSize;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }
}
