/*
 * A parameterless AppException subtype with no state, told apart only by its type.
 */
package com.ixtafen.receipts.domain

import com.ixtafen.core.exception.AppException

class ReceiptDetailsLoadException : AppException()
