package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Small JSON helpers for the stand-in handlers (Gson). */
final class ShopJson {
    private ShopJson() {
    }

    /** An API error body as the app's NamedApiError reads it: name, message, details. */
    static StandInServer.Response error(int status, String name, String message) {
        return error(status, name, message, new JsonObject());
    }

    static StandInServer.Response error(int status, String name, String message, JsonObject details) {
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("message", message);
        e.add("details", details);
        return StandInServer.Response.json(status, e.toString());
    }

    static JsonElement parse(String body) {
        return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
    }
}
