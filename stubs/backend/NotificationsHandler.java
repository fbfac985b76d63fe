package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the push subscription backend (remote-config key "push", base URL {@code baseUrl() + "push/"}):
 * POST v1/subscription stores the device's token under its installation id ({"TokenHandle", "InstallationId",
 * "Platform"}), DELETE v1/subscription?installationId=.. removes it (404 when none is stored). A call without a
 * bearer token is refused (401), as the signed-in API is.
 */
public final class NotificationsHandler {

    private static final Map<StandInServer, NotificationsHandler> BY_SERVER = new WeakHashMap<>();

    /** installation id -> {"TokenHandle", "InstallationId", "Platform"} as posted */
    private final Map<String, JsonObject> subscriptions = new LinkedHashMap<>();

    public static void register(StandInServer s) {
        NotificationsHandler h = new NotificationsHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("push/", h::handle);
    }

    public static NotificationsHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** The stored subscriptions, in the order they were made, each as the JSON the app posted. */
    public synchronized List<String> subscriptions() {
        List<String> out = new ArrayList<>();
        for (JsonObject o : subscriptions.values()) out.add(o.toString());
        return out;
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        String p = r.path.substring("push/".length());
        if (!p.equals("v1/subscription")) return null;
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return ShopJson.error(401, "Unauthorized", "No access token");
        switch (r.method) {
            case "POST": {
                JsonObject body = ShopJson.parse(r.body).getAsJsonObject();
                if (!body.has("InstallationId") || body.get("InstallationId").getAsString().isEmpty()
                        || !body.has("TokenHandle") || body.get("TokenHandle").getAsString().isEmpty()) {
                    return ShopJson.error(400, "InvalidSubscription", "TokenHandle and InstallationId are required");
                }
                subscriptions.put(body.get("InstallationId").getAsString(), body);
                return new StandInServer.Response(204, "application/json; charset=utf-8", "");
            }
            case "DELETE": {
                String id = r.query.get("installationId");
                if (id == null || subscriptions.remove(id) == null) {
                    return ShopJson.error(404, "SubscriptionNotFound", "No subscription for " + id);
                }
                return new StandInServer.Response(204, "application/json; charset=utf-8", "");
            }
            default:
                return ShopJson.error(405, "MethodNotAllowed", r.method + " v1/subscription");
        }
    }
}
