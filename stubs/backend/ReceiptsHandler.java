package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the receipts API (remote-config key "receipts", base URL {@code baseUrl() + "receipts/"}): GET v1/receipt/list
 * (newest first, paged by limit and an opaque cursor) and GET v1/receipt/{id} (the receipt as a web page, which
 * the receipt screen shows). Receipts come from what a test or the start hands it (addReceipt).
 */
public final class ReceiptsHandler {

    private static final Map<StandInServer, ReceiptsHandler> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private static final class Receipt {
        final String id, timestamp, storeName, currency;
        final double total;
        final List<String> lines;

        Receipt(String id, String timestamp, String storeName, double total, String currency, List<String> lines) {
            this.id = id;
            this.timestamp = timestamp;
            this.storeName = storeName;
            this.total = total;
            this.currency = currency;
            this.lines = lines;
        }
    }

    private final List<Receipt> receipts = new ArrayList<>();

    public static void register(StandInServer s) {
        ReceiptsHandler h = new ReceiptsHandler();
        BY_SERVER.put(s, h);
        s.handle("receipts/v1/receipt", h::handle);
    }

    public static ReceiptsHandler of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    /** A receipt; timestamp is an ISO-8601 instant such as "2026-11-30T10:15:00Z". */
    public synchronized ReceiptsHandler addReceipt(String id, String timestamp, String storeName, double total,
                                                   String currency, String... lines) {
        receipts.add(new Receipt(id, timestamp, storeName, total, currency, List.of(lines)));
        receipts.sort(Comparator.comparing((Receipt r) -> r.timestamp).reversed());
        return this;
    }

    private synchronized StandInServer.Response handle(StandInServer.Request req) {
        if (!req.method.equals("GET")) return null;
        if (req.path.equals("receipts/v1/receipt/list")) {
            String limitText = req.query.get("limit");
            int limit = limitText == null ? 20 : Integer.parseInt(limitText);
            if (limit <= 0) return StoresHandler.error(400, "InvalidLimit", "limit must be positive");
            String cursor = req.query.get("cursor");
            int from = 0;
            if (cursor != null && !cursor.isEmpty()) {
                from = indexOf(cursor);
                if (from < 0) return StoresHandler.error(400, "InvalidCursor", "Unknown cursor " + cursor);
            }
            int to = Math.min(receipts.size(), from + limit);
            JsonArray items = new JsonArray();
            for (Receipt r : receipts.subList(from, to)) {
                JsonObject o = new JsonObject();
                o.addProperty("receiptId", r.id);
                o.addProperty("localPurchaseTimestamp", r.timestamp);
                o.addProperty("storeName", r.storeName);
                JsonObject amount = new JsonObject();
                amount.addProperty("currency", r.currency);
                amount.addProperty("value", r.total);
                o.add("totalAmount", amount);
                items.add(o);
            }
            JsonObject page = new JsonObject();
            page.add("receipts", items);
            // the cursor names the first receipt of the next page
            page.addProperty("nextCursor", to < receipts.size() ? receipts.get(to).id : null);
            return StandInServer.Response.json(page.toString());
        }
        String id = req.path.substring("receipts/v1/receipt/".length());
        int i = indexOf(id);
        if (i < 0) return StoresHandler.error(404, "ReceiptNotFound", "No receipt " + id);
        Receipt r = receipts.get(i);
        StringBuilder body = new StringBuilder("<p id=\"store\">").append(r.storeName).append("</p><p id=\"date\">")
                .append(r.timestamp).append("</p><ul>");
        for (String line : r.lines) body.append("<li>").append(line).append("</li>");
        body.append("</ul><p id=\"total\">").append(String.format(java.util.Locale.ROOT, "%.2f %s", r.total, r.currency)).append("</p>");
        return StandInServer.Response.html(MemberHandler.page("Receipt " + r.id, body.toString()));
    }

    private int indexOf(String id) {
        for (int i = 0; i < receipts.size(); i++) if (receipts.get(i).id.equals(id)) return i;
        return -1;
    }
}
