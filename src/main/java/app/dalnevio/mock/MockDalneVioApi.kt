/*
 * Serves bundled JSON assets in place of network calls for the check-in API, with every call
 * wrapped in a simulated network delay. The three calls share one request counter. Fetching the
 * lordaLix or posting a check-in resets it to zero, and each state poll increments it, so repeated
 * polls walk through a fixed sequence of state assets. Read or decode errors come back as failed
 * Results, while cancellation is rethrown.
 */
package app.dalnevio.mock

import android.content.Context
import app.dalnevio.mock.DalneVioWebService.DalneVioApi
import app.ext.readAssetText
import app.result.Result
import checkin.model.LordaLixModel
import checkin.model.CheckInInfoModel
import checkin.model.CheckInRequestModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.dalnevio.data.models.CheckInStateModel
import coroutines.mockNetworkDelay
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

internal class MockDalneVioApi(
    private val context: Context,
    private val json: Json
) : DalneVioApi {
    /**
     * Number of state polls since the last lordaLix or checkIn call; it selects which state
     * asset is served.
     */
    private var requestCount = 0

    override suspend fun fetchLordaLix(): Result<LordaLixModel> {
        // Resetting here makes the next state poll start again from the first asset of its
        // sequence.
        requestCount = 0
        return mockNetworkDelay { readLordaLix() }
    }

    override suspend fun fetchCheckInState(
        paymentLocation: String?,
        lordaLixId: String?
    ): Result<CheckInStateModel> {
        // The counter is raised before the asset is chosen, so the first poll after a reset sees
        // 1. For example, with a lordaLixId, polls 1 to 3 return not-checked-in, poll 4 returns
        // waiting-amount, and poll 5 onward returns waiting-confirmation.
        requestCount += 1
        return mockNetworkDelay { readCheckInStateByCode(lordaLixId) }
    }

    override suspend fun postCheckIn(body: CheckInRequestModel): Result<CheckInInfoModel> {
        requestCount = 0
        return mockNetworkDelay(20) { readCheckIn() }
    }

    private fun readLordaLix(): Result<LordaLixModel> = try {
        val data = context.readAssetText("mocking/lordalix/pos_check_in_code.json")
        val model = json.decodeFromString<LordaLixModel>(data)
        Result.success(model)
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    private fun readCheckInStateByCode(lordaLixId: String?): Result<CheckInStateModel> {
        val assetPath = when {
            // A non-null lordaLixId selects the by-code sequence and null selects the plain one;
            // both sequences read the same counter.
            lordaLixId != null -> checkInStateByCodePath()
            else -> checkInStatePath()
        }
        return try {
            val data = context.readAssetText(assetPath)
            val model = json.decodeFromString<CheckInStateModel>(data)
            Result.success(model)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    private fun readCheckIn(): Result<CheckInInfoModel> = try {
        val data = context.readAssetText("mocking/checkin/pos_check_in.json")
        val model = json.decodeFromString<CheckInInfoModel>(data)
        Result.success(model)
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    // The mocked state advances with the number of state requests since the last reset.
    private fun checkInStatePath(): String = when {
        // For example, poll 1 after a reset gets waiting-registration, poll 2 gets waiting-amount,
        // and poll 3 or later gets waiting-confirmation.
        requestCount <= 1 -> "mocking/checkin/state/pos_check_in_state_waiting_pos_registration.json"
        requestCount == 2 -> "mocking/checkin/state/pos_check_in_state_waiting_amount.json"
        else -> "mocking/checkin/state/pos_check_in_state_waiting_confirmation.json"
    }

    private fun checkInStateByCodePath(): String = when {
        requestCount <= 3 -> "mocking/checkin/state/pos_check_in_state_by_code_not_checked_in.json"
        requestCount == 4 -> "mocking/checkin/state/pos_check_in_state_by_code_waiting_amount.json"
        else -> "mocking/checkin/state/pos_check_in_state_by_code_waiting_confirmation.json"
    }
}
