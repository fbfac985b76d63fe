/*
 * Runs a sandbox screen that exercises a DataHolder of timestamp strings and writes each outcome
 * into the bound result text. Every click handler works through a coroutine scope, and each one
 * calls cancelScope on it before starting new work. The scope is created in onExpand and cancelled
 * in onDecrement, so onExpand must run before any handler. The two settings flags decide how
 * createDataHolderBuilder wires caching and time-to-live, and changing either flag rebuilds the
 * holder.
 */
package sandbox.data2

import app.dataholder.DataHolder
import app.dataholder.SyncTimeStore
import app.ext.currentLocalDateTime
import app.observable.bindable
import app.result.Result
import app.sandbox.di.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.model.result.status.StatusResult
import core.result.loading.getResultValue
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sandbox.data.SandboxPreferences

class SandboxDataHolderViewModel @javax.inject.Inject constructor(
    private val sandboxPreferences: SandboxPreferences,
    private val syncTimestampProvider: SyncTimeStore,
) : BaseViewModel<Any>()
{
	var result: String by bindable("-", BindingIds.result)

	private lateinit var scope: CoroutineScope

	private var cacheEnabled = true
	val isCacheEnabled: Boolean get() = cacheEnabled
	private var freshnessEnabled = true
	val isFreshnessEnabled: Boolean get() = freshnessEnabled

	/**
	 * This initializer runs after both flags above are set, so the first holder is built with
	 * caching and freshness enabled.
	 */
	private var dataHolder = createDataHolderBuilder().build()

	override fun onDecrement()
	{
		super.onDecrement()
		// Cancelling the scope also stops any running collectors and auto-refresh loops.
		scope.cancel()
	}

	override fun onExpand()
	{
		super.onExpand()
		scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
	}

	fun refreshDataHolder()
	{
		dataHolder.invalidate()
	}

	fun onFetchClick()
	{
		// On failure, result keeps its previous text.
		scope.cancelScope()
		scope.launch {
			val fetched = dataHolder.get(forceRefresh = true)
			if (fetched.isSuccess)
			{
				result = fetched.getOrNull() as String
			}
		}
	}

	fun onGetClick()
	{
		scope.cancelScope()
		scope.launch {
			val fetched = dataHolder.get()
			if (fetched.isSuccess)
			{
				result = fetched.getOrNull() as String
			}
		}
	}

	fun onObserveCachedThenFreshClick()
	{
		scope.cancelScope()
		scope.launch {
			dataHolder.observe(firstFromCache = true, shouldRefresh = true).collect(CachedThenFreshObserver())
		}

		// The refresh loop runs in the same scope, so each invalidation can push new emissions to
		// the collector started above.
		startAutoRefresh()
	}

	fun onObserveClick()
	{
		scope.cancelScope()
		scope.launch {
			dataHolder.observe(firstFromCache = false, shouldRefresh = false).collect(ObserveClickObserver())
		}

		startAutoRefresh()
	}

	fun onObserveFreshClick()
	{
		scope.cancelScope()
		scope.launch {
			dataHolder.observe(firstFromCache = false, shouldRefresh = true).collect(ObserveFreshObserver())
		}

		startAutoRefresh()
	}

	fun setCacheEnabled(value: Boolean)
	{
		cacheEnabled = value
		result = "-"
		scope.cancelScope()
		// The holder is rebuilt so the new flag is applied to the persister and time-to-live.
		dataHolder = createDataHolderBuilder().build()
	}

	fun setFreshnessEnabled(value: Boolean)
	{
		freshnessEnabled = value
		result = "-"
		scope.cancelScope()
		dataHolder = createDataHolderBuilder().build()
	}

	private suspend fun fetchData(): Result<String> =
		try
		{
			// Each fetch waits one second, then returns the current local date-time as text.
			delay(1000)
			Result.success(currentLocalDateTime().toString())
		}
		catch (e: CancellationException)
		{
			// Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
			// failure result.
			throw e
		}
		catch (e: AppException)
		{
			Result.failure(e)
		}
		catch (e: Throwable)
		{
			// Any other error is wrapped in ResultException, while AppException is returned as is.
			Result.failure(ResultException(e))
		}

	private fun createDataHolderBuilder(): DataHolder.Builder<String>
	{
		var builder = DataHolder.Builder<String>(key = "data-holder").setFetcher(::fetchData)

		// For example, with caching on and freshness off, state is persisted to preferences with
		// no sync-timestamp provider and no time-to-live.
		if (cacheEnabled)
		{
			builder = builder.setPersister(
				reader = { sandboxPreferences.dataHolderState },
				writer = { sandboxPreferences.dataHolderState.value = it },
				cleaner = { sandboxPreferences.dataHolderState.value = "" },
				syncTimestampProvider = if (freshnessEnabled) syncTimestampProvider else null,
			)
		}

		if (freshnessEnabled)
		{
			builder = builder.setTimeToLive(10.seconds)
		}

		return builder
	}

	private inner class CachedThenFreshObserver : FlowCollector<Result<StatusResult<String>>>
	{
		override suspend fun emit(value: Result<StatusResult<String>>)
		{
			result = formatStatus(value)
		}
	}

	private inner class ObserveClickObserver : FlowCollector<Result<StatusResult<String>>>
	{
		override suspend fun emit(value: Result<StatusResult<String>>)
		{
			result = formatStatus(value)
		}
	}

	private inner class ObserveFreshObserver : FlowCollector<Result<StatusResult<String>>>
	{
		override suspend fun emit(value: Result<StatusResult<String>>)
		{
			result = formatStatus(value)
		}
	}

	private fun formatStatus(value: Result<StatusResult<String>>): String =
		when
		{
			// A failure holds no value, so this branch is skipped and the failure branch matches
			// next.
			value.getOrNull()?.isValue == true -> "Success - ${value.getResultValue()}"
			value.isFailure -> "Error - ${value.exceptionOrNull()}"
			value.getOrNull()?.isLoading == true -> "Loading"
			else -> "?"
		}

	// Invalidates the data holder every 5 seconds, a random number of times.
	private fun startAutoRefresh()
	{
		scope.launch {
			repeat((1..1000).random()) {
				delay(5000)
				dataHolder.invalidate()
			}
		}
	}
}
