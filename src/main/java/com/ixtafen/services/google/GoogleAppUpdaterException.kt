/*
 * A sealed set of app-update failures; FailedToUpdateException, being a data class, compares by
 * update type and error code, and two subclasses carry a cause.
 */
package com.ixtafen.services.google

import com.ixtafen.core.exception.AppException

sealed class GoogleAppUpdaterException : AppException() {
    class UpdateNotDownloadedException : GoogleAppUpdaterException()
    class UpdateNotAvailableException(override val cause: Throwable? = null) :
        GoogleAppUpdaterException()

    data class FailedToUpdateException(val appUpdateType: Int, val errorCode: Int) :
        GoogleAppUpdaterException()

    class FailedToInstallUpdateException(override val cause: Throwable) :
        GoogleAppUpdaterException()
}
