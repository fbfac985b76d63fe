package app.uri

import android.net.Uri

/**
 * Appends the query parameter only when there is a value; a null value leaves the URI as it is.
 */
fun Uri.Builder.appendQueryParameterNonNull(key: String, value: String?): Uri.Builder =
    if (value != null) appendQueryParameter(key, value) else this
