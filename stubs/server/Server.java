/*
 * Stand-in for the app's backend (the real one cannot be had), built on the JDK's
 * com.sun.net.httpserver and Gson. It serves every /app/ path the app calls, the /h5/ pages its
 * WebActivity loads, and the images, uploads and downloads its data names, all from one base URL:
 * point the app at getBaseUrl(). Data: seed.json beside this file (or -Dserver.seed=<file>).
 *
 *   Server s = new Server(0).start();   // 0 = a free port
 *   s.getBaseUrl();                     // "http://127.0.0.1:<port>/"
 *   s.lastSmsCode("13800138000");       // the SMS code getValidCode made for a phone
 *   s.markPaid("P1");                   // tests only: an order, pay order or member order becomes paid
 *   s.markShipped("P1");                // tests only: its paid orders are shipped
 *   s.answerNext("getUrls", 416);       // tests only: the next getUrls answers code 416 without data
 *   s.stop();
 *
 * From the command line: java -cp <classes>:<gson jar> server.Server [port (default 10001)] [seed file]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

    public static final int DEFAULT_PORT = 10001;

    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private final int port;
    private final Store store;
    private final H5 h5;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Integer> forced = new ConcurrentHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private boolean verbose;

    public Server(int port) {
        this(port, null);
    }

    /** @param seedFile the seed to load, or null for -Dserver.seed, the class path, then stubs/server/seed.json */
    public Server(int port, String seedFile) {
        this.port = port;
        this.store = new Store(Store.loadSeed(seedFile));
        this.h5 = new H5(store);
    }

    public synchronized Server start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", this::handle);
            http.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public synchronized int getPort() {
        return http != null ? http.getAddress().getPort() : port;
    }

    /** The app's base URL for this server; its API is under app/, its pages under h5/. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last SMS code made for phone by getValidCode, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /**
     * Test hook: marks paid the order id, pay order ("P..." from submitOrder) or member order
     * ("M..." from createMemberOrder). Nothing else ever pays. False when nothing has that number.
     */
    public boolean markPaid(String orderNo) {
        return store.markPaid(orderNo);
    }

    /** Test hook: the shop ships the paid orders of an order id or pay order ("P..."), as a merchant would. */
    public boolean markShipped(String orderNo) {
        return store.markShipped(orderNo);
    }

    /**
     * Test hook: the next call to /app/{path} does no work and answers the envelope with this code,
     * an error naming it and no data (code 200: the success code without data).
     */
    public void answerNext(String path, int code) {
        forced.put(path, code);
    }

    /** Test hook: how many calls /app/{path} has had. */
    public int calls(String path) {
        Integer n = counts.get(path);
        return n == null ? 0 : n;
    }

    /** Test hook: the text of the last feedback received, or null. */
    public String lastFeedback() {
        synchronized (store) {
            return store.feedbacks.isEmpty() ? null : store.feedbacks.get(store.feedbacks.size() - 1).text;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Server server = new Server(port, args.length > 1 ? args[1] : null);
        server.verbose = true;
        server.start();
        System.out.println("Stand-in backend listening; app base URL " + server.getBaseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = decode(ex.getRequestURI().getRawPath()).replaceAll("/{2,}", "/");
            Store.Call c = new Store.Call();
            c.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            c.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            parse(ex.getRequestURI().getRawQuery(), c.p);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(body, type, c);
                } else {
                    // Form bodies arrive URL-encoded, "+" meaning a space.
                    parse(new String(body, StandardCharsets.UTF_8).replace('+', ' '), c.p);
                }
            }
            c.token = c.p("token");
            if (path.startsWith("/app/")) {
                c.name = path.substring(5);
                api(ex, c);
            } else if (path.startsWith("/h5/")) {
                String page = h5.page(path.substring(4), c.p, c.base);
                if (page == null) page = h5.notFound(c, "页面不存在");
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.length() > 5) {
                String name = path.substring(5);
                byte[] png = images.computeIfAbsent(name, n -> Png.make(n, 64));
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/upload/")) {
                byte[] data;
                synchronized (store) {
                    data = store.uploads.get(path.substring(8));
                }
                if (data == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, data.length > 0 && (data[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg", data);
            } else if (path.startsWith("/download/") && path.length() > 10) {
                send(ex, 200, "application/octet-stream", ("stand-in file " + path.substring(10)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            try {
                envelope(ex, 500, "服务器端错误: " + t, null);
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Store.Call c) throws IOException {
        int code = 200;
        String error = "";
        Object data = null;
        counts.merge(c.name, 1, Integer::sum);
        Integer force = forced.remove(c.name);
        try {
            if (force != null) throw new Store.ApiError(force, force == 200 ? "" : "test answer " + force);
            data = store.api(c);
        } catch (Store.ApiError e) {
            code = e.code;
            error = e.getMessage();
        }
        if (verbose) System.out.println(c.method + " /app/" + c.name + " " + c.p.keySet() + " -> " + code + (error.isEmpty() ? "" : " " + error));
        envelope(ex, code, error, data);
    }

    /** The app's ApiResponse: HTTP is always 200, the outcome is in code/error/data; expires is the server clock. */
    private void envelope(HttpExchange ex, int code, String error, Object data) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("error", error);
        env.put("data", data);
        env.put("expires", Store.now());
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- parameters as the app sends them

    /**
     * k=v&k=v&... split at '&' and the first '='. A value that starts with '[' or '{' runs to the end
     * of its JSON (so an '&' inside the JSON stays in it), and a piece without '=' belongs to the
     * value before it. GET queries and form bodies are percent-decoded.
     */
    static void parse(String s, Map<String, String> out) {
        if (s == null) return;
        int i = 0, n = s.length();
        String lastKey = null;
        while (i < n) {
            int eq = s.indexOf('=', i), amp = s.indexOf('&', i);
            if (eq < 0 || (amp >= 0 && amp < eq)) {
                int end = amp < 0 ? n : amp;
                if (lastKey != null && end > i) {
                    String piece = s.substring(i, end);
                    out.put(lastKey, out.get(lastKey) + "&" + decode(piece));
                }
                i = end + 1;
                continue;
            }
            int vs = eq + 1, ve = -1;
            if (vs < n && (s.charAt(vs) == '[' || s.charAt(vs) == '{')) {
                int j = jsonEnd(s, vs);
                if (j > 0 && (j == n || s.charAt(j) == '&')) ve = j;
            }
            if (ve < 0) {
                ve = s.indexOf('&', vs);
                if (ve < 0) ve = n;
            }
            String key = s.substring(i, eq), value = s.substring(vs, ve);
            lastKey = decode(key);
            out.put(lastKey, decode(value));
            i = ve + 1;
        }
    }

    private static int jsonEnd(String s, int start) {
        int depth = 0;
        boolean inString = false, escaped = false;
        for (int j = start; j < s.length(); j++) {
            char ch = s.charAt(j);
            if (inString) {
                if (escaped) escaped = false;
                else if (ch == '\\') escaped = true;
                else if (ch == '"') inString = false;
            } else if (ch == '"') {
                inString = true;
            } else if (ch == '[' || ch == '{') {
                depth++;
            } else if (ch == ']' || ch == '}') {
                if (--depth == 0) return j + 1;
            }
        }
        return -1;
    }

    /** %XX sequences become bytes (UTF-8); '+' and a stray '%' stay as they are. */
    static String decode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    /** multipart/form-data: text parts become params (the token among them), file parts uploads. */
    static void parseMultipart(byte[] body, String contentType, Store.Call c) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headerEnd = indexOf(body, headEnd, start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
            Matcher name = PART_NAME.matcher(headers), file = PART_FILENAME.matcher(headers);
            if (name.find()) {
                if (file.find()) c.files.put(name.group(1), new Store.Upload(file.group(1), data));
                else c.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
