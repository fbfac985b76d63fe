/*
 * Fetches one chain by id from the repository by suspending on its Rx Single, and wraps the
 * outcome in a Result instead of throwing.
 */
package app.stores

import result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.stores.domain.Chain
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetChainByIdUseCase @Inject constructor(private val storesRepository: StoresRepository) {
    suspend operator fun invoke(id: String): Result<Chain> = try {
        Result.success(storesRepository.getChainById(chainId = id).await())
    } catch (e: CancellationException) {
        // Cancellation has to reach the caller instead of becoming a failed result.
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }
}
