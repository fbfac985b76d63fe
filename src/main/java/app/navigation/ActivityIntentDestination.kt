/*
 * A destination holding an intent and an optional request code, which is null by default.
 */
package app.navigation

import android.content.Intent

class ActivityIntentDestination(
    val intent: Intent,
    val forResultRequestCode: Int? = null,
) : Destination
