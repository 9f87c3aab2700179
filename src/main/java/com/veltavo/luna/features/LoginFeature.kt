package com.veltavo.luna.features

import android.content.Context
import com.veltavo.luna.analytics.EventFactory
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.core.models.domain.Switch2 as Switch
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import com.veltavo.luna.domain.usecases.login.GetUserUseCase
import com.veltavo.luna.domain.usecases.login.LogoutUseCase
import com.veltavo.luna.domain.usecases.login.LoginUseCase
import com.veltavo.luna.domain.usecases.login.LoginUseCase2
import com.veltavo.luna.domain.usecases.login.RestorePurchaseUseCase
import com.veltavo.luna.domain.usecases.login.SessionInitUseCase
import com.veltavo.luna.domain.usecases.login.SocialLoginUseCase
import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import com.veltavo.luna.domain.usecases.logout.LogoutCompletableUseCase
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.features.restore.RestoreItemContext
import com.veltavo.luna.features.restore.RestoreResult
import com.veltavo.luna.presentation.LunaWebAuthActivity
import com.veltavo.luna.presentation.viewmodel.ScreenState
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A feature for login management.
 *
 * @see [LoginFeature.Config]
 */
class LoginFeature internal constructor(
    private val observeUserLoginStateUseCase: GetUserStreamUseCase,
    private val getUserLoginStateUseCase: GetUserUseCase,
    private val logoutUseCase: LogoutCompletableUseCase,
    private val restorePurchaseLoginUseCase: RestorePurchaseUseCase,
    private val userAnalyticsFeature: AnalyticsFeature,
    linkDeviceUseCase: LogoutUseCase,
    private val lunaPreferences: NavBarRepository,
    private val arkoseAuthenticationUseCase: LoginUseCase,
    reCaptchaAuthenticationUseCase: SocialLoginUseCase,
    basicAuthenticationUseCase: SessionInitUseCase,
    updateUserTokenUseCase: UpdateUserTokenUseCase,
    private val loginWithGoogleOAuthTokenUseCase: LoginUseCase2,
    private val clearCacheUseCase: com.veltavo.luna.domain.usecases.logout.LogoutUseCase
) :
    BaseFeature<LoginFeature.Config>() {
    /**
     * Launches login: via [LunaWebAuthActivity] when credentials are stored and the
     * user login state allows it, otherwise via the configured [AuthCallbackHandler].
     *
     * @param context used to launch activity.
     */
    fun launchLogin(context: Context) {
        // Both stored values must be non-blank, and the login switch must be off; otherwise the
        // configured handler takes over.
        if (hasStoredCredentials() && getUserLoginState().isOff()) {
            LunaWebAuthActivity.launch(context, ScreenState.Loading)
        } else {
            // Reads config, so this branch needs the feature to have been initialized with a
            // Config first.
            config.callbackHandler.launchAuth(context, ScreenState.Loading)
        }
    }

    /**
     * Launches the specified [AuthCallbackHandler] with a specific [authMode].
     *
     * @param context used to launch activity.
     */
    fun launchAuthMode(context: Context, authMode: ScreenState) {
        // Unlike launchLogin, this silently does nothing before initialization instead of touching
        // config.
        if (isInitialized) {
            config.callbackHandler.launchAuth(context, authMode)
        }
    }

    fun loginWithArkose(
        arkoseSiteKeyLogin: String,
        arkoseToken: String,
        username: String,
        password: String
    ): Completable =
        arkoseAuthenticationUseCase.loginWithArkose(arkoseSiteKeyLogin, arkoseToken, username, password)

    fun registerWithArkose(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String
    ): Completable =
        arkoseAuthenticationUseCase.registerWithArkose(
            siteKeyRegAndPwdReset,
            arkoseToken,
            username,
            password
        )

    fun requestPasswordReset(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String
    ): Completable = arkoseAuthenticationUseCase.resetPassword(siteKeyRegAndPwdReset, arkoseToken, username)

    /**
     * Deletes the local cache.
     */
    suspend fun clearCache() {
        // Only clears the local cache through the logout use case; it does not run the session
        // logout used by logout().
        clearCacheUseCase.logout()
    }

    /**
     * A null token is passed through unchanged; any failure is reported in the returned Result
     * rather than thrown.
     */
    suspend fun loginWithGoogleOAuthToken(googleOAuthToken: String?): Result<Unit> =
        loginWithGoogleOAuthTokenUseCase.login(googleOAuthToken)

    /**
     * Blank, not just empty, values count as missing, so whitespace-only stored values mean no
     * credentials.
     */
    fun hasStoredCredentials(): Boolean =
        lunaPreferences.currentUrl.isNotBlank() && lunaPreferences.currentTitle.isNotBlank()

    /**
     * A handler to launch Authentication for a [ScreenState].
     */
    interface AuthCallbackHandler {

        /**
         * Launches authentication in the given [authMode].
         */
        fun launchAuth(activityContext: Context, authMode: ScreenState)
    }

    /**
     * @property callbackHandler launches authentication.
     */
    data class Config(val callbackHandler: AuthCallbackHandler)

    /**
     * Observes the user's login state.
     *
     * @return stream of user login states.
     */
    fun observeUserLoginState(): Observable<Switch> = observeUserLoginStateUseCase.observeUser()

    /**
     * Retrieves the current user's login state.
     *
     * @return current user login state.
     */
    fun getUserLoginState(): Switch = getUserLoginStateUseCase.getUser()

    /**
     * Logs out the user.
     */
    fun logout(): Completable = logoutUseCase.logoutCompletable()

    /**
     * Restores purchases and tracks the restore analytics events for a product.
     *
     * @param product The product the analytics events refer to
     *
     * @return A [Completable] that completes when the purchase restore is completed
     */
    fun restorePurchaseLogin(product: Product?): Completable =
        restorePurchaseLoginUseCase.restorePurchases()
            .doOnError {
                /**
                 * Failure tracking runs before the error reaches the subscriber, and the error
                 * itself goes into the event context.
                 */
                userAnalyticsFeature.trackEvent(
                    EventFactory.restoreFailure(),
                    RestoreResult.RestoreFailure(
                        RestoreItemContext.create(
                            product,
                            it
                        )
                    )
                )
            }
            .doOnSubscribe {
                // The action event fires on every subscription, so each resubscribe or retry
                // records another restore attempt.
                userAnalyticsFeature.trackEvent(
                    EventFactory.restoreAction(),
                    RestoreResult.RestoreAction(RestoreItemContext.create(product))
                )
            }
            .doOnComplete {
                // Success is tracked only on completion; disposing before completion records
                // neither success nor failure.
                userAnalyticsFeature.trackEvent(
                    EventFactory.restoreSuccess(),
                    RestoreResult.RestoreSuccess(RestoreItemContext.create(product))
                )
            }
}
