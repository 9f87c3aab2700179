package com.veltavo.plus.presentation.di

import com.veltavo.plus.BuildConfig
import com.veltavo.plus.presentation.reducers.ToggleStateReducer
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodel.ItemDetailHeroViewModel
import com.veltavo.plus.presentation.viewmodel.LapsedUserExitViewModel
import com.veltavo.plus.presentation.viewmodel.RatingsViewModel
import com.veltavo.plus.presentation.viewmodel.ratings.ContentRatingStore
import com.veltavo.plus.presentation.viewmodel.ratings.RatingsContract
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingStateHolder
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingViewState
import com.veltavo.plus.presentation.viewmodel.state.RatingDisplayState
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PresentationModules {
    class AppKoinModuleDefinition {

        /**
         * Builds SplashViewModel with no dependencies; the Scope and ParametersHolder arguments
         * are ignored.
         */
        object SplashViewModelDefinition2 : Lambda<SplashViewModel>(2), Function2<Scope, ParametersHolder, SplashViewModel> {
            override fun invoke(p1: Scope, p2: ParametersHolder): SplashViewModel {
                return SplashViewModel()
            }
        }
    }

    /**
     * Each call returns a new reducer; whether instances are shared depends on how this definition
     * is registered.
     */
    object ReducerFactoryDefinition : Lambda<ToggleStateReducer>(2), Function2<Scope, ParametersHolder, ToggleStateReducer> {
        override fun invoke(scope: Scope, ph: ParametersHolder): ToggleStateReducer {
            return ToggleStateReducer()
        }
    }

    /**
     * Constructs the view model with no dependencies; the injection arguments are not read.
     */
    object EmptyFactoryDefinition : Lambda<ItemDetailHeroViewModel>(2), Function2<Scope, ParametersHolder, ItemDetailHeroViewModel> {
        override fun invoke(scope: Scope, ph: ParametersHolder): ItemDetailHeroViewModel = ItemDetailHeroViewModel()
    }

    object LaunchViewModelDefinition : Lambda<SplashViewModel2>(2), Function2<Scope, ParametersHolder, SplashViewModel2> {


        /**
         * Reads the build-time flag on each call rather than resolving it from Koin, so it cannot
         * be overridden by another definition at runtime.
         */
        object TerritorySelectionEnabledDefinition : Lambda<Boolean>(0), Function0<Boolean> {
            override fun invoke(): Boolean = BuildConfig.TERRITORY_SELECTION_ENABLED
        }

        /**
         * Every dependency except splashTime, territorySelectionEnabledUseCase and
         * contentRatingStateHolder is resolved by type alone, so each of those types needs exactly
         * one unqualified definition reachable from this scope, or resolution fails when the
         * factory runs.
         */
        override fun invoke(scope: Scope, ph: ParametersHolder): SplashViewModel2 {
            return SplashViewModel2(
                launcher = scope.get(),
                timer = scope.get(),
                configCache = scope.get(),
                profileSelectedState = scope.get(),
                sessionConfigManager = scope.get(),
                getProfilesUseCase = scope.get(),
                analyticsTracker = scope.get(),
                shouldShowPaywallUseCase = scope.get(),
                skipOnBoardingUseCase = scope.get(),
                splashTimer = scope.get(),
                splashTime = scope.get<Long>(qualifier = getSplashTimeQualifier()),
                shouldShowSplashUseCase = scope.get(),
                territorySelectionEnabledUseCase = TerritorySelectionEnabledDefinition,
                splashFetchUseCase = scope.get(),
                coroutineDispatchers = scope.get(),
                configEnabledUseCase = scope.get(),
                userBooleanUseCase = scope.get(),
                observePurchaseUpdatesUseCase = scope.get(),
                splashCompleteUseCase = scope.get(),
                userCheckUseCase = scope.get(),
                lunaSessionProvider = scope.get(),
                forceUpdateUseCase = scope.get(),
                contentRatingStateHolder = scope.get(splashStateQualifier),
                amazonDpBundleOfferEligibility = scope.get(),
                consentManager = scope.get(),
                splashNavigation = scope.get(),
                userFlagUseCase = scope.get(),
                onboardingPresenter = scope.get(),
                splashRouter = scope.get(),
                oneTrustConfigDataSource = scope.get(),
                pipEnabledUseCase = scope.get(),
                pipExitUseCase = scope.get(),
                pipEnterUseCase = scope.get(),
                offlineContentUseCase = scope.get(),
                connectivityProvider = scope.get(),
                reducer = scope.get(),
            )
        }


    }

    object FiveDependencyViewModelDefinition : Lambda<RatingsViewModel>(2), Function2<Scope, ParametersHolder, RatingsViewModel> {
        /**
         * Arguments are matched by position; the second is resolved under the variantRating
         * qualifier, and reordering them would hand a different binding to the wrong parameter.
         */
        override fun invoke(scope: Scope, ph: ParametersHolder): RatingsViewModel = RatingsViewModel(
            scope.get(),
            scope.get(variantRating),
            scope.get(),
            scope.get(),
            scope.get(),
        )

    }

    /**
     * Both constructor arguments are resolved by type, so they need distinct types or qualifiers
     * to avoid receiving the same binding.
     */
    object TwoDependencyViewModelDefinition : Lambda<LapsedUserExitViewModel>(2), Function2<Scope, ParametersHolder, LapsedUserExitViewModel> {
        override fun invoke(scope: Scope, ph: ParametersHolder): LapsedUserExitViewModel = LapsedUserExitViewModel(
            scope.get(),
            scope.get(),
        )
    }

    object StateFactoryDefinition :
        Lambda<MviStore<RatingDisplayState, ContentRatingViewState>>(2),
        Function2<Scope, ParametersHolder, MviStore<RatingDisplayState, ContentRatingViewState>> {
        /**
         * Declared as the MviStore interface rather than the concrete holder, so consumers
         * requesting MviStore<RatingDisplayState, ContentRatingViewState> receive this holder.
         */
        override fun invoke(scope: Scope, ph: ParametersHolder): MviStore<RatingDisplayState, ContentRatingViewState> =
            ContentRatingStateHolder(scope.get())
    }

    /**
     * The store is exposed as RatingsContract, so callers depend on the contract rather than
     * ContentRatingStore.
     */
    object RatingsFactoryDefinition : Lambda<RatingsContract>(2), Function2<Scope, ParametersHolder, RatingsContract> {
        override fun invoke(scope: Scope, ph: ParametersHolder): RatingsContract = ContentRatingStore(
            scope.get(),
            scope.get(),
        )
    }
}
