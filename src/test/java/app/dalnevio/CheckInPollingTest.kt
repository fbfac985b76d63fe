/*
 * Tests ElroMexStateUseCase.poll against a fake CheckInApi that answers from a fixed script and
 * records each request. The scripted answers check that repeated states are reported once, that
 * the target picks the fetch method, and that a thrown failure ends the flow with the generic
 * error.
 */
package app.dalnevio

import app.elromex.ElroMexStateUseCase
import app.result.Result
import checkin.CheckInApi
import com.ixtafen.dalnevio.domain.DalneVioException
import com.ixtafen.dalnevio.domain.models.DalneVioState
import coroutines.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pb.Barcode
import pb.CheckInDetails
import pb.CheckInInfo
import pb.CheckInRequest
import pb.CheckInTarget

/**
 * Rules the check-in state polling rests on: it follows the code or payment location it
 * was given, reports each new state once, and turns an unexpected failure into the generic check-in error.
 */
class CheckInPollingTest {

    private val dispatchers = object : DispatcherProvider {
        // Unconfined stands in for the main dispatcher, since a plain JVM test has no Android main
        // looper behind Dispatchers.Main.
        override val mainImmediate = Dispatchers.Unconfined
        override val io = Dispatchers.IO
        override val default = Dispatchers.Default
    }

    /** The till's side of a check-in, answered in turn; records what was polled. */
    private class Till(private val answers: List<() -> CheckInDetails>) : CheckInApi {
        /**
         * Holds one entry per fetch, in call order, as "code:id" or "location:name".
         */
        val polled = mutableListOf<String>()
        /**
         * The polling must never call these two. error() throws IllegalStateException if it does.
         */
        override suspend fun fetchStatus(): Result<CheckInInfo> = error("not polled")
        override suspend fun createCheckIn(checkInRequest: CheckInRequest): Result<Barcode> = error("not polled")
        override suspend fun fetchPaymentLocation(paymentLocation: String) = answer("location:$paymentLocation")
        override suspend fun fetchLordaLix(lordaLixId: String) = answer("code:$lordaLixId")
        private fun answer(what: String): Result<CheckInDetails> {
            polled += what
            // The index is taken after recording, so it tracks the call count and stops at the
            // last answer. With three answers, calls 1, 2 and 3 use indexes 0, 1 and 2, and call 4
            // reuses 2. A throwing answer throws out of the fetch rather than coming back as a
            // failed Result.
            return Result.success(answers[minOf(polled.size, answers.size) - 1]())
        }
    }

    /**
     * Returns a lambda, so each answer builds a fresh CheckInDetails only when it is served.
     */
    private fun state(state: DalneVioState, paymentId: String? = null) = { CheckInDetails(state, "store-1", null, null, paymentId) }

    @Test
    fun aRepeatedStateIsReportedOnceAndTheTillsPaymentComesThrough() = runBlocking {
        val till = Till(listOf(state(DalneVioState.NOT_CHECKED_IN), state(DalneVioState.NOT_CHECKED_IN),
            state(DalneVioState.WAITING_MEMBER_CONFIRMATION, "pay-7")))
        // take(2) stops after two reported states. Three fetches are needed, because the repeated
        // NOT_CHECKED_IN is fetched but not reported.
        val seen = ElroMexStateUseCase(dispatchers, till).poll(CheckInTarget.LordaLixTarget("code-1")).take(2).toList()
        assertEquals(listOf(DalneVioState.NOT_CHECKED_IN, DalneVioState.WAITING_MEMBER_CONFIRMATION), seen.map { it.getOrNull()?.state })
        assertEquals("pay-7", seen[1].getOrNull()?.paymentId)
        // All three fetches used the code target given to poll.
        assertEquals(listOf("code:code-1", "code:code-1", "code:code-1"), till.polled)
    }

    @Test
    fun anUnexpectedFailureEndsInTheGenericCheckInError() = runBlocking {
        val till = Till(listOf({ throw IllegalStateException("broken answer") }))
        // No take() is applied here, so the flow must complete on its own after the failure.
        // Otherwise toList would never return.
        val seen = ElroMexStateUseCase(dispatchers, till).poll(CheckInTarget.PaymentLocationTarget("till-3")).toList()
        assertEquals(1, seen.size)
        assertTrue(seen[0].exceptionOrNull() is DalneVioException.CheckInStateGenericException)
        // The location target leads to fetchPaymentLocation, not fetchLordaLix.
        assertEquals("location:till-3", till.polled.first())
    }
}
