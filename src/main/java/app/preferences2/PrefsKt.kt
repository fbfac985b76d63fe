/*
 * Wraps SharedPreferences access: opening plain or encrypted files, reading and writing values by
 * Kotlin class, and moving values between keys. openEncryptedPrefs builds an
 * EncryptedSharedPreferences file with an AES256_GCM master key. If that fails with a
 * GeneralSecurityException as cause, it clears and deletes the file and its keystore entry, then
 * tries once more. Failures travel as Result: CancellationException is rethrown, AppException is
 * kept, and other throwables are wrapped in ResultException. getPrefValue, putPref and migratePref
 * branch on the same six types: Boolean, Int, Long, Float, String and Set.
 */
package app.preferences2

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.result.Result
import app.result.getOrThrow
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import logging.Logger

/**
 * Clears through a plain handle, which needs no master key.
 */
private fun Context.clearPrefs(prefsKey: String) {
    openPrefs(prefsKey).edit().clear().apply()
}

private fun Context.createMasterKey(masterKeyScheme: MasterKey.KeyScheme): MasterKey {
    return MasterKey.Builder(this, MASTER_KEY_ALIAS)
        .setKeyScheme(masterKeyScheme)
        .build()
}

/**
 * The same alias serves every file name, so every file encrypted here shares one keystore entry.
 */
private const val MASTER_KEY_ALIAS = MasterKey.DEFAULT_MASTER_KEY_ALIAS

private fun Context.createEncryptedPrefsResult(prefsKey: String): Result<SharedPreferences> {
    return try {
        Result.success(
            EncryptedSharedPreferences.create(
                this,
                prefsKey,
                createMasterKey(MasterKey.KeyScheme.AES256_GCM),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        )
    } catch (e: CancellationException) {
        // Cancellation propagates instead of becoming a failed Result.
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }
}

private fun Context.deleteEncryptedPrefs(prefsKey: String) {
    // Errors are only logged and never rethrown, apart from cancellation. The order is: empty the
    // file, delete it, then drop the key, so the next create starts with a fresh key.
    val result: Result<Unit> = try {
        clearPrefs(prefsKey)
        deleteSharedPreferences(prefsKey)
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // Because the alias is shared, this removes the key for every file encrypted here, not
        // only prefsKey.
        keyStore.deleteEntry(MASTER_KEY_ALIAS)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }
    result.exceptionOrNull()?.let {
        Logger.logError(it, "Failed to delete encrypted prefs")
    }
}

internal fun <T : Any> SharedPreferences.getPrefValue(
    kClass: KClass<T>,
    key: String,
    defaultValue: T?
): T? {
    // Null comes back only when the key is absent and there is no default. For example, an absent
    // Int key with default 5 yields 5, while a present key with a null default is read with
    // fallback 0.
    if (!contains(key) && defaultValue == null) return null

    return when (kClass) {
        Boolean::class -> getBoolean(key, (defaultValue as? Boolean) ?: false)
        Int::class -> getInt(key, (defaultValue as? Int) ?: 0)
        Long::class -> getLong(key, (defaultValue as? Long) ?: 0L)
        Float::class -> getFloat(key, (defaultValue as? Float) ?: 0f)
        String::class -> getString(key, (defaultValue as? String))
        Set::class -> getStringSet(key, defaultValue as? Set<String>)
        else -> defaultValue
    } as T?
}

internal fun Context.openPrefs(name: String): SharedPreferences =
    getSharedPreferences(name, Context.MODE_PRIVATE)

fun Context.openEncryptedPrefs(name: String): SharedPreferences {
    var result = createEncryptedPrefsResult(name)
    val exception = result.exceptionOrNull()
    if (exception != null) {
        result = try {
            // Only a GeneralSecurityException cause triggers delete-and-retry. Other failures are
            // logged and thrown, then mapped back to a failed Result by the handlers below.
            if (exception.cause !is GeneralSecurityException) {
                Logger.logWarning(exception, "Failed to create encrypted prefs")
                throw exception
            }
            Logger.logWarning(
                throwable = exception,
                message = "Failed to create encrypted prefs, trying to delete and recreate"
            )
            deleteEncryptedPrefs(name)
            val recreated = createEncryptedPrefsResult(name)
            recreated.exceptionOrNull()?.let {
                Logger.logWarning(
                    throwable = it,
                    message = "Failed to recreate encrypted prefs after deletion"
                )
            }
            // getOrThrow throws the retry's exception into the handlers below, so a second failure
            // replaces the first.
            Result.success(recreated.getOrThrow())
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }
    // Returns the file or throws the final failure.
    return result.getOrThrow()
}

internal fun SharedPreferences.Editor.migratePref(
    fromPrefs: SharedPreferences,
    oldKey: String,
    newKey: String,
    type: KClass<*>
): SharedPreferences.Editor {
    // An absent oldKey leaves both files untouched.
    if (fromPrefs.contains(oldKey)) {
        when (type) {
            Boolean::class -> putBoolean(newKey, fromPrefs.getBoolean(oldKey, false))
            Int::class -> putInt(newKey, fromPrefs.getInt(oldKey, 0))
            Long::class -> putLong(newKey, fromPrefs.getLong(oldKey, 0))
            Float::class -> putFloat(newKey, fromPrefs.getFloat(oldKey, 0f))
            String::class -> putString(newKey, fromPrefs.getString(oldKey, null))
            Set::class -> putStringSet(newKey, fromPrefs.getStringSet(oldKey, emptySet()))
        }
        if (this == fromPrefs) {
            remove(oldKey)
        } else {
            // The old key is removed right away through its own editor, while the new value lands
            // only when the caller applies this editor.
            fromPrefs.edit().remove(oldKey).apply()
        }
    }
    return this
}

internal fun SharedPreferences.Editor.migratePrefs(
    fromPrefs: SharedPreferences,
    map: Map<String, Pair</* newKey */ String, /* type */ KClass<*>>>
): SharedPreferences.Editor {
    // Each old key maps to its new key and type. Nothing is written until the caller applies or
    // commits the returned editor.
    map.forEach { (oldKey, valueMapping) ->
        val (newKey, type) = valueMapping
        migratePref(fromPrefs, oldKey, newKey, type)
    }

    return this
}

internal fun <T : Any> SharedPreferences.Editor.putPref(
    kClass: KClass<T>,
    key: String,
    value: T?
): SharedPreferences.Editor {
    when {
        // Null removes the key for every type except String, which passes null to putString.
        // Classes outside the six listed throw IllegalArgumentException.
        value == null && kClass != String::class -> remove(key)
        kClass == Boolean::class -> putBoolean(key, value as Boolean)
        kClass == Int::class -> putInt(key, value as Int)
        kClass == Long::class -> putLong(key, value as Long)
        kClass == Float::class -> putFloat(key, value as Float)
        kClass == String::class -> putString(key, value as? String)
        kClass == Set::class -> putStringSet(key, value as Set<String>)
        else -> throw IllegalArgumentException("$kClass is not supported")
    }

    return this
}
