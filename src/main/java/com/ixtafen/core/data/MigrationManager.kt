/*
 * Gives each Priority a fixed integer, from FIRST_CLASS at 0 up to POST_AUTH at 3.
 */
package com.ixtafen.core.data

internal enum class Priority(val value: Int) {
    FIRST_CLASS(0),
    PRE_AUTH(1),
    ALL_TIMES(2),
    POST_AUTH(3),
}
