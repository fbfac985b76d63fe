/*
 * Exception for a URL that has no redirects; it keeps that URL in a property and puts it in the
 * message.
 */
package com.ixtafen.auth.data

import com.ixtafen.core.exception.AppException

class NoRedirectsException(val url: String) : AppException("No redirects for url: '$url'")
