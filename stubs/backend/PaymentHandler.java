package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the in-store payment backend (remote-config keys "payment", "cardPayment" and "idp"): payment
 * sessions (info, methods, state, confirm, cancel), the payment cards (v1/card(s)) with the acquirer's card
 * registration page, and the payment PIN. Base URLs: {@code baseUrl() + "payment/"}, {@code + "cardPayment/"},
 * {@code + "idp/"}. State lives here; a test or the start opens a session ({@link #openSession}).
 *
 * A session moves as a real payment does: WaitingForConfirmation until the app confirms a method; then
 * WaitingExternalAction (a card that asks for 3-D Secure: the redirect page's callback moves it on),
 * WaitingMobilePayPayment (until the MobilePay app reports back through {@link #mobilePayPaid}), or straight to
 * WaitingCapture (processing); a processing session is Confirmed at the next state read. Cancel ends it.
 */
public final class PaymentHandler {

    private static final Map<StandInServer, PaymentHandler> BY_SERVER = new WeakHashMap<>();
    private static final Pattern SESSION = Pattern.compile("payment/v[13]/payments/([^/]+)(?:/(methods|state|confirm|cancel))?");

    /** One payment session. */
    private static final class Session {
        final String id;
        final String currency;
        final double amount;
        String state = "WaitingForConfirmation";
        String redirectUrl;
        List<String> paidWith = new ArrayList<>();

        Session(String id, String currency, double amount) {
            this.id = id;
            this.currency = currency;
            this.amount = amount;
        }
    }

    /** One stored card. */
    private static final class Card {
        final long id;
        final String number;
        final String type;
        final boolean secure3d;
        boolean expired;

        Card(long id, String number, String type, boolean secure3d) {
            this.id = id;
            this.number = number;
            this.type = type;
            this.secure3d = secure3d;
        }
    }

    private final StandInServer server;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<Card> cards = new ArrayList<>();
    private final Map<String, String> registrations = new LinkedHashMap<>();
    private double bonusBalance;
    private boolean mobilePay = true;
    private String pin;
    private long nextCardId = 1;

    private PaymentHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer s) {
        PaymentHandler h = new PaymentHandler(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("payment/", h::payment);
        s.handle("cardPayment/", h::cards);
        s.handle("idp/api/", h::pin);
    }

    /** The payment state of a server, for a test or the start to seed and read. */
    public static PaymentHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** Opens a session at a till: the amount to pay, waiting for the member to confirm. */
    public synchronized void openSession(String id, String currency, double amount) {
        sessions.put(id, new Session(id, currency, amount));
    }

    /** The bonus balance offered as a payment method (none when 0). */
    public synchronized void setBonusBalance(double balance) {
        bonusBalance = balance;
    }

    /** Whether MobilePay is offered. */
    public synchronized void setMobilePay(boolean offered) {
        mobilePay = offered;
    }

    /** A card as registered earlier with the acquirer; secure3d: paying with it asks for an external action. */
    public synchronized long addCard(String number, String type, boolean secure3d) {
        Card c = new Card(nextCardId++, number, type, secure3d);
        cards.add(c);
        return c.id;
    }

    /** The card's validity ran out: the acquirer refuses payments with it. */
    public synchronized void expireCard(long id) {
        for (Card c : cards) if (c.id == id) c.expired = true;
    }

    /** The MobilePay backend reports the member paid in the MobilePay app: the session goes to processing. */
    public synchronized void mobilePayPaid(String id) {
        Session s = sessions.get(id);
        if (s != null && s.state.equals("WaitingMobilePayPayment")) s.state = "WaitingCapture";
    }

    /** The payment methods (ids) the member confirmed the payment with. */
    public synchronized List<String> paidWith(String id) {
        Session s = sessions.get(id);
        return s == null ? null : new ArrayList<>(s.paidWith);
    }

    public synchronized String state(String id) {
        Session s = sessions.get(id);
        return s == null ? null : s.state;
    }

    /** A PIN the member made earlier. */
    public synchronized void setPin(String pin) {
        this.pin = pin;
    }

    public synchronized String pin() {
        return pin;
    }

    public synchronized int cardCount() {
        return cards.size();
    }

    private synchronized StandInServer.Response payment(StandInServer.Request r) {
        Matcher m = SESSION.matcher(r.path);
        if (m.matches()) {
            Session s = sessions.get(m.group(1));
            if (s == null) return error(404, "PaymentNotFound", "No payment " + m.group(1));
            String action = m.group(2);
            if (action == null && r.method.equals("GET")) return StandInServer.Response.json(info(s));
            if ("methods".equals(action) && r.method.equals("GET")) return StandInServer.Response.json(methods(s));
            if ("state".equals(action) && r.method.equals("GET")) return StandInServer.Response.json(status(s));
            if ("confirm".equals(action) && r.method.equals("POST")) return confirm(s, r.body);
            if ("cancel".equals(action) && r.method.equals("POST")) {
                if (s.state.equals("Confirmed")) return error(409, "PaymentCompleted", "The payment is completed");
                s.state = "Cancelled";
                return new StandInServer.Response(204, "application/json", "");
            }
        }
        Matcher a = Pattern.compile("payment/acquirer/([^/]+)/(done|fail)").matcher(r.path);
        if (a.matches() && sessions.containsKey(a.group(1))) {
            // The issuer's 3-D Secure page: the member finished it; the page redirects to the app's callback.
            Session s = sessions.get(a.group(1));
            if (s.state.equals("WaitingExternalAction")) s.state = a.group(2).equals("done") ? "WaitingCapture" : "Cancelled";
            String status = a.group(2).equals("done") ? "success" : "failed";
            return new StandInServer.Response(302, "text/html", "").header("Location", "app://payment/callback?status=" + status);
        }
        return null;
    }

    private String info(Session s) {
        return "{\"amount\":" + amount(s.currency, s.amount) + ",\"state\":\"" + s.state + "\"}";
    }

    private String status(Session s) {
        String now = s.state;
        if (now.equals("WaitingCapture")) s.state = "Confirmed"; // captured by the till at the next look
        StringBuilder b = new StringBuilder("{\"state\":\"").append(now).append("\",\"amount\":").append(amount(s.currency, s.amount));
        if (now.equals("WaitingMobilePayPayment")) {
            b.append(",\"paymentMethods\":{\"mobilePay\":{\"mobilePayPaymentId\":\"mp-").append(s.id).append("\",\"amount\":").append(s.amount).append("}}");
        }
        if (s.redirectUrl != null && now.equals("WaitingExternalAction")) b.append(",\"paymentRedirectUri\":\"").append(s.redirectUrl).append('"');
        return b.append('}').toString();
    }

    private String methods(Session s) {
        List<String> out = new ArrayList<>();
        boolean first = true;
        for (Card c : cards) {
            out.add("{\"id\":\"card-" + c.id + "\",\"name\":\"" + c.type + "\",\"type\":\"Card\",\"card\":{\"pan\":\"" + c.number
                    + "\",\"type\":\"" + c.type + "\"},\"availableBalance\":null,\"isDefault\":" + first + ",\"scopes\":[\"payment\"]}");
            first = false;
        }
        if (mobilePay) {
            out.add("{\"id\":\"mobilepay\",\"name\":\"MobilePay\",\"type\":\"MobilePayV2\",\"availableBalance\":null,\"isDefault\":" + first + "}");
            first = false;
        }
        if (bonusBalance > 0) {
            out.add("{\"id\":\"bonus\",\"name\":\"Bonus\",\"type\":\"Bonus\",\"availableBalance\":" + amount(s.currency, bonusBalance)
                    + ",\"isDefault\":false}");
        }
        return "[" + String.join(",", out) + "]";
    }

    private StandInServer.Response confirm(Session s, String body) {
        if (!s.state.equals("WaitingForConfirmation")) return error(409, "InvalidPaymentState", "The payment is " + s.state);
        Matcher ids = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(body == null ? "" : body);
        List<String> chosen = new ArrayList<>();
        while (ids.find()) chosen.add(ids.group(1));
        if (chosen.isEmpty()) return error(400, "NoPaymentMethod", "No payment method chosen");
        String next = "WaitingCapture";
        // The bonus pays what it can; a card or MobilePay must pay the rest, or nothing is paid.
        double bonusUsed = 0;
        boolean restPaid = false;
        for (String id : chosen) {
            if (id.equals("mobilepay") && mobilePay) {
                next = "WaitingMobilePayPayment";
                restPaid = true;
            } else if (id.equals("bonus") && bonusBalance > 0) {
                bonusUsed = Math.min(bonusBalance, s.amount);
            } else if (id.startsWith("card-") && card(id) != null) {
                if (card(id).expired) return error(400, "CardExpired", "The card has expired");
                restPaid = true;
                if (card(id).secure3d) {
                    next = "WaitingExternalAction";
                    s.redirectUrl = server.baseUrl() + "payment/acquirer/" + s.id + "/done";
                }
            } else {
                return error(400, "UnknownPaymentMethod", "Unknown payment method " + id);
            }
        }
        if (bonusUsed < s.amount && !restPaid) {
            return error(402, "InsufficientFunds", "The chosen methods do not cover the amount");
        }
        bonusBalance -= bonusUsed;
        s.paidWith = chosen;
        s.state = next;
        String redirect = next.equals("WaitingExternalAction") ? ",\"redirectUrl\":\"" + s.redirectUrl + "\"" : "";
        return StandInServer.Response.json("{\"state\":\"" + next + "\"" + redirect + "}");
    }

    private Card card(String methodId) {
        for (Card c : cards) if (methodId.equals("card-" + c.id)) return c;
        return null;
    }

    private synchronized StandInServer.Response cards(StandInServer.Request r) {
        String p = r.path.substring("cardPayment/".length());
        if (p.equals("v1/cards") && r.method.equals("GET")) {
            List<String> out = new ArrayList<>();
            for (Card c : cards) {
                out.add("{\"id\":" + c.id + ",\"cardNumber\":\"" + c.number + "\",\"cardType\":\"" + c.type
                        + "\",\"expired\":" + c.expired + ",\"expiryMonth\":12,\"expiryYear\":30}");
            }
            return StandInServer.Response.json("[" + String.join(",", out) + "]");
        }
        if ((p.equals("v1/cards") && r.method.equals("POST")) || (p.equals("v1/card") && r.method.equals("PUT"))) {
            String session = "reg" + (registrations.size() + 1);
            registrations.put(session, r.method.equals("PUT") ? "replace" : "add");
            return StandInServer.Response.json("{\"url\":\"" + server.baseUrl() + "cardPayment/acquirer/register?session=" + session
                    + "\",\"callbackUrl\":\"" + server.baseUrl() + "cardPayment/callback\"}");
        }
        if (p.equals("v1/card") && r.method.equals("DELETE")) {
            if (cards.isEmpty()) return error(404, "CardNotFound", "No card");
            cards.clear();
            return new StandInServer.Response(204, "application/json", "");
        }
        if (p.equals("acquirer/register")) {
            // The acquirer's card page: submitting it (number and type given) stores the card and redirects to
            // the callback with the outcome, the way the page would.
            String kind = registrations.remove(r.query.getOrDefault("session", ""));
            String number = r.query.get("number");
            String callback = server.baseUrl() + "cardPayment/callback";
            if (kind == null || number == null || number.isEmpty()) {
                return new StandInServer.Response(302, "text/html", "").header("Location", callback + "?status=failure");
            }
            if (kind.equals("replace")) cards.clear();
            addCard(number, r.query.getOrDefault("type", "Visa"), false);
            return new StandInServer.Response(302, "text/html", "").header("Location", callback);
        }
        return null;
    }

    private synchronized StandInServer.Response pin(StandInServer.Request r) {
        String p = r.path.substring("idp/".length());
        if (p.equalsIgnoreCase("api/v1/account/pin") && r.method.equals("GET")) {
            return pin == null ? error(404, "PinNotFound", "No PIN code") : new StandInServer.Response(204, "application/json", "");
        }
        if ((p.equals("api/v1/account/pin") && r.method.equals("POST")) || (p.equals("api/v2/account/pin") && r.method.equals("PUT"))) {
            Matcher m = Pattern.compile("\"pin\"\\s*:\\s*\"([^\"]*)\"").matcher(r.body == null ? "" : r.body);
            if (!m.find() || !m.group(1).matches("\\d{4}")) return error(400, "InvalidPin", "The PIN code must be 4 digits");
            if (r.method.equals("POST") && pin != null) return error(409, "PinExists", "A PIN code exists");
            if (r.method.equals("PUT") && pin == null) return error(404, "PinNotFound", "No PIN code");
            pin = m.group(1);
            return new StandInServer.Response(204, "application/json", "");
        }
        return null;
    }

    static String amount(String currency, double value) {
        return "{\"currency\":\"" + currency + "\",\"value\":" + value + "}";
    }

    static StandInServer.Response error(int status, String name, String message) {
        return StandInServer.Response.json(status, "{\"name\":\"" + name + "\",\"message\":\"" + message + "\"}");
    }
}
