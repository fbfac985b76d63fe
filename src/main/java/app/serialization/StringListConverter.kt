/*
 * Converts nullable string lists to and from JSON array text with the shared Json instance,
 * returning null for null input in both directions.
 */
package app.serialization

import app.config.CoreComponent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class StringListConverter {

    fun toJson(list: List<String>?): String? {
        return list?.let {
            val json = CoreComponent.getCore().json
            json.encodeToString(ListSerializer(String.serializer()), list)
        }
    }

    fun fromJson(value: String?): List<String>? {
        return value?.let {
            val json = CoreComponent.getCore().json
            // The nullable serializer lets the JSON literal null decode to a null list instead of
            // throwing.
            json.decodeFromString(ListSerializer(String.serializer()).nullable, value)
        }
    }

}
