// Stand-in for the app's backend server (and its OCR service): a small in-memory HTTP server for local runs and tests.
// HTTP plumbing: routing on the path suffix, token lookup, the {code,msg,message,data} envelope, multipart and files.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    static { System.setProperty("java.awt.headless", "true"); }
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A business error: answered as {code, msg, data:null}. */
    static final class Biz extends RuntimeException {
        final int code;
        Biz(int code, String msg) { super(msg); this.code = code; }
    }

    /** A reply written as is (files, the OCR service's own JSON). */
    record Raw(int status, String type, byte[] body) {
        static Raw json(JsonElement e) { return new Raw(200, "application/json;charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }
    }

    record Part(String name, String filename, String type, byte[] data) {}

    /** One request: query, JSON body and multipart text fields merged into p; path parameters; file parts; caller. */
    static final class Req {
        final JsonObject p = new JsonObject();
        final Map<String, String> path = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String token = "", base;
        JsonObject user;

        String s(String k) { return str(p.get(k)); }
        String pv(String k) { return path.getOrDefault(k, ""); }
        int i(String k, int def) { try { return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; } }
        JsonObject obj(String k) { JsonElement e = p.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
        JsonArray arr(String k) { JsonElement e = p.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
        boolean has(String k) { return p.has(k) && !p.get(k).isJsonNull(); }
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private record Route(String[] segs, boolean auth, Function<Req, Object> h) {}
    private final List<Route> routes = new ArrayList<>();

    /** Registers a route; pattern like "app/prvd/info/{prvdCode}", matched against the tail of the request path. */
    void on(String pattern, boolean auth, Function<Req, Object> h) {
        routes.add(new Route(pattern.split("/"), auth, h));
        routes.sort((a, b) -> b.segs.length - a.segs.length);
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Api api;

    private BackendServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new FileNotFoundException("backend/seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        api = new Api(seed);
        api.routes(this);
        new Ocr(api).routes(this);
        files();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server with fresh state from the seed; port 0 picks a free port. Returns when listening. */
    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The last SMS code issued for a user name (or mobile), or null. */
    public String lastSmsCode(String userName) { synchronized (api) { return api.lastSms.get(userName); } }

    /** Current token of a logged-in user (the latest one issued), or null. */
    public String tokenOf(String userName) { synchronized (api) { return api.tokenOf(userName); } }

    public static void main(String[] args) throws InterruptedException {
        String p = System.getProperty("port", args.length > 0 ? args[0] : "32105");
        BackendServer s = start(Integer.parseInt(p.isBlank() ? "32105" : p.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req();
            r.base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host);
            String[] segs = Arrays.stream(ex.getRequestURI().getPath().split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
            Route route = null;
            for (Route rt : routes) if (match(rt.segs, segs, r.path)) { route = rt; break; } else r.path.clear();
            if (route == null) {
                out = envelope(404, "接口不存在: " + ex.getRequestURI().getPath(), JsonNull.INSTANCE);
            } else {
                synchronized (api) {
                    try {
                        parse(ex, body, r);
                        if (route.auth) {
                            r.user = api.userForToken(r.token);
                            if (r.user == null) throw new Biz(41, "登录已失效,请重新登录");
                        }
                        Object data = route.h.apply(r);
                        out = data instanceof Raw ? data : envelope(200, "成功", absolute(GSON.toJsonTree(data == null ? "" : data), r.base));
                    } catch (Biz b) {
                        out = envelope(b.code, b.getMessage(), JsonNull.INSTANCE);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        out = envelope(500, "服务器内部错误", JsonNull.INSTANCE);
                    }
                }
            }
            Raw raw = out instanceof Raw ? (Raw) out : Raw.json((JsonElement) out);
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
            if (raw.body().length > 0) ex.getResponseBody().write(raw.body());
        } finally {
            ex.close();
        }
    }

    private static boolean match(String[] pat, String[] segs, Map<String, String> vars) {
        int off = segs.length - pat.length;
        if (off < 0) return false;
        for (int i = 0; i < pat.length; i++) {
            if (pat[i].startsWith("{")) vars.put(pat[i].substring(1, pat[i].length() - 1), URLDecoder.decode(segs[off + i], StandardCharsets.UTF_8));
            else if (!pat[i].equals(segs[off + i])) return false;
        }
        return true;
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Copies the reply tree, turning "/files/..." paths into URLs on this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), absolute(en.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) return new JsonPrimitive(base + e.getAsString());
        return e.deepCopy();
    }

    private static void parse(HttpExchange ex, byte[] body, Req r) {
        String q = ex.getRequestURI().getRawQuery();
        form(q, r.p);
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            for (Part pt : multipart(body, ex.getRequestHeaders().getFirst("Content-Type"))) {
                if (pt.filename() == null) r.p.addProperty(pt.name(), new String(pt.data(), StandardCharsets.UTF_8));
                else r.files.add(pt);
            }
        } else if (ct.contains("x-www-form-urlencoded")) {
            form(text, r.p);
        } else if (text.startsWith("{")) {
            try { JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(en -> r.p.add(en.getKey(), en.getValue())); }
            catch (RuntimeException e) { throw new Biz(400, "请求数据格式错误"); }
        }
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null || t.isBlank()) t = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null || t.isBlank()) t = r.s("token");
        t = t == null ? "" : t.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        r.token = t;
    }

    private static void form(String q, JsonObject into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return parts;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), hdrEnd = indexOf(body, sep, start);
            if (next < 0) break;
            if (hdrEnd >= 0 && hdrEnd < next) {
                String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                Matcher type = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
                parts.add(new Part(attr(headers, "name"), attr(headers, "filename"), type.find() ? type.group(1).trim() : "",
                        Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2))));
            }
            pos = next;
        }
        return parts;
    }

    private static String attr(String headers, String name) {
        Matcher m = Pattern.compile("(?i)(?<![a-z])" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- files served by the stand-in itself: solid-colour PNGs, receipts, uploads, the apk, the invite page ----

    private final Map<String, byte[]> pngCache = new HashMap<>();

    private void files() {
        on("files/img/{name}", false, r -> image(r.pv("name").replaceAll("\\.png$", ""), null));
        on("files/receipt/{name}", false, r -> {
            String id = r.pv("name").replaceAll("\\.png$", "");
            return api.transaction(id) == null ? notFound() : image("receipt", id);
        });
        on("files/upload/{id}", false, r -> {
            Part p = api.uploads.get(r.pv("id"));
            return p == null ? notFound() : new Raw(200, p.type().isEmpty() || p.type().startsWith("multipart") ? "image/jpeg" : p.type(), p.data());
        });
        on("files/app.apk", false, r -> new Raw(200, "application/vnd.android.package-archive", apk(api.latestVersion())));
        on("files/invite/{code}", false, r -> {
            JsonObject u = api.user(r.pv("code"));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请注册</title></head><body><h1>邀请注册</h1><p>"
                    + (u == null ? "邀请链接无效" : "邀请人:" + Api.s(u, "realName") + "(" + Api.s(u, "prvdName") + ")") + "</p><p>邀请码:" + r.pv("code") + "</p></body></html>";
            return new Raw(u == null ? 404 : 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Raw notFound() { return new Raw(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)); }

    /** Spec in seed "images": "#RRGGBB" or "#RRGGBB WxH"; unknown names get a colour from their hash. */
    private Raw image(String name, String cacheKey) {
        String key = cacheKey == null ? name : name + "/" + cacheKey;
        byte[] png = pngCache.computeIfAbsent(key, k -> {
            String spec = api.imageSpec(name);
            Color c = spec == null ? Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f) : Color.decode(spec.split(" ")[0]);
            int w = 96, h = 96;
            if (spec != null && spec.contains(" ")) { String[] wh = spec.split(" ")[1].split("x"); w = Integer.parseInt(wh[0]); h = Integer.parseInt(wh[1]); }
            return png(w, h, c);
        });
        return new Raw(200, "image/png", png);
    }

    static byte[] png(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = c.getRGB();
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    private static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder package served by the backend stand-in, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }
}
