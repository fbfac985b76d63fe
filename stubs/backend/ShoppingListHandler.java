/*
 * Serves in-memory shopping-list routes under "shoppingListV2/" for a StandInServer. register
 * creates one handler per server, records it in a weak map so of() can find it, and sends each of
 * that server's requests under the prefix through the synchronized answer method. answer strips
 * the prefix and any trailing slashes, then tries fixed paths, then a list id, then an item id; it
 * answers 404 for an unknown list or item and returns null for a route it does not match. Lists
 * and items draw ids from one shared counter. Deleted items are kept with their list id so undo
 * can restore them, and share links map back to their list for join. Callers seed categories,
 * units, products and limits, and read state back through itemsOf and allLists.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shopping-list API (remote-config key "shoppingListV2", the app's ShoppingListWebService; base URL {@code baseUrl() + "shoppingListV2/"}):
 * lists (create, rename, delete, share, unshare, join, unsubscribe), items (bulk add, edit, amount, complete,
 * uncomplete, complete-all, delete, remove-offer, undo), auto-complete and popular suggestions, member offer
 * items, categories and units. Lists and items live in memory and come from the calls (a member with no list
 * gets an unnamed one on the first GET of the lists, as the app expects one); categories, units
 * and the product names that suggestions draw on are handed in by a test or the start.
 */
public final class ShoppingListHandler {

    private static final Map<StandInServer, ShoppingListHandler> BY_SERVER = new WeakHashMap<>();
    private static final Pattern LIST = Pattern.compile("v1/shopping-lists/(\\d+)(/.*)?");
    private static final Pattern ITEM = Pattern.compile("/items/(\\d+)(/.*)?");

    private final StandInServer server;
    private final Map<Long, JsonObject> lists = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> items = new LinkedHashMap<>();
    private final Map<Long, JsonObject> deleted = new LinkedHashMap<>();
    private final Map<Long, Long> deletedFrom = new LinkedHashMap<>();
    private final Map<String, Long> shareLinks = new LinkedHashMap<>();
    private final JsonArray categories = new JsonArray();
    private final JsonArray units = new JsonArray();
    private final List<JsonObject> products = new ArrayList<>();
    private int maxLists = Integer.MAX_VALUE;
    private int maxItems = Integer.MAX_VALUE;
    private long nextId = 1;

    private ShoppingListHandler(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer s) {
        ShoppingListHandler h = new ShoppingListHandler(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("shoppingListV2/", h::answer);
    }

    /** The shopping-list state of this server. */
    public static ShoppingListHandler of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    public synchronized void addCategory(long id, String name, String color, int order) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("color", color);
        c.add("imageUrl", null);
        c.addProperty("order", order);
        categories.add(c);
    }

    public synchronized void addUnit(String fullName, int order) {
        JsonObject u = new JsonObject();
        u.addProperty("fullName", fullName);
        u.addProperty("order", order);
        units.add(u);
    }

    /** A product the suggestions can offer. */
    public synchronized void addProduct(String productId, String name, long categoryId) {
        JsonObject p = new JsonObject();
        p.addProperty("id", productId);
        p.addProperty("name", name);
        p.addProperty("categoryId", categoryId);
        products.add(p);
    }

    /** Limits the server keeps (MaxAmountOfListsExceeded / MaxAmountOfItemsExceeded past them). */
    public synchronized void setLimits(int maxLists, int maxItemsPerList) {
        this.maxLists = maxLists;
        this.maxItems = maxItemsPerList;
    }

    /** The items of a list as the server holds them now (JSON array). */
    public synchronized String itemsOf(long listId) {
        return toArray(items.getOrDefault(listId, new ArrayList<>())).toString();
    }

    /** All lists as the server holds them now (JSON array). */
    public synchronized String allLists() {
        return toArray(new ArrayList<>(lists.values())).toString();
    }

    private synchronized StandInServer.Response answer(StandInServer.Request req) {
        String path = req.path.substring("shoppingListV2/".length()).replaceAll("/+$", "");
        String m = req.method;
        if (path.equals("v1/categories") && m.equals("GET")) return StandInServer.Response.json(categories.toString());
        if (path.equals("v1/units") && m.equals("GET")) return StandInServer.Response.json(units.toString());
        if (path.equals("v1/join") && m.equals("PUT")) return join(ShopJson.parse(req.body).getAsJsonObject());
        if (path.equals("v1/shopping-lists")) {
            if (m.equals("GET")) {
                // a member always has a list: the first look at the lists gives an unnamed one
                if (lists.isEmpty()) createList(ShopJson.parse("{\"name\":\"\"}").getAsJsonObject());
                return StandInServer.Response.json(toArray(new ArrayList<>(lists.values())).toString());
            }
            if (m.equals("POST")) return createList(ShopJson.parse(req.body).getAsJsonObject());
            return null;
        }
        if (path.equals("v1/shopping-lists/member-offer-items") && m.equals("GET")) return memberOfferItems();
        Matcher lm = LIST.matcher(path);
        if (!lm.matches()) return null;
        long listId = Long.parseLong(lm.group(1));
        String rest = lm.group(2) == null ? "" : lm.group(2);
        JsonObject list = lists.get(listId);
        if (list == null) return ShopJson.error(404, "ListNotFound", "No shopping list " + listId);
        List<JsonObject> listItems = items.get(listId);
        switch (m + " " + rest) {
            case "PUT ":
                return renameList(list, ShopJson.parse(req.body).getAsJsonObject());
            case "DELETE ":
            case "DELETE /unsubscribe":
                lists.remove(listId);
                items.remove(listId);
                return new StandInServer.Response(200, "application/json", null);
            case "PUT /share":
                return share(list);
            case "PUT /unshare":
                list.addProperty("shareType", "Private");
                shareLinks.values().removeIf(id -> id == listId);
                touch(list);
                return StandInServer.Response.json(list.toString());
            case "GET /items":
                return StandInServer.Response.json(toArray(listItems).toString());
            case "POST /items/bulk":
                return addItems(list, listItems, ShopJson.parse(req.body).getAsJsonArray());
            case "PATCH /items/undo":
                return undo(list, listItems, ShopJson.parse(req.body).getAsJsonObject());
            case "PUT /complete-all":
                for (JsonObject i : listItems) setState(i, "Completed");
                touch(list);
                return StandInServer.Response.json(toArray(listItems).toString());
            case "GET /popular-suggestions":
                return suggestions(listItems, "", top(req));
            case "GET /auto-complete":
                return suggestions(listItems, req.query.getOrDefault("query", ""), top(req));
            default:
                break;
        }
        Matcher im = ITEM.matcher(rest);
        if (!im.matches()) return null;
        long itemId = Long.parseLong(im.group(1));
        String op = im.group(2) == null ? "" : im.group(2);
        JsonObject item = null;
        for (JsonObject i : listItems) if (i.get("id").getAsLong() == itemId) item = i;
        if (item == null) return ShopJson.error(404, "ItemNotFound", "No item " + itemId + " in list " + listId);
        if (m.equals("PUT") && op.isEmpty()) {
            JsonObject b = ShopJson.parse(req.body).getAsJsonObject();
            JsonElement category = b.get("categoryId");
            if (category != null && !category.isJsonNull() && findCategory(category.getAsLong()) == null) {
                return ShopJson.error(400, "InvalidCategory", "No category " + category.getAsLong());
            }
            item.add("name", b.get("name"));
            if (category != null && !category.isJsonNull()) item.add("categoryId", category);
            item.add("quantity", b.get("quantity"));
            item.add("unit", unit(b.get("unitName")));
            item.add("amount", b.get("amount"));
            touch(item);
            touch(list);
            return StandInServer.Response.json(item.toString());
        }
        if (m.equals("PATCH") && op.startsWith("/amount/")) {
            item.addProperty("amount", Integer.parseInt(op.substring("/amount/".length())));
            touch(item);
            return StandInServer.Response.json(item.toString());
        }
        if (m.equals("PUT") && op.equals("/complete")) {
            setState(item, "Completed");
            return StandInServer.Response.json(item.toString());
        }
        if (m.equals("PUT") && op.equals("/uncomplete")) {
            setState(item, "Normal");
            if ("true".equals(req.query.get("restoreItemOrder"))) {
                // back to its place by creation, among the items added before and after it
                listItems.remove(item);
                int at = 0;
                while (at < listItems.size() && listItems.get(at).get("id").getAsLong() < itemId) at++;
                listItems.add(at, item);
            }
            return StandInServer.Response.json(item.toString());
        }
        if (m.equals("PATCH") && op.equals("/remove-offer")) {
            item.add("offer", null);
            touch(item);
            return StandInServer.Response.json(item.toString());
        }
        if (m.equals("DELETE") && op.isEmpty()) {
            listItems.remove(item);
            deleted.put(itemId, item);
            deletedFrom.put(itemId, listId);
            list.addProperty("itemsCount", listItems.size());
            touch(list);
            return new StandInServer.Response(200, "application/json", null);
        }
        return null;
    }

    private StandInServer.Response createList(JsonObject body) {
        if (lists.size() >= maxLists) return limit("MaxAmountOfListsExceeded", "maxCount", maxLists);
        long id = nextId++;
        String now = Instant.now().toString();
        JsonObject list = new JsonObject();
        list.addProperty("id", id);
        list.add("name", body.get("name"));
        list.add("description", body.get("description"));
        list.addProperty("permission", "Owner");
        list.addProperty("shareType", "Private");
        list.addProperty("itemsCount", 0);
        list.addProperty("subscribersCount", 0);
        list.addProperty("createdDate", now);
        list.addProperty("modifiedDate", now);
        lists.put(id, list);
        items.put(id, new ArrayList<>());
        return StandInServer.Response.json(201, list.toString());
    }

    private StandInServer.Response renameList(JsonObject list, JsonObject body) {
        list.add("name", body.get("name"));
        if (body.has("description")) list.add("description", body.get("description"));
        touch(list);
        return StandInServer.Response.json(list.toString());
    }

    private StandInServer.Response share(JsonObject list) {
        long listId = list.get("id").getAsLong();
        String link = null;
        for (Map.Entry<String, Long> e : shareLinks.entrySet()) if (e.getValue() == listId) link = e.getKey();
        if (link == null) {
            // a link the app opens: on the app's own link host (app_config_link_host)
            link = "https://calgary.shop.example/share-list?token=" + Long.toHexString(Double.doubleToLongBits(Math.random())) + listId;
            shareLinks.put(link, listId);
        }
        list.addProperty("shareType", "Shared");
        touch(list);
        JsonObject r = new JsonObject();
        r.addProperty("shareData", link);
        r.add("list", list);
        return StandInServer.Response.json(r.toString());
    }

    private StandInServer.Response join(JsonObject body) {
        JsonElement data = body.get("data");
        // the link's token names the list, whatever host the link came in on
        String token = data == null || data.isJsonNull() ? null : token(data.getAsString());
        Long listId = null;
        for (Map.Entry<String, Long> e : shareLinks.entrySet()) if (token != null && token.equals(token(e.getKey()))) listId = e.getValue();
        JsonObject list = listId == null ? null : lists.get(listId);
        if (list == null) return ShopJson.error(400, "SharingLinkIsNotValid", "The sharing link is not valid");
        list.addProperty("subscribersCount", list.get("subscribersCount").getAsInt() + 1);
        JsonObject joined = list.deepCopy();
        joined.addProperty("permission", "ReadWrite");
        return StandInServer.Response.json(joined.toString());
    }

    private static String token(String link) {
        int at = link.indexOf("token=");
        return at < 0 ? null : link.substring(at + "token=".length()).split("&")[0];
    }

    private StandInServer.Response addItems(JsonObject list, List<JsonObject> listItems, JsonArray body) {
        if (listItems.size() + body.size() > maxItems) return limit("MaxAmountOfItemsExceeded", "maxCount", maxItems);
        JsonArray added = new JsonArray();
        String now = Instant.now().toString();
        for (JsonElement e : body) {
            JsonObject in = e.getAsJsonObject();
            JsonElement category = in.get("categoryId");
            long categoryId = category == null || category.isJsonNull() ? categoryFor(string(in, "productId"), string(in, "name")) : category.getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("id", nextId++);
            item.add("name", in.get("name"));
            item.add("description", null);
            String productId = string(in, "productId");
            if (productId == null) {
                item.add("product", null);
            } else {
                JsonObject product = new JsonObject();
                product.addProperty("id", productId);
                product.add("imageUrl", null);
                item.add("product", product);
            }
            item.add("offer", in.get("offer"));
            item.addProperty("state", "Normal");
            item.add("quantity", in.get("quantity"));
            JsonElement amount = in.get("amount");
            item.addProperty("amount", amount == null || amount.isJsonNull() ? 1 : amount.getAsInt());
            item.add("unit", unit(in.get("unitName")));
            item.addProperty("modifiedDate", now);
            item.addProperty("createdDate", now);
            item.addProperty("categoryId", categoryId);
            listItems.add(item);
            added.add(item);
        }
        list.addProperty("itemsCount", listItems.size());
        touch(list);
        return StandInServer.Response.json(added.toString());
    }

    private StandInServer.Response undo(JsonObject list, List<JsonObject> listItems, JsonObject body) {
        long listId = list.get("id").getAsLong();
        JsonElement undo = body.get("items");
        if (undo != null && undo.isJsonArray()) {
            for (JsonElement e : undo.getAsJsonArray()) {
                long itemId = e.getAsJsonObject().get("itemId").getAsLong();
                JsonObject item = deleted.get(itemId);
                if (item != null && Long.valueOf(listId).equals(deletedFrom.get(itemId))) {
                    deleted.remove(itemId);
                    deletedFrom.remove(itemId);
                    listItems.add(item);
                    JsonElement amount = e.getAsJsonObject().get("amount");
                    if (amount != null && !amount.isJsonNull()) item.add("amount", amount);
                } else {
                    // an item on the list: undoing it takes back its adding
                    for (JsonObject i : listItems) if (i.get("id").getAsLong() == itemId) item = i;
                    if (item == null) return ShopJson.error(404, "ItemNotFound", "No item " + itemId + " to undo");
                    listItems.remove(item);
                }
            }
        }
        list.addProperty("itemsCount", listItems.size());
        touch(list);
        return new StandInServer.Response(200, "application/json", null);
    }

    private StandInServer.Response suggestions(List<JsonObject> listItems, String query, int top) {
        JsonArray out = new JsonArray();
        String q = query.toLowerCase(Locale.ROOT);
        for (JsonObject p : products) {
            String name = p.get("name").getAsString();
            if (out.size() >= top) break;
            if (!name.toLowerCase(Locale.ROOT).contains(q)) continue;
            boolean inList = false;
            for (JsonObject i : listItems) {
                JsonElement n = i.get("name");
                if (n != null && !n.isJsonNull() && n.getAsString().equalsIgnoreCase(name)) inList = true;
            }
            JsonObject s = new JsonObject();
            s.add("id", p.get("id"));
            s.addProperty("name", name);
            s.add("categoryId", p.get("categoryId"));
            s.add("productId", p.get("id"));
            JsonObject product = new JsonObject();
            product.add("id", p.get("id"));
            product.add("imageUrl", null);
            s.add("product", product);
            s.addProperty("amount", 1);
            s.addProperty("existsInCurrentList", inList);
            out.add(s);
        }
        return StandInServer.Response.json(out.toString());
    }

    private StandInServer.Response memberOfferItems() {
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> e : items.entrySet()) {
            for (JsonObject i : e.getValue()) {
                JsonElement offer = i.get("offer");
                if (offer == null || !offer.isJsonObject()) continue;
                JsonObject o = new JsonObject();
                o.add("itemId", i.get("id"));
                o.addProperty("listId", e.getKey());
                o.add("offerId", offer.getAsJsonObject().get("offerId"));
                o.add("offerType", offer.getAsJsonObject().get("offerType"));
                out.add(o);
            }
        }
        return StandInServer.Response.json(out.toString());
    }

    private long categoryFor(String productId, String name) {
        for (JsonObject p : products) {
            if (p.get("id").getAsString().equals(productId) || p.get("name").getAsString().equalsIgnoreCase(name)) {
                return p.get("categoryId").getAsLong();
            }
        }
        // an unknown product goes to the last category (the catch-all), or 0 when none is set
        return categories.size() == 0 ? 0 : categories.get(categories.size() - 1).getAsJsonObject().get("id").getAsLong();
    }

    private JsonObject findCategory(long id) {
        for (JsonElement c : categories) if (c.getAsJsonObject().get("id").getAsLong() == id) return c.getAsJsonObject();
        return null;
    }

    private JsonElement unit(JsonElement unitName) {
        if (unitName == null || unitName.isJsonNull()) return null;
        for (JsonElement u : units) {
            if (u.getAsJsonObject().get("fullName").getAsString().equals(unitName.getAsString())) return u;
        }
        JsonObject u = new JsonObject();
        u.add("fullName", unitName);
        u.addProperty("order", units.size());
        return u;
    }

    private static void setState(JsonObject item, String state) {
        item.addProperty("state", state);
        touch(item);
    }

    private static void touch(JsonObject o) {
        o.addProperty("modifiedDate", Instant.now().toString());
    }

    private static int top(StandInServer.Request req) {
        String top = req.query.get("top");
        return top == null || top.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(top);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static StandInServer.Response limit(String name, String key, int max) {
        JsonObject details = new JsonObject();
        details.addProperty(key, max);
        return ShopJson.error(400, name, "At most " + max, details);
    }

    private static JsonArray toArray(List<JsonObject> all) {
        JsonArray a = new JsonArray();
        for (JsonObject o : all) a.add(o);
        return a;
    }
}
