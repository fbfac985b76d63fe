package app.notifications.token

import app.config.AppConfig
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * Manager for handling notification tokens.
 */
interface NotificationTokenManager {
    /**
     * Implementations emit the stored device token after each registration pass, even when no
     * upload was needed.
     */
    fun registerToken(): Single<String>
    fun unregisterToken(): Completable

    /**
     * Interval used to decide whether the token has to be registered again.
     */
    val refreshInterval: Duration
        get() = if (AppConfig.isProduction) 7.days else 15.minutes
}
