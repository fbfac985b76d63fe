package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the POS check-in API (remote-config key "payment", base URL {@code baseUrl() + "payment/"}): POST v1/checkin/code
 * (a check-in code the till scans), POST v1/checkin (check in at the payment location a till QR names),
 * GET v1/checkin/state?lordaLixId= / ?paymentLocation=. The till's side is what a test or the start does:
 * addPaymentLocation, tillRegisters (the till picked up the code or location) and tillAsksAmount (the till
 * hands a payment session, by its payment id, to the payment flow).
 */
public final class CheckInHandler {

    private static final Map<StandInServer, CheckInHandler> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One check-in: by a code the app shows, or at a payment location whose QR the app scanned. */
    private static final class CheckIn {
        String state = "NOT_CHECKED_IN";
        String storeId;
        String paymentId;
        String member;
    }

    private final Map<String, String[]> locationsByQr = new LinkedHashMap<>();
    private final Map<String, CheckIn> byCode = new LinkedHashMap<>();
    private final Map<String, String> codeValues = new LinkedHashMap<>();
    private final Map<String, CheckIn> byLocation = new LinkedHashMap<>();
    private final StandInServer server;
    private int payments;
    private String codeType = "BAR_CODE";
    private boolean blocked;

    private CheckInHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer s) {
        CheckInHandler h = new CheckInHandler(s);
        BY_SERVER.put(s, h);
        s.handle("payment/v1/checkin", h::handle);
    }

    public static CheckInHandler of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    /** A till QR code naming a payment location of a store. */
    public synchronized CheckInHandler addPaymentLocation(String qrCode, String paymentLocation, String storeId) {
        locationsByQr.put(qrCode, new String[]{paymentLocation, storeId});
        return this;
    }

    /** The kind of code v1/checkin/code hands out: "BAR_CODE" or "QR_CODE". */
    public synchronized CheckInHandler codeType(String type) {
        codeType = type;
        return this;
    }

    /** Whether check-ins are refused for this member (CheckInBlocked). */
    public synchronized CheckInHandler blocked(boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    /** The code ids handed out so far, oldest first. */
    public synchronized java.util.List<String> codeIds() {
        return new java.util.ArrayList<>(byCode.keySet());
    }

    /** The value of a handed-out code (what the till scans). */
    public synchronized String codeValue(String codeId) {
        return codeValues.get(codeId);
    }

    /** The till picked up the code (by code id) or the payment location: the check-in waits for an amount. */
    public synchronized boolean tillRegisters(String codeIdOrLocation, String storeId) {
        CheckIn c = find(codeIdOrLocation);
        if (c == null) return false;
        c.state = "WAITING_AMOUNT";
        if (storeId != null) c.storeId = storeId;
        return true;
    }

    /**
     * The till totalled the purchase: it opens a payment session (in the payment area, {@link PaymentHandler}) and
     * the check-in state names it, so the app's payment flow takes it over. Returns the payment id, or null when
     * the till never picked up this check-in.
     */
    public synchronized String tillAsksAmount(String codeIdOrLocation, String currency, double amount) {
        CheckIn c = find(codeIdOrLocation);
        if (c == null || c.state.equals("NOT_CHECKED_IN")) return null;
        c.paymentId = "pos-" + (++payments);
        PaymentHandler.of(server).openSession(c.paymentId, currency, amount);
        c.state = "WAITING_MEMBER_CONFIRMATION";
        return c.paymentId;
    }

    private CheckIn find(String key) {
        CheckIn c = byCode.get(key);
        return c != null ? c : byLocation.get(key);
    }

    private synchronized StandInServer.Response handle(StandInServer.Request req) {
        String member = req.header("Authorization");
        if (req.path.equals("payment/v1/checkin/code") && req.method.equals("POST")) {
            if (blocked) return StoresHandler.error(403, "CheckInBlocked", "Check-in is blocked");
            String id = "code-" + (byCode.size() + 1);
            String value = codeType.equals("QR_CODE") ? "CHECKIN:" + id : upcA(byCode.size() + 1);
            CheckIn c = new CheckIn();
            c.member = member;
            byCode.put(id, c);
            codeValues.put(id, value);
            JsonObject o = new JsonObject();
            o.addProperty("lordaLixId", id);
            o.addProperty("code", value);
            o.addProperty("type", codeType);
            return StandInServer.Response.json(o.toString());
        }
        if (req.path.equals("payment/v1/checkin") && req.method.equals("POST")) {
            if (blocked) return StoresHandler.error(403, "CheckInBlocked", "Check-in is blocked");
            JsonElement qr = req.body.isEmpty() ? null : JsonParser.parseString(req.body).getAsJsonObject().get("qrCode");
            String[] location = qr == null || qr.isJsonNull() ? null : locationsByQr.get(qr.getAsString());
            if (location == null) return StoresHandler.error(404, "PaymentLocationNotFound", "Unknown payment location");
            CheckIn c = byLocation.get(location[0]);
            if (c != null && !c.state.equals("NOT_CHECKED_IN") && c.member != null && !c.member.equals(member)) {
                return StoresHandler.error(409, "PaymentLocationHasBeenLockedByAnotherMember", "Payment location is in use");
            }
            c = new CheckIn();
            c.member = member;
            c.state = "WAITING_POS_REGISTRATION";
            c.storeId = location[1];
            byLocation.put(location[0], c);
            JsonObject o = new JsonObject();
            o.addProperty("paymentLocation", location[0]);
            return StandInServer.Response.json(o.toString());
        }
        if (req.path.equals("payment/v1/checkin/state") && req.method.equals("GET")) {
            String codeId = req.query.get("lordaLixId");
            String location = req.query.get("paymentLocation");
            CheckIn c = codeId != null && !codeId.isEmpty() ? byCode.get(codeId)
                    : location != null && !location.isEmpty() ? byLocation.get(location) : null;
            if (c == null) return StoresHandler.error(404, "CheckInNotFound", "No check-in for this code or location");
            JsonObject o = new JsonObject();
            o.addProperty("state", c.state);
            o.addProperty("storeId", c.storeId);
            o.addProperty("paymentId", c.paymentId);
            return StandInServer.Response.json(o.toString());
        }
        return null;
    }

    /** A valid 12-digit UPC-A number: 11 digits and their check digit. */
    static String upcA(int n) {
        String digits = String.format(java.util.Locale.ROOT, "2%010d", n);
        int sum = 0;
        for (int i = 0; i < 11; i++) sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1);
        return digits + ((10 - sum % 10) % 10);
    }
}
