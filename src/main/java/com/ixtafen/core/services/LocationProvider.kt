/*
 * Defines a suspending single-location fetch that returns a Result whose success value may be
 * null, plus an error type with a fixed message.
 */
package com.ixtafen.core.services

import android.location.Location
import result.Result
import com.ixtafen.core.exception.AppException

interface LocationProvider {

    class HighAccuracyLocationProviderUnavailableError : AppException("The high accuracy location provider is not enabled")

    /**
     * Fetches a single location.
     */
    suspend fun fetchLocation(): Result<Location?>
}
