/*
 * Keeps one in-memory set of chains and stores per server, found again through of() from a weak
 * map, and answers GET requests under store/v3/stores and store/v3/chains; other methods and
 * unknown subpaths return null, so the server tries later handlers and sends 404 if none answers.
 * The store list keeps insertion order, keeps only stores whose chainId is among the repeated
 * chainIds values when any are given, and drops stores more than GeoCoordinates.Radius metres away
 * by great-circle distance only when latitude, longitude and radius are all given.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the stores API (remote-config key "store", base URL {@code baseUrl() + "store/"}): v3/stores (nearby stores of
 * the given chains), v3/stores/{id}, v3/chains, v3/chains/basic. Stores and chains are held in memory and come
 * from what a test or the start hands it (putChain / putStore).
 */
public final class StoresHandler {

    private static final Map<StandInServer, StoresHandler> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, JsonObject> chains = new LinkedHashMap<>();
    private final Set<String> basicChainIds = new LinkedHashSet<>();
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();

    public static void register(StandInServer s) {
        StoresHandler h = new StoresHandler();
        BY_SERVER.put(s, h);
        s.handle("store/v3/stores", h::stores);
        s.handle("store/v3/chains", h::chains);
    }

    /** The stores area of the server. */
    public static StoresHandler of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    /** A chain as the API sends it ({"id","name","logoUrl","color","displayOrder",...}); basic chains also come from v3/chains/basic. */
    public synchronized StoresHandler putChain(String json, boolean basic) {
        JsonObject chain = JsonParser.parseString(json).getAsJsonObject();
        String id = chain.get("id").getAsString();
        chains.put(id, chain);
        if (basic) basicChainIds.add(id); else basicChainIds.remove(id);
        return this;
    }

    /** A store as the API sends it ({"id","name","chainId","location":{"geoCoordinates":{...}},...}). */
    public synchronized StoresHandler putStore(String json) {
        JsonObject store = JsonParser.parseString(json).getAsJsonObject();
        stores.put(store.get("id").getAsString(), store);
        return this;
    }

    private synchronized StandInServer.Response stores(StandInServer.Request req) {
        if (!req.method.equals("GET")) return null;
        String rest = req.path.substring("store/v3/stores".length());
        if (rest.startsWith("/") && rest.length() > 1) {
            JsonObject store = stores.get(rest.substring(1));
            if (store == null) return error(404, "StoreNotFound", "No store " + rest.substring(1));
            return StandInServer.Response.json(store.toString());
        }
        if (!rest.isEmpty()) return null;
        Double lat = number(req.query.get("GeoCoordinates.Latitude"));
        Double lon = number(req.query.get("GeoCoordinates.Longitude"));
        Double radius = number(req.query.get("GeoCoordinates.Radius"));
        List<String> chainIds = req.queryAll("chainIds");
        JsonArray out = new JsonArray();
        for (JsonObject store : stores.values()) {
            if (!chainIds.isEmpty() && !chainIds.contains(store.get("chainId").getAsString())) continue;
            if (lat != null && lon != null && radius != null) {
                double[] at = position(store);
                if (at == null || distanceMeters(lat, lon, at[0], at[1]) > radius) continue;
            }
            out.add(store);
        }
        return StandInServer.Response.json(out.toString());
    }

    private synchronized StandInServer.Response chains(StandInServer.Request req) {
        if (!req.method.equals("GET")) return null;
        String rest = req.path.substring("store/v3/chains".length());
        JsonArray out = new JsonArray();
        if (rest.isEmpty() || rest.equals("/")) {
            chains.values().forEach(out::add);
        } else if (rest.equals("/basic")) {
            for (String id : basicChainIds) out.add(chains.get(id));
        } else {
            return null;
        }
        return StandInServer.Response.json(out.toString());
    }

    /** Whether a store with this id is held (the member API accepts only known stores). */
    public synchronized boolean hasStore(String id) {
        return stores.containsKey(id);
    }

    static StandInServer.Response error(int status, String name, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("description", description);
        return StandInServer.Response.json(status, e.toString());
    }

    private static Double number(String s) {
        if (s == null || s.isEmpty()) return null;
        return Double.parseDouble(s);
    }

    private static double[] position(JsonObject store) {
        JsonElement location = store.get("location");
        if (location == null || !location.isJsonObject()) return null;
        JsonElement geo = location.getAsJsonObject().get("geoCoordinates");
        if (geo == null || !geo.isJsonObject()) return null;
        JsonObject g = geo.getAsJsonObject();
        return new double[]{g.get("latitude").getAsDouble(), g.get("longitude").getAsDouble()};
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
