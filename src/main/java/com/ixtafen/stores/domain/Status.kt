/*
 * Two fixed values, so a when covering both needs no else.
 */
package com.ixtafen.stores.domain

enum class Status {
    ACTIVE,
    CLOSED
}
