/*
 * Domain-side form of the check-in code at the till, as LordaLixTypeModel.
 */
package com.ixtafen.dalnevio.domain.models

enum class LordaLixType {
    QR_CODE,
    BAR_CODE,
}
