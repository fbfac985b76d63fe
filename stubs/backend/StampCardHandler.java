package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the stamp-card backend (remote-config key "stampCardsV2", base URL {@code baseUrl() + "stampCardsV2/"}):
 * the member's stamp cards (GET v2/cards) and activating a new one (PUT v2/cards/{id}/activate: it becomes active,
 * with its progress from zero, until its activation limit is used up). State is handed in by a test or the start.
 */
public final class StampCardHandler {

    private static final Map<StandInServer, StampCardHandler> BY_SERVER = new WeakHashMap<>();

    private static final class Card {
        String id;
        String title;
        String details;
        String type;
        float required;
        float progress;
        Integer limit;
        int activated;
        boolean active;
        String chainId;
    }

    private final Map<String, Card> cards = new LinkedHashMap<>();

    public static void register(StandInServer s) {
        StampCardHandler h = new StampCardHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("stampCardsV2/", h::handle);
    }

    public static StampCardHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /**
     * A campaign's card: its title and details text, progress type ("ProductCount", "PurchaseAmount", "StoreVisit"),
     * the progress it needs and has, how often it may be activated (null: no limit), whether it is active now, the
     * chain it runs in.
     */
    public synchronized void addCard(String id, String title, String details, String type, float required, float progress, Integer limit,
                                     boolean active, String chainId) {
        Card c = new Card();
        c.id = id;
        c.title = title;
        c.details = details;
        c.type = type;
        c.required = required;
        c.progress = progress;
        c.limit = limit;
        c.active = active;
        c.activated = active ? 1 : 0;
        c.chainId = chainId;
        cards.put(id, c);
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        String p = r.path.substring("stampCardsV2/".length());
        if (p.equals("v2/cards") && r.method.equals("GET")) {
            List<String> out = new ArrayList<>();
            for (Card c : cards.values()) out.add(json(c));
            return StandInServer.Response.json("[" + String.join(",", out) + "]");
        }
        if (p.startsWith("v2/cards/") && p.endsWith("/activate") && r.method.equals("PUT")) {
            Card c = cards.get(p.substring("v2/cards/".length(), p.length() - "/activate".length()));
            if (c == null) return PaymentHandler.error(404, "StampCardNotFound", "No such stamp card");
            if (c.active) return PaymentHandler.error(409, "StampCardAlreadyActive", "The stamp card is active");
            if (c.limit != null && c.activated >= c.limit) return PaymentHandler.error(409, "ActivationLimitReached", "The stamp card can't be activated again");
            c.active = true;
            c.activated++;
            c.progress = 0;
            return StandInServer.Response.json(json(c));
        }
        return null;
    }

    private static String json(Card c) {
        return "{\"isActive\":" + c.active + ",\"currentProgress\":" + c.progress + ",\"cardsActivatedCount\":" + c.activated
                + ",\"cardDetails\":{\"campaignId\":\"" + c.id + "\",\"title\":\"" + c.title + "\",\"details\":\"" + c.details
                + "\",\"imageUrl\":\"\",\"backgroundImageUrl\":null,\"termsAndConditions\":\"Terms\",\"chainIds\":[\"" + c.chainId
                + "\"],\"storeIds\":[],\"requiredProgress\":" + c.required + ",\"activationLimit\":" + c.limit
                + ",\"startDate\":\"2026-01-01T00:00:00Z\",\"endDate\":\"2027-12-31T23:59:59Z\",\"progressCalculationType\":\"" + c.type
                + "\",\"isSinglePurchase\":false}}";
    }
}
