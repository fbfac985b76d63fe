/*
 * Serves the system's default locale list as a cached LocaleSnapshot of LocaleWrapper values, and
 * parses language tags into Locales.
 */
package app.locale

import android.os.LocaleList
import java.util.Locale
import app.sync.SyncLock
import app.sync.createSyncLock

class AppLocaleProvider : LocaleProvider {

    private val lock: SyncLock = createSyncLock()
    private var lastLocaleList: LocaleList? = null
    private var cachedLocales: LocaleSnapshot? = null

    override fun getLocales(): LocaleSnapshot {
        val localeList: LocaleList = LocaleList.getDefault()
        return synchronized(lock) {
            // The cache is reused only while LocaleList.getDefault returns the same instance,
            // compared by identity and not equality; any new instance rebuilds the snapshot and
            // replaces both fields under the lock.
            cachedLocales.takeIf { localeList === lastLocaleList }
                ?: LocaleSnapshot(
                    locales = List(localeList.size()) { index ->
                        LocaleWrapper(localeList[index])
                    },
                ).also {
                    lastLocaleList = localeList
                    cachedLocales = it
                }
        }
    }

    override fun parseLanguageTag(languageTag: String): Locale {
        val locale: Locale = Locale.forLanguageTag(languageTag)
        // A tag that Locale cannot parse, such as "en_US" with its underscore, resolves to the
        // undetermined locale, and that locale is still returned to the caller.
        if (locale.toLanguageTag() == "und") {
            Logger.get()
            // The warning text is built but not passed on.
            "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
        }
        return locale
    }
}
