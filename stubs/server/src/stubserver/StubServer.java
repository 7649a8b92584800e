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
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new HashMap<>();
        final Store store;
        String msg = "操作成功";

        Req(Store store) {
            this.store = store;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        String need(String name, String failMessage) {
            String value = get(name);
            if (value.isEmpty()) {
                throw new Fail(failMessage);
            }
            return value;
        }
    }

    interface Code {
        Object run(Req request);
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
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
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
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + server.url() + " (data " + server.store.dir + ")");
    }

    // ---- handlers ----

    private void service(HttpExchange exchange) throws IOException {
        Req request = read(exchange);
        JSONObject env;
        try {
            Code code = codes.get(request.get("InterfaceCode"));
            if (code == null) {
                throw new Fail("未知接口");
            }
            Object content;
            synchronized (store) {
                content = code.run(request);
            }
            env = envelope(true, request.msg, content);
        } catch (Fail fail) {
            env = envelope(false, fail.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = envelope(false, "服务器错误:" + e, null);
        }
        json(exchange, env);
    }

    /** The one envelope of every answer: success, message, content (an object, {} when none). */
    static JSONObject envelope(boolean success, String message, Object content) {
        return Store.obj("success", success, "message", message, "content", content == null ? new JSONObject() : content);
    }

    private void resource(HttpExchange exchange) throws IOException {
        read(exchange);
        String path = exchange.getRequestURI().getPath().substring("/resources/".length());
        byte[] body;
        synchronized (store) {
            body = path.contains("..") ? null : store.file(path);
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/plain;charset=utf-8", body);
        }
    }

    /** Upload (multipart: file, name, filePath): served afterwards under /resources/filePath/name. */
    private void upload(HttpExchange exchange) throws IOException {
        Req request = read(exchange);
        String name = request.get("name"), dir = request.get("filePath"), path = dir.isEmpty() ? name : dir + "/" + name;
        byte[] file = request.files.get("file");
        boolean ok = file != null && !name.isEmpty() && !name.contains("/") && !dir.contains("..");
        if (ok) {
            synchronized (store) {
                store.uploads.put(path, file);
            }
        }
        json(exchange, envelope(ok, ok ? "上传成功" : "上传失败", ok ? Store.obj("Url", url() + "/resources/" + path) : null));
    }

    /** QR service: {"data": the text to encode}, a member sign-up (or member card) address. */
    private void qr(HttpExchange exchange) throws IOException {
        Req request = read(exchange);
        synchronized (store) {
            json(exchange, Store.obj("data", store.signUpUrl(request.get("CompanyID"), request.get("ShopID"), request.get("VipID"))));
        }
    }

    // ---- plumbing ----

    private Req read(HttpExchange exchange) throws IOException {
        Req request = new Req(store);
        form(request, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(request, body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(request, new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private static void form(Req request, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int separator = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String name = URLDecoder.decode(separator < 0 ? pair : pair.substring(0, separator), "UTF-8");
            request.params.put(name, separator < 0 ? "" : URLDecoder.decode(pair.substring(separator + 1), "UTF-8"));
        }
    }

    private static void multipart(Req request, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headers.replaceAll("(?s)^.*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int count; (count = input.read(buf)) > 0; ) {
            out.write(buf, 0, count);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json;charset=utf-8",
                JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readFile(File file) {
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
