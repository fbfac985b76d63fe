package pelrifen

import result.Result

interface RalmeFenRepository {
    suspend fun fetchBalance(): Result<RalmeFenBalance>

    /**
     * forceRefresh receives the forcedFresh flag from GetRalmeFenStatisticsUseCase
     * unchanged.
     */
    suspend fun fetchStatistics(forceRefresh: Boolean): Result<RalmeFenStatistics>
}
