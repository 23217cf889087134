// Stand-in replacement of the app's backend server, for local runs and tests: a small HTTP server on
// 127.0.0.1 answering every call of the app's Retrofit interfaces (appapi and tcapp) from a JSON data
// set (stubs/backend/seed.json, or the file the backend.seed property names), changing that data on
// calls that change state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int OK = 200, NOT_FOUND = 4004, REFUSED = 4002, SHORT = 4001, UNKNOWN_CODE = 42004;

    private final HttpServer server;
    private final JsonObject db;
    private final List<JsonObject> reports = new ArrayList<>();
    private int seq = 1;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port, JsonObject db) throws IOException {
        this.db = db;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port, String seedPath) throws IOException {
        String path = seedPath != null ? seedPath : System.getProperty("backend.seed", "stubs/backend/seed.json");
        try (Reader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return new BackendServer(port, new JsonParser().parse(r).getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : null);
        System.out.println(s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean urban = path.startsWith("/tcapp/");
        int code = OK, status = 200;
        String msg = "success";
        JsonElement data = JsonNull.INSTANCE;
        try {
            JsonObject p = params(ex);
            if (urban) {
                data = urbanApi(path.substring(7), p);
            } else if (path.startsWith("/appapi/")) {
                data = appApi(path.substring(8), p);
            } else {
                throw new Fail(404, "no such path");
            }
        } catch (Fail f) {
            code = f.code;
            status = code == 404 ? 404 : 200;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            msg = String.valueOf(e);
        }
        JsonObject out = new JsonObject();
        out.addProperty(urban ? "code" : "statusCode", code);
        out.addProperty(urban ? "msg" : "statusMsg", msg);
        out.add("data", data == null ? JsonNull.INSTANCE : data);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement appApi(String route, JsonObject p) {
        String userId = str(p, "userId");
        switch (route) {
            case "config/app": {
                JsonObject configs = db.getAsJsonObject("appConfigs");
                String city = str(p, "cityCode");
                if (city == null || !configs.has(city)) throw new Fail(NOT_FOUND, "城市暂未开通");
                return configs.get(city);
            }
            case "config/paySuccessImgs":
                return json(where("paySuccessImgs", o -> eq(o, "parkCode", str(p, "parkCode")) && eq(o, "type", str(p, "type"))));
            case "version/latest":
                return db.get("appVersion");
            case "login/wechat": {
                JsonObject codes = db.getAsJsonObject("wxCodes");
                String code = str(p, "code");
                List<JsonObject> found = code == null || !codes.has(code) ? new ArrayList<>() : where("users", o -> eq(o, "userId", str(codes, code)));
                if (found.isEmpty()) throw new Fail(UNKNOWN_CODE, "微信未绑定账号");
                JsonObject u = found.get(0), r = new JsonObject();
                for (String k : Arrays.asList("userId", "accountId", "account")) r.add(k, u.get(k));
                r.add("phone", u.get("phoneNo"));
                return r;
            }
            case "user/info": {
                JsonObject u = user(userId).deepCopy();
                u.addProperty("plateNum", where("plates", o -> eq(o, "userId", userId)).stream()
                        .map(o -> str(o, "carNo")).collect(Collectors.joining(",")));
                return u;
            }
            case "user/delete": {
                List<JsonObject> found = where("users", o -> eq(o, "accountId", str(p, "accountId")));
                if (found.isEmpty()) throw new Fail(NOT_FOUND, "账号不存在");
                arr("users").remove(found.get(0));
                return null;
            }
            case "plate/list":
                return json(where("plates", o -> eq(o, "userId", userId)));
            case "coupon/list":
                return json(where("coupons", o -> eq(o, "userId", userId) && str(o, "endTime").compareTo(now()) >= 0));
            case "message/list":
                return page(desc(where("messages", o -> eq(o, "userId", userId)), "sendtime"), p);
            case "message/readAll":
                for (JsonObject o : where("messages", o -> eq(o, "userId", userId))) o.addProperty("isread", (int) num(p, "isread", 1));
                return null;
            case "message/read": {
                List<JsonObject> found = where("messages", o -> eq(o, "id", str(p, "id")));
                if (found.isEmpty()) throw new Fail(NOT_FOUND, "消息不存在");
                found.get(0).addProperty("isread", 1);
                return null;
            }
            case "wallet/money": {
                JsonObject w = new JsonObject();
                w.addProperty("usableMoney", wallet(userId));
                return w;
            }
            case "wallet/records": {
                int type = (int) num(p, "moneyType", 0);
                return page(desc(where("walletRecords", o -> eq(o, "userId", userId) && (type == 0 || num(o, "moneyType", 0) == type)), "createTime"), p);
            }
            case "parkRecord/current": {
                List<String> plates = csv(str(p, "plateNums"));
                List<JsonObject> rows = where("parkRecords", o -> eq(o, "userId", userId) && plates.contains(str(o, "plateNum")) && num(o, "recordStatus", 0) != 3);
                for (String plate : plates) {
                    if (rows.stream().anyMatch(o -> eq(o, "plateNum", plate))) continue;
                    JsonObject idle = new JsonObject();
                    idle.addProperty("plateNum", plate);
                    idle.addProperty("userId", userId);
                    idle.addProperty("parkName", "");
                    rows.add(idle);
                }
                return json(rows);
            }
            case "parkRecord/list": {
                List<String> plates = csv(str(p, "plateNums"));
                return page(desc(where("parkRecords", o -> eq(o, "userId", userId) && (plates.isEmpty() || plates.contains(str(o, "plateNum")))), "inTime"), p);
            }
            case "parkRecord/shareType": {
                List<JsonObject> found = where("parkRecords", o -> eq(o, "parkRecordId", str(p, "parkRecordId")));
                if (found.isEmpty()) throw new Fail(NOT_FOUND, "停车记录不存在");
                JsonObject r = new JsonObject();
                r.addProperty("shareType", str(found.get(0), "shareType"));
                return r;
            }
            case "monthly/cards": {
                List<String> pairs = csv(str(p, "parks"));
                JsonArray cards = new JsonArray();
                for (JsonObject o : where("monthlyOrders", o -> eq(o, "userId", userId) && num(o, "status", 0) == 1
                        && pairs.contains(str(o, "plateNum") + ":" + str(o, "parkCode")) && str(o, "endTime").compareTo(now()) > 0)) {
                    JsonObject c = o.deepCopy();
                    c.addProperty("timeInterval", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(o, "endTime").substring(0, 10))));
                    cards.add(c);
                }
                return cards;
            }
            case "monthly/myCards":
                return json(where("monthlyOrders", o -> eq(o, "userId", userId) && num(o, "status", 0) == 1));
            case "monthly/noPay":
                return json(where("monthlyOrders", o -> eq(o, "userId", userId) && num(o, "status", 0) == 0));
            case "monthly/orders":
                return page(desc(where("monthlyOrders", o -> eq(o, "userId", userId) && num(o, "status", 0) != 0), "createTime"), p);
            case "monthly/cancel": {
                JsonObject o = order(str(p, "monthlyRecordId"));
                if (!o.has("monthlyRecordId") || num(o, "status", 0) != 0) throw new Fail(REFUSED, "订单不可取消");
                o.addProperty("status", 5);
                return null;
            }
            case "monthly/offers": {
                JsonArray offers = new JsonArray();
                for (JsonObject rule : where("monthlyRules", o -> true)) {
                    List<JsonObject> parks = where("parks", o -> eq(o, "parkCode", str(rule, "parkCode")) && eq(o, "cityCode", str(p, "cityCode")));
                    if (parks.isEmpty()) continue;
                    JsonObject offer = rule.deepCopy(), park = new JsonObject();
                    for (String k : Arrays.asList("parkCode", "chareFee", "monthlyRuleId", "monthlyType")) park.add(k, rule.get(k));
                    park.add("name", parks.get(0).get("parkName"));
                    offer.add("park", park);
                    offers.add(offer);
                }
                return offers;
            }
            case "monthly/apply": {
                List<JsonObject> rules = where("monthlyRules", o -> eq(o, "monthlyRuleId", str(p, "monthlyRuleId")));
                if (rules.isEmpty()) throw new Fail(NOT_FOUND, "月卡规则不存在");
                String plate = str(p, "plateNum");
                if (where("plates", o -> eq(o, "userId", userId) && eq(o, "carNo", plate)).isEmpty()) throw new Fail(REFUSED, "车牌不属于当前用户");
                int months = (int) num(p, "months", 1);
                String from = str(p, "startTime");
                LocalDateTime start = from == null ? LocalDate.now().atStartOfDay() : LocalDateTime.parse(from, TIME);
                JsonObject o = rules.get(0).deepCopy();
                o.addProperty("monthlyRecordId", "M" + System.currentTimeMillis() + seq);
                o.addProperty("orderCode", "MO" + System.currentTimeMillis() + (seq++));
                o.addProperty("userId", userId);
                o.addProperty("plateNum", plate);
                o.add("parkName", where("parks", x -> eq(x, "parkCode", str(o, "parkCode"))).get(0).get("parkName"));
                o.addProperty("status", 0);
                o.addProperty("interTime", months);
                o.addProperty("startTime", start.format(TIME));
                o.addProperty("endTime", start.plusMonths(months).minusSeconds(1).format(TIME));
                o.addProperty("payTime", "");
                o.addProperty("payChannel", "");
                o.addProperty("createTime", now());
                arr("monthlyOrders").add(o);
                return o;
            }
            case "park/info": {
                double lat = num(p, "lat", 0), lng = num(p, "lng", 0);
                String city = str(p, "city");
                boolean near = num(p, "isNear", 0) == 1;
                List<JsonObject> parks = near(where("parks", o -> city == null || city.isEmpty() || eq(o, "cityCode", city)), lat, lng);
                parks.removeIf(o -> near && num(o, "distance", 0) > 3000);
                JsonObject info = new JsonObject();
                info.addProperty("parkCount", parks.size());
                info.addProperty("freeSpace", parks.stream().mapToInt(o -> (int) num(o, "freeSpace", 0)).sum());
                info.add("parks", json(parks));
                return info;
            }
            case "park/list": {
                String appoint = str(p, "appointId");
                double userLat = num(p, "userLat", 0), userLng = num(p, "userLng", 0);
                List<JsonObject> parks = near(where("parks", o -> num(o, "shareNum", 0) > 0
                        && (appoint == null || appoint.isEmpty() || num(o, "appoint", 0) == 1)), num(p, "lat", 0), num(p, "lng", 0));
                if (userLat != 0 || userLng != 0) {
                    for (JsonObject o : parks) o.addProperty("distance", Math.round(dist(userLat, userLng, num(o, "lat", 0), num(o, "lng", 0))));
                }
                return page(parks, p);
            }
            case "pay/wallet": {
                JsonObject o = payable(str(p, "orderCode"));
                double amount = amount(o), balance = wallet(userId);
                if (balance < amount) throw new Fail(SHORT, "余额不足");
                for (JsonObject w : where("wallets", w -> eq(w, "userId", userId))) w.addProperty("usableMoney", round(balance - amount));
                JsonObject rec = new JsonObject();
                rec.addProperty("userId", userId);
                rec.addProperty("moneyType", 1);
                rec.addProperty("transactDesc", o.has("monthlyRecordId") ? 3 : 2);
                rec.addProperty("payChannel", 1);
                rec.addProperty("createTime", now());
                rec.addProperty("transactMoney", amount);
                arr("walletRecords").add(rec);
                if (o.has("monthlyRecordId")) {
                    o.addProperty("status", 1);
                    o.addProperty("payChannel", "1");
                } else {
                    o.addProperty("waitPay", 0);
                    o.addProperty("recordStatus", 5);
                }
                o.addProperty("payTime", now());
                return null;
            }
            case "pay/wechat": {
                JsonObject cfg = db.getAsJsonObject("payConfig"), w = new JsonObject();
                String id = payOrder(str(p, "orderCode"), "WX");
                w.add("appid", cfg.get("wxAppId"));
                w.add("partnerid", cfg.get("wxPartnerId"));
                w.addProperty("prepayid", id);
                w.addProperty("package", "Sign=WXPay");
                w.addProperty("noncestr", md5(id + System.nanoTime()).substring(0, 16));
                w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                w.addProperty("sign", md5(w.toString() + str(cfg, "signKey")).toUpperCase());
                return w;
            }
            case "pay/alipay": {
                JsonObject o = payable(str(p, "orderCode")), a = new JsonObject();
                String id = payOrder(str(p, "orderCode"), "ALI");
                a.addProperty("orderInfo", "app_id=" + str(db.getAsJsonObject("payConfig"), "aliAppId") + "&out_trade_no=" + id
                        + "&total_amount=" + amount(o) + "&subject=" + (o.has("monthlyRecordId") ? "monthly" : "parking"));
                return a;
            }
            case "pay/abc":
                return new JsonPrimitive(payOrder(str(p, "orderCode"), "ABC"));
            case "pay/query": {
                String code = str(p, "orderCode");
                JsonObject o = order(code), r = new JsonObject();
                boolean paid = o.has("monthlyRecordId") ? num(o, "status", 0) == 1 : num(o, "waitPay", 0) <= 0;
                r.addProperty("orderState", paid ? 2 : where("payOrders", x -> eq(x, "orderCode", code)).isEmpty() ? 0 : 1);
                return r;
            }
            case "report":
                reports.add(p);
                return null;
            default:
                throw new Fail(404, "no such path");
        }
    }

    private JsonElement urbanApi(String route, JsonObject p) {
        switch (route) {
            case "citong/queryPoint": {
                String code = str(p, "ruleCode");
                List<JsonObject> points = where("ciTongPoints", o -> eq(o, "userId", str(p, "userId")));
                List<JsonObject> rules = where("ciTongRules", o -> {
                    String c = str(o, "ruleCode");
                    return code == null ? c.length() == 4 : c.length() == code.length() + 3 && c.startsWith(code);
                });
                if (rules.isEmpty()) {
                    return json(points.stream().filter(o -> code == null || str(o, "ruleCode").startsWith(code)).collect(Collectors.toList()));
                }
                JsonArray items = new JsonArray();
                for (JsonObject rule : rules) {
                    JsonObject item = rule.deepCopy();
                    item.addProperty("point", points.stream().filter(o -> str(o, "ruleCode").startsWith(str(rule, "ruleCode")))
                            .mapToInt(o -> (int) num(o, "point", 0)).sum());
                    items.add(item);
                }
                return items;
            }
            case "joinPark/list": {
                Integer type = p.has("operationType") && !p.get("operationType").isJsonNull() ? (int) num(p, "operationType", 0) : null;
                String name = str(p, "parkName");
                double radius = num(p, "radius", 0);
                List<JsonObject> parks = near(where("parks", o -> o.has("operationType")
                        && (type == null || num(o, "operationType", 0) == type)
                        && (name == null || str(o, "parkName").contains(name))), num(p, "lat", 0), num(p, "lng", 0));
                parks.removeIf(o -> radius > 0 && num(o, "distance", 0) > radius * 1000);
                for (JsonObject o : parks) o.addProperty("operationName", operationName(num(o, "operationType", 0)));
                return listResult(page(parks, p), parks.size());
            }
            case "joinPark/countOperationType": {
                JsonArray rows = new JsonArray();
                for (JsonObject t : where("operationTypes", t -> true)) {
                    JsonObject row = t.deepCopy();
                    row.addProperty("openrationNum", where("parks", o -> o.has("operationType") && num(o, "operationType", 0) == num(t, "operationType", 0)).size());
                    rows.add(row);
                }
                return listResult(rows, rows.size());
            }
            default:
                throw new Fail(404, "no such path");
        }
    }

    private JsonObject user(String userId) {
        List<JsonObject> found = where("users", o -> eq(o, "userId", userId));
        if (found.isEmpty()) throw new Fail(NOT_FOUND, "用户不存在");
        return found.get(0);
    }

    private double wallet(String userId) {
        List<JsonObject> found = where("wallets", o -> eq(o, "userId", userId));
        return found.isEmpty() ? 0 : num(found.get(0), "usableMoney", 0);
    }

    /** A monthly order (by monthlyRecordId or orderCode) or a park record (by parkRecordId). */
    private JsonObject order(String code) {
        List<JsonObject> found = where("monthlyOrders", o -> eq(o, "monthlyRecordId", code) || eq(o, "orderCode", code));
        found.addAll(where("parkRecords", o -> eq(o, "parkRecordId", code)));
        if (code == null || found.isEmpty()) throw new Fail(NOT_FOUND, "订单不存在");
        return found.get(0);
    }

    private JsonObject payable(String code) {
        JsonObject o = order(code);
        if (o.has("monthlyRecordId") ? num(o, "status", 0) != 0 : num(o, "waitPay", 0) <= 0) throw new Fail(REFUSED, "订单无需支付");
        return o;
    }

    private static double amount(JsonObject o) {
        return o.has("monthlyRecordId") ? round(num(o, "chareFee", 0) * num(o, "interTime", 1)) : num(o, "waitPay", 0);
    }

    private String payOrder(String orderCode, String prefix) {
        payable(orderCode);
        JsonObject o = new JsonObject();
        String id = prefix + System.currentTimeMillis() + (seq++);
        o.addProperty("payId", id);
        o.addProperty("orderCode", orderCode);
        o.addProperty("createTime", now());
        arr("payOrders").add(o);
        return id;
    }

    private String operationName(double type) {
        List<JsonObject> found = where("operationTypes", t -> num(t, "operationType", 0) == type);
        return found.isEmpty() ? "" : str(found.get(0), "operationName");
    }

    /** Copies of the parks with their distance in metres from the point, nearest first. */
    private static List<JsonObject> near(List<JsonObject> parks, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : parks) {
            JsonObject c = o.deepCopy();
            c.addProperty("distance", Math.round(dist(lat, lng, num(o, "lat", 0), num(o, "lng", 0))));
            out.add(c);
        }
        out.sort((a, b) -> Double.compare(num(a, "distance", 0), num(b, "distance", 0)));
        return out;
    }

    private static double dist(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> desc(List<JsonObject> list, String key) {
        list.sort((a, b) -> String.valueOf(str(b, key)).compareTo(String.valueOf(str(a, key))));
        return list;
    }

    private static JsonArray page(List<JsonObject> list, JsonObject p) {
        int size = (int) num(p, "pageSize", 10), from = Math.max(0, ((int) num(p, "pageNum", 1) - 1) * size);
        return json(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private static JsonObject listResult(JsonArray rows, int total) {
        JsonObject r = new JsonObject();
        r.add("rows", rows);
        r.addProperty("total", total);
        return r;
    }

    private static JsonArray json(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key, double def) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? def : Double.parseDouble(s);
    }

    private static List<String> csv(String s) {
        return s == null || s.isEmpty() ? new ArrayList<>() : Arrays.asList(s.split(","));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string, then a JSON or form body, as one object of parameters. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8), type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.trim().isEmpty()) {
            for (java.util.Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
        } else {
            form(p, body);
        }
        return p;
    }

    private static void form(JsonObject p, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }
}
