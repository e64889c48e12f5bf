// Stand-in for the app's backend, which can't be had here (local tests and manual runs only).
// One JDK HttpsServer on 127.0.0.1 answers for every host name the app uses; see stubs/backend-data.txt for the data.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * The local stand-in backend. {@link #start()} runs one HTTPS server per JVM.
 *
 * <p>System properties: {@code backend.port} (default 443), {@code backend.keystore} (PKCS12, password
 * {@code changeit}, required), {@code backend.data} (default {@code stubs/backend-data.txt} relative to the working
 * directory), {@code backend.verbose} (log each request to stderr; default false, true in {@link #main}).
 *
 * <p>Robolectric may load this class in more than one class loader. The running server is therefore registered in
 * the system properties as a JDK-typed control function, and a {@code Backend} from another loader forwards its
 * test-only calls to it.
 */
public final class Backend {
    private static final String RUNNING = "stubs.backend.running";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static Backend current;

    private final BiFunction<String, Object[], Object> control;
    private final Server server; // null when this object forwards to a server owned by another class loader

    private Backend(Server server, BiFunction<String, Object[], Object> control) {
        this.server = server;
        this.control = control;
    }

    /** Starts the server, or returns the one already running in this JVM. */
    @SuppressWarnings("unchecked")
    public static synchronized Backend start() {
        synchronized (System.getProperties()) { // a lock shared by all class loaders
            Object running = System.getProperties().get(RUNNING);
            if (current != null && current.control == running) return current;
            if (running instanceof BiFunction) {
                current = new Backend(null, (BiFunction<String, Object[], Object>) running);
                return current;
            }
            try {
                Server s = new Server(Integer.getInteger("backend.port", 443),
                        Path.of(System.getProperty("backend.data", "stubs/backend-data.txt")),
                        System.getProperty("backend.keystore"));
                BiFunction<String, Object[], Object> ctl = s::control;
                System.getProperties().put(RUNNING, ctl);
                current = new Backend(s, ctl);
                return current;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend failed to start: " + e, e);
            }
        }
    }

    /** Stops the server (also when it was started from another class loader). */
    public void stop() {
        synchronized (System.getProperties()) {
            control.apply("stop", new Object[0]);
            System.getProperties().remove(RUNNING, control);
        }
    }

    /** Restores the data file's state: catalogue, users, favourites, playlists; drops sessions, AI data, stats, log. */
    public void reset() {
        control.apply("reset", new Object[0]);
    }

    /** Test-only (not reachable over HTTP): sets an account's membership group, e.g. (3, "包年会员"). */
    public void setGroup(String username, int gid, String groupname) {
        control.apply("setGroup", new Object[] {username, gid, groupname});
    }

    /** The port the server listens on. */
    public int port() {
        return (Integer) control.apply("port", new Object[0]);
    }

    /** Requests seen since start or the last reset, as "GET https://host/path?query". */
    @SuppressWarnings("unchecked")
    public List<String> requests() {
        return (List<String>) control.apply("requests", new Object[0]);
    }

    /** Forms posted to report_stats.php since start or the last reset. */
    @SuppressWarnings("unchecked")
    public List<Map<String, String>> reportedStats() {
        return (List<Map<String, String>>) control.apply("stats", new Object[0]);
    }

    /** Starts the server and blocks. */
    public static void main(String[] args) throws InterruptedException {
        if (System.getProperty("backend.verbose") == null) System.setProperty("backend.verbose", "true");
        Backend b = start();
        System.err.println("[backend] stand-in listening on https://127.0.0.1:" + b.port()
                + " (data " + System.getProperty("backend.data", "stubs/backend-data.txt") + ")");
        Thread.currentThread().join();
    }

    // ---- request / response --------------------------------------------------------------------------------

    static final class Req {
        final String method, host, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        final String token; // null = anonymous (no header, empty value or "Bearer " with nothing after it)
        private final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath();
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            parseForm(ex.getRequestURI().getRawQuery());
            String ct = header("Content-Type");
            if (ct != null && ct.toLowerCase().contains("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1));
            }
            String auth = header("Authorization");
            String t = auth == null ? "" : auth.trim();
            if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
            token = t.isEmpty() ? null : t;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    static final class Resp {
        final int code;
        final String type;
        final byte[] body;
        final List<String[]> headers = new ArrayList<>();

        private Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Resp json(int code, Object value) {
            return new Resp(code, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Resp bytes(int code, String type, byte[] body) {
            return new Resp(code, type, body);
        }

        static Resp text(int code, String text) {
            return new Resp(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        Resp header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }
    }

    // ---- the server ----------------------------------------------------------------------------------------

    private static final class Server {
        private static final Pattern MEDIA = Pattern.compile("/media/(\\d{1,9})/([A-Za-z0-9._-]+)");
        private static final Pattern IMAGE = Pattern.compile("/img/([0-9a-fA-F]{6})\\.png");
        private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

        private final HttpsServer http;
        private final ExecutorService pool;
        private final Path dataFile;
        private final int port;
        private final boolean verbose = Boolean.getBoolean("backend.verbose");
        private final List<String> log = new CopyOnWriteArrayList<>();
        private final Map<String, byte[]> images = new ConcurrentHashMap<>();
        private final Object lock = new Object();
        private Catalog catalog;

        Server(int port, Path dataFile, String keystore) throws Exception {
            if (keystore == null || keystore.isEmpty()) throw new IllegalStateException("-Dbackend.keystore is not set");
            this.dataFile = dataFile;
            this.catalog = Catalog.load(dataFile);
            SSLContext tls = tls(Path.of(keystore));
            http = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 64);
            http.setHttpsConfigurator(new HttpsConfigurator(tls));
            pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stand-in-backend");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", this::handle);
            http.start();
            this.port = http.getAddress().getPort();
        }

        /** TLS pinned to JDK providers: Robolectric may have put Conscrypt first in the same JVM. */
        private static SSLContext tls(Path keystore) throws Exception {
            KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = Files.newInputStream(keystore)) {
                ks.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), new TrustManager[0], null);
            warmUp(ctx);
            return ctx;
        }

        /**
         * SunJSSE builds its named-group table once, from the first provider's EC parameters; Conscrypt there breaks it
         * for the whole JVM. Initialise those tables with Conscrypt briefly removed (no-op when it isn't installed).
         */
        private static void warmUp(SSLContext ctx) {
            Provider[] ps = Security.getProviders();
            int pos = -1;
            for (int i = 0; i < ps.length; i++) if (ps[i].getName().equals("Conscrypt")) pos = i;
            if (pos >= 0) Security.removeProvider("Conscrypt");
            try {
                for (String cls : new String[] {"NamedGroup", "SignatureScheme", "SSLSessionImpl"}) {
                    try {
                        Class.forName("sun.security.ssl." + cls, true, null);
                    } catch (Throwable ignored) {
                        // best effort
                    }
                }
                ctx.createSSLEngine().getSupportedCipherSuites();
            } finally {
                if (pos >= 0) Security.insertProviderAt(ps[pos], pos + 1);
            }
        }

        Object control(String op, Object[] a) {
            switch (op) {
                case "stop":
                    http.stop(0);
                    pool.shutdownNow();
                    return null;
                case "port":
                    return port;
                case "requests":
                    return new ArrayList<>(log);
                case "reset":
                    synchronized (lock) {
                        try {
                            catalog = Catalog.load(dataFile);
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                        log.clear();
                        return null;
                    }
                case "stats":
                    synchronized (lock) {
                        List<Map<String, String>> out = new ArrayList<>();
                        for (Map<String, String> m : catalog.stats) out.add(new LinkedHashMap<>(m));
                        return out;
                    }
                case "setGroup":
                    synchronized (lock) {
                        Catalog.User u = catalog.userByName((String) a[0]);
                        if (u == null) throw new IllegalArgumentException("no such user: " + a[0]);
                        u.gid = (Integer) a[1];
                        u.groupname = (String) a[2];
                        return null;
                    }
                default:
                    throw new IllegalArgumentException(op);
            }
        }

        private String base(String host) {
            return "https://" + host + (port == 443 ? "" : ":" + port);
        }

        private void handle(HttpExchange ex) {
            try (ex) {
                Resp resp;
                Req req = null;
                try {
                    req = new Req(ex);
                    String line = req.method + " https://" + (req.host.isEmpty() ? "?" : req.host) + ex.getRequestURI();
                    log.add(line);
                    if (verbose) System.err.println("[backend] " + line);
                    synchronized (lock) {
                        resp = route(req);
                    }
                } catch (Exception e) {
                    resp = Resp.json(500, Json.obj("status", "error", "message", "服务器内部错误: " + e));
                    if (verbose) e.printStackTrace();
                }
                send(ex, req, resp);
            } catch (IOException e) {
                if (verbose) System.err.println("[backend] send failed: " + e);
            }
        }

        private Resp route(Req r) {
            Api api = new Api(catalog, r, base("audio.example"));
            String path = r.path;
            Matcher m;
            switch (path) {
                case "/api/mobile.php": return api.mobile();
                case "/inc/regaction.php": return post(r) ? api.register() : methodNotAllowed();
                case "/api/web_sso.php": return api.webSso();
                case "/uappapi/report_stats.php": return post(r) ? api.reportStats() : methodNotAllowed();
                case "/aiapi/get_profile.php": return api.getProfile();
                case "/aiapi/set_profile.php": return post(r) ? api.setProfile() : methodNotAllowed();
                case "/aiapi/get_chat_history.php": return api.chatHistory();
                case "/aiapi/chat.php": return post(r) ? api.chat() : methodNotAllowed();
                case "/aiapi/voice.php": return post(r) ? api.voice() : methodNotAllowed();
                case "/upgrade":
                case "/upgrade/": return api.upgradePage();
                case "/":
                    return Resp.text(200, "stand-in backend for the app (local tests only); host " + r.host);
                default:
                    break;
            }
            if ((m = MEDIA.matcher(path)).matches()) return api.media(Integer.parseInt(m.group(1)), m.group(2));
            if ((m = IMAGE.matcher(path)).matches()) return png(m.group(1).toLowerCase(), Integer.parseInt(m.group(1), 16));
            if (path.startsWith("/aiapi/ai_avatar_") && path.endsWith(".png")) {
                return png(path, Media.colourOf(path.substring("/aiapi/".length())));
            }
            return Resp.text(404, "not found: " + path);
        }

        private static boolean post(Req r) {
            return r.method.equals("POST");
        }

        private static Resp methodNotAllowed() {
            return Resp.text(405, "POST only");
        }

        private Resp png(String cacheKey, int rgb) {
            return Resp.bytes(200, "image/png", images.computeIfAbsent(cacheKey, k -> Media.png(rgb, 128, 128)))
                    .header("Cache-Control", "max-age=86400");
        }

        private static void send(HttpExchange ex, Req req, Resp resp) throws IOException {
            byte[] body = resp.body;
            int code = resp.code;
            for (String[] h : resp.headers) ex.getResponseHeaders().add(h[0], h[1]);
            ex.getResponseHeaders().set("Content-Type", resp.type);
            if (code == 200 && !resp.type.startsWith("application/json")) {
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                Matcher m = RANGE.matcher(req == null || req.header("Range") == null ? "" : req.header("Range").trim());
                if (m.matches()) {
                    long from = Long.parseLong(m.group(1));
                    long to = m.group(2).isEmpty() ? body.length - 1 : Math.min(Long.parseLong(m.group(2)), body.length - 1);
                    if (from >= body.length || from > to) {
                        ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                        ex.sendResponseHeaders(416, -1);
                        return;
                    }
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                    byte[] part = new byte[(int) (to - from + 1)];
                    System.arraycopy(body, (int) from, part, 0, part.length);
                    body = part;
                    code = 206;
                }
            }
            boolean head = req != null && req.method.equals("HEAD");
            ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }
}
