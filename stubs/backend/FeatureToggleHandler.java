package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the feature-toggle (Unleash) proxy: GET unleash/client/proxy/all answers
 * {"toggles":[{"name","enabled","variant":{"name","enabled"}}]} with the toggles the start or a test set
 * ({@link #toggle}); a request without the client key in Authorization is refused (401).
 */
public final class FeatureToggleHandler {

    private static final Map<StandInServer, FeatureToggleHandler> BY_SERVER = new WeakHashMap<>();

    private final Map<String, Boolean> toggles = new LinkedHashMap<>();

    public static void register(StandInServer s) {
        FeatureToggleHandler h = new FeatureToggleHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("unleash/client/proxy/all", req -> {
            String key = req.header("Authorization");
            if (key == null || key.isEmpty()) return ShopJson.error(401, "Unauthorized", "Client key missing");
            return StandInServer.Response.json(h.answer().toString());
        });
    }

    /** The proxy URL the app's feature-toggle client reads from. */
    public static String proxyUrl(StandInServer s) {
        return s.baseUrl() + "unleash/client/proxy/all";
    }

    /** Sets one toggle on or off. */
    public static void toggle(StandInServer s, String name, boolean enabled) {
        FeatureToggleHandler h;
        synchronized (BY_SERVER) {
            h = BY_SERVER.get(s);
        }
        synchronized (h) {
            h.toggles.put(name, enabled);
        }
    }

    private synchronized JsonObject answer() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> t : toggles.entrySet()) {
            JsonObject toggle = new JsonObject();
            toggle.addProperty("name", t.getKey());
            toggle.addProperty("enabled", t.getValue());
            JsonObject variant = new JsonObject();
            variant.addProperty("name", "disabled");
            variant.addProperty("enabled", false);
            toggle.add("variant", variant);
            list.add(toggle);
        }
        JsonObject root = new JsonObject();
        root.add("toggles", list);
        return root;
    }
}
