/*
 * An AppException with a fixed message and no cause.
 */
package com.ixtafen.core.exception

class NotImplementedException: AppException("An operation is not implemented.")
