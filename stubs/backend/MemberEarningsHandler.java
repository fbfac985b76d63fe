package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the member-earnings backend (remote-config key "ralmeFen", base URL {@code baseUrl() + "ralmeFen/"}):
 * the co-op member's equity balance (v1/balance) and the statistics (v1/statistics: equity tier and total,
 * patronage dividend by year, employee discount, the legend texts). State is handed in by a test or the start.
 */
public final class MemberEarningsHandler {

    private static final Map<StandInServer, MemberEarningsHandler> BY_SERVER = new WeakHashMap<>();

    private final List<String> patronage = new ArrayList<>();
    private String tier;
    private double percentage;
    private double equity;
    private String updatedAt = "2026-01-01T00:00:00Z";
    private String legend = "About";

    public static void register(StandInServer s) {
        MemberEarningsHandler h = new MemberEarningsHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("ralmeFen/", h::handle);
    }

    public static MemberEarningsHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** The member's tier (title, cash-earnings percentage) and equity balance. */
    public synchronized void setEquity(String tier, double percentage, double equity, String updatedAt) {
        this.tier = tier;
        this.percentage = percentage;
        this.equity = equity;
        this.updatedAt = updatedAt;
    }

    /** Patronage dividend paid for a year. */
    public synchronized void addPatronage(int year, double amount) {
        patronage.add("{\"year\":" + year + ",\"amount\":" + PaymentHandler.amount("DKK", amount) + ",\"breakdown\":[]}");
    }

    /** The text the legend screens explain tiers, equity and patronage with. */
    public synchronized void setLegend(String text) {
        legend = text;
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        if (!r.method.equals("GET")) return null;
        String p = r.path.substring("ralmeFen/".length());
        if (tier == null && (p.equals("v1/balance") || p.equals("v1/statistics"))) {
            return PaymentHandler.error(404, "NotCoopMember", "Not a co-op member");
        }
        if (p.equals("v1/balance")) return StandInServer.Response.json("{\"balance\":" + PaymentHandler.amount("DKK", equity) + "}");
        if (p.equals("v1/statistics")) {
            String t = "{\"title\":\"" + tier + "\",\"cashEarningsPercentage\":" + percentage + "}";
            String text = "\"description\":\"" + legend + "\",\"note\":\"" + legend + "\"";
            return StandInServer.Response.json("{\"employeeDiscount\":{\"statistics\":[]}"
                    + ",\"equity\":{\"tier\":" + t + ",\"totalAmount\":" + PaymentHandler.amount("DKK", equity) + ",\"updatedAt\":\"" + updatedAt + "\"}"
                    + ",\"patronage\":{\"tier\":" + t + ",\"statistics\":[" + String.join(",", patronage) + "]}"
                    + ",\"legend\":{\"patronage\":{" + text + ",\"details\":[]},\"tiers\":{" + text + ",\"details\":[]},\"equity\":{" + text + "}}}");
        }
        return null;
    }
}
