/*
 * Loads partner bonus statements from the web service as RxJava Singles, passing the session's
 * role. Successful responses are mapped to statement items using the member flag. Each call builds
 * a Result inside runRxSingle, and a service failure is passed on as a failed result carrying the
 * service's own exception.
 */
package app.bonus.data2

import auth.session.IsMemberUseCase
import auth.session.UserSession
import bonus.BonusStatementItem
import com.ixtafen.bonus.data.coop.BonusState
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import app.bonus.mock.BonusWebService
import io.reactivex.Single
import java.util.concurrent.CancellationException
import app.result.Result
import app.result.value
import app.rx.runRxSingle
import bonus.mapping.toBonusItems

public class BonusRepository(
    private val bonusWebService: BonusWebService,
    private val isUserRoleMemberUseCase: IsMemberUseCase,
    private val userRepository: UserSession,
) {
    public fun fetchPartnerBonusCancelled(offset: Int, limit: Int): Single<List<BonusStatementItem>> {
        return runRxSingle {
            val role = userRepository.role
            val result = bonusWebService.fetchPartnerBonusList(BonusState.CANCELLED, offset, limit, role)
            if (result.isSuccess) {
                // Unlike the pending call, an exception thrown while mapping here is not converted
                // into a failed result.
                Result.success(result.value.toBonusItems(isUserRoleMemberUseCase.isMember()))
            } else {
                Result.failure(result.exceptionOrNull()!!)
            }
        }
    }

    public fun fetchPartnerBonusPending(): Single<List<BonusStatementItem>> {
        return runRxSingle {
            val role = userRepository.role
            // The pending list always asks for offset 1 and limit 100; it takes no paging
            // arguments.
            val result = bonusWebService.fetchPartnerBonusList(BonusState.WAITING, 1, 100, role)
            if (result.isSuccess) {
                // Mapping errors become failed results; cancellation is rethrown
                try {
                    Result.success(result.value.toBonusItems(isUserRoleMemberUseCase.isMember()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    // An AppException is passed on unchanged, while any other error is wrapped in
                    // ResultException.
                    Result.failure(ResultException(e))
                }
            } else {
                Result.failure(result.exceptionOrNull()!!)
            }
        }
    }
}
