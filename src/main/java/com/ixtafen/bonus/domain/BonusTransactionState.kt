/*
 * Names the four states a bonus transaction can take, including UNKNOWN.
 */
package com.ixtafen.bonus.domain

enum class BonusTransactionState {
    WAITING,
    SUCCESSFUL,
    CANCELLED,
    UNKNOWN
}
