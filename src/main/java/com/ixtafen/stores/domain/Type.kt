/*
 * Two fixed constants; enum values compare by identity.
 */
package com.ixtafen.stores.domain

enum class Type {
    PUBLIC,
    INTERNAL
}
