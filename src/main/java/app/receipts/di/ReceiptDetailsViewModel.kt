/*
 * Drives a web view that shows one receipt. When it becomes active with receiptId set and no URL
 * loaded yet, it fetches a web request (URL plus headers) through the use case and loads it.
 * Failures go through processError, which either returns a failure result or shows a dialog and
 * navigates back, depending on startForResult. A network check guards both the initial fetch and
 * isPageAllowed; when offline, that check shows a network error dialog and navigates back.
 */
package app.receipts.di

import app.core.TextFetcher
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent as apply
import app.navigation5.LinkOpener
import app.receipts2.ReceiptsRouter
import app.receipts2.setReceiptDetailsResult
import app.result.Result
import app.result.getOrThrow
import app.ui.ColorRes
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.job
import receipts.ReceiptDetailsStringIds
import receipts.domain.usecase.GetReceiptUseCase

internal class ReceiptDetailsViewModel(
    private val dialogManager: DialogManager,
    externalNavigator: LinkOpener,
    private val getReceiptDetailsWebRequestConfig: GetReceiptUseCase,
    private val navigator: ReceiptsRouter,
    private val networkStatusChecker: NetworkStatusChecker,
    urlEnricher: TextFetcher
) : BaseWebViewModel<Any>(externalNavigator, urlEnricher) {

    /**
     * Must be assigned before onActive for any fetch to happen; onActive checks it with
     * isInitialized instead of reading it.
     */
    lateinit var receiptId: String

    lateinit var trackingParams: Map<String, String>

    /**
     * Chooses between delivering a result to the router and plain back navigation, in both
     * onBackPressed and processError.
     */
    var startForResult: Boolean = false

    val showToolbar: Boolean = true

    override val toolbarBackgroundColor: ColorResource = ColorResource.factory.ofAttr(ColorRes.toolbarBackground)

    override val backAction: (() -> Unit) = ::onBackPressed

    /**
     * Being offline blocks the page and, as a side effect of isNetworkConnected, queues the
     * network dialog and a back navigation.
     */
    override fun isPageAllowed(url: String): Boolean {
        return if (!isNetworkConnected()) {
            false
        } else {
            super.isPageAllowed(url)
        }
    }

    override fun onActive() {
        super.onActive()
        // A fetch happens only while enrichedUrl is still null and receiptId is assigned;
        // otherwise only the back listener below is registered.
        if (enrichedUrl == null && this::receiptId.isInitialized) {
            if (isNetworkConnected()) {
                launchOnInactive {
                    isLoading = true
                    val result = try {
                        Result.success(getReceiptDetailsWebRequestConfig.fetchReceipt(receiptId))
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: AppException) {
                        Result.failure(ex)
                    } catch (ex: Throwable) {
                        Result.failure(ResultException(ex))
                    }

                    if (result.isSuccess) {
                        val receiptWebRequest = result.getOrThrow()!!
                        headers = receiptWebRequest.headers
                        loadUrl(receiptWebRequest.url)
                    }
                    result.exceptionOrNull()?.let {
                        processError(it)
                    }
                    // isLoading is cleared when the launching job completes, whether by success,
                    // failure or cancellation.
                    kotlin.coroutines.coroutineContext.job.invokeOnCompletion {
                        result.exceptionOrNull()
                        isLoading = false
                    }
                }
            } else {
                // isNetworkConnected has already queued its network dialog and back navigation by
                // this point, and processError then handles this NetworkException as well.
                processError(NetworkException("Network is not connected"))
            }
        }

        // This runs on every onActive call, including when no fetch is needed.
        navigator.registerBackPressedListener {
            onBackPressed()
            true
        }
    }

    /**
     * Returns false right away without waiting; the dialog and the back navigation run later in a
     * coroutine started by launchOnInactive.
     */
    private fun isNetworkConnected(): Boolean {
        return if (networkStatusChecker.isConnected()) true else {
            launchOnInactive {
                dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                    apply(NetworkException())
                })
                navigator.navigateBack()
            }
            false
        }
    }

    private fun onBackPressed() {
        // In result mode a back press reports Result.success(true) instead of navigating back
        // directly.
        if (startForResult) {
            navigator.setReceiptDetailsResult(Result.success(true))
        } else {
            navigator.navigateBack()
        }
    }

    /**
     * Logs first, then either delivers Result.failure with the throwable wrapped in a new
     * ResultException (even if it is already an AppException), or shows the generic receipt error
     * dialog and navigates back.
     */
    private fun processError(throwable: Throwable) {
        timber.log.Timber.e(throwable, "Receipt data loading failed permanently:")
        if (startForResult) {
            navigator.setReceiptDetailsResult(Result.failure<Boolean>(ResultException(throwable)))
        } else {
            launchOnDestroy {
                dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                    setTitle(TextResource.of(ReceiptDetailsStringIds.dialogTitle))
                    setBody(TextResource.of(ReceiptDetailsStringIds.dialogMessage))
                })
                navigator.navigateBack()
            }
        }
    }

    override fun onMainFrameHttpError(
        url: String,
        statusCode: Int,
        method: String,
        message: String
    ) {
        super.onMainFrameHttpError(url, statusCode, method, message)
        // After the base handling, any main-frame HTTP error becomes a RuntimeException naming
        // method, URL, status code and message, then goes through processError.
        processError(RuntimeException("Failed http call method=$method, url=$url statusCode=$statusCode message=$message"))
    }
}
