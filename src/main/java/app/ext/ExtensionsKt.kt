/*
 * Small Android helpers for optional query parameters, first-letter case changes, app-link host
 * checks and turning a map into a Bundle.
 */
package app.ext

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.config.AppConfig

inline fun Uri.Builder.appendOptionalParam(key: String, value: String?): Uri.Builder =
  apply {
    // Null values are skipped, so the builder is returned without adding that key.
    if (value != null) appendQueryParameter(key, value)
  }

inline fun String.capitalize(): String =
  replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

inline fun String.decapitalize(): String = replaceFirstChar { it.lowercase() }

inline fun Uri.isAppLink(): Boolean = host == AppConfig.appLinkHost

inline fun Map<String, String?>.toBundle(): Bundle =
  bundleOf(*this.map { it.key to it.value }.toTypedArray())
