package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event-log ingestion service (service key "eventlog"): POST EventsIngestion/v3/Log takes one
 * log entry (JSON object) and keeps it; GET on the same path answers the entries received so far, in order.
 */
public final class EventLogHandler {

    private static final String PATH = "eventlog/EventsIngestion/v3/Log";

    private final List<JsonElement> entries = new ArrayList<>();

    private EventLogHandler() {
    }

    public static void register(StandInServer s) {
        EventLogHandler h = new EventLogHandler();
        s.handle(PATH, req -> {
            switch (req.method) {
                case "POST": {
                    JsonElement entry;
                    try {
                        entry = JsonParser.parseString(req.body);
                    } catch (RuntimeException e) {
                        return ShopJson.error(400, "InvalidBody", "The body is not JSON");
                    }
                    if (!entry.isJsonObject() || !entry.getAsJsonObject().has("event_id")) {
                        return ShopJson.error(400, "InvalidLog", "A log entry needs an event_id");
                    }
                    synchronized (h) {
                        h.entries.add(entry);
                    }
                    return new StandInServer.Response(202, "application/json; charset=utf-8", "");
                }
                case "GET": {
                    JsonArray all = new JsonArray();
                    synchronized (h) {
                        h.entries.forEach(all::add);
                    }
                    return StandInServer.Response.json(all.toString());
                }
                default:
                    return ShopJson.error(405, "MethodNotAllowed", req.method);
            }
        });
    }
}
