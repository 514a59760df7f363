// Stand-in for the program's own backend server (the /v1/app/* API, the host list, the receipt
// verifier, the event and analytics sinks and the media files), which can't be had: it serves
// a small data set from stubs/server-data on 127.0.0.1, in the shapes the program's callers
// build and parse (app/api, app/landpage, app/channel, app/remoteconfig, app/download2/DownloadStage).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** One POST to a recording endpoint (events, analytics, reports, label pools, receipts). */
    public record Posted(String path, String body) {}

    record User(String id, String name, String email, List<Map<String, Object>> labels, String source, String telegramUrl,
                String telegramAddress) {}
    record Link(String id, String owner, String folder, boolean expired) {}
    record Entry(String id, String parent, String owner, boolean folder, String name, String mime,
                 String media, long created, long views, boolean violation) {}

    /** Key material of DownloadStage PREPARE, padded as its PAD stage does; DECRYPT reverses encrypt(). */
    private static final String LINK_KEY = "hcjlL8ba9I0wCvSvjWAz6A==";
    private static final int SIDE_LIST = 10, CURSOR_PAGE = 20;
    private static final Pattern OPEN_FILE = Pattern.compile("/v1/app/open/file/([^/]+)/([^/]+)");
    private static final Pattern DOWNLOAD = Pattern.compile("/v1/app/download/file/([^/]+)/([^/]+)");
    private static final Pattern FILE = Pattern.compile("/file/([^/]+)/([^/]+)");
    private static final Pattern MEDIA = Pattern.compile("/media/([^/]+)");

    private final HttpServer server;
    private final Path data;
    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Link> links = new HashMap<>();
    private final List<Entry> entries = new ArrayList<>();
    private final List<Posted> posted = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port, Path data) throws IOException {
        this.data = data;
        for (String[] r : table("users.tsv")) {
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String l : r[3].split(",")) {
                if (l.isEmpty()) continue;
                String[] p = l.split(":");
                labels.add(map("id", p[0], "label_name", p[1], "first_label_code", p[2], "second_label_code", p[3]));
            }
            users.put(r[0], new User(r[0], r[1], r[2], labels, column(r, 4), column(r, 5), column(r, 6)));
        }
        for (String[] r : table("links.tsv")) links.put(r[0], new Link(r[0], r[1], r[2], r[3].equals("expired")));
        for (String[] r : table("files.tsv")) {
            entries.add(new Entry(r[0], r[1], r[2], r[3].equals("FOLDER"), r[4], r[5], r[6],
                    Long.parseLong(r[7]), Long.parseLong(r[8]), Boolean.parseBoolean(r[9])));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data set under stubs/server-data. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(System.getProperty("backend.data", "stubs/server-data")));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** What was posted to path (e.g. "/v1/app/events"), in order. */
    public List<String> posted(String path) {
        synchronized (posted) {
            return posted.stream().filter(p -> p.path().equals(path)).map(Posted::body).collect(Collectors.toList());
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = params(ex.getRequestURI().getRawQuery(), body);
            Matcher m;
            switch (path) {
                case "/v1/app/open/data" -> openData(ex, params);
                case "/v1/app/recommend/user_by_label" -> userByLabel(ex, params.getOrDefault("user_id", ""));
                case "/v1/app/user/most_viewed" -> cursorPage(ex, params.get("uid"), json(body).getAsJsonArray("index"),
                        Comparator.comparingLong(Entry::views).reversed().thenComparing(Entry::id));
                case "/v1/app/user/recent_upload" -> cursorPage(ex, params.get("uid"), json(body).getAsJsonArray("index"),
                        Comparator.comparingLong(Entry::created).thenComparing(Entry::id).reversed());
                case "/v1/app/push_operation_pools" -> pools(ex, path, body);
                case "/v1/app/events", "/v1/app/violate_report", "/analytics", "/custom_events" -> {
                    posted.add(new Posted(path, body));
                    send(ex, 200, "application/json", "{}");
                }
                case "/v1/google-play/receipt-verifier" -> receipt(ex, path, body);
                case "/hosts" -> send(ex, 200, "application/json",
                        gson.toJson(map("mideast", List.of(url()), "india", List.of(url()))));
                default -> {
                    if ((m = OPEN_FILE.matcher(path)).matches()) openFile(ex, m.group(1), m.group(2), params);
                    else if ((m = DOWNLOAD.matcher(path)).matches()) download(ex, m.group(1), m.group(2));
                    else if ((m = FILE.matcher(path)).matches()) media(ex, m.group(1), m.group(2));
                    else if ((m = MEDIA.matcher(path)).matches()) media(ex, null, m.group(1));
                    else send(ex, 404, "application/json", "{\"msg\":\"no such endpoint\"}");
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", gson.toJson(map("msg", String.valueOf(e.getMessage()))));
        } finally {
            ex.close();
        }
    }

    /** E1: a shared link's folder ({link_id}) or a user's top level ({uid}), one page of it. */
    private void openData(HttpExchange ex, Map<String, String> p) throws IOException {
        String owner, folder;
        Link link = links.get(p.getOrDefault("link_id", ""));
        if (p.containsKey("link_id")) {
            if (link == null) {
                send(ex, 404, "application/json", "{\"msg\":\"link not exist\"}");
                return;
            }
            if (link.expired()) {
                send(ex, 200, "application/json", "{\"files\":[]}");
                return;
            }
            owner = link.owner();
            folder = link.folder();
        } else {
            owner = p.getOrDefault("uid", "");
            folder = "-";
        }
        User user = users.get(owner);
        if (user == null) {
            send(ex, 404, "application/json", "{\"msg\":\"user not exist\"}");
            return;
        }
        List<Entry> videos = filter(e -> e.owner().equals(owner) && e.mime().startsWith("video/"));
        Map<String, Object> out = page(children(owner, folder), p);
        out.put("recent_videos", files(videos.stream()
                .sorted(Comparator.comparingLong(Entry::created).reversed()).limit(SIDE_LIST).toList()));
        out.put("top100_view_count_videos", files(videos.stream()
                .sorted(Comparator.comparingLong(Entry::views).reversed()).limit(SIDE_LIST).toList()));
        out.put("user", user(user));
        send(ex, 200, "application/json", gson.toJson(out));
    }

    /** E2: one page of a folder of user uid. */
    private void openFile(HttpExchange ex, String uid, String dirId, Map<String, String> p) throws IOException {
        if (filter(e -> e.folder() && e.id().equals(dirId) && e.owner().equals(uid)).isEmpty()) {
            send(ex, 404, "application/json", "{\"msg\":\"folder not exist\"}");
            return;
        }
        send(ex, 200, "application/json", gson.toJson(page(children(uid, dirId), p)));
    }

    /** E3: the file's own URL on this server, AES/ECB/PKCS5 encrypted and Base64, as a plain body. */
    private void download(HttpExchange ex, String uid, String fileId) throws IOException {
        List<Entry> found = filter(e -> !e.folder() && e.id().equals(fileId) && e.owner().equals(uid));
        if (found.isEmpty()) {
            send(ex, 404, "application/json", "{\"msg\":\"file not exist\"}");
            return;
        }
        send(ex, 200, "text/plain", encrypt(fileUrl(found.get(0))));
    }

    /** E4: the id of another user sharing a label with user_id, or an empty body. */
    private void userByLabel(HttpExchange ex, String uid) throws IOException {
        User me = users.get(uid);
        String match = me == null ? "" : users.values().stream()
                .filter(u -> !u.id().equals(uid) && u.labels().stream().anyMatch(me.labels()::contains))
                .map(User::id).findFirst().orElse("");
        send(ex, 200, "text/plain", match);
    }

    /**
     * E5/E6: the user's videos in the given order, the page after the cursor: index is the last
     * file's hit_sort [views, id] (E5) or [create_time, id] (E6); an empty index starts at the top.
     */
    private void cursorPage(HttpExchange ex, String uid, JsonArray index, Comparator<Entry> order) throws IOException {
        List<Entry> videos = filter(e -> e.owner().equals(uid) && e.mime().startsWith("video/"));
        videos.sort(order);
        int from = 0;
        for (int i = 0; index != null && index.size() > 1 && i < videos.size(); i++) {
            if (videos.get(i).id().equals(index.get(1).getAsString())) from = i + 1;
        }
        List<Entry> page = videos.subList(Math.min(from, videos.size()), Math.min(from + CURSOR_PAGE, videos.size()));
        send(ex, 200, "application/json", gson.toJson(map("files", files(page))));
    }

    /** E7: records the labels and answers the other users sharing one of them, as OpeAccount items. */
    private void pools(HttpExchange ex, String path, String body) throws IOException {
        posted.add(new Posted(path, body));
        JsonObject req = json(body);
        List<String> ids = new ArrayList<>();
        req.getAsJsonArray("labels").forEach(l -> ids.add(l.getAsJsonObject().get("id").getAsString()));
        String uid = req.has("uid") ? req.get("uid").getAsString() : "";
        List<Object> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id().equals(uid)) continue;
            u.labels().stream().filter(l -> ids.contains(l.get("id"))).findFirst().ifPresent(l -> out.add(map(
                    "uid", u.id(), "uname", u.name(), "picture", url() + "/media/picture.png",
                    "banner_picture_url", url() + "/media/picture.png", "pool_id", "pool-" + l.get("id"))));
        }
        send(ex, 200, "application/json", gson.toJson(out));
    }

    /** E11: echoes a validation of the posted purchase; only a purchased (state 1) receipt with a token is active. */
    private void receipt(HttpExchange ex, String path, String body) throws IOException {
        posted.add(new Posted(path, body));
        JsonObject r = json(body);
        String product = r.has("product_id") ? r.get("product_id").getAsString() : "";
        boolean valid = r.has("purchase_token") && !r.get("purchase_token").getAsString().isEmpty()
                && !product.isEmpty() && r.has("purchase_state") && r.get("purchase_state").getAsInt() == 1
                && r.has("quantity") && r.get("quantity").getAsInt() >= 1;
        long time = r.has("purchase_time") ? r.get("purchase_time").getAsLong() : 0L;
        long days = product.contains("weekly") ? 7 : product.contains("yearly") ? 365 : 36500;
        long expiry = valid ? time + days * 86_400_000L : 0L;
        boolean expired = expiry < System.currentTimeMillis();
        send(ex, 200, "application/json", gson.toJson(map("product_id", product, "purchase_token",
                r.has("purchase_token") ? r.get("purchase_token").getAsString() : "",
                "success", valid, "cancelled", false, "expire_time", expiry,
                "active", valid && !expired, "expired", expired, "expiry_time", expiry)));
    }

    /** /file/{fileId}/{name}: a file's media (or, for HLS, its segments); /media/{name}: the shared picture. File bytes, with Content-Length, HEAD and "Range: bytes=N-" / "bytes=N-M" (206). */
    private void media(HttpExchange ex, String fileId, String name) throws IOException {
        Path file = fileId == null ? data.resolve("media").resolve(name) : null;
        for (Entry e : filter(e -> !e.folder() && e.id().equals(fileId))) {
            file = data.resolve("media").resolve(e.media()).resolveSibling(name);
        }
        if (file == null || name.contains("..") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        long total = Files.size(file), start = 0, end = total - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", 2);
            start = Long.parseLong(se[0].trim());
            if (se.length > 1 && !se[1].isBlank()) end = Math.min(end, Long.parseLong(se[1].trim()));
            if (start >= total || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                send(ex, 416, "text/plain", "");
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        String n = name.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".ts") ? "video/mp2t"
                : n.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : n.endsWith(".png") ? "image/png"
                : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long length = end - start + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, length);
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[8192];
            for (int n2; length > 0 && (n2 = in.read(buf, 0, (int) Math.min(buf.length, length))) > 0; length -= n2) {
                out.write(buf, 0, n2);
            }
        }
    }

    private List<Entry> children(String owner, String folder) {
        return filter(e -> e.owner().equals(owner) && e.parent().equals(folder));
    }

    /** {"files":[...]} holding page current_page (1-based) of page_size items; past the end it is empty. */
    private Map<String, Object> page(List<Entry> all, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("current_page", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("page_size", "20")));
        int from = Math.min(all.size(), (page - 1) * size);
        return map("files", files(all.subList(from, Math.min(all.size(), from + size))));
    }

    private List<Object> files(List<Entry> list) {
        return list.stream().map(this::couldFile).collect(Collectors.toList());
    }

    /** One CouldFile as com.quadevik.player.app.http.entity.CouldFile reads it. */
    private Map<String, Object> couldFile(Entry e) {
        long size = 0;
        String sha = "", ext = "";
        if (!e.folder()) {
            try {
                Path f = data.resolve("media").resolve(e.media());
                size = Files.size(f);
                sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(f)));
            } catch (Exception x) {
                throw new IllegalStateException(x);
            }
            ext = e.name().substring(e.name().lastIndexOf('.') + 1);
        }
        Map<String, Object> meta = map("type", e.folder() ? "FOLDER" : "FILE", "display_name", e.name(), "size", size,
                "mime_type", e.folder() ? "" : e.mime(), "extension", ext, "sha256", sha,
                "thumbnail", e.folder() ? "" : url() + "/media/picture.png", "violation", e.violation());
        Map<String, Object> tenant = map("id", "t1", "create_time", e.created(), "name", "stand-in",
                "access_id", "", "access_expired_time", 0L);
        return map("id", e.id(), "create_time", e.created(), "finished", true, "file_meta", meta,
                "vid_qty", e.folder() ? videosUnder(e) : 0,
                "namespace", map("id", "ns-" + e.owner(), "create_time", e.created(), "name", e.owner(), "tenant", tenant),
                "hit_sort", List.of(e.views(), e.id()));
    }

    private long videosUnder(Entry dir) {
        return children(dir.owner(), dir.id()).stream()
                .mapToLong(c -> c.folder() ? videosUnder(c) : c.mime().startsWith("video/") ? 1 : 0).sum();
    }

    private Map<String, Object> user(User u) {
        String picture = url() + "/media/picture.png";
        return map("id", u.id(), "name", u.name(), "email", u.email(), "picture", picture,
                "banner_picture_url", picture, "nru_source", u.source(), "telegram_url", u.telegramUrl(),
                "telegram_address", u.telegramAddress(), "labels", u.labels());
    }

    private String fileUrl(Entry e) {
        return url() + "/file/" + e.id() + "/" + Paths.get(e.media()).getFileName();
    }

    private static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(LINK_KEY), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Entry> filter(Predicate<Entry> p) {
        return entries.stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    /** An optional column of a row: "" when the row stops before it. */
    private static String column(String[] row, int index) {
        return row.length > index ? row[index] : "";
    }

    private List<String[]> table(String name) throws IOException {
        return Files.readAllLines(data.resolve(name)).stream()
                .filter(l -> !l.isBlank() && !l.startsWith("#")).map(l -> l.split("\t", -1)).toList();
    }

    /** Parameters from the query string, a JSON object body or a form body (the request builder is not visible). */
    private static Map<String, String> params(String query, String body) {
        Map<String, String> out = new HashMap<>();
        String form = body.trim().startsWith("{") ? null : body;
        for (String q : new String[]{query, form}) {
            if (q == null || q.isEmpty()) continue;
            for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                out.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }
        if (form == null) {
            json(body).entrySet().forEach(en -> {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive()) out.put(en.getKey(), v.getAsString());
            });
        }
        return out;
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body.isBlank() ? "{}" : body).getAsJsonObject();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }
}
