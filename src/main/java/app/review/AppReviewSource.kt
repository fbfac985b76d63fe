package app.review

import app.result.Result
import kotlinx.coroutines.flow.Flow as f_2

/**
 * promptAppReview emits Result values; scheduleAppReview is a plain synchronous call that tells
 * whether the prompt got scheduled.
 */
interface AppReviewSource {
    fun promptAppReview(): f_2<Result<Unit>>
    fun scheduleAppReview(): Boolean
}
