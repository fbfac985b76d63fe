package com.ixtafen.tellenia.overview

import androidx.annotation.Keep

/**
 * Keeps the constant names through code shrinking, because a TelleNiaTab arrives as a navigation
 * argument.
 */
@Keep
enum class TelleNiaTab {
    ACTIVE,
    NEW
}
