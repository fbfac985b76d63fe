/*
 * Builds an explicit Intent for the destination's activity class, packs its args and transition
 * settings into one extras bundle, and adds the flag preset if one is set.
 */
package com.ixtafen.core.navigation.external

import android.content.Context
import android.content.Intent
import app.navigation5.ExtendedNavDirectionsArgs

fun ActivityDestination.toIntent(context: Context) = Intent(context, activityClass.java).apply {
    putExtras(ExtendedNavDirectionsArgs(transitionSettings = transitionSettings, args = args).toBundle())
    // Intent.flags would shadow the destination's flags inside apply
    this@toIntent.flags?.let { addFlags(it.flags) }
}
