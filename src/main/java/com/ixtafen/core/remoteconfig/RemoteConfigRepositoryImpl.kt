/*
 * Loads a configuration map from a web service, stores it locally and publishes it to collectors
 * through a shared state flow. syncRemoteConfig runs under a mutex. It tries the web first, falls
 * back to the stored map, then writes either the map's "data" entry or an error into configState.
 * getRemoteConfig starts a sync and relays every configState value, and the endpoint methods
 * decode its "endpoints" entry into WebServiceConfig values. setBaseUrl swaps the fetch URL and
 * clears the loaded flag, so the next sync goes to the web again.
 */
package com.ixtafen.core.remoteconfig

import app.remoteconfig.RemoteConfigDefaults
import app.remoteconfig.RemoteConfigStore
import app.remoteconfig.RemoteConfigWebService
import app.remoteconfig.WebServiceConfigModel
import app.remoteconfig.toRemoteConfig
import app.result.Result
import app.result.discardValue
import app.result.getOrThrow
import app.serial.anyToJson
import app.webservice.RemoteConfigRepository
import app.webservice.WebServiceConfig
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.model.result.status.StatusResult
import core.result.loading.dropLoadingResults
import core.result.loading.emptyResult
import core.result.loading.successResult
import core.result.loading.toErrorResult
import coroutines.DispatcherProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfigRepositoryImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    defaultValues: RemoteConfigDefaults,
    private val json: Json,
    private val preferences: RemoteConfigStore,
    private val webService: RemoteConfigWebService,
) : RemoteConfigRepository {

    companion object;

    /**
     * Set for the duration of a sync and reset in its finally block, so a sync entered while it is
     * set returns success without fetching.
     */
    @Volatile
    private var syncInProgress: Boolean = false
    /**
     * Becomes true only after a successful web fetch; a sync served from the stored map leaves it
     * false, so later syncs keep retrying the web.
     */
    @Volatile
    private var configLoaded: Boolean = false
    /**
     * Runs background syncs one at a time on the IO dispatcher; the SupervisorJob keeps one failed
     * launch from cancelling the scope.
     */
    private val scope = CoroutineScope(appDispatchers.io.limitedParallelism(1) + SupervisorJob())
    private val mutex = Mutex()

    /**
     * Holds the outcome of the latest sync and starts as emptyResult() until the first sync writes
     * to it.
     */
    private val configState: MutableStateFlow<Result<StatusResult<Map<String, Any?>>>> =
        MutableStateFlow(emptyResult())

    /**
     * Starts from the injected defaults and is replaced by setBaseUrl.
     */
    private var configUrl: String = defaultValues.url

    /**
     * A successful response is persisted so that getCachedRemoteConfig has something to return
     * when a later fetch fails.
     */
    private suspend fun fetchRemoteConfigFromWeb(): Result<Map<String, Any?>> =
        webService.fetchConfig(configUrl)
            .onSuccess { config ->
                withContext(appDispatchers.io) {
                    preferences.configMap = config
                }
            }

    /**
     * A missing stored map becomes CachedRemoteConfigNotFoundException, an AppException returned
     * as is; other errors are wrapped in ResultException; cancellation is rethrown so it still
     * stops the coroutine.
     */
    private suspend fun getCachedRemoteConfig(): Result<Map<String, Any?>> {
        return try {
            Result.success(
                withContext(appDispatchers.io) {
                    preferences.configMap ?: throw CachedRemoteConfigNotFoundException()
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    /**
     * Each collection launches its own sync. When the config is already loaded, that sync returns
     * success and nothing extra is sent. A failed sync is sent here and is also written to
     * configState, so a collector can receive the same error twice.
     */
    override fun getRemoteConfig(): Flow<Result<Map<String, Any?>>> =
        channelFlow {
            launch {
                val configResult = syncRemoteConfig()
                configResult.exceptionOrNull()?.let {
                    channel.send(Result.failure(it))
                }
            }

            configState.dropLoadingResults().collect {
                channel.send(it)
            }
        }

    /**
     * configState is left as it is, so collectors keep the old config until the next sync replaces
     * it.
     */
    override fun setBaseUrl(url: String) {
        configUrl = url
        configLoaded = false
    }

    override suspend fun syncRemoteConfig(): Result<Unit> =
        mutex.withLock {
            // Returning success here means callers of an already loaded config get no fresh fetch.
            if (syncInProgress || configLoaded) {
                Result.success(Unit)
            } else {
                syncInProgress = true
                try {
                    withContext(appDispatchers.io) {
                        val fetched = fetchRemoteConfigFromWeb()
                            .also { config ->
                                if (config.isSuccess) {
                                    configLoaded = true
                                }
                            }

                        // Falls back to the locally stored config when the web fetch failed
                        val result = if (fetched.exceptionOrNull() == null) {
                            fetched
                        } else {
                            // getOrThrow turns a failed cache read back into an exception, so the
                            // catch chain below sorts it into AppException or ResultException.
                            try {
                                Result.success(getCachedRemoteConfig().getOrThrow())
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: AppException) {
                                Result.failure(e)
                            } catch (e: Throwable) {
                                Result.failure(ResultException(e))
                            }
                        }

                        if (result.isSuccess) {
                            val map = result.getOrNull()!!
                            Logger.instance.info("Sync RemoteConfig completed $map")
                            // Only the "data" entry is published. For a fetched map like
                            // {"version": 3}, an error is published, yet the sync still returns
                            // success and marks the config loaded.
                            configState.update {
                                (map["data"] as? Map<String, Any?>)
                                    ?.successResult()
                                    ?: DataNotFoundException("Failed to extract config")
                                        .toErrorResult()
                            }
                        }

                        val error = result.exceptionOrNull()
                        if (error != null) {
                            Logger.instance.error(error, "Sync RemoteConfig failed")
                            configState.update { error.toErrorResult() }
                        }

                        // Callers get only success or failure; the map itself reaches them through
                        // configState.
                        result.discardValue()
                    }
                } finally {
                    // Runs on exceptions and cancellation too, so a failed sync never blocks later
                    // ones.
                    syncInProgress = false
                }
            }
        }

    /**
     * A missing key becomes a DataNotFoundException failure value instead of ending the flow;
     * upstream failures pass through unchanged.
     */
    override fun getWebServiceConfig(key: String): Flow<Result<WebServiceConfig>> =
        getWebServiceConfigs()
            .map { result ->
                if (result.isSuccess) {
                    try {
                        Result.success(
                            result.getOrNull()!![key] ?: run {
                                throw DataNotFoundException("Config '$key' not found")
                            }
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    Result.failure(result.exceptionOrNull()!!)
                }
            }

    override fun getWebServiceConfigs(): Flow<Result<Map<String, WebServiceConfig>>> =
        getRemoteConfig()
            .map { result ->
                if (result.isSuccess) {
                    try {
                        // A missing or non-map "endpoints" entry makes this cast throw, and the
                        // catch below turns that into a ResultException failure.
                        val data = result.getOrNull()!!["endpoints"] as Map<*, *>
                        Result.success(
                            json.decodeFromJsonElement<Map<String, WebServiceConfigModel>>(
                                data.anyToJson()
                            )
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
            .map { result ->
                if (result.isSuccess) {
                    // Conversion is a separate step, so decoding errors and model conversion
                    // errors are classified independently.
                    try {
                        Result.success(
                            result.getOrNull()!!.mapValues { (_, model) -> model.toRemoteConfig() }
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
            .distinctUntilChanged()
            .catch { cause ->
                Logger.instance.error(cause)
                // This sees only exceptions that escape the mapping steps above; after it emits,
                // the flow completes and no further config updates arrive.
                emit(Result.failure(AppConfigFailedError(cause)))
            }

    /**
     * Fire and forget: the returned result is dropped, but failures still reach collectors through
     * configState.
     */
    override fun syncRemoteConfigAsync() {
        scope.launch {
            syncRemoteConfig()
        }
    }

    /**
     * Raised when the local store holds no map, so the sync reports it as an AppException failure.
     */
    private class CachedRemoteConfigNotFoundException :
        AppException(message = "Cached remote config not found in local store")

    /**
     * Wraps any exception that escapes the endpoint decoding flow, with the original kept as its
     * cause.
     */
    internal data class AppConfigFailedError(
        private val reason: Throwable,
    ) : AppException(message = "Failed to load AppConfig", reason)
}
