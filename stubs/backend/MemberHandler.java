package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the member API (remote-config key "member", base URL {@code baseUrl() + "member/"}) and the
 * member web pages: GET v1/members, PUT v1/members/selected-store (only a store the stores area holds), and the
 * pages under the keys "memberProfile" (the profile, po-consent, email-confirmation) and "myDocuments" that the
 * profile, e-mail and documents screens load. The member comes from what a test or the start hands it (setMember).
 */
public final class MemberHandler {

    private static final Map<StandInServer, MemberHandler> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private String firstName;
    private String lastName;
    private String createdAt;
    private String selectedStoreId;

    private MemberHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer s) {
        MemberHandler h = new MemberHandler(s);
        BY_SERVER.put(s, h);
        s.handle("member/v1/members", h::members);
        s.handle("memberProfile", h::pages);
        s.handle("myDocuments", h::pages);
    }

    public static MemberHandler of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    public synchronized MemberHandler setMember(String firstName, String lastName, String createdAt) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.createdAt = createdAt;
        return this;
    }

    public synchronized String selectedStoreId() {
        return selectedStoreId;
    }

    private synchronized StandInServer.Response members(StandInServer.Request req) {
        if (req.path.equals("member/v1/members") && req.method.equals("GET")) {
            if (firstName == null && lastName == null) return StoresHandler.error(404, "MemberNotFound", "No member");
            return StandInServer.Response.json(member().toString());
        }
        if (req.path.equals("member/v1/members/selected-store") && req.method.equals("PUT")) {
            JsonElement id = req.body.isEmpty() ? null : JsonParser.parseString(req.body).getAsJsonObject().get("selectedStoreId");
            if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) {
                return StoresHandler.error(400, "InvalidStoreId", "selectedStoreId is required");
            }
            StoresHandler stores = StoresHandler.of(server);
            if (stores != null && !stores.hasStore(id.getAsString())) {
                return StoresHandler.error(404, "StoreNotFound", "No store " + id.getAsString());
            }
            selectedStoreId = id.getAsString();
            return new StandInServer.Response(204, "application/json", "");
        }
        return null;
    }

    private JsonObject member() {
        JsonObject m = new JsonObject();
        m.addProperty("selectedStoreId", selectedStoreId);
        m.addProperty("firstName", firstName);
        m.addProperty("lastName", lastName);
        m.addProperty("createdAt", createdAt);
        return m;
    }

    private synchronized StandInServer.Response pages(StandInServer.Request req) {
        if (!req.method.equals("GET")) return null;
        String name = (firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName);
        switch (req.path) {
            case "memberProfile/":
                return StandInServer.Response.html(page("Profile", "<p id=\"name\">" + name.trim() + "</p>"
                        + "<p id=\"store\">" + (selectedStoreId == null ? "" : selectedStoreId) + "</p>"
                        + "<a id=\"select-store\" href=\"callback://selectStore\">Select store</a>"));
            case "memberProfile/po-consent":
                return StandInServer.Response.html(page("Personal offers", "<a href=\"callback://success\">Accept</a>"));
            case "memberProfile/email-confirmation":
                return StandInServer.Response.html(page("E-mail", "<form action=\"callback://success\"><input name=\"email\"/>"
                        + "<button>Save</button></form>"));
            case "myDocuments/":
                return StandInServer.Response.html(page("Documents", "<p>No documents</p>"));
            default:
                return null;
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
