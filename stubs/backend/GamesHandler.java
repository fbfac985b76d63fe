package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the games API (remote-config key "game"): GET v1/games/current, GET v1/games and
 * POST v1/games/{gameId}/start, over the games a test or the start hands it. Starting a game gives the
 * URL of a page on this server. Base URL: {@code baseUrl() + "game/"}; the page itself is not served (WebView loads none under Robolectric).
 */
public final class GamesHandler {

    private static final Map<StandInServer, GamesHandler> BY_SERVER = new WeakHashMap<>();
    private static final Pattern START = Pattern.compile("v1/games/(-?\\d+)/start");

    private final StandInServer server;
    private final List<JsonObject> games = new ArrayList<>();
    private Long currentGameId;
    private final List<Long> started = new ArrayList<>();

    private GamesHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer s) {
        GamesHandler h = new GamesHandler(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("game/v1/games", h::answer);
    }

    /** The games state of this server. */
    public static GamesHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** Adds a game; the current one is what GET v1/games/current answers. */
    public synchronized void addGame(long gameId, String gameType, boolean current) {
        JsonObject game = new JsonObject();
        game.addProperty("gameId", gameId);
        game.addProperty("gameType", gameType);
        games.add(game);
        if (current) currentGameId = gameId;
    }

    /** Ids of the games started so far, in order. */
    public synchronized List<Long> startedGames() {
        return new ArrayList<>(started);
    }

    private synchronized StandInServer.Response answer(StandInServer.Request req) {
        String path = req.path.substring("game/".length()).replaceAll("/+$", "");
        if (req.method.equals("GET") && path.equals("v1/games/current")) {
            JsonObject game = currentGameId == null ? null : find(currentGameId);
            // no current game: an empty body, which the app reads as "none"
            return game == null ? new StandInServer.Response(204, "application/json", null) : StandInServer.Response.json(game.toString());
        }
        if (req.method.equals("GET") && path.equals("v1/games")) {
            JsonArray all = new JsonArray();
            for (JsonObject g : games) all.add(g);
            return StandInServer.Response.json(all.toString());
        }
        Matcher m = START.matcher(path);
        if (req.method.equals("POST") && m.matches()) {
            long id = Long.parseLong(m.group(1));
            if (find(id) == null) return ShopJson.error(404, "GameNotFound", "No game " + id);
            started.add(id);
            JsonObject url = new JsonObject();
            url.addProperty("gameUrl", server.baseUrl() + "games/play/" + id);
            return StandInServer.Response.json(url.toString());
        }
        return null;
    }

    private JsonObject find(long id) {
        for (JsonObject g : games) if (g.get("gameId").getAsLong() == id) return g;
        return null;
    }
}
