/*
 * Turns Activity Result callbacks into suspend calls and keeps a view-model cache alive across
 * configuration changes. A caller suspends in requestPermissions or awaitActivityResult, and the
 * pending continuation is stored in a field. The registered launcher callback, or the older
 * onActivityResult, later resumes it with the result and clears the field. Each kind of wait
 * allows one pending caller, because a new request cancels the one before it. onDestroy cancels
 * anything still waiting. The cache is restored in onCreate and handed back through
 * onRetainCustomNonConfigurationInstance.
 */
package app.screen

import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.transition.TransitionSettings
import app.transition.getTransitionSettings
import app.ext.getThemeAttribute
import app.ui.ColorRes
import com.ixtafen.core.arch.createResultBundle
import com.ixtafen.core.arch.mvvm.ViewModelCache
import com.ixtafen.core.ui.hintview.Hint
import com.ixtafen.core.ui.hintview.HintViewState
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as b_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

abstract class BaseActivityResultHost :
    AppCompatActivity(),
    ViewModelCache.ViewModelCacheProvider {
    /**
     * Carries the view-model cache from one activity instance to the next through the custom
     * non-configuration instance.
     */
    private val nonConfigDelegate: app.viewmodel.RetainedViewModelCache = app.viewmodel.RetainedViewModelCache()
    private val intentLauncher: androidx.activity.result.ActivityResultLauncher<Intent>
    /**
     * Holds the waiter from awaitActivityResult, or null when none is waiting. Each result path
     * resumes it and then clears it, so a later result finds nothing to resume.
     */
    private var activityResultContinuation: CancellableContinuation<Bundle>? = null

    private val permissionLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>>

    private var permissionsContinuation: CancellableContinuation<Map<String, Boolean>>? = null

    /**
     * The launchers are registered during construction, ahead of onCreate, which is when the
     * Activity Result API expects registration to happen.
     */
    init {
        intentLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultCallback(result)
        }
        permissionLauncher = registerForActivityResult(b_2()) { result ->
            onPermissionsResultCallback(result)
        }
    }

    override fun getViewModelCache(): ViewModelCache = nonConfigDelegate.getViewModelCache()

    /**
     * The default reports Shown without displaying anything; subclasses override it to actually
     * present the hint.
     */
    open suspend fun showHint(hint: Hint): HintViewState {
        return HintViewState.Shown
    }

    /**
     * Suspends until the permission callback arrives and returns a map from each permission to
     * whether it was granted. A caller still waiting on an earlier request is cancelled.
     */
    suspend fun requestPermissions(permissions: Array<String>): Map<String, Boolean> {
        return suspendCancellableCoroutine { cont ->
            permissionsContinuation?.cancel()
            permissionsContinuation = cont
            permissionLauncher.launch(permissions)
        }
    }

    /**
     * Only suspends and starts nothing, so the caller must launch the activity separately. The
     * result bundle is built from the result code and data.
     */
    suspend fun awaitActivityResult(): Bundle {
        return suspendCancellableCoroutine { continuation ->
            activityResultContinuation?.cancel()
            activityResultContinuation = continuation
        }
    }

    fun cancelActivityResult() {
        activityResultContinuation?.cancel()
        activityResultContinuation = null
    }

    private fun onActivityResultCallback(result: androidx.activity.result.ActivityResult) {
        activityResultContinuation?.resume(createResultBundle(result.resultCode, result.data))
        activityResultContinuation = null
    }

    private fun onPermissionsResultCallback(result: Map<String, Boolean>) {
        permissionsContinuation?.resume(result)
        permissionsContinuation = null
    }

    private fun getIntentParams(): TransitionSettings? {
        return intent.extras?.getTransitionSettings()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The legacy path resumes the same waiter as the launcher callback, so results started
        // through startActivityForResult also reach awaitActivityResult.
        activityResultContinuation?.resume(createResultBundle(resultCode, data))
        activityResultContinuation = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, and only when the intent extras carry transition
        // settings.
        getIntentParams()?.prepareActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cache is restored before super.onCreate, so it is in place before the superclass
        // restores state.
        nonConfigDelegate.restoreCache(lastCustomNonConfigurationInstance)

        val statusBarColor = getThemeAttribute(ColorRes.statusBarColor)
        val navigationBarColor = getThemeAttribute(ColorRes.navigationBarColor)
        // Both the light and the dark scrim get the same theme colour, so the bars keep the
        // theme's colour in either mode.
        enableEdgeToEdge(
            SystemBarStyle.auto(statusBarColor, statusBarColor),
            SystemBarStyle.auto(navigationBarColor, navigationBarColor)
        )

        super.onCreate(savedInstanceState)

        // Enter transitions are applied only when the launching intent carried transition
        // settings.
        getIntentParams()?.applyEnterTransitions(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelActivityResult()
        // Cancelling both waiters here keeps suspended callers from hanging after the activity is
        // gone.
        permissionsContinuation?.cancel()
        permissionsContinuation = null
    }

    /**
     * The next instance receives this object as lastCustomNonConfigurationInstance.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? = nonConfigDelegate.getCacheForRetention()

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int
    ) {
        super.startActivityForResult(intent, requestCode)
    }
}
