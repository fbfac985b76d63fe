/*
 * Builds a PKCE pair: a random code verifier drawn from the 66 unreserved URL characters, and a
 * code challenge that is the SHA-256 digest of the verifier, base64url-encoded without padding.
 */
package app.auth2

import com.google.android.gms.common.util.Base64Utils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Random

object PkceUtils {
    /**
     * URL-safe alphabet with no '=' padding, so the challenge can go straight into a query string.
     */
    private fun base64UrlEncode(bytes: ByteArray): String = Base64Utils.encodeUrlSafeNoPadding(bytes)

    private fun sha256(text: String): ByteArray {
        return try {
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            ByteArray(0)
        }
    }

    fun generateCodeVerifier(codeSize: Int): String {
        val builder = StringBuilder(codeSize)
        // A new SecureRandom is created on each call.
        val random: Random = SecureRandom()
        for (i in 0 until codeSize) {
            // Picks from the 66 unreserved URL characters.
            builder.append(
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._~"[random.nextInt(66)]
            )
        }
        return builder.toString()
    }

    /**
     * The digest is always 32 bytes, so a challenge for a verifier of any length encodes to 43
     * characters.
     */
    fun codeChallenge(text: String): String = base64UrlEncode(sha256(text))
}
