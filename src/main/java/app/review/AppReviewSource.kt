package app.review

import app.result.Result
import kotlinx.coroutines.flow.Flow as f_2

/**
 * observePrompt emits Result values; isEnabled is a plain synchronous check.
 */
interface AppReviewSource {
    fun observePrompt(): f_2<Result<Unit>>
    fun isEnabled(): Boolean
}
