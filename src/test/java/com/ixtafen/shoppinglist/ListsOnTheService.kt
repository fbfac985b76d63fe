package com.ixtafen.shoppinglist

import backend.StandInServer
import com.google.gson.JsonParser

/** The member's lists as the shopping-list service holds them before the app starts: made by its own calls. */
object ListsOnTheService {

    /** A list named [name] with one of each of [items]; its id. */
    fun seed(server: StandInServer, name: String, vararg items: String): Long {
        val id = JsonParser.parseString(call(server, "POST", "v1/shopping-lists", "{\"name\":\"$name\"}")).asJsonObject.get("id").asLong
        call(server, "POST", "v1/shopping-lists/$id/items/bulk", items.joinToString(",", "[", "]") { "{\"name\":\"$it\",\"amount\":1}" })
        return id
    }

    fun call(server: StandInServer, method: String, path: String, body: String): String {
        val c = java.net.URL(server.baseUrl() + "shoppingListV2/" + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().use { it.readText() }
    }
}
