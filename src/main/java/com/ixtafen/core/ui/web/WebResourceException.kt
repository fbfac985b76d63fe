/*
 * Wraps a WebView error code and description into an AppException message.
 */
package com.ixtafen.core.ui.web

import com.ixtafen.core.exception.AppException

class WebResourceException(
    private val code: Int,
    private val description: String
) : AppException("Error code: '$code' description: '$description'")
