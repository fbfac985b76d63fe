/*
 * Counts as expired only when validTo parses to a past instant; missing, empty or unparsable
 * values never do.
 */
package app.context

import app.ext.parseInstant
import com.ixtafen.core.notifications.data.NotificationData
import kotlinx.datetime.Clock

fun NotificationData.isExpired() =
    validTo?.takeIf { it.isNotEmpty() }?.let {
        it.parseInstant()?.let { instant ->
            instant < Clock.System.now()
        }
    } ?: false
