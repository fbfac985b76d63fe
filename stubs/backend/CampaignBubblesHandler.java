package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the campaign bubbles backend (remote-config key "bubble", base URL {@code baseUrl() + "bubble/"}):
 * GET v1/bubbles answers {"bubbles": [...]} with the campaigns handed in by a test or the start, in the order given.
 * A call without a bearer token is refused (401), as the signed-in API is.
 */
public final class CampaignBubblesHandler {

    private static final Map<StandInServer, CampaignBubblesHandler> BY_SERVER = new WeakHashMap<>();

    private final List<String> bubbles = new ArrayList<>();

    public static void register(StandInServer s) {
        CampaignBubblesHandler h = new CampaignBubblesHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("bubble/", h::handle);
    }

    public static CampaignBubblesHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /**
     * One campaign: title, subtitle, background colour ("#RRGGBB"), action URL, priority, size ("S", "M", "L"),
     * start and end (ISO instants, or null for none).
     */
    public synchronized void addBubble(String title, String subtitle, String color, String actionUrl, double priority,
                                       String size, String startDate, String endDate) {
        bubbles.add("{\"title\":" + str(title) + ",\"subtitle\":" + str(subtitle) + ",\"backgroundColor\":" + str(color)
                + ",\"actionUrl\":" + str(actionUrl) + ",\"useWebWrapper\":false,\"analyticsTitle\":" + str(title)
                + ",\"priority\":" + priority + ",\"size\":" + str(size) + ",\"startDate\":" + str(startDate)
                + ",\"endDate\":" + str(endDate) + ",\"segmentationType\":null,\"isBold\":false}");
    }

    public synchronized void clear() {
        bubbles.clear();
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        String p = r.path.substring("bubble/".length());
        if (!p.equals("v1/bubbles")) return null;
        if (!r.method.equals("GET")) return PaymentHandler.error(405, "MethodNotAllowed", r.method + " v1/bubbles");
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return PaymentHandler.error(401, "Unauthorized", "No access token");
        return StandInServer.Response.json("{\"bubbles\":[" + String.join(",", bubbles) + "]}");
    }

    static String str(String s) {
        if (s == null) return "null";
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
