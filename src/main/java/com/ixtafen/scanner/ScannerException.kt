/*
 * Defines a sealed AppException family whose only case is the data object
 * UnknownScannerResultException.
 */
package com.ixtafen.scanner

import com.ixtafen.core.exception.AppException

/**
 * Common scanner exceptions
 */
sealed class ScannerException : AppException() {
    data object UnknownScannerResultException : ScannerException()
}
