// Stand-in for com.qualtrics:digital (Qualtrics Digital SDK), which this registry does not serve: the
// members the app calls, as a plain survey service. A project is initialised with its brand and project
// ids; an intercept passes targeting once the project is initialised and the id is not blank, and is
// displayed as a plain dialog on the activity.
package com.qualtrics.digital

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

class Qualtrics private constructor() {
    var brandId: String? = null
        private set
    var projectId: String? = null
        private set

    fun initializeProject(brandId: String, projectId: String, context: Context) {
        this.brandId = brandId
        this.projectId = projectId
    }

    fun evaluateIntercept(interceptId: String, callback: (TargetingResult) -> Unit) {
        val result = when {
            projectId == null -> TargetingResult(TargetingResultStatus.ERROR, IllegalStateException("Project not initialized"))
            interceptId.isBlank() -> TargetingResult(TargetingResultStatus.INTERCEPT_NOT_FOUND, null)
            else -> TargetingResult(TargetingResultStatus.PASSED, null)
        }
        callback(result)
    }

    fun displayIntercept(activity: Activity, interceptId: String): Boolean {
        AlertDialog.Builder(activity)
            .setTitle(interceptId)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        return true
    }

    companion object {
        private val instance = Qualtrics()

        @JvmStatic
        fun instance(): Qualtrics = instance
    }
}

enum class TargetingResultStatus { PASSED, FAILED, INTERCEPT_NOT_FOUND, ERROR }

class TargetingResult(val targetingResultStatus: TargetingResultStatus?, val error: Exception?) {
    fun passed(): Boolean = targetingResultStatus == TargetingResultStatus.PASSED
}
