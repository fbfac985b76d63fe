/*
 * Builds the app's Json from a set of serializer modules merged into one, and defines a module of
 * contextual serializers for numeric, duration and date-time types.
 */
package app.config

import app.core.ComponentInitializer
import app.serial.AnySerializer
import app.serial.BigDecimalSerializer
import app.serial.DurationInSecondsSerializer
import app.serial.InstantSerializer
import app.serial.LocalDateSerializer
import app.serial.LocalDateTimeSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime as b_2
import kotlin.time.Duration

class JsonFactory {

    fun createJson(serializerModules: Set<SerializersModule>) : Json {
        val serializersModule = SerializersModule {
            serializerModules.forEach { serializerModule ->
                include(serializerModule)
            }
        }

        return Json {
            configureJson(serializersModule, this)
        }
    }

    fun getSerializers(): Set<ComponentInitializer> {
        return emptySet()
    }

    /**
     * ignoreUnknownKeys skips fields absent from the model, isLenient accepts unquoted strings and
     * keys, explicitNulls off leaves null properties out of the output, and coerceInputValues
     * replaces a null or unknown enum value with the property's default.
     */
    private fun configureJson(module: SerializersModule, json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
            serializersModule = module
        }
    }

    fun createSerializersModule(): SerializersModule {
        return SerializersModule {
            contextual(java.math.BigDecimal::class, BigDecimalSerializer())
            contextual(Any::class, AnySerializer())
            contextual(Duration::class, DurationInSecondsSerializer())
            contextual(Instant::class, InstantSerializer())
            contextual(kotlinx.datetime.Instant::class, kotlinx.datetime.serializers.InstantIso8601Serializer)
            contextual(LocalDate::class, LocalDateSerializer())
            contextual(b_2::class, LocalDateTimeSerializer())
        }
    }
}
