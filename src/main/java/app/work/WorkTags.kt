package app.work

import androidx.work.WorkRequest

/** The tag the app's update work carries, so it can be looked up (or cancelled) as one group. */
const val APP_UPDATE_WORK_TAG = "app_update"

fun <B : WorkRequest.Builder<B, *>> B.addTag(): B = addTag(APP_UPDATE_WORK_TAG)
