/*
 * Wraps any throwable as an AppException built from the cause's message and tagged with
 * ResultMarker.
 */
package com.ixtafen.core.model.result

import app.result.ResultMarker
import com.ixtafen.core.exception.AppException

data class ResultException(override val cause: Throwable) : AppException(cause.message), ResultMarker
