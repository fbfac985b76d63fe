// Stand-in for io.getunleash:unleash-android-proxy-sdk (not served here): the toggle data the app reads.
package io.getunleash.data

import com.fasterxml.jackson.databind.JsonNode

data class Payload(val type: String, val value: JsonNode)

data class Variant(val name: String, val enabled: Boolean = false, val payload: Payload? = null)

val disabledVariant = Variant("disabled", false, null)

data class Toggle(val name: String, val enabled: Boolean, val variant: Variant = disabledVariant)
