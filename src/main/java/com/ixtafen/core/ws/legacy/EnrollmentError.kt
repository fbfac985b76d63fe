/*
 * Maps codes for failed enrollment, read from a CodedApiError, to title and body string resource
 * ids. ENROLLMENT_FACTORY looks up the constant with the same code and falls back to UNDEFINED,
 * whose texts are specific to enrollment rather than the generic ones.
 */
package com.ixtafen.core.ws.legacy

import com.ixtafen.core.ws.error.CodedApiError
import api.core.CodedError
import api.core.ErrorMessage
import api.core.ResourceErrorInfo
import strings.AppDispatchers

enum class EnrollmentError(
    override val code: Int,
    override val titleResId: Int,
    override val bodyResId: Int,
) : ResourceErrorInfo, CodedError {
    /**
     * Codes overlap with CppApiError (100, 500), so the mapper chosen decides the meaning: code
     * 100 is UNDERAGED here but CARD_TOO_MANY under CPP_API_FACTORY.
     */
    UNDERAGED(100, AppDispatchers.enrollmentUnderagedTitle, AppDispatchers.enrollmentUnderagedBody),
    BLACKLISTED(200, AppDispatchers.enrollmentBlacklistedTitle, AppDispatchers.enrollmentBlacklistedBody),
    FOREIGNER(300, AppDispatchers.enrollmentForeignerTitle, AppDispatchers.enrollmentForeignerBody),
    DECEASED(301, AppDispatchers.enrollmentDeceasedTitle, AppDispatchers.enrollmentDeceasedBody),
    LEGAL_INCAPACITY(302, AppDispatchers.enrollmentLegalIncapacityTitle, AppDispatchers.enrollmentLegalIncapacityBody),
    PROTECTED_ADDRESS(303, AppDispatchers.enrollmentProtectedAddressTitle, AppDispatchers.enrollmentProtectedAddressBody),
    NOT_VERIFIED(304, AppDispatchers.enrollmentNotVerifiedTitle, AppDispatchers.enrollmentNotVerifiedBody),
    TEMP_RESIDENCE(305, AppDispatchers.enrollmentTempResidenceTitle, AppDispatchers.enrollmentTempResidenceBody),
    CREDIT_WARNING(306, AppDispatchers.enrollmentCreditWarningTitle, AppDispatchers.enrollmentCreditWarningBody),
    MISSING_PERSON(307, AppDispatchers.enrollmentMissingPersonTitle, AppDispatchers.enrollmentMissingPersonBody),
    HIGH_RISK(400, AppDispatchers.enrollmentHighRiskTitle, AppDispatchers.enrollmentHighRiskBody),
    RKI(500, AppDispatchers.enrollmentRkiTitle, AppDispatchers.enrollmentRkiBody),
    UNDEFINED(-1, AppDispatchers.enrollmentUndefinedTitle, AppDispatchers.enrollmentUndefinedBody),
    ;


    companion object {
        @JvmField
        val ENROLLMENT_FACTORY = object : ErrorMessage.ErrorMapper<CodedApiError> {
            // The return type is narrowed to EnrollmentError. values() builds a fresh array on
            // each call and is scanned in order, for example code 305 gives TEMP_RESIDENCE and 308
            // gives UNDEFINED.
            override fun map(error: CodedApiError): EnrollmentError {
                return values().firstOrNull { it.code == error.code } ?: UNDEFINED
            }
        }
    }
}
