/*
 * Turns a stream of web service configs into a stream of ready API clients. Each successful config
 * is applied to the builder, which then creates an EventLogApi. Each upstream failure passes
 * through unchanged as a failure. Exactly one result is emitted per upstream item, so every config
 * change yields a freshly built client.
 */
package com.ixtafen.logging.eventlog.data.ws

import app.result.Result
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class ConfigFlow(
    private val source: Flow<Result<WebServiceConfig>>,
    private val builder: ServiceBuilder
) : Flow<Result<EventLogWebServiceImpl.EventLogApi>> {

    override suspend fun collect(collector: FlowCollector<Result<EventLogWebServiceImpl.EventLogApi>>) {
        source.collect { result ->

            val specificConfigResult: Result<EventLogWebServiceImpl.EventLogApi> = when {
                result.isSuccess -> try {
                    // Safe to unwrap as isSuccess == true
                    Result.success(
                        result.getOrNull()!!.let { config ->
                            builder.config(config)
                        }.create(EventLogWebServiceImpl.EventLogApi::class.java)
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the collecting coroutine is not turned into a
                    // failure result.
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }

                else -> Result.failure(result.exceptionOrNull()!!)
            }

            collector.emit(specificConfigResult)
        }
    }
}
