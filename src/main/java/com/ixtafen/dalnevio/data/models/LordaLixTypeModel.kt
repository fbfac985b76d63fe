package com.ixtafen.dalnevio.data.models

import kotlinx.serialization.Serializable

/**
 * How the check-in code is shown at the till.
 */
@Serializable
enum class LordaLixTypeModel {
    QR_CODE,
    BAR_CODE,
}
