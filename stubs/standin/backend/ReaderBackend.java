/*
 * Stand-in for the app's own backend server, which can't be had here. It is a small HTTP server
 * (the JDK's) on 127.0.0.1 that keeps a few books, users, shelves and products in memory and
 * answers every call the app makes, computed from the request: search, shelf and bookmark sync,
 * catalogues and chapters, user info and sign-in, payments (every money payment ends unpaid;
 * chapters are bought with the user's read beans), version
 * check and published files (APK, fonts), stats, crash uploads, the config sync and moving a host
 * browser's books and read beans over. It also serves a small novel site (a book page,
 * a catalogue over two pages, three chapters) for the net reader. The app is pointed at it by the
 * backend setting (system property sreader.backend). Start it with start(); stop with stop().
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReaderBackend {
    /** One chapter: id, name, whether it must be bought, and its text. */
    static final class Chapter {
        final long cid;
        final String name;
        final boolean paid;
        final String text;

        Chapter(long cid, String name, boolean paid, String text) {
            this.cid = cid;
            this.name = name;
            this.paid = paid;
            this.text = text;
        }
    }

    static final class Volume {
        final long vid;
        final String name;
        final List<Chapter> chapters = new ArrayList<Chapter>();

        Volume(long vid, String name) {
            this.vid = vid;
            this.name = name;
        }
    }

    static final class Book {
        final long bid;
        final String name;
        final String author;
        final String category;
        final String description;
        final List<String> tags;
        final List<Volume> volumes = new ArrayList<Volume>();

        Book(long bid, String name, String author, String category, String description, List<String> tags) {
            this.bid = bid;
            this.name = name;
            this.author = author;
            this.category = category;
            this.description = description;
            this.tags = tags;
        }

        List<Chapter> chapters() {
            List<Chapter> all = new ArrayList<Chapter>();
            for (Volume v : volumes) {
                all.addAll(v.chapters);
            }
            return all;
        }

        Chapter chapter(long cid) {
            for (Chapter c : chapters()) {
                if (c.cid == cid) {
                    return c;
                }
            }
            return null;
        }
    }

    /** A user, by session (sgid): account, balance, sign-in, shelves and bookmarks. */
    static final class User {
        final String sgid;
        final String passportId;
        String nickname;
        int remainRp = 100;
        int level = 1;
        int seriesCount;
        String lastSignDay;
        boolean giftTaken;
        int unreadMessages;
        final Map<Long, Long> shelf = new ConcurrentHashMap<Long, Long>();
        final Map<Long, JsonObject> outsite = new ConcurrentHashMap<Long, JsonObject>();
        final List<JsonObject> bookmarks = new CopyOnWriteArrayList<JsonObject>();
        final List<Long> bought = new CopyOnWriteArrayList<Long>();

        User(String sgid, String passportId) {
            this.sgid = sgid;
            this.passportId = passportId;
            this.nickname = "读者" + passportId;
        }
    }

    public static final int VERSION_CODE = 114500;
    /** The pay gates' ids that the app's pay screens ask for. */
    private static final int WECHAT_PAYGATE = 22228;
    private static final int ALIPAY_PAYGATE = 1118;
    private static final String[] HOT_WORDS = {"星辰", "山海", "夜读"};
    /** The products on sale, one a cell of the recharge screen (six) and the monthly pass screen (four). */
    private static final int[] RECHARGE_YUAN = {6, 30, 50, 100, 200, 500};
    private static final int[] MONTHLY_YUAN = {15, 40, 75, 140};
    /** A chapter's price in read beans. */
    private static final int CHAPTER_RP = 20;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<Long, Book> books = new LinkedHashMap<Long, Book>();
    private final Map<String, User> users = new ConcurrentHashMap<String, User>();
    private final User anonymous = new User("", "-1");
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** Every stats post, crash upload and pingback received, by path; for inspection. */
    public final List<String> received = new CopyOnWriteArrayList<String>();
    /** The config sync's answer: config name to version and data (what the server publishes). */
    public final Map<String, byte[]> configs = new ConcurrentHashMap<String, byte[]>();
    private String origin;

    private ReaderBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        addBooks();
    }

    public static ReaderBackend start() throws IOException {
        ReaderBackend backend = new ReaderBackend();
        backend.server.start();
        backend.origin = "http://127.0.0.1:" + backend.server.getAddress().getPort();
        return backend;
    }

    /** Where the server listens, as http://127.0.0.1:port. */
    public String url() {
        return origin;
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets every user and what the signed-out user kept, as a freshly started server. */
    public void reset() {
        users.clear();
        anonymous.shelf.clear();
        anonymous.outsite.clear();
        anonymous.bookmarks.clear();
        anonymous.bought.clear();
    }

    /** Publishes a file (an APK or a font) under path. */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    private static String paragraphs(String seed, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            text.append(seed).append("，第").append(i).append("段。风从远处吹来，故事在这里继续展开。\n");
        }
        return text.toString();
    }

    private void addBook(long bid, String name, String author, String category, String description, List<String> tags,
            int volumes, int chaptersPerVolume, int freeChapters) {
        Book book = new Book(bid, name, author, category, description, tags);
        int n = 0;
        for (int v = 1; v <= volumes; v++) {
            Volume volume = new Volume(bid * 10 + v, "第" + v + "卷");
            for (int c = 1; c <= chaptersPerVolume; c++) {
                n++;
                String title = "第" + n + "章 " + name + "之" + n;
                volume.chapters.add(new Chapter(bid * 100 + n, title, n > freeChapters,
                        paragraphs(name + "第" + n + "章", 12)));
            }
            book.volumes.add(volume);
        }
        books.put(bid, book);
    }

    private void addBooks() {
        addBook(1001, "星辰之海", "林远", "玄幻", "少年乘船驶向星辰之海。", Arrays.asList("玄幻", "男生"), 2, 3, 4);
        addBook(1002, "山海旅人", "苏青", "都市", "一个旅人走遍山海的故事。", Arrays.asList("都市", "女生"), 1, 4, 4);
        addBook(1003, "夜读集", "周默", "散文", "夜里读的短文合集。", Collections.singletonList("散文"), 1, 3, 3);
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A body "books=[...]" as its array. */
    private static JsonArray booksBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        int eq = text.indexOf('=');
        return new JsonParser().parse(eq >= 0 ? text.substring(eq + 1) : text).getAsJsonArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        OutputStream out = exchange.getResponseBody();
        out.write(content);
        out.close();
    }

    private void json(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("msg", msg);
        if (data != null) {
            response.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        send(exchange, 200, "application/json; charset=utf-8", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void ok(HttpExchange exchange, Object data) throws IOException {
        json(exchange, 0, "ok", data);
    }

    private User user(Map<String, String> params) {
        String sgid = params.get("sgid");
        if (sgid == null || sgid.isEmpty()) {
            return anonymous;
        }
        User user = users.get(sgid);
        if (user == null) {
            user = new User(sgid, String.valueOf(Math.abs(sgid.hashCode()) % 100000));
            users.put(sgid, user);
        }
        return user;
    }

    private JsonObject bookBase(Book book, User user) {
        List<Chapter> chapters = book.chapters();
        Chapter first = chapters.get(0);
        Chapter last = chapters.get(chapters.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("bid", book.bid);
        o.addProperty("bookName", book.name);
        o.addProperty("authorName", book.author);
        o.addProperty("authorizerName", book.author);
        o.addProperty("coverUrl", origin + "/covers/" + book.bid + ".png");
        o.addProperty("bookWordCount", chapters.size() * 1000);
        o.addProperty("categoryName", book.category);
        o.addProperty("description", book.description);
        o.add("tags", gson.toJsonTree(book.tags));
        o.addProperty("firstCid", first.cid);
        o.addProperty("firstChapterName", first.name);
        o.addProperty("lastCid", last.cid);
        o.addProperty("lastChapterName", last.name);
        o.addProperty("lastChapterTime", 1700000000000L);
        o.addProperty("updateStateName", "连载中");
        Long readCid = user == null ? null : user.shelf.get(book.bid);
        if (readCid != null && readCid > 0) {
            o.addProperty("readCid", readCid);
            o.addProperty("readChapterName", book.chapter(readCid) == null ? "" : book.chapter(readCid).name);
        }
        return o;
    }

    private int readState(User user, Chapter chapter) {
        if (!chapter.paid) {
            return 2; // a free chapter
        }
        return user.bought.contains(chapter.cid) ? 7 : 0; // bought, or still to pay
    }

    private JsonArray products(Book book, Chapter chapter) {
        JsonArray list = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("cid", chapter.cid);
        one.addProperty("product", "single");
        one.addProperty("productName", "本章");
        one.addProperty("rpOriginal", CHAPTER_RP);
        one.addProperty("rpPromo", CHAPTER_RP);
        one.addProperty("discountPercent", 100);
        list.add(one);
        JsonObject whole = new JsonObject();
        whole.addProperty("cid", chapter.cid);
        whole.addProperty("product", "whole");
        whole.addProperty("productName", "全本");
        whole.addProperty("rpOriginal", 200);
        whole.addProperty("rpPromo", 160);
        whole.addProperty("discountPercent", 80);
        list.add(whole);
        return list;
    }

    private JsonArray moneyProducts(boolean monthly) {
        JsonArray list = new JsonArray();
        int[] yuan = monthly ? MONTHLY_YUAN : RECHARGE_YUAN;
        for (int i = 0; i < yuan.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("product", (monthly ? "vip" : "rp") + yuan[i]);
            p.addProperty("moneyOriginal", yuan[i] * 100);
            p.addProperty("moneyPromo", yuan[i] * 100);
            p.addProperty("rpOriginal", yuan[i] * 100);
            p.addProperty("rpPromo", yuan[i] * 100);
            p.addProperty("dayOriginal", 30 * (i + 1));
            p.addProperty("dayPromo", 30 * (i + 1));
            p.addProperty("discountPercent", 100);
            list.add(p);
        }
        return list;
    }

    private JsonArray paygates() {
        JsonArray list = new JsonArray();
        String[] names = {"微信", "支付宝"};
        int[] ids = {WECHAT_PAYGATE, ALIPAY_PAYGATE};
        for (int i = 0; i < names.length; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("paygate", ids[i]);
            g.addProperty("paygateName", names[i]);
            list.add(g);
        }
        return list;
    }

    // ---------------------------------------------------------------- routes

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        User user = user(q);
        if (path.startsWith("/api/android/v1/") || path.startsWith("/api/android/v2/")) {
            api(ex, path.substring("/api/android/".length()), q, user);
        } else if (path.startsWith("/site/")) {
            site(ex, path.substring("/site/".length()));
        } else if (path.equals("/q") || path.equals("/recv_p2pcrash.php") || path.equals("/api/v1/stat")) {
            received.add(path + " " + new String(body(ex), StandardCharsets.UTF_8));
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/athena")) {
            athena(ex);
        } else if (path.equals("/api/h5/v1/outsite/catalog/address")) {
            catalogAddress(ex, q);
        } else if (files.containsKey(path)) {
            ranged(ex, files.get(path));
        } else if (path.endsWith("/") || path.endsWith(".html") || !path.substring(path.lastIndexOf('/')).contains(".")) {
            page(ex, path);
        } else {
            // neither a page nor a published file
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * The app's web pages: a plain page that names what it shows. The store and category pages
     * list the books, each a link the app's router opens: the reader's books and the site's.
     */
    private void page(HttpExchange ex, String path) throws IOException {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(path)
                .append("</title></head><body><h1>").append(path).append("</h1>");
        if (path.equals("/") || path.startsWith("/fenlei")) {
            for (Book b : books.values()) {
                html.append("<p><a href=\"http://books.reader.example/book/").append(b.bid).append("\">")
                        .append(b.name).append("</a> ").append(b.author).append(" · ").append(b.category).append("</p>");
            }
            for (SiteBook b : SITE_BOOKS.values()) {
                html.append("<p><a href=\"http://books.reader.example/outsite/book/").append(b.bid).append("\">")
                        .append(b.name).append("</a> ").append(b.author).append("</p>");
            }
        }
        html.append("</body></html>");
        send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A file, whole or the part a "bytes=N-" or "bytes=N-M" Range asks for. */
    private void ranged(HttpExchange ex, byte[] content) throws IOException {
        String range = ex.getRequestHeaders().getFirst("RANGE");
        int from = 0;
        int to = content.length;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            from = Integer.parseInt(bounds[0]);
            // an end before the start is no range at all: the rest of the file
            if (bounds.length > 1 && !bounds[1].isEmpty() && Integer.parseInt(bounds[1]) >= from) {
                to = Math.min(Integer.parseInt(bounds[1]) + 1, content.length);
            }
        }
        from = Math.min(from, content.length);
        byte[] part = java.util.Arrays.copyOfRange(content, from, to);
        boolean partial = from > 0 || to < content.length;
        if (partial) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + content.length);
        }
        send(ex, partial ? 206 : 200, "application/octet-stream", part);
    }

    private void api(HttpExchange ex, String api, Map<String, String> q, User user) throws IOException {
        switch (api) {
            case "v1/user/info": {
                JsonObject info = new JsonObject();
                info.addProperty("passportId", user.passportId);
                info.addProperty("nickname", user.nickname);
                info.addProperty("remainRP", user.remainRp);
                info.addProperty("level", user.level);
                info.addProperty("expCurrent", 10);
                info.addProperty("expNext", 100);
                info.addProperty("isVip", false);
                info.addProperty("isSigned", today().equals(user.lastSignDay));
                info.addProperty("source", "app");
                ok(ex, info);
                return;
            }
            case "v1/register/mobile": {
                // the password comes in the form body, never in the url
                String password = query(new String(body(ex), StandardCharsets.UTF_8)).get("password");
                if (isEmpty(q.get("mobile")) || isEmpty(password) || isEmpty(q.get("smscode"))) {
                    json(ex, 400, "mobile, password and sms code are required", null);
                    return;
                }
                String sgid = "sgid-" + Integer.toHexString(q.get("mobile").hashCode());
                users.put(sgid, new User(sgid, q.get("mobile")));
                JsonObject data = new JsonObject();
                data.addProperty("sgid", sgid);
                ok(ex, data);
                return;
            }
            case "v1/book/detail": {
                Book book = books.get(parseLong(q.get("bid")));
                if (book == null) {
                    json(ex, 404, "no such book", null);
                    return;
                }
                JsonObject data = new JsonObject();
                data.add("book", bookBase(book, user));
                ok(ex, data);
                return;
            }
            case "v1/book/catalog":
                catalog(ex, q, user);
                return;
            case "v1/book/read":
            case "v1/book/download":
                read(ex, q, user);
                return;
            case "v1/book/recommend/readtype": {
                JsonObject data = new JsonObject();
                JsonArray all = new JsonArray();
                for (Book b : books.values()) {
                    all.add(bookBase(b, null));
                }
                data.add("boy", tagged("男生"));
                data.add("girl", tagged("女生"));
                data.add("default", all);
                ok(ex, data);
                return;
            }
            case "v1/book/recommend/today": {
                JsonObject data = new JsonObject();
                JsonArray today = new JsonArray();
                for (Book b : books.values()) {
                    if (!user.shelf.containsKey(b.bid)) {
                        today.add(bookBase(b, null));
                    }
                }
                data.add("today", today);
                ok(ex, data);
                return;
            }
            case "v1/search/hotwords": {
                JsonArray words = new JsonArray();
                for (String w : HOT_WORDS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("word", w);
                    o.addProperty("bid", "");
                    words.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("hotwords", words);
                ok(ex, data);
                return;
            }
            case "v2/search":
                search(ex, q);
                return;
            case "v1/search/suggest": {
                String keyword = q.get("keyword") == null ? "" : q.get("keyword");
                JsonArray list = new JsonArray();
                for (Book b : books.values()) {
                    if (!keyword.isEmpty() && (b.name.startsWith(keyword) || b.author.startsWith(keyword))) {
                        list.add(b.name.startsWith(keyword) ? b.name : b.author);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("pageList", list);
                ok(ex, data);
                return;
            }
            case "v1/search/params": {
                // one filter, the books' categories
                JsonArray values = new JsonArray();
                List<String> categories = new ArrayList<String>();
                for (Book b : books.values()) {
                    if (!categories.contains(b.category)) {
                        categories.add(b.category);
                        JsonObject value = new JsonObject();
                        value.addProperty("name", b.category);
                        value.addProperty("value", b.category);
                        values.add(value);
                    }
                }
                JsonObject param = new JsonObject();
                param.addProperty("paramName", "category");
                param.addProperty("displayName", "分类");
                param.add("values", values);
                JsonArray params = new JsonArray();
                params.add(param);
                JsonObject data = new JsonObject();
                data.add("params", params);
                JsonObject root = new JsonObject();
                root.add("data", data);
                send(ex, 200, "application/json", root.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "v1/bookshelf/add":
                user.shelf.put(parseLong(q.get("bid")), 0L);
                ok(ex, null);
                return;
            case "v1/bookshelf/delete":
                for (String bid : split(q.get("bids"))) {
                    user.shelf.remove(parseLong(bid));
                }
                ok(ex, null);
                return;
            case "v1/bookshelf/sync":
                shelfSync(ex, user, booksBody(body(ex)));
                return;
            case "v1/outsite/book/save": {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"authorName", "bookName", "bookUrl", "readChapterName", "readChapterUrl", "coverUrl"}) {
                    o.addProperty(k, q.containsKey(k) ? q.get(k) : "");
                }
                o.addProperty("bid", parseLong(q.get("bid")));
                o.addProperty("readTime", parseLong(q.get("readTime")));
                user.outsite.put(parseLong(q.get("bid")), o);
                ok(ex, null);
                return;
            }
            case "v1/outsite/book/batchsave":
                for (JsonElement e : booksBody(body(ex))) {
                    user.outsite.put(e.getAsJsonObject().get("bid").getAsLong(), e.getAsJsonObject());
                }
                ok(ex, null);
                return;
            case "v1/outsite/book/delete":
                for (String bid : split(q.get("bids"))) {
                    user.outsite.remove(parseLong(bid));
                }
                ok(ex, null);
                return;
            case "v1/outsite/book/sync":
                outsiteSync(ex, user, booksBody(body(ex)));
                return;
            case "v1/bookmark/add": {
                JsonObject mark = new JsonObject();
                long bid = parseLong(q.get("bid"));
                long cid = parseLong(q.get("cid"));
                Book book = books.get(bid);
                mark.addProperty("bid", bid);
                mark.addProperty("cid", cid);
                mark.addProperty("offset", parseLong(q.get("offset")));
                mark.addProperty("chapterName", book == null || book.chapter(cid) == null ? "" : book.chapter(cid).name);
                mark.addProperty("hintContent", "");
                mark.addProperty("insertTime", System.currentTimeMillis());
                user.bookmarks.add(mark);
                ok(ex, null);
                return;
            }
            case "v1/bookmark/delete":
                for (JsonObject m : user.bookmarks) {
                    if (m.get("bid").getAsLong() == parseLong(q.get("bid")) && m.get("cid").getAsLong() == parseLong(q.get("cid"))
                            && m.get("offset").getAsLong() == parseLong(q.get("offset"))) {
                        user.bookmarks.remove(m);
                    }
                }
                ok(ex, bookmarks(user, parseLong(q.get("bid"))));
                return;
            case "v1/bookmark/cleanAll":
                user.bookmarks.clear();
                ok(ex, null);
                return;
            case "v1/bookmark/list":
                ok(ex, bookmarks(user, parseLong(q.get("bid"))));
                return;
            case "v1/history/read/cleanAll":
                for (Map.Entry<Long, Long> e : user.shelf.entrySet()) {
                    e.setValue(0L);
                }
                ok(ex, null);
                return;
            case "v1/msg/num/unread": {
                JsonObject data = new JsonObject();
                data.addProperty("num", user.unreadMessages);
                ok(ex, data);
                return;
            }
            case "v1/version/update/check": {
                if (parseLong(q.get("versionCode")) >= VERSION_CODE) {
                    json(ex, 304, "newest", null);
                    return;
                }
                byte[] apk = files.get("/apk/sreader.apk");
                JsonObject v = new JsonObject();
                v.addProperty("versionCode", VERSION_CODE);
                v.addProperty("versionName", "2.1.0");
                v.addProperty("url", "http://download.example/apk/sreader.apk");
                v.addProperty("releaseNote", "新版本");
                v.addProperty("fileMd5", apk == null ? "" : md5(apk));
                v.addProperty("fileSize", apk == null ? 0 : apk.length);
                ok(ex, v);
                return;
            }
            case "v1/activity/newgift/state": {
                JsonObject data = new JsonObject();
                data.addProperty("state", user.giftTaken ? 2 : 1);
                data.addProperty("token", user.giftTaken ? "" : "gift-" + user.passportId);
                ok(ex, data);
                return;
            }
            case "v1/activity/newgift/take":
                if (user.giftTaken || !("gift-" + user.passportId).equals(q.get("token"))) {
                    json(ex, 1, "already taken", null);
                    return;
                }
                user.giftTaken = true;
                user.remainRp += 500;
                ok(ex, null);
                return;
            case "v1/growth/share":
                user.remainRp += 5;
                ok(ex, null);
                return;
            case "v1/sign/seriescount": {
                JsonObject data = new JsonObject();
                data.addProperty("count", user.seriesCount);
                data.addProperty("isSigned", today().equals(user.lastSignDay));
                data.add("dict", bonusDict());
                ok(ex, data);
                return;
            }
            case "v1/sign/signnow": {
                if (today().equals(user.lastSignDay)) {
                    json(ex, 1, "already signed today", null);
                    return;
                }
                user.seriesCount = yesterday().equals(user.lastSignDay) ? user.seriesCount + 1 : 1;
                user.lastSignDay = today();
                int bonus = 10 * Math.min(user.seriesCount, 7);
                user.remainRp += bonus;
                JsonObject data = new JsonObject();
                data.addProperty("bonusRp", bonus);
                data.addProperty("seriesCount", user.seriesCount);
                data.add("dict", bonusDict());
                ok(ex, data);
                return;
            }
            case "v1/buy/vip/inquiry": {
                JsonObject data = new JsonObject();
                data.addProperty("passportId", user.passportId);
                data.add("productList", moneyProducts(true));
                data.add("paygateList", paygates());
                ok(ex, data);
                return;
            }
            case "v1/recharge/inquiry": {
                JsonObject data = new JsonObject();
                data.addProperty("remainRP", String.valueOf(user.remainRp));
                data.add("productList", moneyProducts(false));
                data.add("paygateList", paygates());
                ok(ex, data);
                return;
            }
            case "v1/buy/vip/confirm":
            case "v1/recharge/confirm":
                order(ex, q, user);
                return;
            case "v1/buy/chapter/inquiry": {
                Book book = books.get(parseLong(q.get("bid")));
                Chapter chapter = book == null ? null : book.chapter(parseLong(q.get("cid")));
                if (chapter == null) {
                    json(ex, 404, "no such chapter", null);
                    return;
                }
                JsonObject data = new JsonObject();
                data.add("productList", products(book, chapter));
                data.addProperty("remainRP", user.remainRp);
                ok(ex, data);
                return;
            }
            case "v1/buy/chapter/confirm": {
                // chapters are bought with the user's read beans; no money changes hands here
                Book book = books.get(parseLong(q.get("bid")));
                Chapter chapter = book == null ? null : book.chapter(parseLong(q.get("cid")));
                boolean whole = "whole".equals(q.get("product"));
                int price = whole ? 160 : CHAPTER_RP;
                if (chapter == null || user == anonymous) {
                    json(ex, 2399, "购买失败", null);
                } else if (user.remainRp < price) {
                    json(ex, 2301, "余额不足", null);
                } else {
                    user.remainRp -= price;
                    for (Chapter c : whole ? book.chapters() : Collections.singletonList(chapter)) {
                        user.bought.add(c.cid);
                    }
                    ok(ex, null);
                }
                return;
            }
            case "v1/payresult": {
                JsonObject data = new JsonObject();
                data.addProperty("dealId", parseLong(q.get("dealId")));
                data.addProperty("payState", 0);
                data.addProperty("passportId", user.passportId);
                ok(ex, data);
                return;
            }
            case "v1/migrate/book/state":
            case "v1/migrate/book":
                migrate(ex, q, user, api.equals("v1/migrate/book"));
                return;
            case "v1/migrate/rp": {
                // the read beans the host browser kept for its user move onto this user
                if (user == anonymous) {
                    json(ex, 401, "not logged in", null);
                    return;
                }
                user.remainRp += (int) Math.max(0, parseLong(q.get("rp")));
                JsonObject data = new JsonObject();
                data.addProperty("remainRP", user.remainRp);
                ok(ex, data);
                return;
            }
            default:
                json(ex, 404, "no such call: " + api, null);
        }
    }

    /**
     * A host browser's book, named by its key (the book's id or name): the reader's book, with
     * read beans for the chapters the host's user had bought that the reader sells. Moved for a
     * signed-in user, it goes on the user's shelf at the chapter read, with those beans.
     */
    private void migrate(HttpExchange ex, Map<String, String> q, User user, boolean move) throws IOException {
        Book book = null;
        for (Book b : books.values()) {
            if (String.valueOf(b.bid).equals(q.get("bkey")) || b.name.equals(q.get("bkey"))) {
                book = b;
            }
        }
        if (book == null) {
            json(ex, 404, "no such book", null);
            return;
        }
        List<Chapter> chapters = book.chapters();
        int compensation = 0;
        for (String order : split(q.get("owned"))) {
            long n = parseLong(order);
            if (n >= 1 && n <= chapters.size() && chapters.get((int) n - 1).paid) {
                compensation += CHAPTER_RP;
            }
        }
        if (move && user != anonymous) {
            int read = (int) Math.min(Math.max(parseLong(q.get("read")), 1), chapters.size());
            user.shelf.put(book.bid, chapters.get(read - 1).cid);
            user.remainRp += compensation;
        }
        JsonObject data = new JsonObject();
        data.addProperty("matchResult", 1);
        data.add("book", bookBase(book, user));
        data.addProperty("compensation", compensation);
        ok(ex, data);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static long parseLong(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<String> split(String s) {
        List<String> parts = new ArrayList<String>();
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    parts.add(p.trim());
                }
            }
        }
        return parts;
    }

    /** The first book tagged tag, in a list of one: the gender pick's book for those readers. */
    private JsonArray tagged(String tag) {
        for (Book b : books.values()) {
            if (b.tags.contains(tag)) {
                return single(bookBase(b, null));
            }
        }
        return new JsonArray();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    private static String yesterday() {
        return java.time.LocalDate.now().minusDays(1).toString();
    }

    private static JsonArray bonusDict() {
        JsonArray dict = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            dict.add(10 * i);
        }
        return dict;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject bookmarks(User user, long bid) {
        JsonArray list = new JsonArray();
        for (JsonObject m : user.bookmarks) {
            if (m.get("bid").getAsLong() == bid) {
                list.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pageList", list);
        return data;
    }

    private void catalog(HttpExchange ex, Map<String, String> q, User user) throws IOException {
        Book book = books.get(parseLong(q.get("bid")));
        if (book == null) {
            json(ex, 404, "no such book", null);
            return;
        }
        JsonArray catalog = new JsonArray();
        JsonArray states = new JsonArray();
        for (Volume v : book.volumes) {
            JsonObject vol = new JsonObject();
            vol.addProperty("vid", v.vid);
            vol.addProperty("vname", v.name);
            vol.addProperty("isVol", book.volumes.size() > 1);
            vol.addProperty("vcc", v.chapters.size());
            vol.addProperty("vwc", v.chapters.size() * 1000);
            JsonArray clist = new JsonArray();
            for (Chapter c : v.chapters) {
                JsonObject o = new JsonObject();
                o.addProperty("cid", c.cid);
                o.addProperty("cname", c.name);
                o.addProperty("cwc", c.text.length());
                clist.add(o);
                JsonObject rs = new JsonObject();
                rs.addProperty("cid", c.cid);
                rs.addProperty("rs", readState(user, c));
                states.add(rs);
            }
            vol.add("clist", clist);
            catalog.add(vol);
        }
        JsonObject data = new JsonObject();
        data.addProperty("bookRS", 0);
        data.add("chaptersRS", states);
        data.add("catalog", catalog);
        ok(ex, data);
    }

    private void read(HttpExchange ex, Map<String, String> q, User user) throws IOException {
        Book book = books.get(parseLong(q.get("bid")));
        Chapter chapter = book == null ? null : book.chapter(parseLong(q.get("cid")));
        if (chapter == null) {
            json(ex, 404, "no such chapter", null);
            return;
        }
        int state = readState(user, chapter);
        boolean readable = state > 0;
        // an unbought chapter gives its first paragraph as a preview
        String text = readable ? chapter.text : chapter.text.substring(0, chapter.text.indexOf('\n') + 1);
        JsonObject data = new JsonObject();
        data.addProperty("readResult", readable ? state : (user.remainRp >= 20 ? 0 : -1));
        data.addProperty("remainRP", user.remainRp);
        data.addProperty("content", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        if (!readable) {
            data.add("productList", products(book, chapter));
        }
        ok(ex, data);
    }

    private void search(HttpExchange ex, Map<String, String> q) throws IOException {
        String keyword = q.get("keyword") == null ? "" : q.get("keyword").trim();
        String category = q.get("category");
        int pageNo = (int) Math.max(1, parseLong(q.get("pageNo")));
        int pageSize = (int) Math.max(1, parseLong(q.get("pageSize")));
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (Book b : books.values()) {
            boolean match = !keyword.isEmpty() && (b.name.contains(keyword) || b.author.contains(keyword));
            if (match && (category == null || category.equals(b.category))) {
                JsonObject o = new JsonObject();
                o.addProperty("bid", b.bid);
                o.addProperty("bookName", b.name);
                o.addProperty("authorName", b.author);
                o.addProperty("categoryName", b.category);
                o.addProperty("description", b.description);
                o.addProperty("coverUrl", origin + "/covers/" + b.bid + ".png");
                o.addProperty("isOutsite", false);
                hits.add(o);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(hits.size(), pageNo * pageSize); i++) {
            page.add(hits.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("pageList", page);
        ok(ex, data);
    }

    /** The user's shelf against the device's: books to add, to update and to delete there. */
    private void shelfSync(HttpExchange ex, User user, JsonArray client) throws IOException {
        JsonArray added = new JsonArray();
        JsonArray updated = new JsonArray();
        JsonArray deleted = new JsonArray();
        List<Long> onDevice = new ArrayList<Long>();
        for (JsonElement e : client) {
            JsonObject o = e.getAsJsonObject();
            long bid = o.get("bid").getAsLong();
            onDevice.add(bid);
            Book book = books.get(bid);
            if (o.has("sync") || user.shelf.containsKey(bid)) {
                if (book != null) {
                    user.shelf.put(bid, o.has("readCid") ? o.get("readCid").getAsLong() : 0L);
                    if (o.has("lastCid") && o.get("lastCid").getAsLong() != book.chapters().get(book.chapters().size() - 1).cid) {
                        updated.add(bookBase(book, user));
                    }
                }
            } else {
                deleted.add(bid);
            }
        }
        for (Long bid : user.shelf.keySet()) {
            if (!onDevice.contains(bid) && books.containsKey(bid)) {
                added.add(bookBase(books.get(bid), user));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("timeStamp", System.currentTimeMillis());
        data.add("added", added);
        data.add("updated", updated);
        data.add("deleted", deleted);
        ok(ex, data);
    }

    /** The same for books from other sites; those the server lacks come back as unupdated. */
    private void outsiteSync(HttpExchange ex, User user, JsonArray client) throws IOException {
        JsonArray added = new JsonArray();
        JsonArray deleted = new JsonArray();
        JsonArray unupdated = new JsonArray();
        List<Long> onDevice = new ArrayList<Long>();
        for (JsonElement e : client) {
            JsonObject o = e.getAsJsonObject();
            long bid = o.get("bid").getAsLong();
            onDevice.add(bid);
            if (!user.outsite.containsKey(bid)) {
                if (o.has("sync")) {
                    unupdated.add(bid);
                } else {
                    deleted.add(bid);
                }
            }
        }
        for (Map.Entry<Long, JsonObject> e : user.outsite.entrySet()) {
            if (!onDevice.contains(e.getKey())) {
                added.add(e.getValue());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("serverTime", System.currentTimeMillis());
        data.add("added", added);
        data.add("updated", new JsonArray());
        data.add("deleted", deleted);
        data.add("unupdated", unupdated);
        ok(ex, data);
    }

    /** A payment order; the pay SDK stand-ins then answer it unpaid. */
    private void order(HttpExchange ex, Map<String, String> q, User user) throws IOException {
        if (isEmpty(q.get("product"))) {
            json(ex, 400, "no product", null);
            return;
        }
        String orderId = "order-" + System.nanoTime();
        JsonObject params = new JsonObject();
        if (String.valueOf(WECHAT_PAYGATE).equals(q.get("paygate"))) {
            params.addProperty("appid", "YOUR_WECHAT_APP_ID");
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("partnerid", "partner");
            params.addProperty("prepayid", orderId);
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            // The sign here is only the MD5 of the order id, while WeChat Pay's sign covers the
            // request's fields together with the merchant's key.
            params.addProperty("sign", md5(orderId.getBytes(StandardCharsets.UTF_8)));
        } else {
            for (String k : new String[]{"partner", "seller_id", "subject", "body", "total_fee", "notify_url",
                    "service", "payment_type", "_input_charset", "sign"}) {
                // Each Alipay field is just its own name joined to the product, while a real
                // Alipay order carries the amount, the merchant's ids and a real signature.
                params.addProperty(k, k + "-" + q.get("product"));
            }
            params.addProperty("out_trade_no", orderId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("passportId", user.passportId);
        data.addProperty("orderId", orderId);
        data.addProperty("productName", q.get("product"));
        data.addProperty("payParams", params.toString());
        ok(ex, data);
    }

    private void athena(HttpExchange ex) throws IOException {
        received.add("/athena " + body(ex).length);
        byte[] answer = configs.get("answer");
        send(ex, 200, "application/octet-stream", answer == null ? new byte[0] : answer);
    }

    /** Where the site keeps the catalogue of the book that url (a page of the site) belongs to. */
    private void catalogAddress(HttpExchange ex, Map<String, String> q) throws IOException {
        String url = q.get("url") == null ? "" : q.get("url");
        Matcher asked = Pattern.compile("^(.*/site/book/(\\d+)/)").matcher(url);
        SiteBook book = asked.find() ? SITE_BOOKS.get(asked.group(2)) : null;
        JsonObject data = new JsonObject();
        if (book != null) {
            data.addProperty("url", asked.group(1) + "catalog/1.html");
            data.addProperty("bookName", book.name);
            data.addProperty("authorName", book.author);
        }
        ok(ex, data);
    }

    // ---------------------------------------------------------------- the novel site

    /** A book of the site: its id at the backend, name, author and chapter titles. */
    static final class SiteBook {
        final long bid;
        final String name;
        final String author;
        final String[] chapters;

        SiteBook(long bid, String name, String author, String... chapters) {
            this.bid = bid;
            this.name = name;
            this.author = author;
            this.chapters = chapters;
        }
    }

    /** The site's books by their number in its paths, book/N/. */
    private static final Map<String, SiteBook> SITE_BOOKS = Collections.singletonMap("1",
            new SiteBook(3001, "远方来信", "白石", "第一章 来信", "第二章 远行", "第三章 归来"));

    private void site(HttpExchange ex, String path) throws IOException {
        Matcher asked = Pattern.compile("^book/(\\d+)/(.*)$").matcher(path);
        SiteBook book = asked.matches() ? SITE_BOOKS.get(asked.group(1)) : null;
        if (book == null) {
            send(ex, 404, "text/html", new byte[0]);
            return;
        }
        path = asked.group(2);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + book.name + "</title></head><body>");
        if (path.equals("index.html")) {
            html.append("<div id=\"info\"><h1>" + book.name + "</h1><p class=\"author\">" + book.author + "</p>")
                    .append("<a class=\"catalog\" href=\"catalog/1.html\">目录</a></div>");
        } else if (path.startsWith("catalog/")) {
            int page = path.endsWith("2.html") ? 2 : 1;
            html.append("<h1>" + book.name + "</h1><ul id=\"list\">");
            int from = page == 1 ? 0 : 2;
            int to = page == 1 ? 2 : 3;
            for (int i = from; i < to; i++) {
                html.append("<li><a href=\"../chapter/").append(i + 1).append(".html\">").append(book.chapters[i]).append("</a></li>");
            }
            html.append("</ul>");
            if (page == 1) {
                html.append("<a id=\"next\" href=\"2.html\">下一页</a>");
            } else {
                html.append("<a id=\"prev\" href=\"1.html\">上一页</a>");
            }
        } else if (path.startsWith("chapter/")) {
            int n = Integer.parseInt(path.substring("chapter/".length(), path.indexOf(".html")));
            if (n < 1 || n > book.chapters.length) {
                send(ex, 404, "text/html", new byte[0]);
                return;
            }
            html.append("<h1 id=\"title\">").append(book.chapters[n - 1]).append("</h1><div id=\"content\">");
            for (String line : paragraphs(book.chapters[n - 1], 6).split("\n")) {
                html.append("<p>").append(line).append("</p>");
            }
            html.append("</div><div class=\"nav\">");
            if (n > 1) {
                html.append("<a id=\"prev\" href=\"").append(n - 1).append(".html\">上一章</a>");
            }
            html.append("<a id=\"catalog\" href=\"../catalog/1.html\">目录</a>");
            html.append("<a id=\"book\" href=\"../index.html\">书页</a>");
            if (n < book.chapters.length) {
                html.append("<a id=\"next\" href=\"").append(n + 1).append(".html\">下一章</a>");
            }
            html.append("</div>");
        } else {
            send(ex, 404, "text/html", new byte[0]);
            return;
        }
        html.append("</body></html>");
        send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
