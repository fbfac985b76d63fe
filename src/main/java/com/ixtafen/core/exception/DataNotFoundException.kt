/*
 * Reports a missing item, with a message built from the given id.
 */
package com.ixtafen.core.exception

class DataNotFoundException(private val id: String): AppException("Item with id $id not found.")
