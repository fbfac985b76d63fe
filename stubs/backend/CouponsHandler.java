package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the coupons API (app.coupons.mock.CouponsWebService: V2 under remote-config key "couponsV2",
 * V1 under "coupons"; base URLs {@code baseUrl() + "couponsV2/"} and {@code baseUrl() + "coupons/"}): GET v{1,2}/coupons (list with activation limits), GET v{1,2}/coupons/{couponId},
 * POST v{1,2}/coupons/{couponId}/activate. Coupons are the ones a test or the start hands it; activation
 * stamps the coupon and is refused past its campaign type's limit.
 */
public final class CouponsHandler {

    private static final Map<StandInServer, CouponsHandler> BY_SERVER = new WeakHashMap<>();
    private static final Pattern ONE = Pattern.compile("v[12]/coupons/([^/]+)");
    private static final Pattern ACTIVATE = Pattern.compile("v[12]/coupons/([^/]+)/activate");

    private final List<JsonObject> coupons = new ArrayList<>();
    private final Map<String, Integer> limits = new LinkedHashMap<>();

    public static void register(StandInServer s) {
        CouponsHandler h = new CouponsHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("coupons/v1/coupons", h::answer);
        s.handle("couponsV2/v2/coupons", h::answer);
    }

    /** The coupons state of this server. */
    public static CouponsHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** Adds one coupon, a JSON object in the app's CouponModel shape. */
    public synchronized void addCoupon(String couponJson) {
        coupons.add(ShopJson.parse(couponJson).getAsJsonObject());
    }

    /** At most max activated coupons of this campaign type. */
    public synchronized void setActivationLimit(String campaignType, int max) {
        limits.put(campaignType, max);
    }

    /** The coupon as the server holds it now, or null. */
    public synchronized String coupon(String couponId) {
        JsonObject c = find(couponId);
        return c == null ? null : c.toString();
    }

    private synchronized StandInServer.Response answer(StandInServer.Request req) {
        String path = req.path.substring(req.path.indexOf('/') + 1).replaceAll("/+$", "");
        if (req.method.equals("GET") && path.matches("v[12]/coupons")) {
            JsonArray all = new JsonArray();
            for (JsonObject c : coupons) all.add(c);
            JsonObject limitsJson = new JsonObject();
            for (Map.Entry<String, Integer> e : limits.entrySet()) {
                JsonObject max = new JsonObject();
                max.addProperty("max", e.getValue());
                limitsJson.add(e.getKey(), max);
            }
            JsonObject body = new JsonObject();
            body.add("coupons", all);
            body.add("activationLimits", limitsJson);
            return StandInServer.Response.json(body.toString());
        }
        Matcher activate = ACTIVATE.matcher(path);
        if (req.method.equals("POST") && activate.matches()) {
            JsonObject c = find(activate.group(1));
            if (c == null) return ShopJson.error(404, "CouponNotFound", "No coupon " + activate.group(1));
            String type = c.get("campaignType").getAsString();
            if (!isActivated(c) && limits.containsKey(type) && activatedCount(type) >= limits.get(type)) {
                JsonObject details = new JsonObject();
                details.addProperty("max", limits.get(type));
                return ShopJson.error(409, "ActivationLimitReached", "At most " + limits.get(type) + " activated", details);
            }
            c.addProperty("activationTime", Instant.now().toString());
            return StandInServer.Response.json(c.toString());
        }
        Matcher one = ONE.matcher(path);
        if (req.method.equals("GET") && one.matches()) {
            JsonObject c = find(one.group(1));
            return c == null ? ShopJson.error(404, "CouponNotFound", "No coupon " + one.group(1))
                    : StandInServer.Response.json(c.toString());
        }
        return null;
    }

    private int activatedCount(String type) {
        int n = 0;
        for (JsonObject c : coupons) if (c.get("campaignType").getAsString().equals(type) && isActivated(c)) n++;
        return n;
    }

    private static boolean isActivated(JsonObject c) {
        JsonElement t = c.get("activationTime");
        return t != null && !t.isJsonNull();
    }

    private JsonObject find(String couponId) {
        for (JsonObject c : coupons) if (c.get("couponId").getAsString().equals(couponId)) return c;
        return null;
    }
}
