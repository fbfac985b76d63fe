/*
 * Robolectric tests of the encrypted token store. Tokens are saved with sets of audiences and
 * scopes, looked up by a requested audience and scope set, and written to an encrypted preferences
 * file. Each test builds fresh store instances on the same application context, so whatever one
 * store saves, the next store must read back from disk.
 */
package app.auth

import android.content.Context
import app.auth2.AuthToken
import keystore.AndroidKeyStoreProvider
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Tokens kept in encrypted preferences: matching by audience and scope, persistence, expiry. */
@RunWith(RobolectricTestRunner::class)
class EncryptedTokenStoreTest {
    /**
     * The same Json configuration is handed to every store, so a reloaded store works with the
     * settings the first store used.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var context: Context

    @Before
    fun setUp() {
        // Installed before any store is created in a test.
        AndroidKeyStoreProvider.install()
        context = RuntimeEnvironment.getApplication()
    }

    /**
     * Derives the id token from the access token, so access "narrow" gets id "id-narrow".
     * expiresIn defaults to 3600, and the expiry test passes -10.
     */
    private fun token(access: String, audiences: Set<String>, scopes: Set<String>, expiresIn: Int = 3600) =
        AuthTokenExtended.create(AuthToken(accessToken = access, idToken = "id-$access", expiresIn = expiresIn), audiences, scopes)

    @Test
    fun broaderTokenReplacesNarrowerOneAndSurvivesReloadEncrypted() {
        val store = EncryptedTokenStore(context, json)
        store.save(token("narrow", setOf("shop"), setOf("openid")))
        // This token covers every audience and scope of the first one, so after this save only it
        // remains, as the size check of 1 confirms.
        store.save(token("broad", setOf("shop", "pay"), setOf("openid", "offline_access")))

        assertEquals("broad", store.getToken(setOf("shop"), setOf("openid"))?.token?.accessToken)
        assertEquals(1, store.tokens.size)
        // No token holds a scope nobody asked for.
        assertNull(store.getToken(setOf("shop"), setOf("payments")))
        // An empty request matches nothing.
        assertNull(store.getToken(emptySet(), emptySet()))

        // A new store reads the same token back from the encrypted file, where it is not in plain text.
        val reloaded = EncryptedTokenStore(context, json)
        // The reloaded store matches on a subset of the saved sets; pay and offline_access were
        // only ever in the broad token.
        assertEquals("broad", reloaded.getToken(setOf("pay"), setOf("offline_access"))?.token?.accessToken)
        val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
        // Exactly one file with the encrypted prefix must exist, and its raw text must not contain
        // the access token string.
        val stored = prefsDir.listFiles().orEmpty().filter { it.name.startsWith("preferences.auth.encrypted") }
        assertEquals(1, stored.size)
        assertFalse(stored.single().readText().contains("broad"))

        // reset also clears what was persisted, since a third fresh store then finds nothing.
        reloaded.reset()
        assertNull(EncryptedTokenStore(context, json).getToken(setOf("shop"), setOf("openid")))
    }

    @Test
    fun expiredTokensAreDroppedWhenRead() {
        val store = EncryptedTokenStore(context, json)
        // With expiresIn -10 the token has already expired when stored, so a fresh store returns
        // null instead of the old token.
        store.save(token("old", setOf("shop"), setOf("openid"), expiresIn = -10))
        assertNull(EncryptedTokenStore(context, json).getToken(setOf("shop"), setOf("openid")))
    }
}
