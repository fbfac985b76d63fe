/*
 * Holds the app's shared R.string ids as @JvmField properties of an object, which makes them
 * static fields for Java callers instead of getter calls; many names are aliases that resolve to
 * the same resource, so one text change reaches every alias.
 */
package app.config

import com.pelnoren.store.R

/** The app's shared string ids (errors, buttons, wizard, payment errors). */
object CommonStrings {
    /**
     * These five title/body pairs all point at the same two generic resources, so changing the
     * generic text changes every one of them.
     */
    @JvmField val genericErrorTitle = R.string.core_error_generic_title
    @JvmField val genericErrorBody = R.string.core_error_generic_body
    @JvmField val error_generic_title = R.string.core_error_generic_title
    @JvmField val error_generic_body = R.string.core_error_generic_body
    @JvmField val error_unknown_title = R.string.core_error_generic_title
    @JvmField val error_unknown_body = R.string.core_error_generic_body
    @JvmField val errorTitle = R.string.core_error_generic_title
    @JvmField val errorBody = R.string.core_error_generic_body
    /**
     * Whichever alias a caller picks, the text shown is the same.
     */
    @JvmField val ACTION_ERROR_TITLE = R.string.core_error_generic_title
    @JvmField val ACTION_ERROR_BODY = R.string.core_error_generic_body
    /**
     * Data load is the one error kind with a single pair of names.
     */
    @JvmField val DATA_LOAD_TITLE = R.string.core_error_data_load_title
    @JvmField val DATA_LOAD_BODY = R.string.core_error_data_load_body
    /**
     * Network, service unavailable and too many requests each come as an upper-case pair and an
     * error_ pair that name the same two ids.
     */
    @JvmField val NETWORK_ERROR_TITLE = R.string.core_error_network_title
    @JvmField val NETWORK_ERROR_BODY = R.string.core_error_network_body
    @JvmField val error_network_title = R.string.core_error_network_title
    @JvmField val error_network_body = R.string.core_error_network_body
    @JvmField val SERVICE_UNAVAILABLE_TITLE = R.string.core_error_service_unavailable_title
    @JvmField val SERVICE_UNAVAILABLE_BODY = R.string.core_error_service_unavailable_body
    @JvmField val error_service_unavailable_title = R.string.core_error_service_unavailable_title
    @JvmField val error_service_unavailable_body = R.string.core_error_service_unavailable_body
    @JvmField val TOO_MANY_REQUESTS_TITLE = R.string.core_error_too_many_requests_title
    @JvmField val TOO_MANY_REQUESTS_BODY = R.string.core_error_too_many_requests_body
    @JvmField val error_too_many_requests_title = R.string.core_error_too_many_requests_title
    @JvmField val error_too_many_requests_body = R.string.core_error_too_many_requests_body
    /**
     * Five names point at core_ok: DEFAULT_BUTTON, error_default_button, ok, OK and button.
     */
    @JvmField val DEFAULT_BUTTON = R.string.core_ok
    @JvmField val error_default_button = R.string.core_ok
    @JvmField val ok = R.string.core_ok
    @JvmField val OK = R.string.core_ok
    @JvmField val button = R.string.core_ok
    /**
     * Both cancel and CANCEL name core_cancel.
     */
    @JvmField val cancel = R.string.core_cancel
    @JvmField val CANCEL = R.string.core_cancel
    @JvmField val CLOSE = R.string.core_close
    @JvmField val confirm = R.string.core_confirm
    /**
     * These are the wizard button texts and the wizard's last-page texts.
     */
    @JvmField val wizardNext = R.string.core_wizard_next
    @JvmField val wizardDone = R.string.core_wizard_done
    @JvmField val wizardLastPageTitle = R.string.core_wizard_last_page_title
    @JvmField val wizardLastPageDescription = R.string.core_wizard_last_page_description
    /**
     * There are seven payment title/body pairs, each with its own resources, unlike the aliased
     * error pairs above.
     */
    @JvmField val cardPaymentFailedTitle = R.string.core_card_payment_failed_title
    @JvmField val cardPaymentFailedBody = R.string.core_card_payment_failed_body
    @JvmField val tooManySubscribedCardsTitle = R.string.core_too_many_cards_title
    @JvmField val tooManySubscribedCardsBody = R.string.core_too_many_cards_body
    @JvmField val failedPaymentTitle = R.string.core_failed_payment_title
    @JvmField val failedPaymentBody = R.string.core_failed_payment_body
    @JvmField val paymentCardNotFoundTitle = R.string.core_payment_card_not_found_title
    @JvmField val paymentCardNotFoundBody = R.string.core_payment_card_not_found_body
    @JvmField val fraudAttemptTitle = R.string.core_fraud_attempt_title
    @JvmField val fraudAttemptBody = R.string.core_fraud_attempt_body
    /**
     * cardNotFound is distinct from paymentCardNotFound, and each reads its own resource.
     */
    @JvmField val cardNotFoundTitle = R.string.core_card_not_found_title
    @JvmField val cardNotFoundBody = R.string.core_card_not_found_body
    @JvmField val cardExpiredTitle = R.string.core_card_expired_title
    @JvmField val cardExpiredBody = R.string.core_card_expired_body
    /**
     * The footer label has a single name, with no alias.
     */
    @JvmField val footerLabel = R.string.core_footer_label
}
