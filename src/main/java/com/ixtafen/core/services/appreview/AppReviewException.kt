/*
 * Sealed set of app-review failures: request failures may carry a cause and an error code, launch
 * failures a cause, and invalid conditions a fixed message.
 */
package com.ixtafen.core.services.appreview

import com.ixtafen.core.exception.AppException

/**
 * The private constructor means only the nested subclasses can extend this type.
 */
sealed class AppReviewException private constructor(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : AppException() {
    data class InAppReviewRequestFailed(
        override val cause: Throwable? = null,
        val errorCode: Int? = null,
    ) : AppReviewException()

    data class InAppReviewLaunchFailed(override val cause: Throwable? = null) : AppReviewException()

    class ConditionsNotValid : AppReviewException("Conditions not valid for showing App Review")
}
