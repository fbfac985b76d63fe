/*
 * Enumerates three user roles: member, freemium and anonymous.
 */
package com.ixtafen.core.auth.user

enum class Role {
    MEMBER,
    FREEMIUM,
    ANONYMOUS
}
