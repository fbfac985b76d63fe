package com.pelnoren.store.start

import android.app.Application
import android.content.Context
import backend.StandInServer
import com.pelnoren.store.host.FreshProcess

/**
 * Points the app at the stand-in server through its own settings: the developer configuration's API base
 * URL option (sandbox preferences "config_selected_option", which the app's API client reads its base URL
 * from outside production), then restarts the process as the device does after a developer setting changed.
 */
object StartSettings {
    fun pointAt(app: Application, server: StandInServer) {
        app.getSharedPreferences("preferences.sandbox", Context.MODE_PRIVATE).edit()
            .putString("config_selected_option", server.baseUrl())
            .commit()
        FreshProcess.restart(app)
    }
}
