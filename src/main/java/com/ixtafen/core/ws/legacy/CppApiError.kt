/*
 * Maps numeric error codes from a backend API to pairs of title and body string resource ids taken
 * from AppDispatchers or CommonStrings. Each enum constant pairs one code with its two ids, and
 * the enum serves as the ErrorMessage itself. CPP_API_FACTORY is the entry point: given a
 * CodedApiError, it returns the constant whose code equals the error's code. When no constant
 * matches, it returns UNDEFINED, so callers always get a message to show.
 */
package com.ixtafen.core.ws.legacy

import com.ixtafen.core.ws.error.CodedApiError
import app.config.CommonStrings
import api.core.CodedError
import api.core.ErrorMessage
import api.core.ResourceErrorInfo
import strings.AppDispatchers

/**
 * The code is the only key the mapper matches on; the codes here are all distinct, but if two
 * constants shared one, the first declared would win because the lookup scans in declaration
 * order.
 */
enum class CppApiError(
    override val code: Int,
    override val titleResId: Int,
    override val bodyResId: Int,
) : ResourceErrorInfo, CodedError {
    TRANSACTION_NOT_FOUND(9, AppDispatchers.transactionNotFoundTitle, AppDispatchers.transactionNotFoundBody),
    TRANSACTION_PROCESSED(10, AppDispatchers.transactionProcessedTitle, AppDispatchers.transactionProcessedBody),
    /**
     * CARD_PAYMENT_FAILED, NOT_ENOUGH_MONEY and SPENDING_NOT_ALLOWED reuse the same
     * card-payment-failed texts, so codes 14, 911 and 912 look identical to the user while code
     * still tells them apart.
     */
    CARD_PAYMENT_FAILED(14, CommonStrings.cardPaymentFailedTitle, CommonStrings.cardPaymentFailedBody),
    POS_LOCKED(15, AppDispatchers.posLockedTitle, AppDispatchers.posLockedBody),
    INVALID_PIN(16, AppDispatchers.invalidPinTitle, AppDispatchers.invalidPinBody),
    INVALID_PAYMENT_ID(17, AppDispatchers.invalidPaymentIdTitle, AppDispatchers.invalidPaymentIdBody),
    PAYMENT_ALREADY_CANCELLED(18, AppDispatchers.paymentAlreadyCancelledTitle, AppDispatchers.paymentAlreadyCancelledBody),
    PAYMENT_ALREADY_CONFIRMED(19, AppDispatchers.paymentAlreadyConfirmedTitle, AppDispatchers.paymentAlreadyConfirmedBody),
    PIN_REQUIRED(20, AppDispatchers.pinRequiredTitle, AppDispatchers.pinRequiredBody),
    BONUS_SPEND_DISABLED(21, AppDispatchers.bonusSpendDisabledTitle, AppDispatchers.bonusSpendDisabledBody),
    BONUS_SPEND_DISABLED_TEMP(22, AppDispatchers.bonusSpendDisabledTempTitle, AppDispatchers.bonusSpendDisabledTempBody),
    STAMPS_CAMPAIGN_INACTIVE(23, AppDispatchers.stampsCampaignInactiveTitle, AppDispatchers.stampsCampaignInactiveBody),
    STAMPS_SPEND_DISABLED(24, AppDispatchers.stampsSpendDisabledTitle, AppDispatchers.stampsSpendDisabledBody),

    PAYMENT_CARD_NOT_FOUND(48, CommonStrings.paymentCardNotFoundTitle, CommonStrings.paymentCardNotFoundBody),
    USER_NOT_FOUND(49, AppDispatchers.userNotFoundTitle, AppDispatchers.userNotFoundBody),
    INVALID_PARAMETERS(50, AppDispatchers.invalidParametersTitle, AppDispatchers.invalidParametersBody),
    INVALID_QR_CODE(58, AppDispatchers.invalidQrCodeTitle, AppDispatchers.invalidQrCodeBody),

    ACCOUNT_BLOCKED(70, AppDispatchers.accountBlockedTitle, AppDispatchers.accountBlockedBody),
    ACCESS_DENIED(93, AppDispatchers.accessDeniedTitle, AppDispatchers.accessDeniedBody),
    CARD_TOO_MANY(100, AppDispatchers.cardTooManyTitle, AppDispatchers.cardTooManyBody),
    CARD_ALREADY_SUBSCRIBED(101, AppDispatchers.cardAlreadySubscribedTitle, AppDispatchers.cardAlreadySubscribedBody),
    PAYMENT_EXCEEDS_LIMIT(110, AppDispatchers.paymentExceedsLimitTitle, AppDispatchers.paymentExceedsLimitBody),
    DUPLICATE_TRANSACTION(115, AppDispatchers.duplicateTransactionTitle, AppDispatchers.duplicateTransactionBody),
    CARD_NOT_REMOVED_ACTIVE_CREDIT(117, AppDispatchers.cardNotRemovedActiveCreditTitle, AppDispatchers.cardNotRemovedActiveCreditBody),
    CARD_NOT_REMOVED_ACTIVE_PRIME(118, AppDispatchers.cardNotRemovedActivePrimeTitle, AppDispatchers.cardNotRemovedActivePrimeBody),
    TOPUP_OUT_OF_RANGE(152, AppDispatchers.topupOutOfRangeTitle, AppDispatchers.topupOutOfRangeBody),
    FRAUD_ATTEMPT(157, CommonStrings.fraudAttemptTitle, CommonStrings.fraudAttemptBody),
    TOPUP_PENDING(159, AppDispatchers.topupPendingTitle, AppDispatchers.topupPendingBody),
    /**
     * Codes 163 and 171 use the same generic texts as UNDEFINED, so on screen they look like an
     * unknown code, though the mapper still returns their own constants.
     */
    PAYMENT_MEMBERSHIP_INCONSISTENCY(163, CommonStrings.genericErrorTitle, CommonStrings.genericErrorBody),
    TRANSACTION_IS_NOT_RELATED_TO_MEMBER(171, CommonStrings.genericErrorTitle, CommonStrings.genericErrorBody),

    INTERNAL_ERROR(500, AppDispatchers.internalErrorTitle, AppDispatchers.internalErrorBody),
    TIMEOUT(504, AppDispatchers.timeoutTitle, AppDispatchers.timeoutBody),


    MOBILEPAY_ORDER_NOT_FOUND(801, AppDispatchers.mobilepayOrderNotFoundTitle, AppDispatchers.mobilepayOrderNotFoundBody),

    ENROLLMENT_IN_PROGRESS(900, AppDispatchers.enrollmentInProgressTitle, AppDispatchers.enrollmentInProgressBody),
    FRAUD_DAILY_LIMIT(902, AppDispatchers.fraudDailyLimitTitle, AppDispatchers.fraudDailyLimitBody),
    FRAUD_12_MONTHS_LIMIT(903, AppDispatchers.fraud12MonthsLimitTitle, AppDispatchers.fraud12MonthsLimitBody),
    FRAUD_MAX_ACCOUNT_BALANCE_LIMIT(904, AppDispatchers.fraudMaxAccountBalanceLimitTitle, AppDispatchers.fraudMaxAccountBalanceLimitBody),

    FAILED_PAYMENT(910, CommonStrings.failedPaymentTitle, CommonStrings.failedPaymentBody),
    NOT_ENOUGH_MONEY(911, CommonStrings.cardPaymentFailedTitle, CommonStrings.cardPaymentFailedBody),
    SPENDING_NOT_ALLOWED(912, CommonStrings.cardPaymentFailedTitle, CommonStrings.cardPaymentFailedBody),

    CARD_PAYMENT_NOT_POSSIBLE(1000, AppDispatchers.cardPaymentNotPossibleTitle, AppDispatchers.cardPaymentNotPossibleBody),
    /**
     * Shows the same texts as FAILED_PAYMENT (910), not the card-payment-failed pair.
     */
    CARD_EXPIRED(1001, CommonStrings.failedPaymentTitle, CommonStrings.failedPaymentBody),

    /**
     * Fallback for any code with no constant; a code of -1 from the server also matches it
     * directly.
     */
    UNDEFINED(-1, CommonStrings.genericErrorTitle, CommonStrings.genericErrorBody),
    /**
     * The semicolon ends the constant list and is required before the companion object.
     */
    ;


    companion object {
        @JvmField
        val CPP_API_FACTORY = object : ErrorMessage.ErrorMapper<CodedApiError> {
            override fun map(error: CodedApiError): ErrorMessage {
                // Linear scan over entries in declaration order, for example code 504 gives
                // TIMEOUT, while code 505 matches nothing and gives UNDEFINED.
                return entries.firstOrNull { it.code == error.code } ?: UNDEFINED
            }
        }
    }
}
