/*
 * Holds a game's id and type in a Serializable data class, with @Keep stopping code shrinking from
 * removing it.
 */
package com.ixtafen.games.domain

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Game(
    val id: Long,
    val type: String,
) : Serializable
