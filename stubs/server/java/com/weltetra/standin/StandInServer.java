/*
 * Stand-in for the app's HTTP server (the endpoints of inventory/jobs.md section A.3). It checks the signed headers
 * and public fields that HostInterceptor adds, answers {code, message, data} with non-object data AES-encrypted,
 * and does each call's work: accounts, SMS codes, points and VIP, templates, generation tasks, history, feedback,
 * service pages, material extraction and orders. State is kept in memory, files under the data folder.
 * Third-party sign-in and payment are not rebuilt: no call pays an order, it stays unpaid.
 */
package com.weltetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    /** Local ports the app takes for a packet sniffer (network/AntiPacketSniffer.kt). */
    private static final Set<Integer> SNIFFER_PORTS = Set.of(8888, 8080, 8899, 8321);
    private static final Set<String> LOGIN_PATHS = Set.of("user/customerMessage", "user/accountClose",
            "trade/customerScore", "trade/initOrder", "trade/synchronousNotify", "trade/spentScoreDecr",
            "userInfo/vipCountUseLog", "ability/photoToVideo", "ability/taskFind", "ability/taskListPage", "ability/taskDel");
    private static final Map<String, String> TYPES = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
            "avi", "video/x-msvideo", "html", "text/html; charset=utf-8");
    private static final Pattern LINK = Pattern.compile("https?://[\\w.:-]+(/[\\w./%?=&#~+-]*)?");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long DAY = 86_400_000L;

    private final String appKey = System.getProperty("app.key", "standin-app-key");
    private final String appSecret = System.getProperty("app.secret", "standin-app-secret");
    private final String appId = System.getProperty("app.id", "standin-app");
    private final String aesKey = System.getProperty("aes.key", "standin-aes-key!");
    private final String aesIv = System.getProperty("aes.iv", "standin-aes-iv!!");
    private final File dataDir, files, content = new File(System.getProperty("server.content", "stubs/server/data"));
    final JsonObject config;
    private final JsonObject templates, texts;
    private final OutsideServices outside = new OutsideServices(content);  // the outside services the core calls
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final SecureRandom random = new SecureRandom();

    final Map<String, Account> accounts = new ConcurrentHashMap<>();          // by customerId
    private final Map<String, String> logins = new ConcurrentHashMap<>();     // "mobile:"/"wx:"/"onekey:" key -> customerId
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>(); // mobile -> {code, expiry ms}
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();

    static final class Account {
        String id, nickname, mobile;
        int score, freeTries;
        long vipEnd;
        final Map<String, Task> tasks = new LinkedHashMap<>();
        final JsonArray useLog = new JsonArray();
    }

    private static final class Task {
        String id, funcCode, name, input, result, createdAt, updatedAt;
        int status, spent, duration;
    }

    static final class Order {
        String sn, customerId, productId, price;
        boolean paid;
    }

    private static final class Req {
        String path, base;
        JsonObject body = new JsonObject();
        final Map<String, Media.Part> files = new HashMap<>();
        Account account;
    }

    private record Reply(int code, String message, Object data) {}

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("server.port", 18765), new File(System.getProperty("server.data", "target/standin-data")));
    }

    public static StandInServer start(int port, File dataDir) throws IOException {
        if (SNIFFER_PORTS.contains(port)) throw new IllegalArgumentException("the app takes port " + port + " for a packet sniffer");
        return new StandInServer(port, dataDir);
    }

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        files = new File(dataDir, "files");
        if (!files.isDirectory() && !files.mkdirs()) throw new IOException("cannot create " + files);
        config = readJson("config.json");
        templates = readJson("templates.json");
        texts = readJson("texts.json");
        InetAddress address = InetAddress.getByName(System.getProperty("server.host", "127.0.0.1"));
        if (!address.isLoopbackAddress()) throw new IllegalArgumentException("the stand-in binds to this machine only");
        http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("Stand-in server on http://" + address.getHostAddress() + ":" + port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        timer.shutdownNow();
        pool.shutdownNow();
    }

    //================================ test hooks (no HTTP call does these) ================================

    /** The last SMS code made for the mobile number, or null. */
    public String lastSmsCode(String mobile) {
        String[] code = smsCodes.get(mobile);
        return code == null ? null : code[0];
    }

    /** The number and price of the account's last order, or null. */
    public synchronized String[] lastOrder(String customerId) {
        Order last = null;
        for (Order o : orders.values())
            if (o.customerId.equals(customerId) && (last == null || o.sn.compareTo(last.sn) > 0)) last = o;
        return last == null ? null : new String[]{last.sn, last.price};
    }

    /** Sets the version that initDevice announces and its update strategy (1 = forced). */
    public synchronized void setUpdate(String latestVersion, int updateStrategy) {
        config.addProperty("latestVersion", latestVersion);
        config.addProperty("updateStrategy", updateStrategy);
    }

    //================================ transport ================================

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (outside.handle(ex, path)) return;
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            Reply reply;
            try {
                reply = api(ex, path);
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "服务器开小差了~", null);
            }
            System.out.println("POST /" + path + " -> " + reply.code());
            byte[] out = encode(reply).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private Reply api(HttpExchange ex, String path) throws IOException {
        Headers h = ex.getRequestHeaders();
        String ts = h.getFirst("timestamp"), nonce = h.getFirst("nonceStr"), key = h.getFirst("appKey"), sign = h.getFirst("sign");
        if (ts == null || nonce == null || sign == null || !appKey.equals(key)
                || !md5(appSecret + key + nonce + ts + appSecret).equalsIgnoreCase(sign)) return new Reply(401, "签名校验失败~", null);
        Req r = new Req();
        r.path = path;
        r.base = "http://" + h.getFirst("Host");
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(h.getFirst("Content-Type"), "");
        if (type.startsWith("multipart/")) Media.multipart(raw, type, r.body, r.files);
        else if (new String(raw, UTF_8).trim().startsWith("{")) r.body = JsonParser.parseString(new String(raw, UTF_8)).getAsJsonObject();
        if (!appId.equals(str(r.body, "appUniqueId"))) return new Reply(401, "应用标识错误~", null);
        r.account = accounts.get(str(r.body, "customerId"));
        if (r.account == null && LOGIN_PATHS.contains(path)) return new Reply(109, "请先登录~", null);
        synchronized (this) {
            return route(r);
        }
    }

    private String encode(Reply r) {
        JsonObject o = new JsonObject();
        o.addProperty("code", r.code());
        o.addProperty("message", r.message());
        JsonElement d = r.data() instanceof JsonElement e ? e : r.data() == null ? JsonNull.INSTANCE : new JsonPrimitive(String.valueOf(r.data()));
        if (d.isJsonObject()) o.add("data", d);
        else if (!d.isJsonNull()) o.addProperty("data", aes(d.isJsonPrimitive() ? d.getAsString() : d.toString()));
        return o.toString();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        File dir = p.length != 2 || p[1].startsWith(".") ? null : switch (p[0]) {
            case "media", "pages", "share" -> new File(content, p[0]);
            case "files" -> files;
            default -> null;
        };
        byte[] bytes = null;
        if (dir != null && new File(dir, p[1]).isFile()) bytes = Files.readAllBytes(new File(dir, p[1]).toPath());
        else if (dir != null && p[0].equals("media") && p[1].endsWith(".avi")) bytes = Media.avi(new File(dir, p[1].replace(".avi", ".jpg")), 5);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(p[1].replaceAll(".*\\.", ""), "application/octet-stream"));
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    //================================ endpoints ================================

    private Reply route(Req r) throws IOException {
        JsonObject b = r.body;
        Account a = r.account;
        return switch (r.path) {
            case "app/client/initDevice" -> initDevice(b);
            case "app/service" -> service(r.base, num(b, "contentType", 0));
            case "app/appTrack" -> {
                append("track.jsonl", b, "deviceCode", "customerId", "trackKey", "extra");
                yield ok(null);
            }
            case "app/advisePush" -> {
                if (str(b, "contact").isBlank() || str(b, "message").isBlank()) yield fail("请填写反馈内容和联系方式~");
                append("feedback.jsonl", b, "deviceCode", "customerId", "contact", "message");
                yield ok(null);
            }
            case "user/loginTypes" -> ok(config.get("loginTypes"));
            case "user/oneKeyLogin" -> login("onekey:", str(b, "token"), "本机号码用户", null);
            case "user/wxOauthLogin" -> login("wx:", str(b, "wxCode"), "微信用户", null);
            case "user/loginMessageSend" -> sendSms(str(b, "mobile"));
            case "user/mobileLogin" -> mobileLogin(str(b, "mobile"), str(b, "mobileCode"));
            case "user/customerMessage" -> ok(userInfo(a));
            case "user/accountClose" -> {
                closeAccount(a);
                yield ok(null);
            }
            case "trade/customerScore" -> ok(a.score);
            case "trade/goodsList" -> {
                JsonArray list = new JsonArray();
                for (JsonElement g : config.getAsJsonArray("goods"))
                    if (str(g.getAsJsonObject(), "goodsType").equals(String.valueOf(num(b, "goodsType", 0)))) list.add(g);
                yield ok(list);
            }
            case "trade/payMethodList" -> ok(config.get("payMethods"));
            case "trade/initOrder" -> initOrder(a, b);
            case "trade/synchronousNotify" -> {
                Order o = orders.get(str(b, "orderSn"));
                if (o == null || !o.customerId.equals(a.id)) yield fail("订单不存在~");
                yield o.paid ? ok(null) : fail("订单未支付~");
            }
            case "trade/spentScoreDecr" -> {
                Integer cost = cost(str(b, "funcCode"));
                if (cost == null) yield fail("功能不存在~");
                if (a.score < cost) yield new Reply(111, "积分不足~", null);
                spend(a, str(b, "funcCode"), cost);
                yield ok(a.score);
            }
            case "userInfo/vipCountUseLog" -> ok(a.useLog);
            case "ability/abilityTplCategories" -> {
                JsonArray list = new JsonArray();
                for (JsonElement c : templates.getAsJsonArray("categories")) {
                    JsonObject o = c.getAsJsonObject();
                    if (str(b, "funcCode").isEmpty() || str(b, "funcCode").equals(str(o, "funcCode")))
                        list.add(pick(o, "categoryId", "categoryName"));
                }
                yield ok(list);
            }
            case "ability/abilityTplPage" -> templatePage(r.base, b);
            case "ability/photoToVideo" -> photoToVideo(a, r);
            case "ability/taskFind" -> {
                Task t = a.tasks.get(str(b, "taskId").replace("\"", ""));
                yield t == null ? fail("任务不存在~") : ok(history(r.base, t));
            }
            case "ability/taskListPage" -> {
                List<Task> list = new ArrayList<>(a.tasks.values());
                Collections.reverse(list);
                JsonArray page = new JsonArray();
                for (Task t : slice(list, num(b, "page", 1), num(b, "size", 10))) page.add(history(r.base, t));
                yield ok(page);
            }
            case "ability/taskDel" -> {
                Task t = a.tasks.remove(str(b, "taskId"));
                if (t == null) yield fail("任务不存在~");
                deleteFiles(t);
                yield ok(null);
            }
            case "ability/materialExtract" -> extract(str(b, "shortUrl"));
            default -> new Reply(404, "接口不存在~", null);
        };
    }

    private Reply initDevice(JsonObject b) {
        if (!str(b, "deviceCode").isEmpty()) devices.add(str(b, "deviceCode"));
        JsonObject d = config.getAsJsonObject("sdkIds").deepCopy();
        d.add("appReviewStatus", config.get("appReviewStatus"));
        JsonObject score = new JsonObject();
        score.add("spentScore", config.get("spentScore"));
        d.add("scoreConfig", score);
        d.add("updateStrategy", config.get("updateStrategy"));
        d.add("latestVersion", config.get("latestVersion"));
        d.addProperty("usableUpdate", older(str(b, "appVersion"), config.get("latestVersion").getAsString()));
        return ok(d);
    }

    private Reply service(String base, int type) throws IOException {
        String page = switch (type) {
            case 1 -> "user_agreement.html";
            case 2 -> "privacy.html";
            case 3 -> "vip_agreement.html";
            case 6 -> "sdk_list.html";
            default -> null;
        };
        JsonObject d = new JsonObject();
        if (page != null) d.addProperty("url", base + "/pages/" + page);
        else if (texts.has(String.valueOf(type)))
            d.addProperty("content", texts.get(String.valueOf(type)).getAsString().replace("{freeTries}", config.get("freeTries").getAsString()));
        else return fail("内容不存在~");
        return ok(d);
    }

    private Reply login(String kind, String key, String nickname, String mobile) {
        if (key.isBlank()) return fail("登录失败，请重试~");
        Account a = accounts.get(logins.getOrDefault(kind + key, ""));
        if (a == null) {
            a = new Account();
            a.id = HexFormat.of().formatHex(random.generateSeed(8));
            a.nickname = nickname;
            a.mobile = mobile;
            a.freeTries = config.get("freeTries").getAsInt();
            accounts.put(a.id, a);
            logins.put(kind + key, a.id);
        }
        return ok(userInfo(a));
    }

    private Reply sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号~");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000)});
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok(null);
    }

    private Reply mobileLogin(String mobile, String code) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) return fail("验证码错误或已过期~");
        smsCodes.remove(mobile);
        return login("mobile:", mobile, "用户" + mobile.substring(7), mobile);
    }

    private JsonObject userInfo(Account a) {
        boolean vip = a.vipEnd > System.currentTimeMillis();
        String end = vip ? LocalDateTime.ofInstant(Instant.ofEpochMilli(a.vipEnd), ZoneId.systemDefault()).format(TIME) : "";
        JsonObject o = new JsonObject();
        o.addProperty("customerId", a.id);
        o.addProperty("customerVipEndTime", end);
        o.addProperty("customerVipShow", vip ? "会员到期：" + end.substring(0, 10) : "");
        o.addProperty("customerVipStatus", vip);
        o.add("headimgurl", JsonNull.INSTANCE);
        o.addProperty("nickname", a.nickname);
        o.addProperty("mobile", a.mobile);
        o.addProperty("score", a.score);
        return o;
    }

    private void closeAccount(Account a) {
        accounts.remove(a.id);
        logins.values().removeIf(a.id::equals);
        orders.values().removeIf(o -> o.customerId.equals(a.id));
        a.tasks.values().forEach(this::deleteFiles);
    }

    private Reply initOrder(Account a, JsonObject b) {
        JsonObject goods = find(config.getAsJsonArray("goods"), "goodsProductId", str(b, "goodsProductId"));
        JsonObject method = find(config.getAsJsonArray("payMethods"), "payMethodId", str(b, "payMethodId"));
        if (goods == null) return fail("商品不存在~");
        if (method == null) return fail("支付方式不存在~");
        Order o = new Order();
        o.sn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", random.nextInt(1_000_000));
        o.customerId = a.id;
        o.productId = str(goods, "goodsProductId");
        orders.put(o.sn, o);
        boolean discount = num(b, "useDiscount", 0) == 1 && goods.get("discountAmount").getAsFloat() > 0;
        String price = o.price = str(goods, discount ? "payDiscountPrice" : "payPrice");
        JsonObject d = new JsonObject();
        if (method.get("payMethodType").getAsInt() == 1) {
            String nonce = HexFormat.of().formatHex(random.generateSeed(16)), time = String.valueOf(System.currentTimeMillis() / 1000);
            String appId = str(config.getAsJsonObject("sdkIds"), "wxAppId");
            d.addProperty("appId", appId);
            d.addProperty("partnerId", "standin");
            d.addProperty("prepayid", "prepay_" + o.sn);
            d.addProperty("packageValue", "Sign=WXPay");
            d.addProperty("noncestr", nonce);
            d.addProperty("timestamp", time);
            d.addProperty("sign", md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=standin&prepayid=prepay_"
                    + o.sn + "&timestamp=" + time + "&key=" + appSecret));
        } else {
            d.addProperty("orderString", "out_trade_no=" + o.sn + "&subject=" + str(goods, "goodsName") + "&total_amount=" + price);
        }
        d.addProperty("orderSn", o.sn);
        return ok(d);
    }

    private Reply templatePage(String base, JsonObject b) {
        String category = b.get("filters") instanceof JsonObject f ? str(f, "categoryId") : "";
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : templates.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if ((str(b, "funcCode").isEmpty() || str(b, "funcCode").equals(str(t, "funcCode")))
                    && (category.isEmpty() || category.equals(str(t, "categoryId")))) list.add(t);
        }
        JsonArray page = new JsonArray();
        for (JsonObject t : slice(list, num(b, "page", 1), num(b, "size", 10))) {
            JsonObject o = pick(t, "prompt", "relateApiTplId", "tplId", "tplName");
            String image = base + "/media/" + str(t, "image"), video = image.replace(".jpg", ".avi");
            o.addProperty("audioUrl", "");
            o.addProperty("coverUrl", image);
            o.addProperty("imageUrl", image);
            o.addProperty("exampleVideoUrl", video);
            o.addProperty("videoUrl", video);
            page.add(o);
        }
        return ok(page);
    }

    private Reply photoToVideo(Account a, Req r) throws IOException {
        String funcCode = str(r.body, "funcCode");
        Integer cost = cost(funcCode);
        Media.Part picture = r.files.values().stream().findFirst().orElse(null);
        if (cost == null) return fail("功能不存在~");
        if (picture == null || str(r.body, "prompt").isBlank()) return fail("请上传图片并填写描述~");
        boolean vip = a.vipEnd > System.currentTimeMillis();
        if (!vip && a.freeTries <= 0) return new Reply(110, "免费次数已用完，开通会员继续使用~", null);
        if (vip && a.score < cost) return new Reply(111, "会员积分不足~", null);
        Task t = new Task();
        t.id = HexFormat.of().formatHex(random.generateSeed(12));
        t.funcCode = funcCode;
        t.name = str(find(config.getAsJsonArray("spentScore"), "code", funcCode), "name");
        t.duration = Math.max(1, num(r.body, "videoDuration", 5));
        t.input = t.id + "-input" + (picture.fileName().toLowerCase().endsWith(".png") ? ".png" : ".jpg");
        t.createdAt = t.updatedAt = LocalDateTime.now().format(TIME);
        Files.write(new File(files, t.input).toPath(), picture.bytes());
        if (vip) spend(a, funcCode, cost);
        else a.freeTries--;
        t.spent = vip ? cost : 0;
        a.tasks.put(t.id, t);
        timer.schedule(() -> finish(t), 1500, TimeUnit.MILLISECONDS);
        return ok(t.id);
    }

    /** The generation's plain result: the uploaded picture as a video of the asked duration; failed if unreadable. */
    private void finish(Task t) {
        String result = null;
        try {
            byte[] avi = Media.avi(new File(files, t.input), t.duration);
            if (avi != null) Files.write(new File(files, t.id + ".avi").toPath(), avi);
            if (avi != null) result = t.id + ".avi";
        } catch (IOException e) {
            e.printStackTrace();
        }
        synchronized (this) {
            t.result = result;
            t.status = result != null ? 1 : 2;
            t.updatedAt = LocalDateTime.now().format(TIME);
        }
    }

    private JsonObject history(String base, Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("abilityCode", t.funcCode);
        o.addProperty("coverUrl", base + "/files/" + t.input);
        o.addProperty("createdAt", t.createdAt);
        o.addProperty("generateStatus", t.status);
        o.addProperty("resultData", t.result == null ? null : base + "/files/" + t.result);
        o.addProperty("spentScore", t.spent);
        o.addProperty("taskId", t.id);
        o.addProperty("taskName", t.name);
        o.addProperty("updatedAt", t.updatedAt);
        return o;
    }

    private Reply extract(String shortUrl) {
        Matcher m = LINK.matcher(shortUrl);
        if (!m.find()) return fail("未识别到链接~");
        URI uri = URI.create(m.group());
        if (!Set.of("127.0.0.1", "localhost").contains(uri.getHost())) return fail("暂不支持该链接~");
        try {
            JsonObject d = Media.extract(uri);
            if (d.getAsJsonArray("medias").isEmpty() && str(d, "text").isEmpty()) return fail("未提取到素材~");
            return ok(d);
        } catch (IOException e) {
            return fail("链接打开失败~");
        }
    }

    //================================ helpers ================================

    private Integer cost(String funcCode) {
        JsonObject rule = find(config.getAsJsonArray("spentScore"), "code", funcCode);
        return rule == null ? null : rule.get("score").getAsInt();
    }

    private void spend(Account a, String funcCode, int score) {
        a.score -= score;
        JsonObject log = new JsonObject();
        log.addProperty("funcCode", funcCode);
        log.addProperty("score", score);
        log.addProperty("createdAt", LocalDateTime.now().format(TIME));
        a.useLog.add(log);
    }

    private void deleteFiles(Task t) {
        new File(files, t.input).delete();
        new File(files, t.id + ".avi").delete();
    }

    private void append(String name, JsonObject b, String... keys) throws IOException {
        JsonObject line = pick(b, keys);
        line.addProperty("time", LocalDateTime.now().format(TIME));
        Files.writeString(new File(dataDir, name).toPath(), line + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private JsonObject readJson(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(content, name).toPath(), UTF_8)).getAsJsonObject();
    }

    private String aes(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(UTF_8), "AES"), new IvParameterSpec(aesIv.getBytes(UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("aes.key/aes.iv must be 16-character strings", e);
        }
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean older(String version, String latest) {
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i].replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(a[i].replaceAll("\\D", "")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() || size <= 0 ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(from, k));
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Reply ok(Object data) {
        return new Reply(0, "操作成功", data);
    }

    private static Reply fail(String message) {
        return new Reply(1, message, null);
    }
}
