/*
 * Domain-side check-in states, the same four constants as DalneVioStateModel.
 */
package com.ixtafen.dalnevio.domain.models

enum class DalneVioState {
    NOT_CHECKED_IN,
    WAITING_POS_REGISTRATION,
    WAITING_AMOUNT,
    WAITING_MEMBER_CONFIRMATION,
}
