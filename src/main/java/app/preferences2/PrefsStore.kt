package app.preferences2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Base class for local storage to save/restore/delete key-values in a typesafe way
 */
open class PrefsStore(
    private val prefs: SharedPreferences
) {
    protected fun getPrefs() = prefs

    /** The stored values (the same as getPrefs()). */
    protected val preferences: SharedPreferences
        get() = prefs

    class ValuePrefsDelegate<T : Any>(
        private val kClass: KClass<T>,
        private val key: String,
        private val default: T
    ) : ReadWriteProperty<PrefsStore, T> {
        override fun getValue(thisRef: PrefsStore, property: KProperty<*>): T {
            // Non-null because getPrefValue returns null only when the key is missing and no
            // default is given.
            return thisRef.getPrefs().getPrefValue(kClass, key, default) as T
        }

        override fun setValue(thisRef: PrefsStore, property: KProperty<*>, value: T) {
            thisRef.getPrefs().edit().putPref(kClass, key, value).apply()
        }
    }


    class OptionalPrefsDelegate<T : Any>(
        private val kClass: KClass<T>,
        private val key: String,
        private val defaultValue: T?
    ) : ReadWriteProperty<PrefsStore, T?> {
        override fun getValue(thisRef: PrefsStore, property: KProperty<*>): T? {
            return thisRef.getPrefs().getPrefValue(kClass, key, defaultValue)
        }

        override fun setValue(thisRef: PrefsStore, property: KProperty<*>, value: T?) {
            // A null value removes the key, so the next read returns defaultValue.
            thisRef.getPrefs().edit().putPref(kClass, key, value).apply()
        }
    }

    companion object {
        /** A delegate for a value of type T under key, read as default while unset. */
        inline fun <reified T : Any> ValuePrefsDelegate(key: String, default: T): ValuePrefsDelegate<T> =
            ValuePrefsDelegate(T::class, key, default)

        /** A delegate for an optional value of type T under key. */
        inline fun <reified T : Any> OptionalPrefsDelegate(key: String, defaultValue: T? = null): OptionalPrefsDelegate<T> =
            OptionalPrefsDelegate(T::class, key, defaultValue)

        /** A delegate for an optional value of kClass under key. */
        fun <T : Any> Preference(kClass: KClass<T>, key: String, defaultValue: T?): OptionalPrefsDelegate<T> =
            OptionalPrefsDelegate(kClass, key, defaultValue)
    }

    fun clear2() {
        // Removes every key in this file, including ones not backed by a delegate; apply() writes
        // to disk asynchronously.
        prefs.edit().clear().apply()
    }
}
