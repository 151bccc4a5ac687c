/*
 * Stand-in for the app's backend (the server behind service/UserService, service/MoreService and
 * server/ApiServer, all under /Api-App/), which can't be had. A small HTTP server (JDK
 * com.sun.net.httpserver, Gson) on 127.0.0.1 that serves only the endpoints the app calls, keeps real
 * state in memory (users, tokens, codes, certification data, bank cards, loans, repayments) and computes
 * every reply from the requests and that state. Time-based changes (loan review, payout, overdue) are
 * worked out on read from stored timestamps and the delays in config.json; there are no timers.
 *
 * Start:  mvn -q -B compile exec:java -Dexec.mainClass=server.BackendServer   (port 8800; -Dexec.args=PORT)
 * Tests:  BackendServer.shared() starts it once per JVM on 127.0.0.1:8800 and returns it.
 * Data:   seed files in the folder named by -Dserver.data, default stubs/server/data (relative to the working
 *         directory): config.json (credit limit, fee rate, interest, loan terms, delays, SMS code length,
 *         version, carrier prefixes), banks.json, articles.json, products.json, activities.json, moments.json, shop.json.
 * SMS:    none is sent. Each code goes to the outbox, printed on the console and readable through
 *         outbox() and lastCode(phoneOrKey).
 * Wire:   BaseNewResponse {"code":"0000","msg":..,"body":{"data":..,"totalPage":n}}; BaseStringNewResponse and
 *         BaseLianLianResponse {"code":"0000","msg":..,"body":..}; errors {"code":"E002"|..,"msg":..,"body":null},
 *         always HTTP 200. Under auth/* the login token comes from the query, the form or the JSON body;
 *         a missing or unknown one gives E002.
 * Each area registers its own routes: AccountApi, InfoApi, CertApi, BankApi, LoanApi, ShopApi, OrderApi, ActivityApi.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8800;
    static final String BASE = "/Api-App/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson ENVELOPE = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static BackendServer shared;

    final Store store;
    private final InfoApi info;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = new BackendServer(port);
        System.out.println("Backend stand-in on http://" + server.http.getAddress().getHostString() + ":" + server.port() + BASE
                + " (data " + server.store.dataDir.toAbsolutePath() + ")");
    }

    /** Starts the server once per JVM on 127.0.0.1:8800 and returns it. */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            try {
                shared = new BackendServer(DEFAULT_PORT);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    public BackendServer(int port) throws IOException {
        store = new Store(Paths.get(System.getProperty("server.data", "stubs/server/data")));
        new AccountApi(store).register(this);
        (info = new InfoApi(store)).register(this);
        new CertApi(store).register(this);
        new BankApi(store).register(this);
        new LoanApi(store).register(this);
        new ShopApi(store).register(this);
        new OrderApi(store).register(this);
        new ActivityApi(store).register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Every SMS the server "sent", oldest first. */
    public List<Sms> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** The newest code sent to this phone, or under this key (messageToken, mchntSsn, carrier task id). */
    public String lastCode(String phoneOrKey) {
        synchronized (store) {
            for (int i = store.outbox.size() - 1; i >= 0; i--) {
                Sms s = store.outbox.get(i);
                if (s.phone.equals(phoneOrKey) || phoneOrKey.equals(s.key)) {
                    return s.code;
                }
            }
            return null;
        }
    }

    /** The feedback the user with this phone sent (questionType, content, time), oldest first. */
    public List<Map<String, Object>> feedback(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : info.feedback) {
                if (u != null && u.id.equals(f.get("userId"))) {
                    out.add(f);
                }
            }
            return out;
        }
    }

    /** Sets one config.json value for this run (e.g. a delay in seconds) and returns the one it replaces. */
    public JsonElement setConfig(String key, Object value) {
        synchronized (store) {
            JsonElement old = store.config.get(key);
            store.config.add(key, GSON.toJsonTree(value));
            return old;
        }
    }

    /** One SMS of the outbox. */
    public static final class Sms {
        public final String phone;
        public final String purpose;
        public final String key;
        public final String code;
        public final String text;
        public final long time;

        Sms(String phone, String purpose, String key, String code, String text, long time) {
            this.phone = phone;
            this.purpose = purpose;
            this.key = key;
            this.code = code;
            this.text = text;
            this.time = time;
        }

        @Override
        public String toString() {
            return "SMS to " + phone + " [" + purpose + "]: " + text;
        }
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final String pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        /** Path parameters if the path matches: {name} takes one segment, a trailing * the rest. */
        Map<String, String> match(String path) {
            if (pattern.endsWith("*")) {
                return path.startsWith(pattern.substring(0, pattern.length() - 1)) ? new HashMap<>() : null;
            }
            String[] want = pattern.split("/", -1);
            String[] got = path.split("/", -1);
            if (want.length != got.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].startsWith("{") && want[i].endsWith("}")) {
                    params.put(want[i].substring(1, want[i].length() - 1), got[i]);
                } else if (!want[i].equals(got[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** Paths are relative to /Api-App/; a path that starts with "/" is taken from the root. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = parse(ex);
            Route found = null;
            for (Route r : routes) {
                Map<String, String> params = r.method.equals(req.method) ? r.match(req.path) : null;
                if (params != null) {
                    found = r;
                    req.pathParams = params;
                    break;
                }
            }
            if (found == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no route for " + req.method + " " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (store) {
                req.now = store.now();
                req.user = store.userByToken(req.token);
                if (req.user != null) {
                    store.refreshOrders.accept(req.user);
                }
                if (req.path.startsWith("auth/") && req.user == null) {
                    throw new Fail("E002", "登录已失效，请重新登录");
                }
                out = found.handler.handle(req);
            }
            write(ex, out instanceof Reply ? (Reply) out : Reply.data(out));
        } catch (Fail f) {
            write(ex, Reply.error(f.code, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            write(ex, Reply.error("E999", "服务器错误：" + e));
        } finally {
            ex.close();
        }
    }

    private static void write(HttpExchange ex, Reply reply) throws IOException {
        switch (reply.kind) {
            case HTML:
                send(ex, 200, "text/html; charset=utf-8", ((String) reply.payload).getBytes(StandardCharsets.UTF_8));
                return;
            case REDIRECT:
                ex.getResponseHeaders().set("Location", (String) reply.payload);
                send(ex, 302, "text/plain; charset=utf-8", new byte[0]);
                return;
            case RAW:
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply.payload).getBytes(StandardCharsets.UTF_8));
                return;
            default:
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", reply.code);
        env.addProperty("msg", reply.msg);
        JsonElement payload = reply.payload == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.payload);
        if (reply.kind == Reply.Kind.DATA) {
            JsonObject body = new JsonObject();
            body.add("data", payload);
            body.addProperty("totalPage", reply.totalPage);
            env.add("body", body);
        } else {
            env.add("body", payload);
        }
        send(ex, 200, "application/json; charset=utf-8", ENVELOPE.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    // ---- requests ----

    /** One request: query, form (urlencoded or multipart text parts), JSON body, uploaded files. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        JsonElement json;
        final List<Part> files = new ArrayList<>();
        Map<String, String> pathParams = Collections.emptyMap();
        String token;
        /** The Host header, for the addresses of the stand-in's own pages. */
        String host;
        Store.User user;
        long now;

        /** A parameter from the form, then the query, then the JSON object, then the path. */
        String p(String name) {
            String v = form.get(name);
            if (v == null) {
                v = query.get(name);
            }
            if (v == null && json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            if (v == null) {
                v = pathParams.get(name);
            }
            return v;
        }

        /** A parameter that must be present and not blank, else a business error with this message. */
        String need(String name, String message) {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(message);
            }
            return v.trim();
        }

        String opt(String name) {
            String v = p(name);
            return v == null ? "" : v.trim();
        }
    }

    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        r.path = path.startsWith(BASE) ? decode(path.substring(BASE.length())) : decode(path);
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.form);
            } else if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) {
                    parseMultipart(body, m.group(1), r);
                }
            } else if (type.contains("json") || body[0] == '{' || body[0] == '[') {
                try {
                    r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new Fail("请求格式不正确");
                }
            }
        }
        r.token = r.p("token");
        r.host = ex.getRequestHeaders().getFirst("Host");
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(";" + head);
            Matcher file = PART_FILE.matcher(head);
            String partName = name.find() ? name.group(1) : "";
            if (file.find()) {
                r.files.add(new Part(partName, file.group(1), data));
            } else {
                r.form.putIfAbsent(partName, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- replies ----

    /** What a handler returns; any other object is the data of a BaseNewResponse. */
    static final class Reply {
        enum Kind { DATA, BODY, HTML, REDIRECT, RAW }

        final Kind kind;
        final String code;
        final String msg;
        final Object payload;
        final int totalPage;

        private Reply(Kind kind, String code, String msg, Object payload, int totalPage) {
            this.kind = kind;
            this.code = code;
            this.msg = msg;
            this.payload = payload;
            this.totalPage = totalPage;
        }

        /** BaseNewResponse: body {data, totalPage}. */
        static Reply data(Object data) {
            return new Reply(Kind.DATA, "0000", "成功", data, 0);
        }

        /** BaseNewResponse of one page of a list, numbered from 1. */
        static Reply page(List<?> all, int page, int size) {
            int total = (all.size() + size - 1) / size;
            int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
            List<?> rows = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
            return new Reply(Kind.DATA, "0000", "成功", rows, total);
        }

        /** BaseStringNewResponse / BaseLianLianResponse: the body is the payload. */
        static Reply body(Object body) {
            return new Reply(Kind.BODY, "0000", "成功", body, 0);
        }

        static Reply error(String code, String msg) {
            return new Reply(Kind.BODY, code, msg, null, 0);
        }

        static Reply html(String page) {
            return new Reply(Kind.HTML, null, null, page, 0);
        }

        static Reply redirect(String location) {
            return new Reply(Kind.REDIRECT, null, null, location, 0);
        }

        /** A bare JSON object, as the activities corner (ApiServer) reads it. */
        static Reply raw(Object json) {
            return new Reply(Kind.RAW, null, null, json, 0);
        }
    }

    /** A business error: HTTP 200 with this code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String message) {
            this("E001", message);
        }

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An ordered map from key, value pairs, for replies. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
