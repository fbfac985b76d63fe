package checkinlayout

import com.pelnoren.store.R

/**
 * Layouts of the check-in screens: the check-in code and the checked-in state.
 */
object CheckInLayout {
    @JvmField val fragment_check_in_code: Int = R.layout.fragment_check_in_code
    @JvmField val fragment_checked_in: Int = R.layout.fragment_checked_in
}
