/*
 * Turns push NotificationData into a system notification. The constructor resolves the icon and
 * accent colour from the application theme once, and every notification reuses them. show builds a
 * tap intent that carries the data, makes sure the channel exists, renders the title and body as
 * HTML and posts the result under a random id.
 */
package app.di2

import javax.inject.Inject
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.binding2.resolveAttributeResourceId
import app.binding2.wrapWithStyle
import app.config.AppConfig
import app.ext.getThemeAttribute
import app.notifications.R
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import com.ixtafen.core.notifications.data.NotificationData
import kotlin.random.Random

class NotificationDisplayer @Inject constructor(private val context: Context) {
    private val attributes: NotificationAttributes

    /**
     * The attributes are read from the application's declared theme, not from whatever theme the
     * injected context itself carries.
     */
    init {
        val res = context.wrapWithStyle(context.applicationInfo.theme)

        val iconResId = resolveAttributeResourceId(res, R.attr.notificationIcon)

        val iconColorInt = res.getThemeAttribute(R.attr.notificationColor)

        attributes = NotificationAttributes(iconResId, iconColorInt)
    }

    private data class NotificationAttributes(val iconResId: Int, val iconColorInt: Int)

    /**
     * A random request code gives each content intent its own PendingIntent, so
     * FLAG_UPDATE_CURRENT does not replace the extras of another notification. Android 12 and later
     * require a mutability flag.
     */
    private fun createContentIntent(notification: NotificationData): PendingIntent =
        Intent(OPEN_ACTION).apply {
            /**
             * The data travels in a Bundle that getNotificationData reads back from the intent the
             * tap delivers.
             */
            putNotificationData(notification)
        }.let { intent -> PendingIntent.getActivity(context, Random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }


    /**
     * The channel is created only when the system has none with this id, so repeated calls leave
     * an existing channel as it is. The id is returned for the builder.
     */
    private fun ensureChannel(): String {
        val channelId = context.getString(R.string.notificationChannelId)
        if (
            getNotificationManager().getNotificationChannel(channelId) == null
        ) {
            context.getString(R.string.notificationChannelName).let { channelName ->
                getNotificationManager().createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT,
                    )
                )
            }
        }
        return channelId
    }

    private fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun buildNotification(appContext: Context, intent: PendingIntent): Notification =
        NotificationCompat.Builder(appContext, ensureChannel())
            .setSmallIcon(attributes.iconResId)
            .setColor(attributes.iconColorInt)
            .setAutoCancel(true)
            .setContentIntent(intent)
            .setChannelId(CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOnlyAlertOnce(true)
            .build()

    private fun showNotifications(notification: Notification, intent: PendingIntent) {
        // A random id over almost the whole Int range makes each post a new notification instead
        // of replacing an earlier one with the same id, barring rare collisions.
        getNotificationManager().notify(
            Random.nextInt(Int.MIN_VALUE, Int.MAX_VALUE),
            notification
        )
    }

    fun show(data: NotificationData) {
        // The body is parsed from HTML twice: once as the collapsed text and once for
        // BigTextStyle, which shows the full body when the notification is expanded. Legacy mode
        // is used with no image getter or tag handler.
        val contentIntent = createContentIntent(data)
        //Pass data to notification
        val notification = NotificationCompat.Builder(context, ensureChannel())
            .setSmallIcon(attributes.iconResId)
            .setColor(attributes.iconColorInt)
            .setContentTitle(HtmlCompat.fromHtml(data.title, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null))
            .setContentText(HtmlCompat.fromHtml(data.body, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        HtmlCompat.fromHtml(data.body, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                    )
            )
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setChannelId(CHANNEL_ID)
            .build()

        showNotifications(notification, contentIntent)
    }

    companion object {
        /**
         * Both values are namespaced by the app id. The tap intent names only an action, so the
         * activity to open is found through an intent filter matching OPEN_ACTION.
         */
        private val CHANNEL_ID = AppConfig.appId + ".general"
        private val OPEN_ACTION: String = AppConfig.appId + ".notification.OPEN"
    }
}
