/*
 * Pairs an ErrorMessage with its originating throwable and an optional package name.
 */
package com.ixtafen.core.services

import api.core.ErrorMessage
import com.ixtafen.core.exception.AppException

data class ServiceException(
    val error: ErrorMessage,
    val throwable: Throwable,
    val packageName: String? = null,
) : AppException()
