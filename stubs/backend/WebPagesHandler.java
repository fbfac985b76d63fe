package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the web pages the app shows in its web tabs and screens (flyers, pharmacy, web shop, terms and
 * conditions, privacy policy): GET web/NAME answers the page handed in under that name by a test or the start,
 * and 404 for any other. The app finds each page's URL in its remote config ({@link #url}).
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
        s.handle("web/", h::handle);
    }

    public static WebPagesHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** Adds (or replaces) the page NAME with a title and body text; returns its URL. */
    public synchronized String putPage(String name, String title, String text) {
        pages.put(name, new String[]{title, text});
        return url(name);
    }

    /** The URL of page NAME on this server. */
    public String url(String name) {
        return server.baseUrl() + "web/" + name;
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        if (!r.method.equals("GET")) return null;
        String[] page = pages.get(r.path.substring("web/".length()));
        if (page == null) return null;
        return StandInServer.Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(page[0])
                + "</title></head><body><h1>" + esc(page[0]) + "</h1><p>" + esc(page[1]) + "</p></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
