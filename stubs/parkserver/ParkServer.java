/*
 * Stand-in for the app's park server, which can't be had. A small JDK HTTP server keeping its state in
 * memory; it serves only the endpoints the app calls (paths of network/api/*.java) and does their real
 * work: sign and code checks, users, plates, favourites, feedback, gift history, bookings and orders.
 * Answers {"errCode":0,"status":"success","message":..,"data":..}; the user is the "userId" header.
 * Runs as a plain program too: java parkserver.ParkServer [port] (default 18080).
 */
package parkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

public class ParkServer {

    static class Car { String carId, carNum; boolean first; }

    static class User {
        String userId, phone = "", nickName = "";
        List<Car> carList = new ArrayList<>();
        transient String openId;
        transient List<String> favParks = new ArrayList<>(), favShops = new ArrayList<>(), feedback = new ArrayList<>();
        transient List<Gift> gifts = new ArrayList<>();
        transient Order order;
        transient int orderType;
        transient String fare = "0";
    }

    static class Park {
        String parkId, parkName, address; double lat, lng; int type; boolean hasPlace, payOnline; int freeNum;
    }

    static class Shop { String businessID, businessName, address; int typeId; double distance; transient double lat, lng; }

    static class Order { String orderId, parkId, parkName, carId, carNum, code; double lat, lng; }

    static class Gift { String name, time; int amount; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random rnd = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> last = new HashMap<>();
    private final List<Park> parks = new ArrayList<>();
    private final List<Shop> shops = new ArrayList<>();
    private int seq;
    private String msg;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("ParkServer listening on port " + port);
    }

    public static ParkServer start(int port) throws IOException {
        return new ParkServer(port);
    }

    private ParkServer(int port) throws IOException {
        Object[][] ps = {
                {"津头埔停车场", "丰泽区津头埔路", 24.8742, 118.6791, 1, 12, true},
                {"中心广场地下停车场", "丰泽区丰泽街", 24.8865, 118.6712, 2, 30, true},
                {"温陵路路边停车", "鲤城区温陵路", 24.8810, 118.6605, 1, 5, false},
                {"东海湾露天停车场", "丰泽区东海大街", 24.8902, 118.6850, 3, 40, true},
                {"田安路室内停车场", "丰泽区田安路", 24.8650, 118.6680, 2, 8, false},
                {"浦西露天停车场", "丰泽区浦西路", 24.8590, 118.6560, 3, 0, true}};
        for (int i = 0; i < 12; i++) {
            Park p = new Park();
            p.parkId = "p" + (i + 1);
            if (i < 6) {
                Object[] r = ps[i];
                p.parkName = (String) r[0]; p.address = (String) r[1]; p.lat = (Double) r[2]; p.lng = (Double) r[3];
                p.type = (Integer) r[4]; p.freeNum = (Integer) r[5]; p.payOnline = (Boolean) r[6];
            } else {
                p.parkName = "收藏停车场" + (i - 5); p.address = "厦门市思明区"; p.lat = 24.45 + i * 0.005; p.lng = 118.09;
                p.type = i % 3 + 1; p.freeNum = 10; p.payOnline = true;
            }
            p.hasPlace = p.freeNum > 0;
            parks.add(p);
        }
        Object[][] ss = {
                {"侨乡肉粽店", "丰泽区泉秀路", 1, 24.8760, 118.6740}, {"万达购物中心", "丰泽区宝洲路", 2, 24.8830, 118.6540},
                {"星光KTV", "丰泽区刺桐路", 3, 24.8920, 118.6700}, {"洁亮洗车", "丰泽区田安路", 4, 24.8680, 118.6690},
                {"闽南小吃", "鲤城区中山路", 1, 24.9080, 118.5880}, {"好车洗车行", "丰泽区东海大街", 4, 24.8950, 118.6900}};
        for (int i = 0; i < ss.length; i++) {
            Shop s = new Shop();
            s.businessID = "s" + (i + 1); s.businessName = (String) ss[i][0]; s.address = (String) ss[i][1];
            s.typeId = (Integer) ss[i][2]; s.lat = (Double) ss[i][3]; s.lng = (Double) ss[i][4];
            shops.add(s);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test controls ----

    public synchronized String getCode(String phone) {
        return codes.get(phone);
    }

    public synchronized Map<String, String> lastParams(String path) {
        Map<String, String> m = last.get(path);
        return m == null ? null : new HashMap<>(m);
    }

    public synchronized void setOrderState(String userId, int type, String fare) {
        User u = users.get(userId);
        u.orderType = type;
        u.fare = fare;
        if (type == 0) u.order = null;
    }

    public synchronized List<String> feedback(String userId) {
        User u = users.get(userId);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.feedback);
    }

    public synchronized String userIdOf(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u.userId;
        return null;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        Map<String, Object> res = new LinkedHashMap<>();
        int status = 200;
        synchronized (this) {
            last.put(path, p);
            msg = "成功";
            try {
                Object data = handle(path, p, ex.getRequestHeaders().getFirst("userId"));
                res.put("errCode", 0);
                res.put("status", "success");
                res.put("message", msg);
                res.put("data", data);
            } catch (Exception e) {
                if (e instanceof Fail && ((Fail) e).code == 404) status = 404;
                res.put("errCode", e instanceof Fail && status == 200 ? ((Fail) e).code : 1);
                res.put("status", "fail");
                res.put("message", e instanceof Fail ? e.getMessage() : "参数错误");
                res.put("data", null);
            }
        }
        byte[] out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Object handle(String path, Map<String, String> p, String uid) {
        switch (path) {
            case "getIdentify": {
                String phone = p.get("phone");
                if (!md5("phone=" + phone + "&noncestr=" + p.get("noncestr") + "&key=YOUR_SIGN_KEY").equals(p.get("sign")))
                    throw new Fail(1, "签名错误");
                String code = String.format("%04d", rnd.nextInt(10000));
                codes.put(phone, code);
                System.out.println("code for " + phone + ": " + code);
                msg = "验证码已发送";
                return null;
            }
            case "login": {
                String phone = p.get("phone");
                checkCode(phone, p.get("identifyCode"));
                String id = userIdOf(phone);
                if (id != null) return users.get(id);
                User u = newUser();
                u.phone = phone;
                return u;
            }
            case "isBindMobile": {
                String openId = p.get("openId");
                if (openId == null || openId.isEmpty()) throw new Fail(1, "参数错误");
                for (User u : users.values()) if (openId.equals(u.openId)) return u;
                User u = newUser();
                u.openId = openId;
                u.nickName = p.getOrDefault("nickName", "");
                return u;
            }
            case "bindMobile": {
                User u = null;
                for (User x : users.values()) if (x.openId != null && x.openId.equals(p.get("openId"))) u = x;
                if (u == null) throw new Fail(1, "用户不存在");
                checkCode(p.get("phone"), p.get("identifyCode"));
                u.phone = p.get("phone");
                msg = "绑定成功";
                return u.userId;
            }
            case "getParkType": {
                String[] t = {"全部", "路边停车", "室内停车", "露天停车"};
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = 0; i < t.length; i++) l.add(Map.of("type", i, "title", t[i]));
                return l;
            }
            case "getParkList": {
                double lat = Double.parseDouble(p.get("lat")), lng = Double.parseDouble(p.get("lng"));
                int type = Integer.parseInt(p.getOrDefault("type", "0"));
                List<Park> l = new ArrayList<>();
                for (Park k : nearParks(lat, lng))
                    if ((!"1".equals(p.get("isPlace")) || k.freeNum > 0) && (!"1".equals(p.get("isPayOnline")) || k.payOnline)
                            && (type == 0 || k.type == type)) l.add(k);
                return l;
            }
            case "getOpenCity":
                return List.of(Map.of("province", "福建省", "city", "泉州市"), Map.of("province", "福建省", "city", "厦门市"),
                        Map.of("province", "福建省", "city", "福州市"), Map.of("province", "广东省", "city", "广州市"));
            case "getBusinessType": {
                String[] t = {"美食", "购物", "休闲娱乐", "洗车"};
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = 0; i < t.length; i++) l.add(Map.of("typeId", i + 1, "typeName", t[i]));
                return l;
            }
            case "getNearBusinessInfo": {
                double lat = Double.parseDouble(p.get("lat")), lng = Double.parseDouble(p.get("lng"));
                int typeId = Integer.parseInt(p.getOrDefault("typeId", "0"));
                List<Shop> l = new ArrayList<>();
                for (Shop s : shops)
                    if (typeId == 0 || s.typeId == typeId) l.add(shopAt(s, lat, lng));
                l.sort(Comparator.comparingDouble(s -> s.distance));
                return page(l, p.get("pageNum"));
            }
        }
        if (path.equals("wx/tradeUrl")) {
            double price = Double.parseDouble(p.getOrDefault("price", "0"));
            if (!(price > 0)) throw new Fail(1, "金额错误");
            Map<String, String> w = new LinkedHashMap<>();
            w.put("appid", "YOUR_WECHAT_APP_ID");
            w.put("partnerid", "YOUR_PARTNER_ID");
            w.put("prepayid", "wx" + System.currentTimeMillis() + (++seq));
            w.put("pkg", "Sign=WXPay");
            w.put("noncestr", Long.toHexString(rnd.nextLong()));
            w.put("timestamp", "" + System.currentTimeMillis() / 1000);
            w.put("sign", md5("appid=" + w.get("appid") + "&noncestr=" + w.get("noncestr") + "&package=" + w.get("pkg")
                    + "&partnerid=" + w.get("partnerid") + "&prepayid=" + w.get("prepayid") + "&timestamp="
                    + w.get("timestamp") + "&key=YOUR_PAY_KEY").toUpperCase());
            return w;
        }
        User u = users.get(uid == null ? "" : uid);
        switch (path) {
            case "bindCarNum": case "getPlates": case "delPlateById": case "setDefaultPlate": case "getCollectionOfPark":
            case "getCollectionOfBusiness": case "setCollection": case "setFeedBack": case "getRedPacketHistory":
            case "createReservation": case "createMoreReservation": case "getOrderByUser":
                if (u == null) throw new Fail(1, "请先登录");
                break;
            default:
                throw new Fail(404, "接口不存在");
        }
        switch (path) {
            case "bindCarNum": {
                String num = p.getOrDefault("carNum", "");
                if (num.isEmpty()) throw new Fail(1, "车牌号不能为空");
                for (Car c : u.carList) if (c.carNum.equals(num)) throw new Fail(1, "车牌已绑定");
                Car c = new Car();
                c.carId = "c" + (++seq);
                c.carNum = num;
                c.first = u.carList.isEmpty();
                u.carList.add(c);
                return c;
            }
            case "getPlates":
                return u.carList;
            case "delPlateById": {
                Car c = car(u, p.get("ID"));
                u.carList.remove(c);
                if (c.first && !u.carList.isEmpty()) u.carList.get(0).first = true;
                return null;
            }
            case "setDefaultPlate": {
                Car c = car(u, p.get("ID"));
                for (Car x : u.carList) x.first = x == c;
                return null;
            }
            case "getCollectionOfPark": {
                List<Park> l = new ArrayList<>();
                for (String id : u.favParks) l.add(park(id));
                return page(l, p.get("pageNum"));
            }
            case "getCollectionOfBusiness": {
                List<Shop> l = new ArrayList<>();
                for (String id : u.favShops) l.add(shop(id));
                return page(l, p.get("pageNum"));
            }
            case "setCollection": {
                String id = p.getOrDefault("collectID", "");
                List<String> fav = "1".equals(p.get("type")) ? u.favParks : u.favShops;
                if (fav == u.favParks) park(id); else shop(id);
                fav.remove(id);
                if ("1".equals(p.get("isCollect"))) fav.add(0, id);
                return null;
            }
            case "setFeedBack": {
                String f = p.getOrDefault("feedBackInfo", "").trim();
                if (f.isEmpty()) throw new Fail(1, "反馈内容不能为空");
                u.feedback.add(f);
                return null;
            }
            case "getRedPacketHistory": {
                String b = p.getOrDefault("beginTime", ""), e = p.getOrDefault("endTime", "");
                List<Gift> l = new ArrayList<>();
                int sum = 0;
                for (Gift g : u.gifts) {
                    String d = g.time.substring(0, 10);
                    if ((b.isEmpty() || d.compareTo(b) >= 0) && (e.isEmpty() || d.compareTo(e) <= 0)) {
                        l.add(g);
                        sum += g.amount;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("AllAmount", sum);
                m.put("list", page(l, p.get("pageNum")));
                return m;
            }
            case "createReservation":
                return book(u, car(u, p.get("carId")), park(p.get("parkId")), p.get("orderId"));
            case "createMoreReservation": {
                Car c = car(u, p.get("carId"));
                for (Park k : nearParks(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng"))))
                    if (k.freeNum > 0) return book(u, c, k, null);
                throw new Fail(2, "附近车位已满");
            }
            default: {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", u.order == null ? 0 : u.orderType);
                m.put("bean", u.order);
                m.put("fare", u.fare);
                return m;
            }
        }
    }

    private User newUser() {
        User u = new User();
        u.userId = "u" + (users.size() + 1);
        for (Park k : parks) u.favParks.add(k.parkId);
        for (int i = 0; i < 3; i++) u.favShops.add(shops.get(i).businessID);
        for (int i = 14; i >= 1; i--) {
            Gift g = new Gift();
            g.name = "车主" + (130 + i) + "****" + (1000 + i * 7);
            g.time = String.format("2024-05-%02d %02d:30", i, 8 + i % 10);
            g.amount = i;
            u.gifts.add(g);
        }
        users.put(u.userId, u);
        return u;
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Fail(1, "验证码错误");
        codes.remove(phone);
    }

    private Order book(User u, Car c, Park k, String orderId) {
        if (k.freeNum <= 0) throw new Fail(2, "车位已满");
        k.hasPlace = --k.freeNum > 0;
        Order o = new Order();
        o.orderId = orderId == null || orderId.isEmpty() ? "o" + (++seq) : orderId;
        o.parkId = k.parkId; o.parkName = k.parkName; o.lat = k.lat; o.lng = k.lng;
        o.carId = c.carId; o.carNum = c.carNum;
        o.code = String.format("%08d", rnd.nextInt(100000000));
        u.order = o;
        u.orderType = 1;
        u.fare = "0";
        return o;
    }

    private Car car(User u, String id) {
        for (Car c : u.carList) if (c.carId.equals(id)) return c;
        throw new Fail(1, "车牌不存在");
    }

    private Park park(String id) {
        for (Park k : parks) if (k.parkId.equals(id)) return k;
        throw new Fail(1, "停车场不存在");
    }

    private Shop shop(String id) {
        for (Shop s : shops) if (s.businessID.equals(id)) return s;
        throw new Fail(1, "商户不存在");
    }

    /** The parks within 5 km, nearest first. */
    private List<Park> nearParks(double lat, double lng) {
        List<Park> l = new ArrayList<>();
        for (Park k : parks) if (dist(lat, lng, k.lat, k.lng) <= 5000) l.add(k);
        l.sort(Comparator.comparingDouble(k -> dist(lat, lng, k.lat, k.lng)));
        return l;
    }

    /** A copy of the shop with its distance (metres) from lat/lng. */
    private static Shop shopAt(Shop s, double lat, double lng) {
        Shop c = new Shop();
        c.businessID = s.businessID; c.businessName = s.businessName; c.address = s.address; c.typeId = s.typeId;
        c.distance = Math.round(dist(lat, lng, s.lat, s.lng));
        return c;
    }

    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static <T> List<T> page(List<T> l, String pageNum) {
        int n = pageNum == null || pageNum.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNum));
        int from = Math.min(l.size(), (n - 1) * 10);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
