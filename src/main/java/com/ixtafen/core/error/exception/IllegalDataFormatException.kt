/*
 * Declares an exception with no message, cause or fields of its own.
 */
package com.ixtafen.core.error.exception

internal class IllegalDataFormatException: Exception()
