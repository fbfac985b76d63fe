/*
 * Defines a consent component that binds an activity, exposes consents as a flow, and shows the
 * privacy display.
 */
package app.consent

import androidx.activity.ComponentActivity
import com.ixtafen.core.dataprivacy.domain.ConsentType
import kotlinx.coroutines.flow.Flow

interface DataPrivacyManager {

    fun bindActivity(activity: ComponentActivity)

    fun observeConsents(): Flow<Map<ConsentType, Boolean>>
    suspend fun displayDataPrivacy(forceShow: Boolean = false)
}
