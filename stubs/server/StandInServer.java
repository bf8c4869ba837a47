/*
 * StandInServer: a stand-in for the servers the app talks to, for runs and tests on this machine
 * only. It is not the real service. It listens on 127.0.0.1:80 (HTTP) and 127.0.0.1:443 (HTTPS,
 * key store <dir>/.keys/standin.jks made by keystore.sh), picks the answer by Host header and path,
 * and answers each request the way the app decodes it: config, catalogue (from <dir>/catalogue.txt),
 * sign-in, membership/billing and feedback stand-ins, images (solid-colour PNGs) and media.
 * Membership stays in force: every account's vip is already past, orders stay unpaid, cards are
 * refused.
 *
 * Run: java stubs/server/StandInServer.java [stubs/server]   (-Dstandin.log=true logs each request)
 * If ports 80/443 already hold a stand-in, this one exits quietly.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** Public half of the pair whose private half Api.getRsaPrivateKey() holds (X.509, Base64). */
    static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHhVt4c+P+vrvK69GrsS60yAx9AYdFYNmNQAZp98Tnq+QtiE+Ko9HpFFjRvUhWFMEMqtNLl42zCUETG9rr/HMtVKm1nshpXLEwnj20HYNnUe4xyoJ7l2iKbZvi5+cJpW72d9XTmF8+/Oe6twYkHvA1QrFm/5uw4gLH19d6YnwKwQIDAQAB";
    /** Api.getRC4Key(): the RC4 `msg` of the membership replies and the request `data`. */
    static final String RC4_KEY = "8a62a179100d84e555b1a9e173ca8553";
    /** Api.getKey(): the RC4 replies (topic videos, TV channels). */
    static final String KEY = "e7894ebe6a29c0ac81f2e6e942cffc6c";
    static final String STORE_PASSWORD = "standin";

    static final String API = "http://vod.example", USER = "http://user.example", PAY = "http://pay.example",
            TIME = "http://time.example", FANKUI = "http://feedback.example", IMG = "http://img.example";
    static final String PING = "stand-in server";

    static Catalogue cat;
    static final Accounts accounts = new Accounts();
    static final Map<String, String> orders = new ConcurrentHashMap<>();      // order id -> account
    static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    static boolean log = Boolean.getBoolean("standin.log");

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs/server");
        cat = Catalogue.load(dir.resolve("catalogue.txt"));
        for (String[] a : cat.accounts) accounts.register(a[0], a[1]);

        HttpServer http;
        HttpsServer https;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
        } catch (BindException e) {
            alreadyRunning();
            return;
        }
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        } catch (BindException e) {
            http.stop(0);
            alreadyRunning();
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(dir.resolve(".keys/standin.jks"))));
        for (HttpServer s : new HttpServer[] {http, https}) {
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("stand-in server ready on 127.0.0.1:80 and 127.0.0.1:443 (" + cat.vods.size() + " titles)");
    }

    /** Ports taken: a stand-in already answering is fine (quiet exit); anything else is an error. */
    static void alreadyRunning() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/__standin/ping").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                if (new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith(PING)) {
                    System.out.println("stand-in server already running on 127.0.0.1:80/443; using that one");
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        System.err.println("ports 80/443 on 127.0.0.1 are taken by something that is not the stand-in server");
        System.exit(1);
    }

    static SSLContext sslContext(Path keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---------------------------------------------------------------- exchange plumbing

    static void handle(HttpExchange ex) {
        Reply reply;
        try {
            reply = route(new Req(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", "error: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
            if (log) System.out.println(reply.status + " " + ex.getRequestMethod() + " "
                    + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
        } catch (Exception e) {
            if (log) System.out.println("send failed: " + e);
        } finally {
            ex.close();
        }
    }

    /** One request: host (no port), path, and the query and form parameters together. */
    static class Req {
        final String method, host, path;
        final Map<String, String> p = new LinkedHashMap<>();

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getRawPath();
            parse(ex.getRequestURI().getRawQuery());
            if (method.equals("POST")) parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                p.put(dec(k), dec(v));
            }
        }

        String get(String k) {
            return p.getOrDefault(k, "");
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    static Reply plain(Object json) {
        return new Reply(200, "application/json", json instanceof String ? (String) json : Json.write(json));
    }

    /** A reply RSA-encrypted with the public key. */
    static Reply rsa(Object json) throws Exception {
        return new Reply(200, "text/plain", Crypto.rsa(json instanceof String ? (String) json : Json.write(json)));
    }

    /** A reply RC4-encrypted with Api.getKey(). */
    static Reply rc4(Object json) {
        return new Reply(200, "text/plain", Crypto.rc4(Json.write(json), KEY));
    }

    static Reply notFound() {
        return new Reply(404, "text/plain", "not found");
    }

    // ---------------------------------------------------------------- routing by host and path

    static Reply route(Req r) throws Exception {
        switch (r.host) {
            case "config.example": return config(r);
            case "vod.example": return vod(r);
            case "user.example": return user(r);
            case "pay.example": return pay(r);
            case "time.example":
                return r.path.equals("/lun.php") ? plain(Json.obj("code", 200, "data", List.of(API))) : notFound();
            case "feedback.example": return feedbackHost(r);
            case "img.example": case "www.media.example": case "www.channel-host.example": return image(r);
            case "media.example": return media(r);
            case "api.example": return apiHost(r);
            case "127.0.0.1": case "localhost": return admin(r);
            default: return notFound();
        }
    }

    static Reply config(Req r) {
        switch (r.path) {
            case "/UmengApiUpdate.json":
                return plain(Json.obj("updateUrl", API + "/app/update.php"));
            case "/Umengapi.json":
                return plain(Json.obj("apiBaseUrl", API, "userLogin", USER, "yiRuYiBaseUrl", PAY,
                        "timeUrl", TIME, "fankui", FANKUI, "time", "3600"));
            default:
                return notFound();
        }
    }

    /** The API host: /api.php/Tv/... (also /api.php/Chengcheng1/...), the update check and the apk. */
    static Reply vod(Req r) throws Exception {
        String path = r.path.replaceFirst("^/api\\.php/Chengcheng1(/|$)", "/api.php/Tv$1");
        if (path.equals("/app/update.php")) return update();
        if (path.matches("/app/vod-[0-9.]+\\.apk")) {
            return new Reply(200, "application/vnd.android.package-archive",
                    ("PK\u0003\u0004 stand-in apk " + path + "\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        if (!path.startsWith("/api.php/Tv/")) return notFound();
        switch (path.substring("/api.php/Tv/".length()).replaceAll("/$", "")) {
            case "appConfig":
                return rsa(Json.obj("htkja", cat.set("htkja"), "htkjb", cat.set("htkjb"), "htkjc", cat.set("htkjc"),
                        "htkjd", String.valueOf(cat.vods.size()), "htkjg", cat.set("htkjg"), "htkjh", cat.set("htkjh")));
            case "splash": return rsa(Json.obj("url", IMG + "/splash_ad.png"));
            case "videoSum": return rsa(Json.obj("htkjd", String.valueOf(cat.vods.size())));
            case "weather": return rsa(Json.obj("tianqi", cat.set("weather")));
            case "logo": return rsa(Json.obj("url", IMG + "/home_logo.png"));
            case "banner": return rsa(Json.obj("htkje", IMG + "/home_banner.png"));
            case "playLogo": return rsa(Json.obj("htkjf", IMG + "/play_logo.png"));
            case "getTime": return rsa(String.valueOf(System.currentTimeMillis() / 1000));
            case "about":
                return rsa(Json.obj("ecode", IMG + "/ecode.png", "forever", IMG + "/forever.png",
                        "banner", IMG + "/empower_banner.png"));
            case "apiUrl": return rsa(Json.obj("userLogin", USER, "yiRuYiBaseUrl", PAY, "fankui", FANKUI));
            case "top": {
                List<Object> list = new ArrayList<>();
                for (String[] t : cat.tj) {
                    Vod v = cat.vods.get(t[1]);
                    list.add(Json.obj("id", v.id, "tjwei", t[0], "tjinfo", t[2], "tjpicslideurl", IMG + "/tj/" + t[0] + ".png",
                            "state", v.state, "tjtype", v.type));
                }
                return rsa(Json.obj("data", list));
            }
            case "topic": {
                List<Object> list = new ArrayList<>();
                for (Topic t : cat.topics) {
                    list.add(Json.obj("name", t.name, "type", t.type, "describe", t.describe, "bigpic", "topic/" + (list.size() + 1) + ".png",
                            "linkurl", t.linkurl));
                }
                return rsa(Json.obj("data", list));
            }
            case "wallpaper": {
                List<Object> list = new ArrayList<>();
                for (String s : cat.walls) list.add(Json.obj("skinpath", s));
                return rsa(Json.obj("data", list));
            }
            case "vod": return vodQuery(r);
            case "parse": {
                String url = r.get("url");
                return plain(Json.obj("data", Json.obj("url", cat.media(url) != null ? url : "",
                        "header", Json.obj("User-Agent", "VodTV"))));
            }
            default: return notFound();
        }
    }

    static Reply vodQuery(Req r) throws Exception {
        switch (r.get("ac")) {
            case "list":
                return rsa(page(cat.find(r.get("t"), ""), r.num("page", 1)));
            case "search":
                return rsa(page(cat.find(r.get("t"), r.get("wd")), r.num("page", 1)));
            case "detail": {
                Vod v = cat.vods.get(r.get("ids").trim());
                return plain(v == null ? Json.obj("code", 404) : Json.obj("code", 200, "data", detail(v)));
            }
            default:
                return notFound();
        }
    }

    /** VodTypeInfo: 30 a page, videonum = all matches, totalpage = ceil(videonum / 30). */
    static Map<String, Object> page(List<Vod> all, int page) {
        page = Math.max(page, 1);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * 30; i < Math.min(all.size(), page * 30); i++) data.add(all.get(i).info());
        return Json.obj("data", data, "totalpage", (all.size() + 29) / 30, "videonum", all.size(), "pageindex", page);
    }

    static Map<String, Object> detail(Vod v) {
        List<Object> sources = new ArrayList<>();
        for (Source s : v.sources) {
            List<Object> urls = new ArrayList<>();
            for (int ep = 1; ep <= s.durations.length; ep++) {
                urls.add(Json.obj("name", "第" + ep + "集", "url", "http://media.example/video/" + v.id + "-" + s.no + "-" + ep + ".mp4"));
            }
            sources.add(Json.obj("name", s.name, "urls", urls));
        }
        List<Object> related = new ArrayList<>();
        for (Vod o : cat.find(v.type, "")) if (o != v && related.size() < 6) related.add(o.info());
        return Json.obj("vod_id", v.id, "vod_name", v.title, "vod_pic", v.pic(), "vod_actor", v.actors,
                "vod_director", v.director, "vod_area", v.area, "vod_year", v.year, "vod_type", v.type,
                "type_name", Catalogue.typeName(v.type), "vod_rate", v.rate, "vod_content", v.description,
                "vod_state", v.state, "vip_level", v.vipLevel, "parse_link", API + "/api.php/Tv/parse/?url=",
                "video_duration", "", "antistop", "", "time", "0", "url_list", sources, "related", related);
    }

    /** The update reply: urlencode(urlencode(json)) + exactly 15 trailing characters. */
    static Reply update() throws Exception {
        String version = cat.set("appVersion");
        String json = Json.write(Json.obj("code", "200", "msg", Json.obj("app_bb", version,
                "app_nshow", cat.set("appNote"), "app_nurl", API + "/app/vod-" + version + ".apk")));
        String body = URLEncoder.encode(URLEncoder.encode(json, "UTF-8"), "UTF-8");
        return new Reply(200, "text/plain", body + String.format("%015d", System.currentTimeMillis() % 1_000_000_000_000_000L));
    }

    /** Sign-in host: /api_htkj.php?act=... */
    static Reply user(Req r) throws Exception {
        if (!r.path.equals("/api_htkj.php")) return notFound();
        String act = r.get("act");
        String account = r.get("account"), password = r.get("password");
        switch (act.replaceFirst("\\?.*", "")) {
            case "user_autologin": {
                Account a = accounts.check(account, password);
                if (a == null) return rsa(Json.obj("code", 0, "msg", "账号或密码错误"));
                return rsa(Json.obj("code", 1, "msg", "登录成功",
                        "data", Json.obj("token", accounts.issueToken(a), "info", Json.obj("vip", String.valueOf(a.vip)))));
            }
            case "user_logon_new": {
                Account a = accounts.get(account);
                if (a == null) return plain(Json.obj("code", 202, "msg", "账号不存在"));
                if (!a.password.equals(password)) return plain(Json.obj("code", 201, "msg", "密码错误"));
                return plain(Json.obj("code", 200, "msg", "登录成功"));
            }
            case "user_reg_new":
                if (account.isEmpty() || password.isEmpty()) return plain(Json.obj("code", 205, "msg", "账号或密码不能为空"));
                if (accounts.register(account, password) == null) return plain(Json.obj("code", 203, "msg", "账号已存在"));
                return plain(Json.obj("code", 200, "msg", "注册成功"));
            case "send_sms": {
                String code = accounts.sendCode(r.get("phone"), account);
                if (log) System.out.println("sms code for " + r.get("phone") + ": " + code);
                return plain(Json.obj("code", 200, "msg", "验证码已发送"));
            }
            case "reset_pwd": {
                String phone = r.get("phone");
                if (!accounts.useCode(phone, r.get("code"))) return plain(Json.obj("code", 204, "msg", "验证码错误"));
                Account a = accounts.get(phone);
                if (a == null) return plain(Json.obj("code", 202, "msg", "账号不存在"));
                a.password = r.get("newpassword");
                return plain(Json.obj("code", 200, "msg", "密码重置成功"));
            }
            case "user_info": {
                Account a = accounts.get(account);
                if (a == null) return rsa(Json.obj("code", 0, "msg", "账号不存在"));
                String vip = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(a.vip * 1000));
                return rsa(Json.obj("code", 1, "data", "账号：" + a.name + "\n会员到期：" + vip + "（已到期）\n邮箱："
                        + (a.email == null ? "未绑定" : a.email)));
            }
            case "getOrderInfo":
                return plain(Json.obj("code", 201, "msg", "未支付"));
            default:
                return notFound();
        }
    }

    /** Membership/billing host: /api.php?act=motion|get_info|goods_list|card_active, pay_new, web_user_bind. */
    static Reply pay(Req r) throws Exception {
        String act = r.get("act");
        if (r.path.equals("/pays.php") && act.equals("web_user_bind")) {
            String account = r.get("account");
            if (!accounts.useCode(account, r.get("code"))) return plain(Json.obj("code", 204, "msg", "验证码错误"));
            Account a = accounts.get(account);
            if (a == null) return plain(Json.obj("code", 202, "msg", "账号不存在"));
            a.email = r.get("email");
            return plain(Json.obj("code", 200, "msg", "绑定成功"));
        }
        if (r.path.equals("/api_htkj.php") && act.equals("pay_new")) {
            String order = r.get("order");
            orders.put(order, r.get("account"));
            return plain(Json.obj("code", 200, "qrcode", IMG + "/qr_" + order + ".png"));
        }
        if (!r.path.equals("/api.php")) return notFound();
        switch (act) {
            case "motion": {
                Account a = accounts.byToken(tokenOf(r));
                return a == null ? plain(Json.obj("code", 127, "msg", Crypto.rc4("账号已在其他设备登录", RC4_KEY)))
                        : plain(Json.obj("code", 200, "msg", Crypto.rc4("验证通过", RC4_KEY)));
            }
            case "get_info": {
                Account a = accounts.byToken(tokenOf(r));
                return a == null ? plain(Json.obj("code", 127, "msg", Crypto.rc4("账号已在其他设备登录", RC4_KEY)))
                        : plain(Json.obj("code", 200, "msg", Crypto.rc4(Json.write(Json.obj("vip", String.valueOf(a.vip))), RC4_KEY)));
            }
            case "goods_list": {
                List<Object> list = new ArrayList<>();
                for (String[] g : cat.goods) list.add(Json.obj("gid", Integer.parseInt(g[0]), "gname", g[1], "gmoney", g[2]));
                return plain(Json.obj("code", 200, "msg", Crypto.rc4(Json.write(list), RC4_KEY)));
            }
            case "card_active":
                return plain(Json.obj("code", 149, "msg", Crypto.rc4("授权码不存在", RC4_KEY)));
            default:
                return notFound();
        }
    }

    /** The token= value inside the RC4 `data` form field ("" when missing or unreadable). */
    static String tokenOf(Req r) {
        try {
            String plain = Crypto.unrc4(r.get("data"), RC4_KEY);
            for (String pair : plain.split("&")) if (pair.startsWith("token=")) return pair.substring(6);
        } catch (Exception ignored) {
        }
        return "";
    }

    static Reply feedbackHost(Req r) {
        if (!r.path.equals("/feedbackApi/saveData.php")) return notFound();
        feedback.add(new LinkedHashMap<>(r.p));
        return plain(Json.obj("code", 0, "msg", "反馈成功"));
    }

    static Reply apiHost(Req r) {
        if (r.path.equals("/app/log.php")) return plain(Json.obj("code", 200));
        if (r.path.equals("/app/app.php") && r.get("nozzle").equals("list") && r.get("class").equals("ablum")) {
            List<Vod> vods = new ArrayList<>();
            for (Topic t : cat.topics) {
                if (t.linkurl.equals(r.get("type"))) for (String id : t.ids) vods.add(cat.vods.get(id));
            }
            return rc4(page(vods, 1));
        }
        return notFound();
    }

    /** media.example: TV channels (RC4 with Api.getKey()) and playable media with X-Content-Duration. */
    static Reply media(Req r) {
        if (r.path.equals("/index.php/channel/getsyschannel.json")) {
            List<Object> list = new ArrayList<>();
            for (String[] c : cat.channels) list.add(Json.obj("channelname", c[0], "channelpic", c[1]));
            return rc4(Json.obj("code", "200", "data", list));
        }
        Integer seconds = cat.media("http://media.example" + r.path);
        if (seconds == null) return notFound();
        Reply reply = new Reply(200, "video/mp4", "stand-in media " + r.path + " " + seconds + "s\n");
        reply.headers.put("X-Content-Duration", String.valueOf(seconds));
        return reply;
    }

    /** A small solid-colour PNG, colour from a hash of the path. */
    static Reply image(Req r) throws Exception {
        if (!r.path.matches(".*\\.(png|jpg|jpeg)$")) return notFound();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (r.host + r.path).hashCode() & 0xffffff;
        Color c = new Color(rgb).brighter();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** 127.0.0.1 only: ping, settings for this run, and what tests may want to read back. */
    static Reply admin(Req r) {
        switch (r.path) {
            case "/__standin/ping":
                return new Reply(200, "text/plain", PING);
            case "/__standin/set":
                if (r.get("key").isEmpty()) return new Reply(400, "text/plain", "key missing");
                cat.settings.put(r.get("key"), r.get("value"));
                return plain(Json.obj("code", 200, "key", r.get("key"), "value", r.get("value")));
            case "/__standin/sms":
                return new Reply(200, "text/plain", accounts.codes.getOrDefault(r.get("phone"), ""));
            case "/__standin/feedback":
                synchronized (feedback) {
                    return plain(Json.write(new ArrayList<>(feedback)));
                }
            default:
                return notFound();
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}

/** The catalogue and settings read from catalogue.txt. */
class Catalogue {
    final Map<String, Vod> vods = new LinkedHashMap<>();
    final Map<String, String> settings = new ConcurrentHashMap<>();
    final List<String[]> tj = new ArrayList<>(), channels = new ArrayList<>(), goods = new ArrayList<>(), accounts = new ArrayList<>();
    final List<Topic> topics = new ArrayList<>();
    final List<String> walls = new ArrayList<>();
    static final Pattern MEDIA = Pattern.compile("http://media\\.example/video/(\\d+)-(\\d+)-(\\d+)\\.mp4");

    static Catalogue load(Path file) throws Exception {
        Catalogue c = new Catalogue();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            String[] rest = Arrays.copyOfRange(f, 1, f.length);
            switch (f[0]) {
                case "set": c.settings.put(f[1], f[2]); break;
                case "vod": c.vods.put(f[1], new Vod(rest)); break;
                case "src": c.vods.get(f[1]).sources.add(new Source(f[2], f[3], f[4])); break;
                case "tj": c.tj.add(rest); break;
                case "topic": c.topics.add(new Topic(rest)); break;
                case "channel": c.channels.add(rest); break;
                case "wall": c.walls.add(f[1]); break;
                case "goods": c.goods.add(rest); break;
                case "account": c.accounts.add(rest); break;
                default: throw new IllegalArgumentException("unknown record in " + file + ": " + line);
            }
        }
        return c;
    }

    String set(String key) {
        return settings.getOrDefault(key, "");
    }

    static String typeName(String type) {
        switch (type) {
            case "MOVIE": return "电影";
            case "TVPLAY": return "电视剧";
            case "TVSHOW": return "综艺";
            case "COMIC": return "动漫";
            default: return "";
        }
    }

    /** Titles of a type (ALL = every type) whose title contains the keyword (case ignored). */
    List<Vod> find(String type, String keyword) {
        List<Vod> out = new ArrayList<>();
        String kw = keyword.trim().toLowerCase();
        for (Vod v : vods.values()) {
            if ((type.equalsIgnoreCase("ALL") || v.type.equalsIgnoreCase(type)) && v.title.toLowerCase().contains(kw)) out.add(v);
        }
        return out;
    }

    /** Duration in seconds of a playable media URL, or null when there is no such episode. */
    Integer media(String url) {
        Matcher m = MEDIA.matcher(url);
        if (!m.matches()) return null;
        Vod v = vods.get(m.group(1));
        if (v == null) return null;
        int ep = Integer.parseInt(m.group(3));
        for (Source s : v.sources) {
            if (s.no.equals(m.group(2)) && ep >= 1 && ep <= s.durations.length) return s.durations[ep - 1];
        }
        return null;
    }
}

class Vod {
    final String id, type, title, state, year, area, rate, director, actors, description;
    final int vipLevel;
    final List<Source> sources = new ArrayList<>();

    Vod(String[] f) {
        id = f[0]; type = f[1]; title = f[2]; state = f[3]; year = f[4]; area = f[5]; rate = f[6];
        vipLevel = Integer.parseInt(f[7]); director = f[8]; actors = f[9]; description = f[10];
    }

    String pic() {
        return StandInServer.IMG + "/vod/" + id + ".png";
    }

    /** VodDataInfo. */
    Map<String, Object> info() {
        return Json.obj("id", id, "vod_id", id, "title", title, "pic", pic(), "state", state, "type", type);
    }
}

class Source {
    final String no, name;
    final int[] durations;

    Source(String no, String name, String durations) {
        this.no = no;
        this.name = name;
        this.durations = Arrays.stream(durations.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
    }
}

class Topic {
    final String linkurl, name, type, describe;
    final List<String> ids;

    Topic(String[] f) {
        linkurl = f[0]; name = f[1]; type = f[2]; describe = f[3]; ids = Arrays.asList(f[4].split(","));
    }
}

class Account {
    final String name;
    volatile String password, email;
    /** Membership expiry, epoch seconds: always already past. */
    final long vip = System.currentTimeMillis() / 1000 - 86400;

    Account(String name, String password) {
        this.name = name;
        this.password = password;
    }
}

/** Accounts, auto-login tokens and SMS codes, all in memory. */
class Accounts {
    final Map<String, Account> byName = new ConcurrentHashMap<>();
    final Map<String, Account> tokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();   // phone (and account, for bind) -> code
    final SecureRandom random = new SecureRandom();

    /** The new account, or null when the name is taken. */
    Account register(String name, String password) {
        Account a = new Account(name, password);
        return byName.putIfAbsent(name, a) == null ? a : null;
    }

    Account get(String name) {
        return byName.get(name);
    }

    Account check(String name, String password) {
        Account a = byName.get(name);
        return a != null && a.password.equals(password) ? a : null;
    }

    String issueToken(Account a) {
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(token, a);
        return token;
    }

    Account byToken(String token) {
        return token.isEmpty() ? null : tokens.get(token);
    }

    String sendCode(String phone, String account) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        if (!phone.isEmpty()) codes.put(phone, code);
        if (!account.isEmpty()) codes.put(account, code);
        return code;
    }

    /** True when the code matches the one last sent for this phone/account; it is then used up. */
    boolean useCode(String key, String code) {
        return !code.isEmpty() && codes.remove(key, code);
    }
}

/** RSA for replies; RC4 for replies and the request data. */
class Crypto {
    static PublicKey publicKey;

    static synchronized String rsa(String text) throws Exception {
        if (publicKey == null) {
            publicKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(StandInServer.RSA_PUBLIC_KEY)));
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += 117) out.writeBytes(cipher.doFinal(in, i, Math.min(117, in.length - i)));
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static byte[] rc4(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    static String rc4(String text, String key) {
        return Base64.getEncoder().encodeToString(rc4(text.getBytes(StandardCharsets.UTF_8), key));
    }

    static String unrc4(String base64, String key) {
        return new String(rc4(Base64.getMimeDecoder().decode(base64), key), StandardCharsets.UTF_8);
    }
}

/** Just enough JSON: objects (insertion order), lists, strings, numbers. */
class Json {
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String write(Object o) {
        StringBuilder sb = new StringBuilder();
        write(o, sb);
        return sb.toString();
    }

    static void write(Object o, StringBuilder sb) {
        if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                write(String.valueOf(e.getKey()), sb);
                sb.append(':');
                write(e.getValue(), sb);
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object e : (List<?>) o) {
                sb.append(sep);
                write(e, sb);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o == null) {
            sb.append("null");
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
