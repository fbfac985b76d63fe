package backend;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: one small HTTP server on 127.0.0.1 at a free
 * port, with one handler per API area (the *Handler classes beside it). State lives in memory and comes only
 * from the calls made and from what a test or the start hands it.
 */
public final class StandInServer {

    /** One request as a handler sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;
        /** The query as sent, undecoded (null when there is none); see {@link #queryAll}. */
        public String rawQuery;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** Every value of a parameter that may repeat (type=A&type=B), in order. */
        public List<String> queryAll(String name) {
            List<String> values = new ArrayList<>();
            if (rawQuery == null) return values;
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8).equals(name)) {
                    values.add(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            return values;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }
    }

    /** One answer: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final String body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, String body) {
            return new Response(status, "application/json; charset=utf-8", body);
        }

        public static Response json(String body) {
            return json(200, body);
        }

        public static Response html(String body) {
            return new Response(200, "text/html; charset=utf-8", body);
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Answers the requests under the path prefix it was registered for, or null to pass. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final List<Map.Entry<String, Handler>> handlers = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
    }

    /** Starts a server with every API area's handler registered. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            // each API area's handler registers its paths here
            AppConfigHandler.register(s);
            FeatureToggleHandler.register(s);
            SignInHandler.register(s);
            StoresHandler.register(s);
            MemberHandler.register(s);
            ReceiptsHandler.register(s);
            CheckInHandler.register(s);
            CouponsHandler.register(s);
            GamesHandler.register(s);
            ShoppingListHandler.register(s);
            PaymentHandler.register(s);
            BonusHandler.register(s);
            MemberEarningsHandler.register(s);
            StampCardHandler.register(s);
            CampaignBubblesHandler.register(s);
            NewsFeedHandler.register(s);
            WebPagesHandler.register(s);
            NotificationsHandler.register(s);
            UpdatesHandler.register(s);
            EventLogHandler.register(s);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler for the paths that start with the prefix (no leading slash, e.g. "v1/bubbles"). */
    public synchronized void handle(String pathPrefix, Handler handler) {
        handlers.add(Map.entry(pathPrefix.startsWith("/") ? pathPrefix.substring(1) : pathPrefix, handler));
    }

    /** Method and path of every request answered so far, e.g. "POST EventsIngestion/v3/Log". */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                exchange.getRequestHeaders(), read(exchange.getRequestBody()));
        request.rawQuery = exchange.getRequestURI().getRawQuery();
        Response response = null;
        try {
            List<Map.Entry<String, Handler>> snapshot;
            synchronized (this) {
                log.add(request.method + " " + path);
                snapshot = new ArrayList<>(handlers);
            }
            for (Map.Entry<String, Handler> e : snapshot) {
                if (path.startsWith(e.getKey()) && (response = e.getValue().handle(request)) != null) break;
            }
            if (response == null) response = Response.json(404, "{\"message\":\"Not found: " + path + "\"}");
        } catch (Exception e) {
            response = Response.json(500, "{\"message\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}");
        }
        byte[] bytes = response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
