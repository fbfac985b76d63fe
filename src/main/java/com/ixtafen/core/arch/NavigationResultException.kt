/*
 * Wraps a navigation result failure as an app exception that also carries the result marker type.
 */
package com.ixtafen.core.arch

import com.ixtafen.core.exception.AppException
import api.core.ErrorMessage
import app.result.ResultMarker as ExceptionMarker

class NavigationResultException(override val cause: Throwable) : AppException(), ExceptionMarker {

    companion object {
        /**
         * Builds the cause from the error message with no nested cause.
         */
        fun fromError(error: ErrorMessage): NavigationResultException {
            return NavigationResultException(com.ixtafen.core.error.exception.AppException(error, null))
        }
    }

}
