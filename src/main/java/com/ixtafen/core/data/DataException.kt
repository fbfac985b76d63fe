/*
 * Wraps an optional cause and, unless a message is given, reuses the cause's message.
 */
package com.ixtafen.core.data

import com.ixtafen.core.exception.AppException

data class DataException(
    override val cause: Throwable? = null,
    override val message: String? = cause?.message,
) : AppException()
