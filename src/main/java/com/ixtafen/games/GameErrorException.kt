/*
 * Wraps an error string in a runtime exception whose message quotes that string.
 */
package com.ixtafen.games

internal class GameErrorException(private val error: String) :
    RuntimeException(
        "Game error: '$error'"
    )
