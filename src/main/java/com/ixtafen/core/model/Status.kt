/*
 * Enumerates three outcome states: success, error and loading.
 */
package com.ixtafen.core.model

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
