package devicebinding

import android.content.Context
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device binding's key data in the app's preferences: the public key material and creation time per
 * key alias, the time after which the binding prompt may show again, and how often it was shown.
 */
@Singleton
class PreferencesKeyStorage @Inject constructor(context: Context) : KeyStorage {

    private val preferences = context.getSharedPreferences("device_binding", Context.MODE_PRIVATE)

    override fun getKeyMaterial(keyAlias: String): String = preferences.getString("key.$keyAlias", "") ?: ""

    override fun getKeyTimestamp(keyAlias: String): Long? =
        if (preferences.contains("created.$keyAlias")) preferences.getLong("created.$keyAlias", 0L) else null

    override fun deleteKey(keyAlias: String) {
        preferences.edit { remove("key.$keyAlias").remove("created.$keyAlias") }
    }

    override val lastUpdated: Long
        get() = preferences.getLong("prompt.next", 0L)

    override var version: Int
        get() = preferences.getInt("prompt.count", 0)
        set(value) = preferences.edit { putInt("prompt.count", value) }
}
