package app.consent

import app.auth2.AuthService
import androidx.activity.ComponentActivity
import com.ixtafen.core.dataprivacy.domain.ConsentType
import com.ixtafen.core.features.FeatureProvider

class StaticDataPrivacyManager(
    authenticationManager: AuthService,
    featureManager: FeatureProvider,
    private val userConsents: Map<ConsentType, Boolean>
) : BaseDataPrivacyManager(authenticationManager, featureManager) {

    /**
     * Observation starts on construction and is never stopped.
     */
    init {
        initialize()
    }

    override fun bindActivity(activity: ComponentActivity) {
        
    }

    override suspend fun displayDataPrivacy(forceShow: Boolean) {
        
    }

    /**
     * Accepted and rejected both publish the same fixed map, so consents never depend on login or
     * feature readiness.
     */
    override suspend fun onConsentsAccepted() {
        updateConsents(userConsents)
    }

    override suspend fun onConsentsRejected() {
        updateConsents(userConsents)
    }
}
