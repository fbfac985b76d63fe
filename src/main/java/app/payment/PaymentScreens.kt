/*
 * Supplies navigation directions for the payment flow's screens. Most screens need only an action
 * id taken from Animation2. The options and external action screens also pass arguments, through
 * private NavDirections data classes that build a fresh Bundle on each read of arguments.
 */
package app.payment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class PaymentScreens {
    companion object Companion {
        /**
         * Both flags default to false and reach the options screen as the booleans "addCard" and
         * "createPin".
         */
        fun toPaymentOptionsScreen(addCard: Boolean = false, createPin: Boolean = false): NavDirections {
            return ToPaymentOptionsScreen(addCard, createPin)
        }

        /**
         * Both URLs are passed on unchanged as the string arguments "redirectUrl" and
         * "callbackUrl".
         */
        fun toExternalActionScreen(redirectUrl: String, callbackUrl: String): NavDirections {
            return ToPaymentExternalActionScreen(redirectUrl, callbackUrl)
        }

        /**
         * ActionOnlyNavDirections carries just the action id, with an empty argument bundle.
         */
        fun getCardScreen(): NavDirections = ActionOnlyNavDirections(Animation2.card)
        fun getProcessingScreen(): NavDirections = ActionOnlyNavDirections(Animation2.processing)
        fun getPinScreen(): NavDirections = ActionOnlyNavDirections(Animation2.pin)
        fun getCompletedScreen(): NavDirections = ActionOnlyNavDirections(Animation2.completed)
        fun getErrorScreen(): NavDirections = ActionOnlyNavDirections(Animation2.error)
        fun getReceiptScreen(): NavDirections = ActionOnlyNavDirections(Animation2.receipt)
    }

    private data class ToPaymentOptionsScreen(
        private val addCard: Boolean = false,
        private val createPin: Boolean = false
    ) : NavDirections {
        override val actionId: Int = Animation2.paymentOptions

        /**
         * Being a getter, it builds a new Bundle from the stored flags on every read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("addCard", addCard)
                putBoolean("createPin", createPin)
            }
    }

    private data class ToPaymentExternalActionScreen(
        private val redirectUrl: String,
        private val callbackUrl: String
    ) : NavDirections {
        override val actionId: Int = Animation2.externalAction

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("redirectUrl", redirectUrl)
                putString("callbackUrl", callbackUrl)
            }
    }
}
