/*
 * Answers feature status and config questions from Unleash toggles, keeping a single UnleashClient
 * whose lifecycle follows login state, the messaging token and app foregrounding. The init
 * pipeline resets readiness on each login change, fetches the token and pairs it with the
 * foreground flag. It then either refreshes the existing client on foreground or rebuilds the
 * client when the instance or user id differs. Until the client's ready callback fires, lookups
 * read the persisted ToggleCacheStore; afterwards they ask the client, but only for keys present
 * in that store.
 */
package flagging.unleash

import android.os.Build
import app.auth2.AuthService
import app.config.AppConfig
import app.di.factories.MessagingTokenSource
import app.ext.toLongOrNull
import app.ext.versionToInt
import app.result.getOrDefault
import app.webservice.OkHttpClientFactory
import auth.session.UserSession
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.Feature.Status
import com.ixtafen.core.features.Feature.Status.AVAILABLE
import com.ixtafen.core.features.Feature.Status.DISABLED
import com.ixtafen.core.features.KeyFeature
import coroutines.DispatcherProvider
import featureflags.FeatureProvider
import io.getunleash.UnleashClient
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import io.getunleash.data.Payload
import io.getunleash.data.Toggle
import io.getunleash.data.Variant
import io.getunleash.data.disabledVariant
import io.getunleash.polling.AutoPollingMode
import io.getunleash.polling.CacheDirectoryProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import lifecycle.ForegroundTracker
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

public class UnleashFeatureProvider @Inject constructor(
  appDispatchers: DispatcherProvider,
  appForegroundChecker: ForegroundTracker,
  authenticationManager: AuthService,
  instanceIdProvider: MessagingTokenSource,
  private val json: Json,
  private val okHttpClientBuilder: OkHttpClientFactory,
  private val unleashCache: ToggleCacheStore,
  private val unleashConfigValues: UnleashConfigValues,
  private val userRepository: UserSession,
) : FeatureProvider {
  /**
   * False after each login change and true only once polling reports ready. It decides whether
   * lookups use the stored map or the live client.
   */
  private val readyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  /**
   * Replaced on every rebuild; the previous client is closed first.
   */
  private var unleashClient: UnleashClient? = null
  /**
   * Kept so its HTTP cache can be closed before the next rebuild.
   */
  private var unleashHttpClient: OkHttpClient? = null

  init {
    authenticationManager.observeLoggedIn()
      .onEach { readyState.value = false }
      .flatMapLatest { loggedIn ->
        flow { emit(instanceIdProvider.getMessagingToken().getOrDefault("")) }
      }
      .combine(appForegroundChecker.foregroundObservable().asFlow()) {
        // combine emits when either the token or the foreground flag changes, so a foreground
        // change alone re-runs the check below.
        instanceId, foregrounded ->
        instanceId to foregrounded
      }
      // Re-create the client when the instance or user changed, otherwise refresh it on foreground
      .onEach { (instanceId, foregrounded) ->
        val instanceIdChanged =
          unleashClient != null && unleashClient?.unleashContext?.instanceId != instanceId
        // Compared with the session's current user id, so switching user makes it differ from the
        // id the client was built with.
        val userIdChanged =
          unleashClient != null && unleashClient?.unleashContext?.userId != userRepository.userId
        // Example: a client exists, with the same token and user, and the app comes to the
        // foreground, so only the context is refreshed; going to the background does nothing.
        if (unleashClient != null && !instanceIdChanged && !userIdChanged) {
          if (foregrounded) {
            updateClientContext()
          }
        } else {
          // clear2 runs on the shared store only for a user change, not for a first build or a
          // token change.
          if (userIdChanged) {
            unleashCache.clear2()
          }
          // Also reached on the first emission, when no client exists yet.
          initializeClient(instanceId)
        }
      }
      .flowOn(appDispatchers.default)
      .launchIn(GlobalScope)
  }

  private fun initializeClient(instanceId: String) {
    Timber.i("Unleash starting initialization")
    // The old client and its HTTP cache are closed before the new instances replace the
    // references.
    unleashClient?.close()
    unleashHttpClient?.cache?.close()
    val context = UnleashContext.newBuilder()
      .appName(AppConfig.serviceAppName)
      .userId(userRepository.userId)
      .instanceId(instanceId)
      .properties(
        buildContextProperties(userRepository.role.name.lowercase()).mapValues { it.value.toString() })
      .build()

    // Set up OkHttpClient with logging and modifications
    val metricsClient = okHttpClientBuilder.newConfiguredBuilder()
      .readTimeout(5, TimeUnit.SECONDS)
      .connectTimeout(2, TimeUnit.SECONDS)
      .cache(Cache(CacheDirectoryProvider().getCacheDirectory(), 10L * 1024 * 1024))
      .addNetworkInterceptor(HttpLoggingInterceptor { message ->
        Timber.tag("UnleashApi").d(message)
      }.apply {
        // BODY level logs the headers and bodies of every request this client makes.
        level = HttpLoggingInterceptor.Level.BODY
      })
      .build()

    // Configure Unleash with the modified OkHttpClient
    val config = UnleashConfig.newBuilder()
      .proxyUrl(unleashConfigValues.proxyUrl)
      .pollingMode(AutoPollingMode(
        0L,
        { Timber.d("Unleash toggles updated") },
        { error -> Timber.e(error, "Unleash toggles error") },
        { Timber.d("Unleash toggles checked") },
        {
          Timber.d("Unleash is ready")
          // This is the only place readyState becomes true, switching lookups to the live client.
          readyState.value = true
        }
      ))
      .clientKey(unleashConfigValues.clientKey)
      .metricsHttpClient(metricsClient)
      .build()

    // Initialize UnleashClient
    unleashHttpClient = metricsClient
    // ToggleCacheStore is handed in as the client's cache, so fetched toggles land in the store
    // that getToggles reads.
    unleashClient = UnleashClient.newBuilder()
      .httpClient(metricsClient)
      .unleashConfig(config)
      .unleashContext(context)
      .cache(unleashCache)
      .build()

    Timber.i("Unleash initialized")
  }

  private fun updateClientContext() {
    unleashClient?.let {
      Timber.i("Unleash starting refreshing")
      // Passes the client's own current context back, so the context stays the same while the
      // client's update path runs.
      it.updateContext(unleashContext = it.unleashContext)
    }
  }

  private fun getToggles(): Map<String, Toggle> {
    // ToggleCacheStore ignores the key, so any string returns the same map.
    return unleashCache.read("")
  }

  private fun toVariantMap(variant: Variant): Map<String, Any>? {
    return when (variant) {
      // A disabled variant gives null, as does a variant without a payload.
      disabledVariant -> null
      else -> variant.payload?.let { payloadToMap(it) }
    }
  }

  private fun payloadToMap(payload: Payload): Map<String, Any>? {
    val value = payload.value.asText()
    return when (payload.type) {
      "string" -> {
        // Boolean is tried first, then Long, then Double, otherwise the raw text, each stored
        // under the single key config; toBooleanStrictOrNull accepts only exact "true" or "false".
        value.toBooleanStrictOrNull()?.let { mapOf("config" to it) }
          ?: value.toLongOrNull()?.let { mapOf("config" to it) }
          ?: value.toDoubleOrNull()?.let { mapOf("config" to it) }
          ?: mapOf("config" to value)
      }
      "csv" -> mapOf("config" to value)
      "json" -> json.parseToJsonElement(value).jsonObject.mapValues { jsonToValue(it.value) }
      else -> null
    }
  }

  /**
   * Converts recursively into Maps and Lists. Quoted strings stay text, and other primitives
   * become a Boolean, Long or Double, or else their literal content; for example 3 gives 3L and
   * 3.5 gives 3.5.
   */
  private fun jsonToValue(element: JsonElement): Any = when (element) {
    is JsonObject -> element.mapValues { jsonToValue(it.value) }
    is JsonArray -> element.map { jsonToValue(it) }
    is JsonPrimitive -> if (element.isString) {
      element.content
    } else {
      element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
    }
  }

  /**
   * The caller turns every value to a string before it enters the Unleash context.
   */
  private fun buildContextProperties(userType: String): Map<String, Any> {
    return mapOf<String, Any>(
      "appVersion" to AppConfig.appVersion.versionToInt(),
      "osVersion" to Build.VERSION.RELEASE,
      "platform" to "android",
      "userType" to userType,
    )
  }

  override fun getFeatureConfig(feature: Feature): Map<String, Any>? {
    return if (feature !is KeyFeature) {
      null
    } else if (!readyState.value) {
      getFeatureVariantMap(feature)
    } else if (hasToggle(feature)) {
      getClientVariantMap(feature)
    } else {
      null
    }
  }

  override fun getFeatureStatus(feature: Feature): Feature.Status? =
    if (feature !is KeyFeature) {
      null
    } else if (!readyState.value) {
      getToggleStatus(feature)
    } else if (hasToggle(feature)) {
      getClientStatus(feature)
    } else {
      null
    }

  private fun getFeatureVariantMap(feature: KeyFeature): Map<String, Any>? {
    val status = getToggleStatus(feature)
    // A disabled toggle never exposes its variant config.
    return if (status == DISABLED) {
      null
    } else {
      getToggles()[feature.key]?.variant?.let(::toVariantMap)
    }
  }

  private fun getToggleStatus(feature: KeyFeature): Status? {
    // A key missing from the stored map gives null, not DISABLED.
    val toggle = getToggles()[feature.key] ?: return null
    return if (toggle.enabled) AVAILABLE else DISABLED
  }

  private fun getClientStatus(feature: KeyFeature): Status {
    // isEnabled is called with false as its default, so a key the client lacks reads as DISABLED.
    return if (unleashClient?.isEnabled(feature.key, false) == true)  AVAILABLE else DISABLED
  }

  private fun getClientVariantMap(feature: KeyFeature) =
    unleashClient?.getVariant(feature.key)?.let(::toVariantMap)

  /**
   * Checks the persisted map, not the client.
   */
  private fun hasToggle(feature: KeyFeature) = getToggles().containsKey(feature.key)

  /**
   * Returns the StateFlow itself, so callers can observe the change to ready.
   */
  override fun isReady() = readyState

  private companion object

  public data class UnleashConfigValues(
    val clientKey: String,
    val proxyUrl: String,
  )
}
