/*
 * Encodes and decodes string-keyed maps as JSON objects, using the shared Json instance from
 * CoreComponent.
 */
package app.serialization

import app.config.CoreComponent
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

/**
 * MapConverter utility for serializing/deserializing Map<String, Any> to/from JSON
 */
open class MapConverter {

    // Serialize Map to JSON String
    fun toJson(map: Map<String, Any>): String {
        // The Json instance is fetched on every call, so CoreComponent must be set up before this
        // runs.
        val json = CoreComponent.getCore().json
        // Values are encoded with whatever serializer the Json's serializers module gives for Any,
        // so a value type the module cannot handle makes the call fail.
        return json.encodeToString(
            MapSerializer(
                keySerializer = String.serializer(),
                valueSerializer = json.serializersModule.serializer<Any>()
            ), map
        )
    }

    // Deserialize JSON String to Map
    fun fromJson(value: String): Map<String, Any> {
        val json = CoreComponent.getCore().json
        // Decoding uses the same map serializer as toJson, so the two calls read and write the
        // same format.
        return json.decodeFromString(
            MapSerializer(
                keySerializer = String.serializer(),
                valueSerializer = json.serializersModule.serializer<Any>()
            ), value
        )
    }
}
