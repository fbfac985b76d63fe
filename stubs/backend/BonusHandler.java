package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Stand-in for the bonus backend (remote-config key "bonus", base URL {@code baseUrl() + "bonus/"}): the member's
 * bonus account (v1/account, balances as the query asks for them), statistics by month and by type summed from the
 * statements (v1/statistics), the statements themselves, newest first, paged by cursor (v1/statements), and the
 * partner bonus in one state (v1/partner?state=Waiting|Cancelled&offset=page from 1&limit=page size&role=...).
 * State is handed in by a test or the start.
 */
public final class BonusHandler {

    private static final Map<StandInServer, BonusHandler> BY_SERVER = new WeakHashMap<>();

    private final List<String[]> statements = new ArrayList<>();
    private final List<String[]> partnerBonus = new ArrayList<>();
    private String type = "Member";
    private boolean active;
    private double available;
    private double reserved;
    private String expiring;

    public static void register(StandInServer s) {
        BonusHandler h = new BonusHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("bonus/", h::handle);
    }

    public static BonusHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** The account (none until set): type ("Member" or "Freemium"), available and reserved balance. */
    public synchronized void setAccount(String type, double available, double reserved) {
        this.active = true;
        this.type = type;
        this.available = available;
        this.reserved = reserved;
    }

    /** Bonus that expires on the date (ISO instant). */
    public synchronized void setExpiring(String header, String date, double amount) {
        expiring = "{\"header\":\"" + header + "\",\"expirationDate\":\"" + date + "\",\"amount\":" + PaymentHandler.amount("DKK", amount)
                + ",\"notificationPeriodExpiration\":null}";
    }

    /** One statement: id, title, type ("Purchase", "Partner", ...), its display name, amount, date (ISO instant), receipt or null. */
    public synchronized void addStatement(long id, String title, String type, String typeName, double amount, String createdAt, String receiptId) {
        statements.add(new String[]{String.valueOf(id), title, type, typeName, String.valueOf(amount), createdAt, receiptId});
        statements.sort((a, b) -> b[5].compareTo(a[5]));
    }

    /**
     * One partner bonus entry: id, the partner's entry id, order code, title, amount, state ("Waiting", "Cancelled", ...),
     * transaction type (e.g. "Credit") and when it was made (local date-time, e.g. 2026-05-01T10:00:00).
     */
    public synchronized void addPartnerBonus(long id, long entryId, String orderCode, String title, double amount, String state,
                                             String transactionType, String createdAt) {
        partnerBonus.add(new String[]{String.valueOf(id), String.valueOf(entryId), orderCode, title, String.valueOf(amount), state,
                transactionType, createdAt});
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        if (!r.method.equals("GET")) return null;
        String p = r.path.substring("bonus/".length());
        if (p.equals("v1/account")) {
            if (!active) return PaymentHandler.error(404, "AccountNotFound", "No bonus account");
            return StandInServer.Response.json("{\"isActive\":" + active + ",\"isAllowedToSpend\":" + type.equals("Member") + ",\"type\":\"" + type + "\""
                    + ",\"availableBalance\":" + (is(r, "includeAvailableBalance") ? PaymentHandler.amount("DKK", available) : "null")
                    + ",\"reservedBalance\":" + (is(r, "includeReservedBalance") ? PaymentHandler.amount("DKK", reserved) : "null")
                    + ",\"expiringBalance\":" + (is(r, "includeExpiringBalance") && expiring != null ? expiring : "null") + "}");
        }
        if (p.equals("v1/statistics")) return StandInServer.Response.json(statistics());
        if (p.equals("v1/statements")) {
            int limit;
            try {
                limit = Integer.parseInt(r.query.getOrDefault("limit", "20"));
            } catch (NumberFormatException e) {
                return PaymentHandler.error(400, "InvalidLimit", "limit must be a number");
            }
            if (limit <= 0) return PaymentHandler.error(400, "InvalidLimit", "limit must be positive");
            int from = r.query.get("cursor") == null ? 0 : Integer.parseInt(r.query.get("cursor"));
            List<String> items = new ArrayList<>();
            for (int i = from; i < Math.min(statements.size(), from + limit); i++) items.add(statement(statements.get(i)));
            String next = from + limit < statements.size() ? "\"" + (from + limit) + "\"" : "null";
            return StandInServer.Response.json("{\"items\":[" + String.join(",", items) + "],\"nextCursor\":" + next + "}");
        }
        if (p.equals("v1/partner")) {
            int page;
            int limit;
            try {
                page = Integer.parseInt(r.query.getOrDefault("offset", "1"));
                limit = Integer.parseInt(r.query.getOrDefault("limit", "20"));
            } catch (NumberFormatException e) {
                return PaymentHandler.error(400, "InvalidPaging", "offset and limit must be numbers");
            }
            if (page < 1 || limit <= 0) return PaymentHandler.error(400, "InvalidPaging", "offset starts at 1, limit must be positive");
            String state = r.query.get("state");
            List<String> items = new ArrayList<>();
            for (String[] b : partnerBonus) {
                if (state == null || state.equals(b[5])) items.add(partner(b));
            }
            int from = Math.min(items.size(), (page - 1) * limit);
            return StandInServer.Response.json("[" + String.join(",", items.subList(from, Math.min(items.size(), from + limit))) + "]");
        }
        return null;
    }

    private static String partner(String[] b) {
        return "{\"id\":" + b[0] + ",\"entryId\":" + b[1] + ",\"orderCode\":\"" + b[2] + "\",\"title\":\"" + b[3] + "\",\"amount\":" + b[4]
                + ",\"transactionType\":\"" + b[6] + "\",\"bonusType\":null,\"createdAt\":\"" + b[7] + "\"}";
    }

    private static boolean is(StandInServer.Request r, String flag) {
        return "true".equals(r.query.get(flag));
    }

    private String statistics() {
        Map<String, Double> byMonth = new TreeMap<>();
        Map<String, Double> byType = new LinkedHashMap<>();
        Map<String, String> typeNames = new LinkedHashMap<>();
        double total = 0;
        for (String[] s : statements) {
            double v = Double.parseDouble(s[4]);
            if (v <= 0) continue;
            total += v;
            byMonth.merge(s[5].substring(0, 7), v, Double::sum);
            byType.merge(s[2], v, Double::sum);
            typeNames.put(s[2], s[3]);
        }
        List<String> months = new ArrayList<>();
        for (Map.Entry<String, Double> e : byMonth.entrySet()) {
            months.add("{\"date\":\"" + e.getKey() + "-01T00:00:00Z\",\"percentage\":" + (float) (e.getValue() / total)
                    + ",\"amount\":" + PaymentHandler.amount("DKK", e.getValue()) + "}");
        }
        List<String> types = new ArrayList<>();
        for (Map.Entry<String, Double> e : byType.entrySet()) {
            types.add("{\"bonusType\":\"" + e.getKey() + "\",\"bonusTypeDisplayName\":\"" + typeNames.get(e.getKey()) + "\",\"percentage\":"
                    + (float) (e.getValue() / total) + ",\"amount\":" + PaymentHandler.amount("DKK", e.getValue()) + "}");
        }
        return "{\"byType\":[" + String.join(",", types) + "],\"byMonth\":[" + String.join(",", months) + "],\"totalAmount\":"
                + PaymentHandler.amount("DKK", total) + "}";
    }

    private static String statement(String[] s) {
        return "{\"id\":" + s[0] + ",\"title\":\"" + s[1] + "\",\"amount\":" + PaymentHandler.amount("DKK", Double.parseDouble(s[4]))
                + ",\"createdAt\":\"" + s[5] + "\",\"type\":\"" + s[2] + "\",\"typeDisplayName\":\"" + s[3] + "\",\"state\":\"Successful\""
                + ",\"stateDisplayName\":\"Successful\",\"fromDisplayName\":\"" + s[1] + "\",\"toDisplayName\":\"Bonus\",\"detailsDisplayName\":null"
                + ",\"receiptId\":" + (s[6] == null ? "null" : "\"" + s[6] + "\"") + "}";
    }
}
