package com.ixtafen.payment.data.utils

/** Status of the result received from MobilePay. */
enum class MobilePayStatus {
    /** Payment has been processed successfully. */
    Success,

    /** Payment has been canceled. */
    Canceled,

    /** Payment has failed. */
    Failed
}
