package app.navigation2

import app.navigation.NavDirection

/**
 * Maps a [NavDirection] to [LinkResult.Success], or null to [LinkResult.Unhandled].
 */
fun NavDirection?.toLinkResult(): LinkResult =
    this?.let { LinkResult.Success(it) } ?: LinkResult.Unhandled
