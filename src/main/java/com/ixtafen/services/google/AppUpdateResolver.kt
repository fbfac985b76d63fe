package com.ixtafen.services.google

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * What the update workers need from the Play update resolver: its update manager, to follow a
 * download, and the install of a downloaded update.
 */
interface AppUpdateResolver {
    fun updates(): AppUpdateManager

    suspend fun install()
}
