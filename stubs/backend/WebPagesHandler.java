package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the web pages the app shows in its web tabs and screens (flyers, pharmacy, web shop, terms and
 * conditions, privacy policy): GET KEY/ answers the page handed in under that app-configuration key ("leaflets",
 * "pharmacy", "ecommerce", "termsAndConditions", "privacyPolicyV2") by a test or the start, and passes any other
 * path on. The app finds each page's URL under its key in the app configuration ({@link AppConfigHandler#services}
 * names the key there, at {@link #url}).
 */
public final class WebPagesHandler {

    private static final Map<StandInServer, WebPagesHandler> BY_SERVER = new WeakHashMap<>();

    private final StandInServer server;
    private final Map<String, String[]> pages = new LinkedHashMap<>();

    private WebPagesHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer s) {
        WebPagesHandler h = new WebPagesHandler(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("", h::handle);
    }

    public static WebPagesHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** Adds (or replaces) the page under the configuration key with a title and body text; returns its URL. */
    public synchronized String putPage(String key, String title, String text) {
        pages.put(key, new String[]{title, text});
        return url(key);
    }

    /** The URL of the page under the configuration key on this server. */
    public String url(String key) {
        return server.baseUrl() + key + "/";
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        if (!r.method.equals("GET")) return null;
        String[] page = pages.get(r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path);
        if (page == null) return null;
        return StandInServer.Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(page[0])
                + "</title></head><body><h1>" + esc(page[0]) + "</h1><p>" + esc(page[1]) + "</p></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
