/*
 * Caches one keyed value on top of a Store5 store, either in memory with an optional expiry or in
 * a persistent source of truth given as reader and writer lambdas. A Builder collects the lambdas
 * and checks them before the private constructor runs, and the constructor picks the store setup
 * from whether a reader was given. get returns one value, observe streams status results and
 * restarts on each invalidate tick, and update and updateCache replace the stored value. Freshness
 * comes from the time-to-live and a timestamp kept in memory or in the sync time store, and it
 * decides whether reads go to the fetcher.
 */
package app.dataholder

import app.result.Result
import app.result.getOrThrow
import app.validation.ensure
import app.validation.ensureNotNull
import com.ixtafen.core.data.DataException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.model.result.status.StatusResult
import core.result.loading.emptyResult
import core.result.loading.successResult
import core.result.loading.toErrorResult
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin
import org.mobilenativefoundation.store.store5.impl.extensions.fresh

/**
 * Every store request uses the same String key, so each instance holds a single cached value.
 */
class DataHolder<T : Any> private constructor(
    private val key: String,
    private val fetcher: suspend () -> Result<T>,
    private val reader: (() -> Flow<T?>)?,
    private val writer: (suspend (T) -> Unit)?,
    private val cleaner: (suspend () -> Unit)?,
    private val timeToLive: Duration?,
    private val syncTimestampProvider: SyncTimeStore?,
) {

    /**
     * With a reader, fetched data goes through the source of truth writer, which runs the cleaner
     * before the writer and then records the fetch time both in lastUpdated and in the sync time
     * store.
     */
    private val storeBuilder: StoreBuilder<Any, T> = if (reader != null) {
        StoreBuilder.from(
            fetcher = Fetcher.of {
                // getOrThrow turns a failed Result into an exception, which Store reports as an
                // error response.
                fetcher().getOrThrow()
            },
            sourceOfTruth = SourceOfTruth.of(
                reader = {
                    reader()
                },
                writer = { _, data ->
                    cleaner?.invoke()
                    writer?.invoke(data)
                    lastUpdated = System.currentTimeMillis()
                    syncTimestampProvider?.saveLastSyncTime(key, System.currentTimeMillis())
                },
                deleteAll = {
                    cleaner?.invoke()
                },
            ),
        )
    } else {
        StoreBuilder.from(
            fetcher = Fetcher.of {
                // While updateCache has set memoryValue, the fetcher returns that value instead of
                // calling the remote fetcher, and lastUpdated stays unchanged.
                memoryValue?.invoke() ?: fetcher().getOrThrow().also {
                    lastUpdated = System.currentTimeMillis()
                }
            },
        )
    }

    private val store = storeBuilder
        .run {
            // Only memory-backed holders use the store's memory cache, expiring entries after the
            // time-to-live when one is set; disk-backed holders disable it so values come from the
            // reader.
            val memoryOnly = reader == null
            if (memoryOnly) {
                cachePolicy(
                    MemoryPolicy
                        .builder<Any, T>()
                        .apply {
                            if (timeToLive != null) {
                                setExpireAfterWrite(timeToLive)
                            }
                        }
                        .build()
                )
            } else {
                disableCache()
            }
        }
        .build()

    /**
     * Zero means never fetched or invalidated, and memoryIsFresh treats it as stale.
     */
    private var lastUpdated: Long = 0
    /**
     * Set only while updateCache runs on a holder without a writer.
     */
    private var memoryValue: (() -> T)? = null
    /**
     * The extra buffer slot lets tryEmit in invalidate succeed without suspending.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Without a time-to-live, or when a reader is set, memory always counts as fresh. An infinite
     * time-to-live needs the explicit zero check because its whole-millisecond value can never be
     * exceeded; with a 5 minute TTL, 301000 ms since lastUpdated exceeds 300000 and the value is
     * stale.
     */
    private val memoryIsFresh get() = !(timeToLive != null && reader == null && ((timeToLive == Duration.INFINITE && lastUpdated == 0L) || System.currentTimeMillis() - lastUpdated > timeToLive.inWholeMilliseconds))
    /**
     * Same rule for disk-backed holders, using the saved sync time, which is zero when no sync
     * time store is set.
     */
    private val diskIsFresh get() = !(timeToLive != null && reader != null && ((timeToLive == Duration.INFINITE && getSyncTimestamp() == 0L) || System.currentTimeMillis() - getSyncTimestamp() > timeToLive.inWholeMilliseconds))
    private val isFresh get() = memoryIsFresh && diskIsFresh

    private fun getSyncTimestamp(): Long {
        return syncTimestampProvider?.getLastSyncTime(key) ?: 0
    }

    /**
     * Errors come back as failures, except cancellation, which is rethrown so the calling
     * coroutine still stops.
     */
    suspend fun get(forceRefresh: Boolean = false): Result<T> {
        val refresh = !isFresh || forceRefresh
        return try {
            if (refresh) {
                Result.success(store.fresh(key))
            } else {
                Result.success(
                    store.stream(StoreReadRequest.cached(key, false))
                        .filterNot {
                            // Loading and NoNewData carry no value, so the first remaining
                            // response is data or an error; requireData throws on an error and the
                            // catch blocks below turn that into a failure.
                            it is StoreReadResponse.Loading || it is StoreReadResponse.NoNewData
                        }
                        .filter {
                            // For disk-backed holders, memory cache hits are dropped so the value
                            // is taken from the reader.
                            reader == null || !(it is StoreReadResponse.Data && it.origin == StoreReadResponseOrigin.Cache)
                        }
                        .first()
                        .requireData()
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            // AppException passes through unwrapped, and any other throwable is wrapped in
            // ResultException.
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    fun invalidate() {
        // Zeroing both timestamps makes the next freshness check see the data as stale, so the
        // next get and the next observe tick fetch again; without a time-to-live the holder always
        // counts as fresh.
        if (timeToLive != null) {
            lastUpdated = 0
            syncTimestampProvider?.saveLastSyncTime(key, 0)
        }
        // With no active collector the tick is dropped, because the shared flow has no replay.
        refreshSignal.tryEmit(Unit) // Emite solo un "tick"
    }

    /**
     * Each tick re-evaluates freshness, and flatMapLatest cancels the previous store stream before
     * starting the new one. firstFromCache forces the cached branch even when stale, though that
     * stream still asks the fetcher to refresh.
     */
    fun observe(firstFromCache: Boolean = false, shouldRefresh: Boolean = false): Flow<Result<StatusResult<T>>> {
        // The debounce collapses invalidate calls made within 300 ms into one restart.
        return merge(
            flowOf(Unit),  // Emisión inicial para que entre al primer `flatMapLatest`
            refreshSignal.debounce(300)
        ).flatMapLatest {
            (if (!firstFromCache && (shouldRefresh || !isFresh)) {
                store.stream(StoreReadRequest.fresh(key))
            } else {
                store.stream(StoreReadRequest.cached(key, shouldRefresh || !isFresh))
                    .filter {
                        reader == null || !(it is StoreReadResponse.Data && it.origin == StoreReadResponseOrigin.Cache)
                    }
            })
                .map {
                    // Loading becomes an empty result and NoNewData is reported as an error;
                    // exceptions other than AppException are wrapped in DataException.
                    when (it) {
                        is StoreReadResponse.Data -> successResult(it.value)
                        is StoreReadResponse.Loading -> emptyResult()
                        is StoreReadResponse.Error.Exception -> when (val e = it.error) {
                            is AppException -> e.toErrorResult()
                            else -> DataException(cause = e).toErrorResult()
                        }

                        is StoreReadResponse.Error.Message -> DataException(
                            message = it.message
                        ).toErrorResult()

                        is StoreReadResponse.NoNewData -> DataException(
                            message = "No new data"
                        ).toErrorResult()
                    }
                }
        }
    }

    /**
     * Throws if either the forced read or the write fails.
     */
    suspend fun update(transform: (old: T) -> T) {
        updateCache(transform(get(true).getOrThrow())).getOrThrow()
    }

    suspend fun updateCache(data: T) = try {
        // A non-null writer returns Unit, so the run block executes only when no writer is set.
        // The direct write skips the cleaner and leaves the freshness timestamps unchanged.
        writer?.invoke(data) ?: run {
            // Forcing a fetch while memoryValue is set makes the store fetcher return data, which
            // lands in the memory cache; clearing memoryValue afterwards lets later fetches reach
            // the remote source.
            memoryValue = {
                data
            }
            get(true)
            memoryValue = null
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    class Builder<T : Any>(private val key: String) {
        /**
         * lateinit lets build detect a missing fetcher through isInitialized.
         */
        private lateinit var fetcher: suspend () -> Result<T>
        private var reader: (() -> Flow<T?>)? = null
        private var writer: (suspend (T) -> Unit)? = null
        private var cleaner: (suspend () -> Unit)? = null
        private var timeToLive: Duration? = null
        private var syncTimestampProvider: SyncTimeStore? = null

        /**
         * Setting a reader here switches the holder to disk-backed mode.
         */
        fun setPersister(
            reader: () -> Flow<T?>,
            writer: suspend (T) -> Unit,
            cleaner: (suspend () -> Unit)?,
            syncTimestampProvider: SyncTimeStore?,
        ) = apply {
            this.reader = reader
            this.writer = writer
            this.cleaner = cleaner
            this.syncTimestampProvider = syncTimestampProvider
        }

        fun setFetcher(fetcher: suspend () -> Result<T>) = apply {
            this.fetcher = fetcher
        }

        fun setTimeToLive(timeToLive: Duration) = apply {
            this.timeToLive = timeToLive
        }

        fun build(): DataHolder<T> {
            ensure(this::fetcher.isInitialized, "Unable to initialize an instance without a fetcher.")
            // A disk-backed holder with a time-to-live needs the sync time store, since
            // diskIsFresh would otherwise read zero and always treat the data as stale.
            ensure(timeToLive == null || reader == null || syncTimestampProvider != null, "On disk caching with TTL requires a SyncTimestampProvider to be set")
            return DataHolder(
                key,
                fetcher,
                reader,
                writer,
                cleaner,
                timeToLive,
                syncTimestampProvider,
            )
        }
    }
}
