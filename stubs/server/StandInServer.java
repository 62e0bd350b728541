/*
 * Stand-in for the app's server, which can't be had: its own small program on 127.0.0.1 that
 * computes every reply from its data files (data/catalog.json, notice.json, the audio, cover, APK
 * and its own RSA key pair): the encrypted config, the catalogue, paging, search, play URLs,
 * notice and feedback.
 *
 *   java -cp <the build's classpath> server.StandInServer [port] [data folder]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

public class StandInServer {
    static final int PAGE_SIZE = 2;
    static final Gson GSON = new Gson();

    public static class Type {
        public String type_id, name;
    }

    public static class Category {
        public String title;
        public List<Type> types;
    }

    public static class Book {
        public String book_id, name, teller, type_id, type, status, synopsis, pic, time, click;
        public int episodes;
    }

    public static class Catalog {
        public List<Category> categories;
        public List<Book> books;
        public List<String> hotsearch;
    }

    final Path data;
    final Catalog catalog;
    final PrivateKey privateKey;
    final HttpServer http;
    final String base;
    /** Feedback received, in order: the posted form of each. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    /** Requests received, as "METHOD path", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    public StandInServer(int port, Path data) throws Exception {
        this.data = data;
        catalog = GSON.fromJson(Files.readString(data.resolve("catalog.json")), Catalog.class);
        byte[] key = Base64.getDecoder().decode(Files.readString(data.resolve("private_key.txt")).trim());
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path);
        try {
            String[] p = path.substring(1).split("/");
            Map<String, String> form = ex.getRequestMethod().equals("POST") ? form(ex.getRequestBody().readAllBytes()) : null;
            switch (p[0]) {
                case "json": json(ex, ok(encrypt(GSON.toJson(config())))); return;
                case "home": json(ex, ok(home(p[1].replace(".json", "")))); return;
                case "recom": json(ex, ok(recommendations(number(p[1])))); return;
                case "cat": json(ex, ok(catalog.categories)); return;
                case "cat_list": json(ex, ok(page(p[1], p[2], number(p[3])))); return;
                case "cont": json(ex, ok(content(find(p[1].replace(".json", ""))))); return;
                case "about": json(ex, ok(about(find(p[1].replace(".json", ""))))); return;
                case "search": json(ex, ok(p[1].startsWith("hotsearch") ? String.join(",", catalog.hotsearch) : books(top(3)))); return;
                case "api": json(ex, api(GSON.fromJson(decrypt(form.get("param")), JsonObject.class))); return;
                case "notice": json(ex, ok(GSON.fromJson(Files.readString(data.resolve("notice.json")), JsonObject.class))); return;
                case "feedback": feedback.add(form); json(ex, ok("感谢您的反馈")); return;
                case "audio": file(ex, "episode.wav", "audio/wav"); return;
                case "img": file(ex, "cover.png", "image/png"); return;
                case "apk": file(ex, "app.apk", "application/vnd.android.package-archive"); return;
                case "page": page(ex, p[1]); return;
            }
            send(ex, 404, "text/plain", "not found".getBytes());
        } catch (Exception e) {
            send(ex, 404, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    Map<String, Object> config() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("date", "2026-12-01");
        c.put("show", "1");
        c.put("img_url", base + "/img/");
        c.put("api_url", base + "/api");
        c.put("json_url", base + "/");
        c.put("hotsearch", base + "/search/hotsearch.json");
        c.put("download_url", base + "/apk/app.apk");
        c.put("content", base + "/page/notice");
        c.put("privacy", base + "/page/privacy");
        c.put("help", base + "/page/help");
        c.put("email", "support@fm.invalid");
        c.put("http_referer", base + "/");
        c.put("referer", base + "/");
        c.put("feedback_url", base + "/feedback");
        c.put("ua", "dorretra_fm");
        c.put("cache_size", "200");
        c.put("error_file_size", "162");
        c.put("evaluate", "5");
        c.put("cache_js", 2);
        c.put("app_code", 1);
        c.put("versionName", "1.2.0");
        c.put("downTimer", 1);
        c.put("apk_url", base + "/apk/app.apk");
        c.put("out_url", base + "/apk/app.apk");
        c.put("update_title", "发现新版本 1.3.0");
        c.put("update_des", "<p>修复若干问题</p>");
        c.put("notice_url", base + "/notice");
        c.put("recom_num", (catalog.books.size() + 3) / 4);
        c.put("splash_time", 20);
        c.put("ad_rewar_count", 10);
        c.put("recom", banner("1", 80));
        c.put("player_gg", banner("2", 60));
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("show", "1");
        ad.put("title", "开屏");
        ad.put("time", "3");
        c.put("ad", ad);
        return c;
    }

    Map<String, Object> banner(String show, int height) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("pic", base + "/img/banner.png");
        b.put("url", base + "/page/help");
        b.put("title", "悦读电台");
        b.put("show", show);
        b.put("url_ad", base + "/page/help");
        b.put("height", height);
        return b;
    }

    Map<String, Object> home(String list) {
        List<Book> books = new ArrayList<>(catalog.books);
        switch (list) {
            case "update": books.sort(Comparator.comparing((Book b) -> b.time).reversed()); break;
            case "serial": books.removeIf(b -> !b.status.equals("连载")); break;
            case "ping": books.removeIf(b -> !b.type.endsWith("评书")); books.sort(byClicks()); break;
            case "story": books.removeIf(b -> b.type.endsWith("评书")); books.sort(byClicks()); break;
            default: throw new IllegalArgumentException(list);
        }
        Map<String, Object> d = books(books);
        d.put("top", listed(top(4)));
        return d;
    }

    /** Recommendation page n: four books from the n-th four on, wrapping round the catalogue. */
    List<Map<String, Object>> recommendations(int n) {
        List<Book> books = new ArrayList<>();
        for (int i = 0; i < 4; i++) books.add(catalog.books.get((n * 4 + i) % catalog.books.size()));
        return listed(books);
    }

    Map<String, Object> page(String typeId, String sort, int page) {
        List<Book> books = catalog.books.stream().filter(b -> b.type_id.equals(typeId)).collect(Collectors.toList());
        switch (sort) {
            case "index": break;
            case "done": books.removeIf(b -> !b.status.equals("完结")); break;
            case "serial": books.removeIf(b -> !b.status.equals("连载")); break;
            case "hot": books.sort(byClicks()); break;
            default: throw new IllegalArgumentException(sort);
        }
        int from = Math.min((page - 1) * PAGE_SIZE, books.size()), to = Math.min(from + PAGE_SIZE, books.size());
        Map<String, Object> d = books(books.subList(from, to));
        d.put("scroll", to < books.size() ? 1 : 0);
        return d;
    }

    Map<String, Object> content(Book b) {
        Map<String, Object> d = book(b);
        List<Map<String, String>> episodes = new ArrayList<>();
        for (int i = 1; i <= b.episodes; i++) {
            Map<String, String> e = new LinkedHashMap<>();
            e.put("name", "第" + i + "集");
            e.put("play_id", b.book_id + "-" + i);
            episodes.add(e);
        }
        d.put("play_data", episodes);
        return d;
    }

    Map<String, Object> about(Book b) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", b.name);
        d.put("teller", b.teller);
        d.put("synopsis", b.synopsis);
        d.put("type_id", b.type_id);
        d.put("recommend", listed(catalog.books.stream().filter(o -> o.type_id.equals(b.type_id) && o != b).collect(Collectors.toList())));
        return d;
    }

    /** The form posts to api_url: param is the app's request, RSA-encrypted with this server's public key. */
    Map<String, Object> api(JsonObject request) {
        String road = request.get("road").getAsString();
        switch (road) {
            case "play": {
                String bookId = request.get("book_id").getAsString(), playId = request.get("play_id").getAsString();
                find(bookId);
                Map<String, String> d = new LinkedHashMap<>();
                d.put("url", base + "/audio/" + bookId + "/" + playId + ".wav");
                return ok(d);
            }
            case "search": {
                String keyword = request.get("keyword").getAsString().trim();
                return ok(books(keyword.isEmpty() ? new ArrayList<>() : catalog.books.stream()
                        .filter(b -> b.name.contains(keyword) || b.teller.contains(keyword) || b.synopsis.contains(keyword))
                        .collect(Collectors.toList())));
            }
            case "addclick":
                clicks.merge(find(request.get("book_id").getAsString()).book_id, 1, Integer::sum);
                return ok(null);
            default:
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", 404);
                r.put("message", "unknown road " + road);
                return r;
        }
    }

    /** How often the app reported a book opened. */
    public int clicks(String bookId) {
        return clicks.getOrDefault(bookId, 0);
    }

    Book find(String bookId) {
        return catalog.books.stream().filter(b -> b.book_id.equals(bookId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no book " + bookId));
    }

    List<Book> top(int n) {
        return catalog.books.stream().sorted(byClicks()).limit(n).collect(Collectors.toList());
    }

    Comparator<Book> byClicks() {
        return Comparator.comparingInt((Book b) -> Integer.parseInt(b.click) + clicks(b.book_id)).reversed();
    }

    Map<String, Object> books(List<Book> books) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("books", listed(books));
        return d;
    }

    List<Map<String, Object>> listed(List<Book> books) {
        return books.stream().map(this::book).collect(Collectors.toList());
    }

    Map<String, Object> book(Book b) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("book_id", b.book_id);
        d.put("name", b.name);
        d.put("teller", b.teller);
        d.put("pic", b.pic);
        d.put("time", b.time);
        d.put("count", b.episodes + "集");
        d.put("click", String.valueOf(Integer.parseInt(b.click) + clicks(b.book_id)));
        d.put("type", b.type);
        d.put("status", b.status);
        d.put("synopsis", b.synopsis);
        return d;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 200);
        r.put("message", "ok");
        r.put("data", data);
        return r;
    }

    /** The config's data: UTF-8 in pieces of at most 245 bytes, each encrypted with the private key and in Base64 (344 characters). */
    String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        StringBuilder out = new StringBuilder();
        int start = 0;
        while (start < text.length()) {
            int end = start;
            while (end < text.length() && text.substring(start, end + 1).getBytes(StandardCharsets.UTF_8).length <= 245) end++;
            out.append(Base64.getEncoder().encodeToString(cipher.doFinal(text.substring(start, end).getBytes(StandardCharsets.UTF_8))));
            start = end;
        }
        return out.toString();
    }

    String decrypt(String param) throws Exception {
        byte[] bytes = Base64.getDecoder().decode(param);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i += 256) out.write(cipher.doFinal(bytes, i, Math.min(256, bytes.length - i)));
        return out.toString(StandardCharsets.UTF_8);
    }

    static int number(String file) {
        return Integer.parseInt(file.replace(".json", ""));
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    void page(HttpExchange ex, String name) throws IOException {
        String html = "<html><body><h1>" + name + "</h1><p>悦读电台</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void file(HttpExchange ex, String name, String type) throws IOException {
        send(ex, 200, type, Files.readAllBytes(data.resolve(name)));
    }

    static void json(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = new StandInServer(port, data);
        System.out.println("stand-in server at " + server.base());
    }
}
