/*
 * Publishes a consent map to observers and calls the subclass's accept or reject hook on each
 * login-state change. A login emission maps to true only when logged in and the feature readiness
 * check succeeds after a 500 ms pause. If a newer emission arrives first, mapLatest cancels the
 * unfinished check. Subclasses call initialize to start this, then push maps through
 * updateConsents, which observeConsents reads.
 */
package app.consent

import app.auth2.AuthService
import com.ixtafen.core.dataprivacy.domain.ConsentType
import com.ixtafen.core.features.FeatureProvider
import features2.ensureIsReady
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds

abstract class BaseDataPrivacyManager(
    private val authenticationManager: AuthService,
    private val featureManager: FeatureProvider
) : DataPrivacyManager {

    private val consents: Map<ConsentType, Boolean> = emptyMap()
    /**
     * Pairing each map with the current time makes every update a new value, so setting an equal
     * map again still emits.
     */
    private val consentsState = MutableStateFlow(currentInstant() to consents)

    protected fun initialize() {
        authenticationManager.observeLoggedIn()
            .mapLatest { loggedIn ->
                if (loggedIn) {
                    delay(500) // TODO why that?
                    // A failed Result counts as rejection.
                    featureManager.ensureIsReady(10.seconds).isSuccess
                } else {
                    false
                }
            }
            .onEach { isAccepted ->
                if (isAccepted) {
                    onConsentsAccepted()
                } else {
                    onConsentsRejected()
                }
            }
            .launchIn(GlobalScope)
    }

    protected abstract suspend fun onConsentsAccepted()
    protected abstract suspend fun onConsentsRejected()

    protected fun updateConsents(consents: Map<ConsentType, Boolean>) {
        consentsState.update { currentInstant() to consents }
    }

    protected fun getFeatureManager(): FeatureProvider {
        return featureManager
    }

    override fun observeConsents(): Flow<Map<ConsentType, Boolean>> {
        // Any empty map, including the starting one, is dropped, so observers see nothing until a
        // non-empty map is set.
        return consentsState.map { it.second }.filter { it != consents }
    }

    private fun currentInstant(): Instant {
        return Clock.System.now()
    }

}
