/*
 * Polls check-in details for a payment-location or LordaLix target through repeatAsFlow with
 * POLL_TIMEOUT, throwing each failed fetch so retryWhen can retry it. AppException errors are
 * retried up to five times, then emitted as a failure result, and any other error becomes a
 * generic check-in failure. Consecutive results with equal state and payment id are dropped, and
 * everything upstream of flowOn runs on the io dispatcher.
 */
package app.elromex

import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.dalnevio.domain.DalneVioException
import checkin.CheckInApi
import coroutines.DispatcherProvider
import coroutines.repeatAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import pb.CheckInDetails
import pb.CheckInTarget
import kotlin.time.Duration.Companion.seconds

class ElroMexStateUseCase(
    private val appDispatchers: DispatcherProvider,
    private val repository: CheckInApi
) {
    companion object {
        private val POLL_TIMEOUT = 2.seconds
    }

    /**
     * Two failures compare equal because both read as null state and payment id, so repeated failures
     * emit once.
     */
    fun poll(
        pollingParam: CheckInTarget
    ) = flow<Result<CheckInDetails>> {
        repeatAsFlow(POLL_TIMEOUT) {
            when (pollingParam) {
                is CheckInTarget.PaymentLocationTarget -> repository.fetchPaymentLocation(
                    pollingParam.value
                )

                is CheckInTarget.LordaLixTarget -> repository.fetchLordaLix(pollingParam.value)
            }
        }.collect {
            // A failed result is thrown so that retryWhen can retry it
            if (it.isFailure) {
                throw it.exceptionOrNull()!!
            }
            emit(it)
        }
    }.retryWhen { cause, attempt ->
        delay(POLL_TIMEOUT)
        // attempt starts at 0, so there are at most five retries. The delay runs before the check,
        // so even a refused retry waits two seconds.
        cause is AppException && attempt < 5
    }.catch { cause ->
        if (cause is AppException) {
            emit(Result.failure(cause))
        } else {
            throw cause
        }
    }.catch {
        // This catch sees only what the previous catch rethrew, which is any non-AppException
        // cause.
        emit(Result.failure(DalneVioException.CheckInStateGenericException()))
    }.distinctUntilChanged { previous, current ->
        previous.getOrNull()?.state == current.getOrNull()?.state && previous.getOrNull()?.paymentId == current.getOrNull()?.paymentId
    }
        .flowOn(appDispatchers.io)
}
