package navigation

import android.os.Bundle
import providers.Navigator

/** The card page's result, once (null when it left none). */
fun Navigator.takeCreditCardUpdateResult(): Bundle? = take(Navigator.CREDIT_CARD_UPDATE)

/** The new-PIN screen's result, once. */
fun Navigator.takeCreditCardResult(): Bundle? = take(Navigator.CREDIT_CARD)

/** The change-PIN screen's result, once. */
fun Navigator.takeCardActionResult(): Bundle? = take(Navigator.CARD_ACTION)
