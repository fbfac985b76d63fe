/*
 * Builds the check-in navigation directions, each a new ActionDirection around an action id from
 * R.id.
 */
package app.checkin

import navigation.ActionDirection
import navigation.NavDirection

class DalneVioEventFactory {
    companion object {
        fun codeCheckInDirection(): NavDirection {
            return ActionDirection(R.id.toWelcome)
        }

        fun checkedInDirection(): NavDirection {
            return ActionDirection(R.id.to_navigation_feed)
        }
    }
}
