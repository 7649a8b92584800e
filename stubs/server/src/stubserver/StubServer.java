// Stand-in backend for local runs and tests (not the real service): answers the interface codes,
// serves /resources files, takes uploads and plays the QR service, all from an in-memory Store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** A failed call: the envelope carries success false and this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One call: its parameters (names match case-insensitively), the answer message, the store. */
    static class Req {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new HashMap<>();
        final Store s;
        String msg = "操作成功";

        Req(Store s) {
            this.s = s;
        }

        String get(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String failMessage) {
            String v = get(name);
            if (v.isEmpty()) throw new Fail(failMessage);
            return v;
        }
    }

    interface Code {
        Object run(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Code> codes = new HashMap<>();
    public final Store store;

    private StubServer(int port, File data) throws IOException {
        store = new Store(data);
        SysApi.register(codes);
        OrderApi.register(codes);
        ReportApi.register(codes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/system/systemService", this::service);
        http.createContext("/resources/", this::resource);
        http.createContext("/toFileUpload/oneFileUpload", this::upload);
        http.createContext("/WeChatQrcodeCallBackApi", this::qr);
        http.start();
        store.baseUrl = url();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. Seed data: see {@link Store#dataDir()}. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, Store.dataDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + s.url() + " (data " + s.store.dir + ")");
    }

    // ---- handlers ----

    private void service(HttpExchange ex) throws IOException {
        Req r = read(ex);
        JSONObject env;
        try {
            Code c = codes.get(r.get("InterfaceCode"));
            if (c == null) throw new Fail("未知接口");
            Object content;
            synchronized (store) {
                content = c.run(r);
            }
            env = envelope(true, r.msg, content);
        } catch (Fail f) {
            env = envelope(false, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = envelope(false, "服务器错误:" + e, null);
        }
        json(ex, env);
    }

    /** The one envelope of every answer: success, message, content (an object, {} when none). */
    static JSONObject envelope(boolean success, String message, Object content) {
        return Store.obj("success", success, "message", message, "content", content == null ? new JSONObject() : content);
    }

    private void resource(HttpExchange ex) throws IOException {
        read(ex);
        String path = ex.getRequestURI().getPath().substring("/resources/".length());
        byte[] body;
        synchronized (store) {
            body = path.contains("..") ? null : store.file(path);
        }
        if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "text/plain;charset=utf-8", body);
    }

    /** Upload (multipart: file, name, filePath): served afterwards under /resources/filePath/name. */
    private void upload(HttpExchange ex) throws IOException {
        Req r = read(ex);
        String name = r.get("name"), dir = r.get("filePath"), path = dir.isEmpty() ? name : dir + "/" + name;
        byte[] file = r.files.get("file");
        boolean ok = file != null && !name.isEmpty() && !name.contains("/") && !dir.contains("..");
        if (ok) {
            synchronized (store) {
                store.uploads.put(path, file);
            }
        }
        json(ex, envelope(ok, ok ? "上传成功" : "上传失败", ok ? Store.obj("Url", url() + "/resources/" + path) : null));
    }

    /** QR service: {"data": the text to encode}, a member sign-up (or member card) address. */
    private void qr(HttpExchange ex) throws IOException {
        Req r = read(ex);
        synchronized (store) {
            json(ex, Store.obj("data", store.signUpUrl(r.get("CompanyID"), r.get("ShopID"), r.get("VipID"))));
        }
    }

    // ---- plumbing ----

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req(store);
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(r, body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        else form(r, new String(body, StandardCharsets.UTF_8));
        return r;
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            r.p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = headers.replaceAll("(?s)^.*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) r.files.put(name, bytes);
            else r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readFile(File f) {
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
