/*
 * Open base class for biometric failures, with an optional message.
 */
package com.ixtafen.biometric.domain

import com.ixtafen.core.exception.AppException

open class BiometricException(override val message: String?) : AppException(message)
