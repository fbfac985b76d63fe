/*
 * Wraps a Locale so that equality, hashing and toString all go through its language tag from
 * LanguageTags.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(
    val locale: Locale,
) {
    val languageTag: String get() = LanguageTags.toLanguageTag(locale)

    override fun toString(): String = languageTag

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    /**
     * Parses the tag through the shared LocaleProviders instance before wrapping it.
     */
    constructor(languageTag: String) : this(LocaleProviders.instance().parseLanguageTag(languageTag))

    companion object
}
