/*
 * Stands in for the Play review service without contacting Google Play. A call to
 * requestReviewFlow builds a ReviewInfo and remembers it. A call to launchReviewFlow accepts only
 * that same instance and shows a progress dialog titled as a fake review. So requestReviewFlow
 * must run first, or every launch fails.
 */
package app.di.viewmodels

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.dialogs.DialogManager
import app.dialogs.InfoDialogContent
import app.dialogs.createProgressDialogContentBuilder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.ixtafen.core.resources.TextResource
import kotlinx.coroutines.launch

class FakeReviewManager(
    private val context: Context,
    private val dialogManager: DialogManager
) : ReviewManager {

    /**
     * Each requestReviewFlow call replaces this, so only the most recent ReviewInfo is accepted.
     */
    private var reviewInfo: ReviewInfo? = null

    override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
        // The comparison uses equals, so a ReviewInfo from another manager or an older request
        // fails with "Wrong ReviewInfo".
        return if (reviewInfo != this.reviewInfo) {
            Tasks.forException(RuntimeException("Wrong ReviewInfo"))
        } else {
            (activity as ComponentActivity).lifecycleScope.launch {
                // The dialog runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed first. The cast throws for activities that are not
                // ComponentActivity.
                val content = createProgressDialogContentBuilder {
                    setFakeDialogTitle(this)
                }
                dialogManager.showMessage(content)
            }
            // The task succeeds at once and does not wait for the dialog coroutine.
            Tasks.forResult(null)
        }
    }

    override fun requestReviewFlow(): Task<ReviewInfo> {
        reviewInfo = ReviewInfo.zzc(
            PendingIntent.getBroadcast(
                context, 0, Intent(),
                PendingIntent.FLAG_IMMUTABLE
            ),
            false
        )
        return Tasks.forResult(reviewInfo)
    }

    private fun setFakeDialogTitle(content: InfoDialogContent) {
        content.setTitle(TextResource.fromString("Fake App Review dialog"))
    }
}
