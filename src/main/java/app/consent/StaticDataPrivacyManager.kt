/*
 * Supplies a fixed consent map given at construction. Both the accept and reject hooks publish
 * that same map, so observers get it after each login-state result. If the map is empty, the base
 * filter hides it. Binding and display do nothing.
 */
package app.consent

import app.auth2.AuthService
import androidx.activity.ComponentActivity
import com.ixtafen.core.dataprivacy.domain.ConsentType
import com.ixtafen.core.features.FeatureProvider

class StaticDataPrivacyManager(
    repository: AuthService,
    featureProvider: FeatureProvider,
    private val consents: Map<ConsentType, Boolean>
) : BaseDataPrivacyManager(repository, featureProvider) {

    init {
        initialize()
    }

    override fun bindActivity(activity: ComponentActivity) {
        
    }

    override suspend fun displayDataPrivacy(forceShow: Boolean) {
        
    }

    override suspend fun onConsentsAccepted() {
        updateConsents(consents)
    }

    override suspend fun onConsentsRejected() {
        updateConsents(consents)
    }
}
