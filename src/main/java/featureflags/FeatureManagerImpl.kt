/*
 * Resolves each feature's status and config by asking the injected providers in list order and
 * taking the first non-null answer. A feature that no provider handles raises
 * FeatureFlagNotHandled in non-production or debug builds; otherwise it is logged and falls back
 * to an empty config or DISABLED. Outside production releases, values from the mock preferences
 * store override real ones. isReady combines every provider's readiness flow, and each combined
 * emission is the only point where this class writes real values into the mock store.
 */
package featureflags

import app.config.AppConfig
import com.ixtafen.core.features.Feature
import javax.inject.Inject
import com.ixtafen.core.features.FeatureManager
import com.ixtafen.core.flagging.FeatureFlagNotHandled
import coroutines.DispatcherProvider
import coroutines.catchTimeout
import kotlin.time.Duration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout

class FeatureManagerImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val allFeatures: Set<@JvmSuppressWildcards Feature>,
    private val featureProviders: List<@JvmSuppressWildcards FeatureProvider>,
    private val mockFeatureProviderLazy: dagger.Lazy<MockFeaturePreferences>
) : FeatureManager {

    private fun getFeatureConfig(feature: Feature): Map<String, Any?>? {
        // The sequence is lazy, so providers after the first one returning non-null config are not
        // queried.
        return featureProviders.asSequence().mapNotNull { it.getFeatureConfig(feature) }.firstOrNull()
    }

    private fun getFeatureStatus(feature: Feature): Feature.Status? {
        return featureProviders.asSequence().mapNotNull { it.getFeatureStatus(feature) }.firstOrNull()
    }

    private fun isMockEnabled() = !AppConfig.isProductionRelease()

    private val mockFeatureProvider
        get() = mockFeatureProviderLazy.get()

    private fun pushMockFeatures() {
        if (!isMockEnabled()) return
        // Replaces the whole cached list on each call, pairing every feature with its current real
        // status and config while leaving the mock fields null.
        mockFeatureProvider.cachedStates = allFeatures.map {
            MockFeature(
                feature = it,
                realStatus = getFeatureStatus(it),
                realConfig = getFeatureConfig(it),
            )
        }
    }

    override fun getMetadata(feature: Feature): Map<String, Any?> {
        val configResult = getFeatureConfig(feature)
        if (configResult == null) {
            val flagError = FeatureFlagNotHandled(feature)
            // Throws in non-production or debug builds; in other builds it only logs a warning and
            // returns an empty map.
            if (AppConfig.isNotProduction() || AppConfig.isDebug()) throw flagError
            else timber.log.Timber.w(flagError)
            return emptyMap()
        }
        if (isMockEnabled()) {
            // The mock override is reached only when a real config exists, and a null from the
            // mock store keeps the real config.
            return mockFeatureProvider.getFeatureConfig(feature) ?: configResult
        }
        return configResult
    }

    override fun getStatus(feature: Feature): Feature.Status {
        val statusResult = getFeatureStatus(feature)
        if (statusResult == null) {
            val flagError = FeatureFlagNotHandled(feature)
            if (AppConfig.isNotProduction() || AppConfig.isDebug()) throw flagError
            else timber.log.Timber.w(flagError)
            return Feature.Status.DISABLED
        }
        if (isMockEnabled()) {
            return mockFeatureProvider.getFeatureStatus(feature) ?: statusResult
        }
        return statusResult
    }

    // Emits true only while every provider is ready; mock states are refreshed on each emission.
    override fun isReady(timeout: Duration) =
        featureProviders
            .map { it.isReady() }
            .toTypedArray()
            .let { combine(*it) { results -> results.all { it } } }
            .onEach { pushMockFeatures() }
            .flowOn(appDispatchers.default)
            .timeout(timeout)
            .catchTimeout<Boolean> { it is TimeoutCancellationException }
}
