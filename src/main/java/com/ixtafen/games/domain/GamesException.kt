/*
 * Declares an AppException subclass that carries a private name value.
 */
package com.ixtafen.games.domain

import com.ixtafen.core.exception.AppException

class GamesException(
    private val name: String
) : AppException()
