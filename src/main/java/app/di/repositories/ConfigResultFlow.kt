/*
 * Turns a stream of web-service config results into a stream of receipts API client results. Each
 * time configFlow emits, the nested collector builds a client from that config with the service
 * builder and forwards one result downstream. Upstream failures pass through unchanged. Build
 * errors become failed results: AppException is kept as is, and any other Throwable is wrapped in
 * ResultException. Cancellation is rethrown so it still stops the coroutine.
 */
package app.di.repositories

import app.result.Result
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

internal class ConfigResultFlow(
    private val configFlow: Flow<app.result.Result<WebServiceConfig>>,
    private val serviceBuilder: ServiceBuilder
) : Flow<app.result.Result<ReceiptsWebService.ReceiptsApi>> {
    /**
     * Each collect subscribes to configFlow again with a fresh wrapper, so no built client is
     * cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<app.result.Result<ReceiptsWebService.ReceiptsApi>>) {
        configFlow.collect(ConfigResultCollector(collector, serviceBuilder))
    }

    private class ConfigResultCollector(
        private val collector: FlowCollector<app.result.Result<ReceiptsWebService.ReceiptsApi>>,
        private val serviceBuilder: ServiceBuilder
    ) : FlowCollector<app.result.Result<WebServiceConfig>> {
        override suspend fun emit(value: app.result.Result<WebServiceConfig>) {
            // Builds the API for each config; failures are passed on as failed results
            val apiResult: app.result.Result<ReceiptsWebService.ReceiptsApi> = if (value.isSuccess) {
                // The cast assumes a successful result always carries a non-null config.
                try {
                    app.result.Result.success(
                        serviceBuilder.config(value.getOrNull() as WebServiceConfig)
                            .create(ReceiptsWebService.ReceiptsApi::class.java)
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    app.result.Result.failure(e)
                } catch (e: Throwable) {
                    app.result.Result.failure(ResultException(e))
                }
            } else {
                // The non-null assertion relies on every failed result carrying an exception.
                app.result.Result.failure(value.exceptionOrNull()!!)
            }

            val mappedResult: app.result.Result<ReceiptsWebService.ReceiptsApi> = if (apiResult.isSuccess) {
                try {
                    app.result.Result.success(apiResult.getOrNull() as ReceiptsWebService.ReceiptsApi)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    app.result.Result.failure(e)
                } catch (e: Throwable) {
                    app.result.Result.failure(ResultException(e))
                }
            } else {
                app.result.Result.failure(apiResult.exceptionOrNull()!!)
            }

            // One downstream emission per upstream value, so a new config yields a freshly built
            // client.
            collector.emit(mappedResult)
        }
    }
}
