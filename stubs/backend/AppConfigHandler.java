package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app configuration service (GET appconfig/v1/AppConfiguration, read through the app's
 * ServiceDebugApi). It answers one JSON object whose "data" holds "endpoints": each service key the start or a test
 * named, mapped to {"baseUrl": this server's base URL + key + "/"} (so each API area's handler serves "key/..."
 * paths), "oidc": the OpenID Connect data of the sign-in stand-in ({@link SignInHandler}) and, once a test or the
 * start names one, "feedbackConfig" with the feedback survey's intercept id.
 */
public final class AppConfigHandler {

    private static final Map<StandInServer, AppConfigHandler> BY_SERVER = new WeakHashMap<>();

    private final StandInServer server;
    private final Set<String> services = new LinkedHashSet<>();
    private String feedbackInterceptId;

    private AppConfigHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer s) {
        AppConfigHandler h = new AppConfigHandler(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("appconfig/v1/AppConfiguration", req -> {
            if (!req.method.equals("GET")) return ShopJson.error(405, "MethodNotAllowed", req.method);
            return StandInServer.Response.json(h.config().toString());
        });
    }

    /** Names the service keys the configuration lists, each at baseUrl() + key + "/". */
    public static void services(StandInServer s, String... keys) {
        AppConfigHandler h;
        synchronized (BY_SERVER) {
            h = BY_SERVER.get(s);
        }
        synchronized (h) {
            java.util.Collections.addAll(h.services, keys);
        }
    }

    /** Puts the feedback survey's intercept id in the configuration ("feedbackConfig": {"interceptID": id}). */
    public static void feedback(StandInServer s, String interceptId) {
        AppConfigHandler h;
        synchronized (BY_SERVER) {
            h = BY_SERVER.get(s);
        }
        synchronized (h) {
            h.feedbackInterceptId = interceptId;
        }
    }

    private synchronized JsonObject config() {
        // The app reads the document's "data": the service endpoints under "endpoints", the rest beside them.
        JsonObject endpoints = new JsonObject();
        for (String key : services) {
            JsonObject service = new JsonObject();
            service.addProperty("baseUrl", server.baseUrl() + key + "/");
            endpoints.add(key, service);
        }
        JsonObject data = new JsonObject();
        data.add("endpoints", endpoints);
        data.add("oidc", SignInHandler.oidcData(server));
        if (feedbackInterceptId != null) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("interceptID", feedbackInterceptId);
            data.add("feedbackConfig", feedback);
        }
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root;
    }
}
