/*
 * Implements the payment API by decoding bundled JSON asset files with the injected Json inside
 * runInBackground. Every call shares one error mapping: cancellation is rethrown, AppException
 * becomes a failure as is, and any other Throwable is wrapped in ResultException. A call counter,
 * reset by confirmPaymentMethod and bumped by fetchPaymentStatus, switches the status fixture, so
 * polling after a confirmation moves from waiting to captured.
 */
package payment.core

import android.content.Context
import app.di3.ConfirmPaymentRequestModel
import app.ext.readAssetText
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.payment.data.ConfirmPaymentResponseModel
import com.ixtafen.payment.data.PaymentInfo
import com.ixtafen.payment.data.PaymentMethod
import com.ixtafen.payment.data.PaymentStatus
import coroutines.runInBackground
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class MockPaymentApi(private val context: Context, private val json: Json) : PaymentWebService.PaymentApi {
    private fun availableMethodsFixture() = "mocking/online-payments/begin/200_availbale_payment_methods.json"

    private fun paymentInfoFixture() = "mocking/online-payments/begin/200_payment_info.json"

    /**
     * Counts fetchPaymentStatus calls since the last confirmPaymentMethod; it starts at 0, so
     * polling before any confirmation follows the same sequence.
     */
    private var callCount = 0
    // Reports a captured payment from the second status request after a confirmation.
    private fun paymentStatusFixture() = when {
            callCount > 1 -> "mocking/online-payments/begin/200_available_captured.json"
            else -> "mocking/payments/confirm/200_waiting_capture.json"
    }

    override suspend fun fetchPaymentInfo(paymentId: String): Result<PaymentInfo> =
        try {
            Result.success(runInBackground { json.decodeFromString<PaymentInfo>(context.readAssetText(paymentInfoFixture())) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }

    override suspend fun fetchPaymentMethods(paymentId: String): Result<List<PaymentMethod>> =
        try {
            Result.success(runInBackground { json.decodeFromString<List<PaymentMethod>>(context.readAssetText(availableMethodsFixture())) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }

    override suspend fun cancelPaymentRequest(paymentId: String): Result<Unit> =
        try {
            // Does nothing but still runs through runInBackground and the shared error mapping.
            Result.success(runInBackground { Unit })
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }

    override suspend fun confirmPaymentMethod(paymentId: String, scopes: Iterable<String>, body: ConfirmPaymentRequestModel): Result<ConfirmPaymentResponseModel> {
        // Resets polling so the next two fetchPaymentStatus calls see counts 1 and 2.
        callCount = 0
        return try {
            // UnreachableAction throws IllegalAccessError; if runInBackground lets it out, the
            // last catch returns it as a ResultException failure.
            Result.success(runInBackground { UnreachableAction() })
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    override suspend fun fetchPaymentStatus(paymentId: String): Result<PaymentStatus> {
        ++callCount
        return try {
            Result.success(runInBackground { json.decodeFromString<PaymentStatus>(context.readAssetText(paymentStatusFixture())) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }
}
