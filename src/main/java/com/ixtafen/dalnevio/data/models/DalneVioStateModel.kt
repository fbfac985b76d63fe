package com.ixtafen.dalnevio.data.models

import kotlinx.serialization.Serializable

/**
 * Check-in state as the API sends it.
 */
@Serializable
enum class DalneVioStateModel {
    NOT_CHECKED_IN,
    WAITING_POS_REGISTRATION,
    WAITING_AMOUNT,
    WAITING_MEMBER_CONFIRMATION,
}
