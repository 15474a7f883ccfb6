// Stand-in HTTP server for the app's REST API (network/FansRepublicService), answering from the
// in-memory Store seeded from /stubserver/seed.json.
package stubserver;

import com.am.fansrepublic.wissam.Hmac;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves /api/v1/ on the loopback address. Every request must carry a valid Signature header
 * (403 otherwise); a non-empty Token the store does not know gives 401, an empty or missing one
 * makes the caller a guest. Each area adds its routes in a static register(StubServer) method
 * called from the constructor.
 */
public class StubServer {
    /** The key the app signs with (wissam/Signatures and wissam/Login). */
    static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private static final String PREFIX = "/api/v1/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final HttpServer server;

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            this.literals = n;
        }

        /** Fills params and returns true when the relative path fits this pattern. */
        boolean matches(String[] path, Map<String, String> params) {
            if (path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{")) {
                    params.put(s.substring(1, s.length() - 1), decode(path[i]));
                } else if (!s.equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private StubServer(int port) throws IOException {
        AccountRoutes.register(this);
        FootballRoutes.register(this);
        MatchRoutes.register(this);
        PostRoutes.register(this);
        UserRoutes.register(this);
        SettingsRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on the port, or on a free one when port is 0. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts all state back to the seed. */
    public synchronized void reset() {
        store.reset();
        failures.clear();
    }

    /**
     * Until the next reset, requests whose path (relative to /api/v1/) starts with the prefix answer
     * with the status and no body; status 0 drops the connection without an answer.
     */
    public synchronized void fail(String pathPrefix, int status) {
        failures.put(pathPrefix, status);
    }

    public Store store() {
        return store;
    }

    /**
     * Adds a route. The pattern is relative to /api/v1/, e.g. "competitions/{id}/matches"; when two
     * patterns fit a path, the one with more literal segments wins.
     */
    public void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    /** Builds a JSON object from alternating keys and values; null values are not written. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            body = dispatch(ex);
        } catch (HttpError e) {
            if (e.status == 0) {
                ex.close();
                return;
            }
            status = e.status;
            body = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = obj("message", e.toString());
        }
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        String body = read(ex.getRequestBody());
        if (!path.startsWith(PREFIX)) {
            throw new HttpError(404, obj("message", "Not found"));
        }
        if (!signatureValid(ex.getRequestHeaders().getFirst("Signature"), path)) {
            throw new HttpError(403, obj("message", "Bad signature"));
        }
        synchronized (this) {
            for (Map.Entry<String, Integer> f : failures.entrySet()) {
                if (path.startsWith(PREFIX + f.getKey())) {
                    throw new HttpError(f.getValue(), null);
                }
            }
        }
        String method = ex.getRequestMethod();
        String[] rel = path.substring(PREFIX.length()).split("/");
        Route best = null;
        Map<String, String> params = null;
        for (Route r : routes) {
            Map<String, String> p = new HashMap<>();
            if (r.method.equals(method) && r.matches(rel, p) && (best == null || r.literals > best.literals)) {
                best = r;
                params = p;
            }
        }
        if (best == null) {
            throw new HttpError(404, obj("message", "Not found"));
        }
        Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? parse(body) : new HashMap<String, String>();
        String token = ex.getRequestHeaders().getFirst("Token");
        synchronized (this) {
            Store.User user = null;
            if (token != null && !token.isEmpty()) {
                user = store.userByToken(token);
                if (user == null) {
                    throw new HttpError(401, obj("message", "Unknown token"));
                }
            }
            return best.handler.handle(new Req(method, params, query, form, token, user));
        }
    }

    /**
     * Checks "hex(r):hmac:hex(ts+r)" where hmac is the lowercase hex HMAC-SHA1 of uri + r + ts
     * keyed with the private key, as wissam/Signatures builds it.
     */
    static boolean signatureValid(String signature, String uri) {
        if (signature == null) {
            return false;
        }
        String[] parts = signature.split(":");
        if (parts.length != 3) {
            return false;
        }
        try {
            long r = Long.parseLong(parts[0], 16);
            long ts = Long.parseLong(parts[2], 16) - r;
            return Hmac.hash(uri + r + ts, PRIVATE_KEY).equals(parts[1]);
        } catch (Exception e) {
            return false;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Parses "a=1&b=2" (empty pairs skipped, the first value of a key wins). */
    private static Map<String, String> parse(String encoded) {
        Map<String, String> m = new HashMap<>();
        if (encoded == null) {
            return m;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!m.containsKey(k)) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Runs the server on args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }
}
