/*
 * Forwards each PIN operation to PinCodeWebService, adapting the check to an Rx Single through
 * runRxSingle.
 */
package payment.pincode

import app.rx.runRxSingle
import javax.inject.Inject
import com.ixtafen.payment.data.pincode.PinCodeAction
import coroutines.DispatcherProvider
import io.reactivex.Single
import kotlinx.coroutines.withContext
import result.Result

class PinCodeRepositoryImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val webService: PinCodeWebService,
) : PinCodeRepository {

    /**
     * Only this call is moved to the io dispatcher; setPinCode runs in the caller's context.
     */
    override suspend fun renewToken(action: PinCodeAction): Result<Unit> = withContext(
        appDispatchers.io
    ) { webService.renewToken(action) }

    override suspend fun setPinCode(action: PinCodeAction, pin: String): Result<Unit> =
        webService.setPinCode(action, pin)

    override fun hasPinCode(): Single<Boolean> = runRxSingle { webService.checkPinCode() }
}
