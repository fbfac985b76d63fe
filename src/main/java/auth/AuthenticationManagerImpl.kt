/*
 * Keeps the user's signed-in state and the tokens stored per audience and scope set behind
 * AuthService. getAccessToken reads a token from TokenStore, refreshes it when expired, and
 * otherwise falls back to login. login fetches an auth config and follows its redirect without UI,
 * or opens RequestNewTokenActivity and blocks on a CountDownLatch until onAuthFinished releases
 * it. getAccessToken, refresh and login each hold their own Mutex, while store reads and writes go
 * through @Synchronized methods. updateAuthState compares the stored login token and the anonymous
 * flag with loggedInState, runs onUserLoggedIn or destroyAuthenticatedScope on a change, and
 * publishes the value that observeLoggedIn streams.
 */
package auth

import app.auth.AuthWebService
import app.auth.JwtDecoder
import app.auth.LogoutConfig
import app.auth.AuthTokenExtended as StoredToken
import app.auth.TokenStore
import app.auth2.AsyncTaskRunner
import app.auth2.AuthService
import app.auth2.AuthToken
import app.auth2.bearerToken
import app.di.factories.MessagingTokenSource
import app.navigation5.LinkOpener
import app.result.Result
import app.result.getOrThrow
import app.result.mapError
import auth.session.UserSession
import auth2.AuthCallbackHandler
import com.ixtafen.auth.data.NoRedirectsException
import com.ixtafen.auth.domain.InvalidGrantException
import com.ixtafen.auth.domain.InvalidRequestException
import com.ixtafen.auth.domain.TokenInactiveException
import com.ixtafen.auth.presentation.RequestNewTokenActivity
import com.ixtafen.core.auth.AttemptToRequestNewTokenInBackgroundException
import com.ixtafen.core.auth.AuthCanceledByUserException
import com.ixtafen.core.auth.AuthConfig
import com.ixtafen.core.auth.AuthException
import com.ixtafen.core.auth.AuthTokenNotUpdatedException
import com.ixtafen.core.auth.TokenNotFoundException
import com.ixtafen.core.auth.user.Role
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import coroutines.launchSafe
import errors.unwrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lifecycle.ForegroundTracker
import logging.Logger as Log
import app.actions.SuspendFetcher
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

/**
 * Its open members (getRole, onUserLoggedIn, destroyAuthenticatedScope, onTokenUpdated,
 * authenticate, hasAuthentication, isLoginRequired, isAnonymous) are the points a subclass can
 * override to change the login flow.
 */
open class AuthenticationManagerImpl(
    private val appDispatchers: DispatcherProvider,
    private val authPreferences: TokenStore,
    private val authScopesMapper: TokenExchanger,
    private val authWebService: AuthWebService,
    private val daggerComponentsManager: AsyncTaskRunner,
    private val externalNavigator: LinkOpener,
    private val foregroundMonitor: ForegroundTracker,
    private val getAuthTokenUseCase: AuthCallbackHandler,
    private val instanceIdProvider: MessagingTokenSource,
    private val networkStatusChecker: NetworkStatusChecker,
    private val userRepository: UserSession
) : AuthService {

    /**
     * Cleared by fetchToken, and by updateAuthState once a valid login token appears. While true,
     * getAccessToken and login refuse to run, getRole reports ANONYMOUS and hasAuthentication
     * counts the user as signed in.
     */
    open var isAnonymous: Boolean = false

    @Volatile
    private var latch: CountDownLatch? = null

    /**
     * Result posted by onAuthFinished. If it is still null after the wait, awaitAuthResult treats
     * that as a Success.
     */
    @Volatile
    private var authResult: AuthFlowResult? = null

    /**
     * Holds null until the first updateAuthState finishes, so until then isLoggedIn reports false
     * and observeLoggedIn emits nothing.
     */
    private val loggedInState = MutableStateFlow<Boolean?>(null)

    /**
     * Runs the initial updateAuthState launched from init on the io dispatcher.
     */
    private val scope = CoroutineScope(appDispatchers.io)

    /**
     * Each entry point has its own lock. getAccessToken holds this one while calling refresh and
     * login, which take the other two. Kotlin Mutex is not reentrant, so code holding a lock must
     * not call back into the method that owns it.
     */
    private val bearerTokenMutex by lazy { Mutex() }
    private val refreshTokenMutex by lazy { Mutex() }
    private val requestNewTokenMutex by lazy { Mutex() }

    /**
     * Resolved from AuthComponent on every access, not cached. destroyAuthenticatedScope calls
     * fetch on every element.
     */
    private val authScopes: Set<SuspendFetcher>
        get() = AuthComponent.getComponent().jsHandlers()

    /**
     * Computes the first login state off the calling thread. A failure is only logged and leaves
     * loggedInState at null.
     */
    init {
        // Listen to state changes
        scope.launchSafe(
            { updateAuthState() },
            { error ->
                Log.error(error, "Failed to update auth state")
            }
        )
    }

    /**
     * Builds a bearer token in up to three stages: read the stored token, refresh it when expired,
     * and if either stage failed run login and read the store again. Example: the token is expired
     * and its refresh token was deleted, so refresh throws TokenNotFoundException, login runs and
     * the newly saved token is returned. A remaining failure is wrapped in AuthException.
     */
    override suspend fun getAccessToken(audiences: Set<String>, scopes: Set<String>): String =
        withContext(appDispatchers.io) {
            bearerTokenMutex.withLock {
                // Check if user is logged in - throw exception if not
                if (!hasAuthentication()) {
                    val authError = AuthException("Bearer Token called for not logged in user")
                    Log.error(authError)
                    throw authError
                }

                // Check if user is anonymous
                if (isAnonymous) {
                    val authError = AuthException("Bearer Token called for anonymous user")
                    Log.error(authError)
                    throw authError
                }

                Log.debug("bearerToken audiences: $audiences, scopes: $scopes")
                // A missing token becomes a failed Result that later triggers login instead of
                // escaping. CancellationException is rethrown so coroutine cancellation still
                // stops the call.
                val storedToken: Result<StoredToken> = try {
                    Result.success(getToken(audiences, scopes))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
                var tokenResult: Result<StoredToken> = if (!storedToken.isSuccess) {
                    Result.failure(checkNotNull(storedToken.exceptionOrNull()))
                } else {
                    try {
                        val token = storedToken.getOrNull() as StoredToken
                        if (token.isExpired) {
                            Log.debug("Token $audiences $scopes expired, try to refresh...")
                            // refresh saves the new token, so the store is read again rather than
                            // reusing the expired value.
                            refresh(audiences, scopes)
                            Result.success(getToken(audiences, scopes))
                        } else {
                            Result.success(token)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                }
                // Reached when no token was stored and when refresh failed. login then obtains a
                // new token through the redirect flow or the UI flow.
                if (tokenResult.exceptionOrNull() != null) {
                    tokenResult = try {
                        Log.debug("Get Bearer token $audiences $scopes error, try to request new...")
                        login(audiences, scopes)
                        Result.success(getToken(audiences, scopes))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                }
                // Any failure left here is wrapped in AuthException with the original as its cause
                // before the token is formatted with bearerToken.
                tokenResult
                    .mapError { AuthException("Get Bearer token error", it) }
                    .getOrThrow()
                    .token
                    .bearerToken()
            }
        }

    /**
     * Synchronized on this instance, like saveToken and deleteRefreshToken, so store reads don't
     * interleave with writes from other threads.
     */
    @Synchronized
    private fun findToken(audiences: Set<String>, scopes: Set<String>): StoredToken? =
        authPreferences.getToken(audiences, scopes)

    /**
     * Turns a missing entry into TokenNotFoundException. The callers rely on that exception to
     * choose refresh or login.
     */
    private fun getToken(audiences: Set<String>, scopes: Set<String>): StoredToken =
        findToken(audiences, scopes) ?: throw TokenNotFoundException("Token not found in local store")

    /**
     * Takes the ID token from the token stored for no audiences and the openid scope. The expiry
     * decode only feeds failure reporting, and the token is returned whatever the decode's
     * outcome.
     */
    private fun getIdToken(): String {
        val authToken = getToken(emptySet(), setOf("openid"))
        val token = authToken.token.idToken
        if (token == null) throw TokenNotFoundException("IdToken not found")

        val decodeResult = try {
            Result.success(JwtDecoder.isExpired(token))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        val decodeError = decodeResult.exceptionOrNull()
        if (decodeError != null) {
            Logger.reportFailure(decodeError)
        }

        return token
    }

    /**
     * A failed messaging-token lookup yields null instead of an exception, so getAuthConfig is
     * then called without an instance id.
     */
    private suspend fun getInstanceId(): String? = withContext(appDispatchers.io) {
        instanceIdProvider.getMessagingToken().getOrNull()
    }

    protected open fun getRole(): Role = if (isAnonymous) Role.ANONYMOUS else Role.MEMBER

    /**
     * A missing or unreadable ID token still starts a session, with null userId and memberId.
     */
    private fun initUser() {
        val idToken = getIdTokenResult().getOrNull()
        val userId = idToken?.let { extractUserId(it) }
        val memberId = idToken?.let { extractMemberId(it) }
        val role = getRole()
        Log.debug("initUser: userId: $userId memberId: $memberId role: $role")
        userRepository.startSession(userId, memberId, role)
    }

    /**
     * Walks the cause chain. It returns true if this exception or any nested cause is
     * InvalidGrantException, InvalidRequestException or TokenInactiveException. Example:
     * AuthException caused by InvalidGrantException gives true, and a chain ending in IOException
     * gives false.
     */
    private fun Throwable.isTerminalException(): Boolean =
        if (this !is InvalidGrantException &&
            this !is InvalidRequestException &&
            this !is TokenInactiveException
        ) {
            cause?.isTerminalException() ?: false
        } else {
            true
        }

    /**
     * Handles post-login actions such as initializing the user and the authenticated components.
     */
    protected open suspend fun onUserLoggedIn() {
        Log.debug("User logged in: Creating Authenticated Scope...")
        // initUser runs first, so the session exists before the component runner loads.
        initUser()
        daggerComponentsManager.load()
    }

    /**
     * Handles post-logout cleanup.
     */
    open suspend fun destroyAuthenticatedScope() {
        Log.info("User logged out. Destroying Authenticated Scope...")
        // Every fetcher has fetch called in turn before the session is cleared and the runner
        // reloaded.
        authScopes.forEach { fetcher -> fetcher.fetch() }
        userRepository.clearSession()
        daggerComponentsManager.reload()
    }

    /**
     * Signs the user out. It performs the remote logout and only logs its failure, then resets the
     * store and the anonymous flag and reruns updateAuthState. Once no login token is stored,
     * updateAuthState calls destroyAuthenticatedScope. The method always returns null.
     */
    override suspend fun fetchToken(): String? = withContext(appDispatchers.io) {
        val result = performLogout()
        val error = result.exceptionOrNull()
        if (error != null) {
            Log.warn(error, "Logout error")
        }
        if (result.isSuccess) {
            val resultUrl = result.getOrNull()
            Log.debug("PerformLogout completed resultUrl: $resultUrl")
        }
        // The local sign-out happens even when the remote logout failed.
        getPreferences().reset()
        isAnonymous = false
        updateAuthState()
        null
    }

    /**
     * NonCancellable lets a refresh that has started finish and save its token even if the caller
     * is cancelled. Failures are rethrown, with non-AppException errors wrapped in
     * ResultException.
     */
    override suspend fun refresh(audiences: Set<String>, scopes: Set<String>) {
        withContext(appDispatchers.io + NonCancellable) {
            refreshTokenMutex.withLock {
                Log.debug("refreshToken: audiences: $audiences, scopes: $scopes")
                val result: Result<Unit> = try {
                    val storedToken = getToken(audiences, scopes)
                    val storedRefreshToken = storedToken.token.refreshToken
                        ?: throw TokenNotFoundException("RefreshToken not found")
                    // Uses the audiences and scopes recorded on the stored token, so the refreshed
                    // token is saved under that token's own sets.
                    refreshToken(storedToken.audiences, storedToken.scopes, storedRefreshToken)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
                result.getOrThrow()
            }
        }
    }

    /**
     * Calls the refresh endpoint only when connected, and saves the new token on success. On a
     * terminal failure the refresh token is deleted, so the next refresh throws
     * TokenNotFoundException and getAccessToken goes straight to login. Failures are wrapped in
     * AuthException, logged unless the top-level error is NetworkException, then thrown.
     */
    private suspend fun refreshToken(
        audiences: Set<String>,
        scopes: Set<String>,
        refreshToken: String
    ) {
        val result: Result<AuthToken> = try {
            Log.debug("refreshToken: audiences: $audiences, scopes: $scopes")

            if (!networkStatusChecker.isConnected()) {
                throw NetworkException("Attempt to Refresh Token without internet connection")
            }

            Result.success(authWebService.refreshToken(refreshToken))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        if (result.isSuccess) {
            saveToken(audiences, scopes, result.getOrNull() as AuthToken)
        }
        val error = result.exceptionOrNull()
        if (error != null && error.isTerminalException()) {
            deleteRefreshToken(audiences, scopes)
        }
        val mapped = result.mapError { AuthException("RefreshToken error", it) }
        val mappedError = mapped.exceptionOrNull()
        if (mappedError != null && error !is NetworkException) {
            Log.warn(mappedError, "RefreshToken failed scopes: $scopes, audiences: $audiences")

            Logger.logRefreshTokenError(mappedError, audiences, scopes, refreshToken)
        }
        mapped.getOrThrow()
    }

    /**
     * Keeps the access and ID tokens but sets the refresh token to null. Does nothing when no
     * token is stored for the pair.
     */
    @Synchronized
    fun deleteRefreshToken(audiences: Set<String>, scopes: Set<String>) {
        Log.debug("deleteRefreshToken: audiences: $audiences, scopes: $scopes")
        val updated = authPreferences
            .getToken(audiences, scopes)
            ?.let {
                it.copy(token = it.token.copy(refreshToken = null))
            }

        authPreferences.save(updated ?: return)
    }

    /**
     * Empty hook that authenticate calls after the code exchange and before the token is saved.
     */
    protected open suspend fun onTokenUpdated(audiences: Set<String>, scopes: Set<String>, token: AuthToken) {
    }

    /**
     * Fails fast without authentication or for an anonymous user. It then maps the requested sets
     * through TokenExchanger and runs requestNewToken with the current ID token, which is null
     * when it can't be read.
     */
    override suspend fun login(audiences: Set<String>, scopes: Set<String>) {
        withContext(appDispatchers.io) {
            requestNewTokenMutex.withLock {
                if (!hasAuthentication()) {
                    val authError = AuthException("Request New Token called for not logged in user")
                    Log.error(authError)
                    throw authError
                }
                if (isAnonymous) {
                    val authError = AuthException("Request New Token called for anonymous user")
                    Log.error(authError)
                    throw authError
                }
                val idToken = getIdTokenResult().getOrNull()
                Log.debug("requestNewToken: audiences: $audiences, scopes: $scopes")
                val (mappedAudiences, mappedScopes) = authScopesMapper.exchange(audiences, scopes)
                requestNewToken(mappedAudiences, mappedScopes, idToken)
            }
        }
    }

    /**
     * Requests a new token in the background and falls back to the UI flow
     * when the redirect can't be completed.
     */
    suspend fun requestNewToken(
        audiences: Set<String>,
        scopes: Set<String>,
        idToken: String?,
    ) {
        val result: Result<Unit> = try {
            Log.debug("requestNewToken: audiences: $audiences, scopes: $scopes")

            if (!networkStatusChecker.isConnected()) {
                throw NetworkException("Attempt to Request New Token without internet connection")
            }
            // The config supplies the url to follow and the callback url that ends the redirect
            // chain.
            val authConfig = authWebService.getAuthConfig(idToken, getInstanceId(), audiences, scopes)
            // Follows the config url toward the callback url without UI. On success the returned
            // url is what authenticate exchanges for a token.
            val redirectResult = authWebService.logout(authConfig.url, authConfig.callbackUrl)
            val redirectError = redirectResult.exceptionOrNull()?.unwrap()
            Log.debug("requestNewToken: originalUrl: ${authConfig.url}")
            Log.debug("requestNewToken: resultUrl: ${redirectResult.getOrNull()} error: $redirectError")
            if (!redirectResult.isSuccess) {
                // NoRedirectsException is tested first, so even if it is also an AppException the
                // UI flow restarts from the url it carries. Any other AppException restarts from
                // the original config url. IOException becomes NetworkException, and anything else
                // is rethrown.
                when (redirectError) {
                    is NoRedirectsException -> {
                        Log.warn("RequestNewToken in background failed scopes: $scopes, audiences: $audiences")

                        requestNewTokenWithUI(authConfig.copy(url = redirectError.url))
                    }
                    is AppException -> {
                        Log.warn("RequestNewToken in background failed scopes: $scopes, audiences: $audiences")

                        requestNewTokenWithUI(authConfig)
                    }
                    is IOException -> throw NetworkException("Network error during RequestNewToken in background: $redirectError")
                    else -> throw checkNotNull(redirectError)
                }
            } else {
                authenticate(checkNotNull(redirectResult.getOrNull()), authConfig)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        val mapped = result.mapError { AuthException("RequestNewToken error", it) }
        val error = mapped.exceptionOrNull()
        // Checks the unmapped error, because mapped always holds an AuthException. Network
        // failures are not logged.
        if (error != null && result.exceptionOrNull() !is NetworkException) {
            Log.warn(error, "RequestNewToken failed scopes: $scopes, audiences: $audiences")
        }
        mapped.getOrThrow()
    }

    /**
     * Blocks until the auth flow completes in the UI (or is cancelled).
     * Throws [AttemptToRequestNewTokenInBackgroundException] if called in background.
     */
    fun requestNewTokenWithUI(
        config: AuthConfig,
        autoShowKeyboard: Boolean = true
    ) {
        Log.debug("requestNewTokenWithUI: audiences: ${config.audiences}, scopes: ${config.scopes}")

        // Guard background execution
        if (!foregroundMonitor.isInForeground) {
            throw AttemptToRequestNewTokenInBackgroundException()
        }

        // Snapshot current token
        val oldToken = findToken(config.audiences, config.scopes)

        // Wait for any auth in progress
        val pendingResult = awaitAuthResult()
        if (pendingResult !is AuthFlowResult.Success) {
            Log.warn("Auth flow was in progress: $pendingResult")
        }
        // The new latch is set before the screen opens, so an early onAuthFinished is not lost.
        launchRequestNewTokenUi(config, autoShowKeyboard)

        // Wait for result
        when (val result = awaitAuthResult()) {
            is AuthFlowResult.Success -> {
                // Confirm a *new* token was stored
                if (oldToken === findToken(config.audiences, config.scopes)) {
                    throw AuthTokenNotUpdatedException()
                }
                Log.debug("Request New Token With UI finished $result")
            }
            is AuthFlowResult.Cancelled -> throw AuthCanceledByUserException()
            is AuthFlowResult.Error -> throw result.error
        }
    }

    /**
     * Resets authResult along with the latch, so a result from an earlier flow can't satisfy this
     * one.
     */
    private fun launchRequestNewTokenUi(
        config: AuthConfig,
        autoShowKeyboard: Boolean,
    ) {
        latch = CountDownLatch(1)
        authResult = null

        externalNavigator.openTarget(
            RequestNewTokenActivity.createDestination(config, autoShowKeyboard)
        )
    }

    /**
     * Blocks the calling thread, not just the coroutine, until countDown. With no latch or no
     * posted result it returns Success(!isLoggedIn() || isAnonymous), for example Success(true)
     * when logged out. Both fields are cleared afterwards for the next flow.
     */
    private fun awaitAuthResult(): AuthFlowResult {
        var result: Result<AuthFlowResult> = try {
            latch?.await()
            Result.success(authResult ?: AuthFlowResult.Success(!isLoggedIn() || isAnonymous))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // An interrupted wait counts as a cancelled flow
            result = try {
                // Only an InterruptedException, once unwrapped, turns into Cancelled. Other errors
                // flow on and become AuthFlowResult.Error.
                if (error.unwrap() !is InterruptedException) {
                    throw error
                }
                Result.success(AuthFlowResult.Cancelled)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }
        latch = null
        authResult = null
        val finalError = result.exceptionOrNull()
        return if (finalError == null) result.getOrNull() as AuthFlowResult else AuthFlowResult.Error(finalError)
    }

    /**
     * Stores the result of the auth flow and releases the waiting caller.
     */
    fun onAuthFinished(result: AuthFlowResult) {
        Log.debug("authFinished: $result")
        // The result is written before countDown, so the released thread reads it.
        authResult = result
        latch?.countDown()
    }

    /**
     * Exchanges the callback url for a token, then runs the hook and saves the token. It then
     * rechecks the login state, which calls onUserLoggedIn on a first sign-in.
     */
    open suspend fun authenticate(
        url: String,
        config: AuthConfig,
    ) {
        val audiences = config.audiences
        val scopes = config.scopes
        Log.debug("authenticate: audiences: $audiences, scopes: $scopes")
        val token = getAuthTokenUseCase.exchangeCode(url, config)
        onTokenUpdated(audiences, scopes, token)
        saveToken(audiences, scopes, token)
        updateAuthState()
    }

    /**
     * Wraps the token with its audiences and scopes in a new StoredToken and saves it.
     * Synchronized with findToken and deleteRefreshToken.
     */
    @Synchronized
    fun saveToken(audiences: Set<String>, scopes: Set<String>, token: AuthToken) {
        val storedToken = StoredToken.create(token, audiences, scopes)
        authPreferences.save(storedToken)
    }

    protected fun getPreferences(): TokenStore = authPreferences

    fun getIdTokenResult(): Result<String> =
        try {
            Result.success(getIdToken())
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }

    /**
     * Reports false before the first state update, when the flow still holds null.
     */
    override fun isLoggedIn(): Boolean {
        return loggedInState.value ?: false
    }

    /**
     * A sign-in (not only a new token) is needed: no login token is stored, or the user is anonymous.
     */
    open fun isLoginRequired(): Boolean = isAnonymous || !hasValidToken()

    /**
     * Only checks that a login token is stored, not whether it is expired.
     */
    fun hasValidToken(): Boolean =
        findToken(getEmptyScopes(), getOidcScopes()) != null

    /**
     * An anonymous user counts as authenticated even with no token stored.
     */
    protected open fun hasAuthentication(): Boolean =
        hasValidToken() || isAnonymous

    /**
     * Interactive sign-in: it needs a connection, builds a config for the login scopes without an
     * ID token, and blocks an io thread in requestNewTokenWithUI. Failures are returned as a
     * Result, and network errors and user cancellation are not reported as login errors.
     */
    suspend fun loginUser(autoShowKeyboard: Boolean): Result<Unit> {
        val result: Result<Unit> = try {
            if (!networkStatusChecker.isConnected()) {
                throw NetworkException("Attempt to login without internet connection")
            }
            withContext(appDispatchers.io) {
                // Drops any leftover latch so that awaitAuthResult does not wait on a flow from
                // before this login.
                latch = null
                val (audiences, scopes) = authScopesMapper.exchange(getEmptyScopes(), getOidcScopes())
                val instanceId = getInstanceId()

                val authConfig = authWebService.getAuthConfig(null, instanceId, audiences, scopes)

                requestNewTokenWithUI(authConfig, autoShowKeyboard)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        val error = result.exceptionOrNull()
        if (error != null && error !is NetworkException && error !is AuthCanceledByUserException) {
            Log.error(Exception("Login failed", error))

            Logger.logLoginError(error)
        }
        return result
    }

    /**
     * Examples. On the first run with a stored login token, isLoggedIn is false and
     * hasAuthentication is true, so onUserLoggedIn runs. An anonymous user who gains a valid token
     * has the flag cleared and onUserLoggedIn runs again while the state stays true. When
     * authentication disappears, destroyAuthenticatedScope runs.
     */
    private suspend fun updateAuthState() {
        val isUserLoggedIn = hasAuthentication()

        // Auth state transition logic
        if (!isLoggedIn() && isUserLoggedIn) {
            onUserLoggedIn()
        } else if (isAnonymous && hasValidToken()) {
            isAnonymous = false
            onUserLoggedIn()
        } else if (isLoggedIn() && !isUserLoggedIn) {
            destroyAuthenticatedScope()
        }

        // Emit the new state to any interested subscribers
        loggedInState.value = isUserLoggedIn
    }

    /**
     * Needs both the messaging token and the ID token. If either is missing, the failure passes
     * through without a network call. Otherwise it fetches the logout config, follows its url and
     * returns the resulting url.
     */
    suspend fun performLogout(): Result<String> {
        val logoutIds: Result<Pair<String, String>> = try {
            Result.success(instanceIdProvider.getMessagingToken().getOrThrow() to getIdToken())
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        val logoutConfigResult: Result<LogoutConfig> = if (logoutIds.isSuccess) {
            val (instanceId, idToken) = logoutIds.getOrNull() as Pair<String, String>
            authWebService.getLogoutConfig(idToken, instanceId)
        } else {
            Result.failure(checkNotNull(logoutIds.exceptionOrNull()))
        }
        return if (logoutConfigResult.isSuccess) {
            val logoutConfig = logoutConfigResult.getOrNull() as LogoutConfig
            Log.debug("performLogout: url: ${logoutConfig.logoutUrl} callback: ${logoutConfig.callbackUrl}")
            authWebService.logout(logoutConfig.logoutUrl, logoutConfig.callbackUrl)
        } else {
            Result.failure(checkNotNull(logoutConfigResult.exceptionOrNull()))
        }
    }

    /**
     * Skips the initial null and repeated values, so collectors get one emission per change of
     * state.
     */
    override fun observeLoggedIn(): Flow<Boolean> =
        loggedInState.filterNotNull().distinctUntilChanged()
}
