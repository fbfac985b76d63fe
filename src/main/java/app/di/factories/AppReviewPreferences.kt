/*
 * Keeps the review scheduling and prompt times, plus a messaging-token refresh flag, in a device
 * preferences store, exposing the times as Instants over raw epoch-millisecond fields; as a
 * SuspendFetcher, its fetch calls clear2 on the store.
 */
package app.di.factories

import android.content.Context
import app.actions.SuspendFetcher
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import kotlinx.datetime.Instant
import javax.inject.Inject

/**
 * Stores app review timestamps and the messaging token refresh flag on the device.
 */
class AppReviewPreferences @Inject constructor(context: Context) : PrefsStore(context.openPrefs("preferences.services")), SuspendFetcher {

    // Persisted values
    var needRefreshMessagingToken: Boolean by ValuePrefsDelegate(Boolean::class, "need_refresh_messaging_token", default = false)
    /**
     * The default is zero, so an unset time reads back as the Unix epoch through
     * appReviewScheduledAt; the prompted timestamp below behaves the same way.
     */
    private var appReviewScheduledTimestamp: Long by ValuePrefsDelegate(Long::class, "app_review_schedule_timestamp", default = 0L)
    private var appReviewPromptedTimestamp: Long by ValuePrefsDelegate(Long::class, "app_review_prompted_timestamp", default = 0L)

    var appReviewScheduledAt: Instant
        get() = Instant.fromEpochMilliseconds(appReviewScheduledTimestamp)
        set(value) {
            appReviewScheduledTimestamp = value.toEpochMilliseconds()
        }
    var appReviewPromptedAt: Instant
        get() = Instant.fromEpochMilliseconds(appReviewPromptedTimestamp)
        set(value) {
            appReviewPromptedTimestamp = value.toEpochMilliseconds()
        }

    /**
     * ProvidersModule adds this store to the SuspendFetcher set, so this runs wherever that set is
     * fetched.
     */
    override suspend fun fetch() {
        clear2()
    }

    companion object
}
