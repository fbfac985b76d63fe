/*
 * Converts Instants to and from strings through the formatInstant and parseInstant extensions,
 * returning null for null input.
 */
package app.serialization

import app.ext.formatInstant
import app.ext.parseInstant
import kotlinx.datetime.Instant

class InstantConverter {

    fun format(value: Instant?): String? {
        return value?.formatInstant()
    }

    fun parse(value: String?): Instant? {
        return value?.parseInstant()
    }

}
