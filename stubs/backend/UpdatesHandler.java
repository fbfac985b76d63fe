package backend;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app-version backend (remote-config key "minimumVersion", base URL
 * {@code baseUrl() + "minimumVersion/"}): GET v1/version answers the minimum app version and the update prompt
 * settings a test or the start handed in ({"android": {"minimumAppVersion"}, "updateSettings": {..},
 * "osVersionSupported"}); until then it answers 404.
 */
public final class UpdatesHandler {

    private static final Map<StandInServer, UpdatesHandler> BY_SERVER = new WeakHashMap<>();

    private String version;

    public static void register(StandInServer s) {
        UpdatesHandler h = new UpdatesHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("minimumVersion/", h::handle);
    }

    public static UpdatesHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /**
     * The minimum version ("1.2.3") and the prompt timing as ISO-8601 durations ("PT24H"): how often a
     * recommended update is offered again, how long after it appears it is offered, and after which time an
     * update is forced.
     */
    public synchronized void setVersion(String minimumAppVersion, String recommendedPromptInterval,
                                        String recommendedUpdateDelay, String forceUpdateDelay,
                                        boolean osVersionSupported) {
        version = "{\"android\":{\"minimumAppVersion\":" + CampaignBubblesHandler.str(minimumAppVersion) + "},"
                + "\"updateSettings\":{\"recommendedPromptInterval\":" + CampaignBubblesHandler.str(recommendedPromptInterval)
                + ",\"recommendedUpdateDelay\":" + CampaignBubblesHandler.str(recommendedUpdateDelay)
                + ",\"forceUpdateDelay\":" + CampaignBubblesHandler.str(forceUpdateDelay) + "},"
                + "\"osVersionSupported\":" + osVersionSupported + "}";
    }

    private synchronized StandInServer.Response handle(StandInServer.Request r) {
        String p = r.path.substring("minimumVersion/".length());
        if (!p.equals("v1/version")) return null;
        if (!r.method.equals("GET")) return ShopJson.error(405, "MethodNotAllowed", r.method + " v1/version");
        if (version == null) return ShopJson.error(404, "VersionNotFound", "No version information");
        return StandInServer.Response.json(version);
    }
}
