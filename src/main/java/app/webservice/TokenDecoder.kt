/*
 * Splits a token on dots and decodes its second segment as URL-safe Base64 into a String.
 */
package app.webservice

import android.util.Base64

object TokenDecoder {
    private fun decodeBase64(strEncoded: String): String = String(Base64.decode(strEncoded, Base64.URL_SAFE))

    fun decodeTokenPayload(token: String): String = token.split("\\.".toRegex()).run { decodeBase64(this[1]) }
}
