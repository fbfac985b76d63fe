/*
 * Declares a singleton KeyFeature that is bound to the key "ff_games".
 */
package com.ixtafen.games

import com.ixtafen.core.features.KeyFeature

object GamesFeature : KeyFeature("ff_games")
