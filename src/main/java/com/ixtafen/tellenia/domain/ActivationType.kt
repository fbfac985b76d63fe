/*
 * Lists three activation kinds as plain constants, with no data or behaviour attached.
 */
package com.ixtafen.tellenia.domain

enum class ActivationType {
    SINGLE,
    MULTIPLE,
    UNLIMITED
}
