/*
 * Converts between kotlinx JSON trees and plain Kotlin values: maps, lists, strings, booleans,
 * numbers and null. AnySerializer relies on these functions in both directions.
 */
package app.serial

import app.ext.toLongOrNull
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

fun JsonElement.jsonToAny(): Any? {
  return when (this) {
    is JsonNull -> null
    is JsonObject -> mapValues { (_, value) -> value.jsonToAny() }
    is JsonArray -> map { it.jsonToAny() }
    is JsonPrimitive -> {
      val content = contentOrNull
      // toBooleanStrictOrNull accepts only the exact lowercase true or false. Anything that parses
      // as neither a boolean nor a number stays as raw text.
      if (content == null) {
        null
      } else if (!isString) {
        // Unquoted primitives become booleans or numbers where they parse as such.
        content.toBooleanStrictOrNull()
          ?: content.toLongOrNull()
          ?: content.toDoubleOrNull()
          ?: content
      } else {
        // Quoted text stays a String even if it looks numeric, so the JSON string "5" stays "5".
        content
      }
    }
  }
}

/**
 * Branches are tried in order, and JsonElement values pass through unchanged. Map keys become
 * strings through toString, and arrays and lists map element by element.
 */
fun Any?.anyToJson(): JsonElement {
  return when (this) {
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    null -> JsonNull
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Array<*> -> JsonArray(map { it.anyToJson() })
    is List<*> -> JsonArray(map { it.anyToJson() })
    is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.anyToJson() })
    else -> this::class.memberProperties
      .associate { property ->
        property.isAccessible = true
        // Any other object becomes a JSON object of all its member properties, each converted
        // recursively. isAccessible lets private properties be read too.
        property.name to property.getter.call(this).anyToJson()
      }
      .let(::JsonObject)
  }
}
