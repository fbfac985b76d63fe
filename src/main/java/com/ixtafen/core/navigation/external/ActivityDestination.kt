/*
 * Describes an activity to launch: its class, an optional request code, an argument bundle,
 * transition settings and an optional intent-flag preset.
 */
package com.ixtafen.core.navigation.external

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.navigation.Destination
import app.transition.TransitionSettings
import kotlin.reflect.KClass

class ActivityDestination(
    val activityClass: KClass<out Activity>,
    val forResultRequestCode: Int? = null,
    val args: Bundle? = null,
    val transitionSettings: TransitionSettings? = null,
    val flags: Flags? = null
) : Destination {

    /**
     * Each preset ORs Intent flags together. For example, CLEAR_TASK includes NEW_TASK because
     * Android requires the two to be used together.
     */
    enum class Flags(val flags: Int) {
        CLEAR_SINGLE_TOP(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
        CLEAR_TOP(Intent.FLAG_ACTIVITY_CLEAR_TOP),
        CLEAR_TOP_NEW_TASK(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK),
        CLEAR_TASK(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK),
        NEW_TASK(Intent.FLAG_ACTIVITY_NEW_TASK),
        FORWARD_RESULT(Intent.FLAG_ACTIVITY_FORWARD_RESULT),
    }
}
