package app.services

import app.config.AppConfig
import app.logging2.LogContributor
import com.ixtafen.core.logging.Log
import javax.inject.Inject

/** Adds the app's version to every log entry. */
class LogEnhancer @Inject constructor() : LogContributor {
    override fun contribute(log: Log) {
        log.putProperty("appVersion", AppConfig.appVersion)
        log.putProperty("appVersionCode", AppConfig.appVersionCode)
    }
}
