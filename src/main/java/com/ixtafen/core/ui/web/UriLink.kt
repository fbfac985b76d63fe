/*
 * Turns mailto, geo and tel link strings into typed links and rebuilds a normalized Uri from the
 * stored value on each read. LinkFactory.parse picks a nested parser by scheme prefix. Each parser
 * finds its value with a regex inside runCatching, so a missed match, a failed require or a bad
 * number yields null instead of throwing.
 */
package com.ixtafen.core.ui.web

import android.net.Uri
import android.util.Patterns
import androidx.core.net.toUri

sealed interface UriLink {
    val uri: Uri

    fun toUriString(): String = uri.toString()

    /**
     * The constructor is internal, so outside this module instances come only from the parsers.
     */
    data class Email internal constructor(private val email: String) : UriLink {
        override val uri: Uri
            get() = "mailto:$email".toUri().normalizeScheme()

        override fun toString() = "Email(email=$email)"

        internal companion object EmailLinkParser {
            fun parse(url: String): Email? = runCatching {
                val mailRegex = Patterns.EMAIL_ADDRESS.toRegex()
                val email = mailRegex.find(url)?.value.orEmpty()
                require(email.isNotEmpty())
                Email(email)
            }.getOrNull()
        }
    }

    data class Geo internal constructor(private val latitude: Double, private val longitude: Double) : UriLink {
        /**
         * The same pair is written as both path and query, so parsing this uri again gives back
         * equal coordinates.
         */
        override val uri: Uri
            get() = ("geo:$latitude,$longitude?q=$latitude,$longitude").toUri().normalizeScheme()

        override fun toString() = "Geo(latitude=$latitude, longitude=$longitude)"

        internal companion object GeoLinkParser {
            fun parse(url: String) = runCatching {
                // Both numbers need a decimal point, so "geo:12,34" finds no match and the parser
                // returns null.
                val geoRegex = "(?<latitude>-?\\d+\\.\\d+),(?<longitude>-?\\d+\\.\\d+)(\\?q=(?<queryLatitude>-?\\d+\\.\\d+),(?<queryLongitude>-?\\d+\\.\\d+))?".toRegex()
                val matchResult = geoRegex.find(url)!!

                val latitude = matchResult.groups["latitude"]!!.value.toDouble()
                val longitude = matchResult.groups["longitude"]!!.value.toDouble()
                val queryLatitude = matchResult.groups["queryLatitude"]?.value?.toDoubleOrNull()
                val queryLongitude = matchResult.groups["queryLongitude"]?.value?.toDoubleOrNull()

                // Query coordinates take precedence when both are present.
                if (queryLatitude != null && queryLongitude != null) {
                    Geo(queryLatitude, queryLongitude)
                } else {
                    Geo(latitude, longitude)
                }
            }.getOrNull()
        }
    }

    data class Phone internal constructor(private val phoneNumber: String) : UriLink {
        override val uri: Uri
            get() = "tel:$phoneNumber".toUri().normalizeScheme()

        override fun toString() = "Phone(phoneNumber=$phoneNumber)"

        internal companion object PhoneLinkParser {
            fun parse(url: String): Phone? = runCatching {
                val phoneRegex = Patterns.PHONE.toRegex()
                val phone = phoneRegex.find(url)?.value.orEmpty()
                require(phone.isNotEmpty())
                Phone(phone)
            }.getOrNull()
        }
    }

    companion object LinkFactory {
        /**
         * The prefix check is case-sensitive. Any other scheme, or a parser failure, returns null.
         */
        fun parse(url: String): UriLink? = when {
            url.startsWith("mailto:") -> Email.EmailLinkParser.parse(url)

            url.startsWith("geo:") -> Geo.GeoLinkParser.parse(url)

            url.startsWith("tel:") -> Phone.PhoneLinkParser.parse(url)

            else -> null
        }
    }
}
