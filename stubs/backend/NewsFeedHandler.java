package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the news feed backend (remote-config key "feed", base URL {@code baseUrl() + "feed/"}):
 * GET v2/active answers {"feed": [...]} with the items handed in by a test or the start, ordered by their order
 * field; the "type" parameters, when given, keep only items of those feed types, and storeId keeps the items of that
 * store plus those without one. A call without a bearer token is refused (401).
 */
public final class NewsFeedHandler {

    private static final Map<StandInServer, NewsFeedHandler> BY_SERVER = new WeakHashMap<>();

    /** {feedType, storeId or null, order, json} */
    private final List<Object[]> items = new ArrayList<>();

    public static void register(StandInServer s) {
        NewsFeedHandler h = new NewsFeedHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("feed/", h::handle);
    }

    public static NewsFeedHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /**
     * One item: id, feedType ("Text", "Image", "StoreNews", "Purchase", ...), publish date (ISO instant), title,
     * order, and its details as a JSON object (the fields of that type's details model).
     */
    public synchronized void addItem(String id, String feedType, String publishDate, String title, int order, String detailsJson) {
        String json = "{\"id\":" + CampaignBubblesHandler.str(id) + ",\"feedType\":" + CampaignBubblesHandler.str(feedType)
                + ",\"publishDate\":" + CampaignBubblesHandler.str(publishDate) + ",\"title\":" + CampaignBubblesHandler.str(title)
                + ",\"order\":" + order + ",\"details\":" + detailsJson + "}";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"storeId\"\\s*:\\s*\"([^\"]*)\"").matcher(detailsJson);
        items.add(new Object[]{feedType, m.find() ? m.group(1) : null, order, json});
        items.sort((a, b) -> Integer.compare((Integer) a[2], (Integer) b[2]));
    }

    public synchronized void clear() {
        items.clear();
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        String p = r.path.substring("feed/".length());
        if (!p.equals("v2/active")) return null;
        if (!r.method.equals("GET")) return PaymentHandler.error(405, "MethodNotAllowed", r.method + " v2/active");
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return PaymentHandler.error(401, "Unauthorized", "No access token");
        List<String> types = r.queryAll("type");
        String storeId = r.query.get("storeId");
        List<String> out = new ArrayList<>();
        for (Object[] item : items) {
            if (!types.isEmpty() && !types.contains((String) item[0])) continue;
            if (storeId != null && !storeId.isEmpty() && item[1] != null && !storeId.equals(item[1])) continue;
            out.add((String) item[3]);
        }
        return StandInServer.Response.json("{\"feed\":[" + String.join(",", out) + "]}");
    }
}
