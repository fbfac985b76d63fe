/*
 * Runs a web-hosted game screen. On activation it fills the toolbar from the screen callbacks,
 * attaches the close-button listener to the JavaScript bridge, and fetches and loads the game URL
 * once. Navigations requested by the page are parsed into win, loss, redirect or error results,
 * which record tracking events and call the screen callbacks in coroutines. URL lookup failures,
 * main-frame load errors, parse errors and win or loss callback failures go through handleError,
 * which shows a dialog and pops the back stack. The game property must be set before onActive,
 * because it is read there.
 */
package app.closebutton

import android.net.Uri
import app.config.CommonStrings
import app.core.TextFetcher
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.dialogs.createSheetDialogContentBuilder
import app.error.ErrorContentMapper
import app.game.DeepLinkParser
import app.game.GameResult
import app.game.GetGameUrlUseCase
import logging.Logger as AppLog
import app.model.color.DrawableResource
import app.navigation5.LinkOpener
import app.observable.bindable
import app.result.Result
import app.tracking.Tracker
import app.ui.ThemeResources
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.web.AppWebView
import com.ixtafen.core.ui.web.WebResourceException
import com.ixtafen.games.domain.Game
import com.ixtafen.games.domain.GamesException
import games.link.GamesDirections
import games.link.GamesScreen
import java.util.concurrent.CancellationException
import kotlin.properties.Delegates
import javax.inject.Inject

class GamesViewModel @Inject constructor(
    private val dialogManager: DialogManager,
    private val featureCallbacks: GamesScreen,
    private val gamesWebAppInterface: GamesWebAppInterface,
    private val getGameUrlUseCase: GetGameUrlUseCase,
    private val getGameCallbackStatusUseCase: DeepLinkParser,
    private val navigator: GamesDirections,
    private val networkStatusChecker: NetworkStatusChecker,
    private val tracker: Tracker,
    externalNavigator: LinkOpener,
    urlEnricher: TextFetcher,
) : BaseWebViewModel<Any>(externalNavigator, urlEnricher) {

    override var toolbarTitle: TextResource by bindable(TextResource.empty(), BR.toolbarTitle)

    override var toolbarBackgroundColor: ColorResource by bindable(ColorResource.transparent(), BR.toolbarBackgroundColor)

    override val systemUiAppearance: SystemUiAppearance
        get() = featureCallbacks.systemUiAppearance

    override val webChromeClient: AppWebView.WebViewBinding
        get() = jsBridge

    /**
     * Offers onHelpClick only while featureCallbacks reports the current game as available, and
     * gives null otherwise.
     */
    val helpAction: (() -> Unit)?
        get() = if (featureCallbacks.isAvailable(game)) ::onHelpClick else null

    /**
     * A close action exists only while showCloseButton is true, so when the page hides the button
     * this yields null.
     */
    override val closeAction: (() -> Unit)?
        get() = if (showCloseButton) { { navigator.shouldPopBackStack() } } else null

    override fun hasCloseAction(): Boolean = true

    /**
     * This is the same instance that later receives closeButtonListener, so calls from the page
     * reach this view model's showCloseButton.
     */
    private val jsBridge = gamesWebAppInterface

    /**
     * Reading this before it is assigned throws IllegalStateException, so it must be set before
     * onActive, helpAction or any page callback.
     */
    var game: Game by Delegates.notNull()

    /**
     * Starts true. Being bindable, each write notifies the UI through its BR id, and the
     * back-press listener in onActive reads it inverted.
     */
    private var showCloseButton: Boolean by bindable(true, BR.showCloseButton)

    // The web game can hide the close button through the JavaScript bridge
    private val closeButtonListener = CloseButtonListener { param ->
        showCloseButton = !param.hideCloseButton
    }

    /**
     * Returning true tells shouldOverrideNavigation that the URL was consumed after the error was
     * shown.
     */
    private fun onParseError(throwable: Throwable): Boolean {
        handleError(throwable, "Error while parsing game result")

        return true
    }

    /**
     * Records the loss, then calls featureCallbacks.onLoad in a coroutine, so this returns true
     * before onLoad finishes.
     */
    private fun onGameLoss(): Boolean {
        AppLog.debug("onGameLoss")
        tracker.logGameLost(game)
        launchOnDestroy {
            val result = try {
                featureCallbacks.onLoad()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            // A failure both shows the error dialog, which pops the back stack, and is logged as a
            // warning.
            result.exceptionOrNull()?.let { throwable ->
                handleError(throwable, "onGameLoss error")
                AppLog.warn(throwable, "onGameLoss error")
            }
        }

        return true
    }

    /**
     * Either id may be null and is passed to claimReward unchanged. Error handling follows the
     * same pattern as onGameLoss.
     */
    private fun onGameWin(rewardId: String?, ticketId: String?): Boolean {
        AppLog.debug("onGameWin: rewardId: '${rewardId}' ticketId: '$ticketId'")
        tracker.logGameWon(game)
        launchOnDestroy {
            val result = try {
                featureCallbacks.claimReward(rewardId, ticketId)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            result.exceptionOrNull()?.let { throwable ->
                handleError(throwable, "onGameWin error")
                AppLog.warn(throwable, "onGameWin error")
            }
        }

        return true
    }

    /**
     * Unlike the win and loss paths, a failed onRefresh is only logged: no dialog is shown and the
     * screen stays open.
     */
    private fun onHelpClick() {
        launchOnInactive {
            val result = try {
                featureCallbacks.onRefresh()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            result.exceptionOrNull()?.let { throwable ->
                AppLog.error(throwable, "onHelpClick failed")
            }
        }
    }

    /**
     * Logs at once, then picks the dialog inside a coroutine. A GamesException gets the fixed
     * games sheet with its illustration, and any other throwable gets an alert whose content
     * ErrorContentMapper builds from it.
     */
    private fun handleError(throwable: Throwable, message: String) {
        AppLog.error(throwable, message)
        launchOnInactive {
            if (throwable is GamesException) {
                dialogManager.showDialog(
                    createSheetDialogContentBuilder {
                        illustration = DrawableResource.of(ThemeResources.gamesErrorIllustration)
                        title = TextResource.ofStringId(StringIds.gamesTitle)
                        body = TextResource.ofStringId(StringIds.gamesErrorMessage)
                        primaryButton = TextResource.ofStringId(CommonStrings.ok)
                    },
                )
            } else {
                dialogManager.showSimpleDialog(
                    createAlertDialogContentBuilder {
                        ErrorContentMapper.applyErrorContent(this, throwable)
                    },
                )
            }
            // Runs after either dialog branch, so every error handled here closes the game screen.
            navigator.shouldPopBackStack()
        }
    }

    override fun getErrorState(): DrawableResource = DrawableResource.of(ThemeResources.errorStateImage)

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the listener so that later bridge calls no longer write showCloseButton on this
        // destroyed view model.
        gamesWebAppInterface.setListener(null)
    }

    /**
     * Toolbar values and the screen-tracking event are refreshed on every activation, and they
     * need game to be set already.
     */
    override fun onActive() {
        super.onActive()
        toolbarTitle = featureCallbacks.getTitle(game)
        toolbarBackgroundColor = featureCallbacks.getBackgroundColor(game)
        tracker.logGameScreen(game)

        // Attached on every activation and cleared only in onDestroy.
        gamesWebAppInterface.setListener(closeButtonListener)

        // Fetches only while the base class has no enrichedUrl, so a reactivation after a
        // successful load does not fetch or reload the game.
        if (enrichedUrl == null) {
            isLoading = true

            launchOnInactive {
                val result = getGameUrlUseCase(game.id)
                if (result.isSuccess) {
                    // The success value is used as the URL string for both loadUrl and the start
                    // log.
                    val gameUrl = result.getOrNull() as String
                    loadUrl(gameUrl)

                    Logger.logGameStart(
                        game = game,
                        gameUrl = gameUrl,
                    )
                }
                // A failed URL lookup goes to handleError, which shows a dialog and pops back
                // instead of leaving the spinner up.
                result.exceptionOrNull()?.let { throwable ->
                    handleError(throwable, "Error while getting game url")
                }
            }
        }

        // The listener returns true exactly while the close button is hidden. For example, after
        // the page sends hideCloseButton=true, showCloseButton is false and the listener yields
        // true. Its registration is tied to the view model's disposables through addDisposable.
        addDisposable(navigator.registerBackPressedListener(listener = { !showCloseButton }))
    }

    override fun onReceivedLoadError(
        url: Uri,
        isMainFrame: Boolean,
        error: WebResourceException,
    ) {
        // The base class handles every load error first, and this override only adds game-specific
        // handling on top.
        super.onReceivedLoadError(
            url = url,
            isMainFrame = isMainFrame,
            error = error,
        )

        // Only main-frame failures are logged with game context and escalated; subresource
        // failures stop at the base class.
        if (isMainFrame) {
            Logger.logGameWebError(
                game = game,
                gameUrl = url,
                error = error,
                networkStatusChecker = networkStatusChecker,
            )

            handleError(error, "Error while loading game page")
        }
    }

    /**
     * Returns true when this code handled the URL. While offline, any navigation raises a
     * NetworkException through handleError without parsing the URL.
     */
    override fun shouldOverrideNavigation(url: String): Boolean {
        AppLog.debug("onOverrideUrlLoading: $url")
        return when {
            !networkStatusChecker.isConnected() -> {
                handleError(NetworkException("Network not connected"), "Game web page loading error")

                true
            }

            else -> {
                // The parsed status chooses the branch: reward to onGameWin, loss to onGameLoss,
                // redirect to open and close, error to onParseError, and anything else to the base
                // class.
                val gameCallbackStatus = getGameCallbackStatusUseCase.parse(url)

                when (gameCallbackStatus) {
                    is GameResult.RewardResult -> onGameWin(
                        rewardId = gameCallbackStatus.rewardId,
                        ticketId = gameCallbackStatus.ticketId,
                    )

                    GameResult.Loss -> onGameLoss()
                    is GameResult.RedirectResult -> {
                        // Passes the redirect target to the base class's onLongPressUrl, then
                        // closes the game screen.
                        onLongPressUrl(gameCallbackStatus.url)
                        navigator.shouldPopBackStack()

                        true
                    }

                    is GameResult.ErrorResult -> onParseError(gameCallbackStatus.exception)
                    else -> super.shouldOverrideNavigation(url)
                }
            }
        }
    }
}
