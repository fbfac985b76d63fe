package app.checkin

/**
 * The check-in pictures in their fixed order (the onboarding pages' order), by drawable id.
 */
object CheckinTabs {
    val first: Int = CheckinDrawables.barcode
    val second: Int = CheckinDrawables.pay
    val third: Int = CheckinDrawables.pin
}
