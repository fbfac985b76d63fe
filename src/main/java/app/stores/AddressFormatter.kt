/*
 * Joins nullable address parts into display text; null counts as empty, and a space, comma or
 * newline is added only where the part after it has text.
 */
package app.stores

internal fun formatStreet(street: String?, streetNumber: String?): String {
    val numberSuffix = if (streetNumber.isNullOrEmpty()) {
        DEFAULT_EMPTY_STRING
    } else {
        " $streetNumber"
    }
    return "${(street ?: DEFAULT_EMPTY_STRING)}$numberSuffix"
}

internal fun formatFullAddress(address: String?, postalCode: String?, city: String?): String {
    val locationSegmentPrefix = if (postalCode.isNullOrEmpty()) {
        DEFAULT_EMPTY_STRING
    } else {
        "$postalCode "
    }
    val locationSegment = "$locationSegmentPrefix${city ?: DEFAULT_EMPTY_STRING}"
    // A newline follows only if postal code or city gave text, e.g. ("A", "1000", "B") gives
    // "A\n1000 B" and ("A", null, null) gives "A".
    val separator = if (locationSegment.isEmpty()) DEFAULT_EMPTY_STRING else "\n"
    return "${address ?: DEFAULT_EMPTY_STRING}$separator$locationSegment"
}

internal fun formatCityLine(address: String?, city: String?): String {
    return if (city.isNullOrEmpty()) {
        address ?: DEFAULT_EMPTY_STRING
    } else {
        // A comma appears only when both address and city are present.
        val separator = if (address.isNullOrEmpty()) DEFAULT_EMPTY_STRING else ", "
        "${address ?: DEFAULT_EMPTY_STRING}$separator$city"
    }
}

private const val DEFAULT_EMPTY_STRING = ""
