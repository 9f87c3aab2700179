/*
 * Builds the presentation layer's Koin graph: one module that registers view models, factories and
 * singletons, joined with configModule and navigationModule into a single list. Most registrations
 * point at definition objects. The objects declared here implement Function2<Scope,
 * ParametersHolder, T>, which Koin calls to build each instance; they fetch dependencies from the
 * scope by type, or by one of the companion's StringQualifiers when a type has more than one
 * binding. Dependencies are resolved only when an instance is created, so any type fetched with
 * scope.get() must be bound somewhere in the returned list, or creation fails at runtime.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.data.ShowsScreenPreferences
import org.koin.android.ext.koin.androidContext
import com.veltavo.plus.BuildConfig
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.reducers.ToggleStateReducer
import com.veltavo.plus.presentation.utils.PlusLoadingDialogHelper
import com.veltavo.plus.presentation.utils.SessionManager
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.WebViewModel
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
import kotlin.jvm.internal.Lambda
import com.veltavo.plus.common.config.di.configModule
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.splash.navigation.di.module as navigationModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Holds no instance state; everything lives in the companion and the nested definition objects.
 */
class PresentationModules {
    companion object {
        /**
         * Qualifiers let two bindings of the same type coexist; consumers must pass the same
         * qualifier to get() to reach them.
         */
        @JvmStatic val splashTimeQualifier = StringQualifier("splashTimeQualifier")
        @JvmStatic val videoReducerQualifier = StringQualifier("videoReducerQualifier")
        @JvmStatic val accountStateReducerQualifier = StringQualifier("accountStateReducerQualifier")
        @JvmStatic val purchaseRegistrationStateQualifier = StringQualifier("purchaseRegistrationStateQualifier")
        val variantRating = StringQualifier("variantRating")

        /**
         * Koin's Module.plus returns a List<Module>, so the two trailing modules are appended
         * after this one.
         */
        @JvmStatic val modules: List<Module> = module {
            // Definitions in this scope are only reachable from a scope created with the same
            // name, the class's fully qualified name; the !! throws if the class has no qualified
            // name.
            scope(named(ScopedSession::class.qualifiedName!!), ScopedPurchaseViewModelRegistration)

            factory(definition = AdtechConfigDefinition)
            factory(definition = AdConfigMediatorDefinition)
            factory(definition = AdtechConfigMapperDefinition)
            factory(definition = ContentRatingMapperDefinition)
            factory(definition = RatingDataToListRatingItemMapperDefinition)
            factory(definition = SubscriptionStateMapperFactory)

            // As a single, one reducer instance is shared by every consumer, including the launch
            // view model, which asks for it with this qualifier.
            single(qualifier = accountStateReducerQualifier, definition = AccountStateReducerDefinition)
            // The same definition is also registered under variantRating; being factories, each
            // get() under either qualifier builds a new ContentRatingStateHolder.
            factory(qualifier = videoReducerQualifier, definition = StateFactoryDefinition)
            single(qualifier = purchaseRegistrationStateQualifier, definition = StateReducerDefinition)
            single(definition = AssetReaderDefinition)

            viewModel(definition = PageErrorViewModelDefinition)
            viewModel(definition = PurchaseRegistrationViewModelDefinition)
            viewModel(definition = RatingsViewModelDefinition)
            // The player screen's view models (TVPlayerActivity's widget and container).
            viewModel(definition = PlayerViewModelDefinition.value)
            viewModel(definition = PlayerControlsViewModelDefinition.value)
            viewModel(definition = PlayerViewModel2Definition)
            factory(definition = PlayerInteractorDefinition)
            factory(definition = PlayerSubscriptionViewModelDefinition.value)
            viewModel(definition = FiveDependencyViewModelDefinition)
            factory(variantRating, definition = StateFactoryDefinition)
            factory(definition = RatingsFactoryDefinition)
            factory(definition = MapperDefinition.value)
            factory(definition = PlayerVideoMapperDefinition)
            factory(definition = VideoMetadataFormatterDefinition)
            viewModel(definition = ResetPasswordViewModelDefinition)
            viewModel(definition = AccountMenuViewModelDefinition)
            // The launcher's view models (TVSplashActivity) and the sign-up/paywall screens' ones.
            viewModel(definition = LaunchViewModelDefinition)
            viewModel(definition = AppKoinModuleDefinition.SplashViewModelDefinition2)
            viewModel(definition = DeepLinkViewModelDefinition)
            viewModel(definition = PaywallViewModelDefinition)
            viewModel(definition = SignUpViewModelDefinition)
            viewModel(definition = ViewModelCreator)
            // The explicit type argument binds the result as AnalyticsViewModel, so consumers must
            // ask for that type.
            factory<AnalyticsViewModel>(definition = AnalyticsTrackedViewModelFactory)
            // A new dialog helper is built per request, while the SessionManager below is created
            // once and shared.
            factory { PlusLoadingDialogHelper() }
            single { SessionManager() }
            single(definition = PresenterFactory)
            // The config loaders: the cached one and the network one, each under its name.
            factory(named("cache"), definition = ConfigCacheRepositoryDefinition.value)
            factory(named("network"), definition = ConfigLoaderFactory)
            factory(definition = ConfigFetcherDefinition)
            factory(definition = NetworkConfigDefinition.value)
            factory(definition = DebugConfigDefinition.value)
            factory(definition = ConfigCacheMapperDefinition)
            factory(definition = ConfigNetworkMappersDefinition)
            // The launch view model reads this as a Long under splashTimeQualifier, so the
            // definition has to produce a Long or that lookup fails.
            single(splashTimeQualifier, definition = DefaultTimeoutFactory)
            single(definition = ArkoseSiteKeyProviderDefinition)
            factory(definition = CollectionTypeToReceiverTypeMapperDefinition)
            factory(definition = UtilsViewModelFactory)
            factory(definition = RestorePurchaseUiDelegateFactory)
            // The splash's finish-request reducer.
            factory(definition = ReducerFactoryDefinition)
            // The single constructor argument is resolved by the parameter's type.
            viewModel { WebViewModel(get()) }
            // The pages' hero, card, rating, account and sign-up view models and mappers, from their first-commit definitions.
            viewModel(definition = InteractiveHeroViewModelDefinition)
            viewModel(definition = ScopedViewModelFactory)
            viewModel(definition = IapViewModelFactory)
            viewModel(definition = ConfigViewModelDefinition.value)
            viewModel(definition = SubscriptionViewModelDefinition)
            viewModel(definition = VideoViewModelDefinition)
            viewModel(definition = UserTermsScreenFactory)
            viewModel(definition = ComponentViewModelCreator)
            viewModel(definition = TabbedCollectionsViewModelDefinition)
            viewModel(definition = PurchaseLaunchViewModelDefinition)
            factory(definition = HeroCtaViewModelDefinition)
            factory(definition = HeroCardMapperDefinition)
            factory(definition = VideoCardModelMapperFactory)
            factory { LatestItemMapper() }
            factory(definition = VideoCardSubtitleMapperDefinition)
            factory(definition = DateUtilsDefinition.value)
            factory(definition = DateHeaderFactoryDefinition)
            // androidContext() throws if the Koin application was started without an Android
            // context.
            factory { ShowsScreenPreferences(androidContext()) }
            factory(definition = LiveLabelFormatterDefinition)
            single(definition = ContentTitleStateDefinition)
            // Registered as a single, so every consumer gets the same instance.
            single(definition = ItemSelectionViewModelDefinition)
        } + configModule + navigationModule
    }

    class AppKoinModuleDefinition {

        /**
         * Extends Lambda with arity 2 and Function2 so the object can be passed where Koin expects
         * a definition; it ignores both arguments and builds the view model with no dependencies.
         */
        object SplashViewModelDefinition2 : Lambda<SplashViewModel>(2), Function2<Scope, ParametersHolder, SplashViewModel> {
            override fun invoke(p1: Scope, p2: ParametersHolder): SplashViewModel {
                return SplashViewModel()
            }
        }
    }

    /**
     * Ignores scope and parameters; since it is registered as a factory, every request gets a
     * fresh reducer.
     */
    object ReducerFactoryDefinition : Lambda<ToggleStateReducer>(2), Function2<Scope, ParametersHolder, ToggleStateReducer> {
        override fun invoke(scope: Scope, ph: ParametersHolder): ToggleStateReducer {
            return ToggleStateReducer()
        }
    }

    /**
     * Builds ItemDetailHeroViewModel with no arguments, ignoring both the scope and the
     * parameters.
     */
    object EmptyFactoryDefinition : Lambda<ItemDetailHeroViewModel>(2), Function2<Scope, ParametersHolder, ItemDetailHeroViewModel> {
        override fun invoke(scope: Scope, ph: ParametersHolder): ItemDetailHeroViewModel = ItemDetailHeroViewModel()
    }

    /**
     * Every SplashViewModel2 argument except territorySelectionEnabled is fetched from the scope;
     * most are matched by parameter type alone, and two are looked up by qualifier.
     */
    internal object LaunchViewModelDefinition : Lambda<SplashViewModel2>(2), Function2<Scope, ParametersHolder, SplashViewModel2> {


        /**
         * Passed as a function rather than a value; it returns a compile-time build flag, so every
         * call yields the same result.
         */
        object TerritorySelectionEnabledDefinition : Lambda<Boolean>(0), Function0<Boolean> {
            override fun invoke(): Boolean = BuildConfig.TERRITORY_SELECTION_ENABLED
        }

        /**
         * An unqualified get() does not see bindings registered under a qualifier. For example,
         * the Long splash duration exists only under splashTimeQualifier, so a plain get<Long>()
         * would fail, and that is why the qualifier is passed there.
         */
        override fun invoke(scope: Scope, ph: ParametersHolder): SplashViewModel2 {
            return SplashViewModel2(
                lunaSDK = scope.get(),
                splashScreenTimer = scope.get(),
                configCache = scope.get(),
                getProfileUpdatedObservableUseCase = scope.get(),
                lunaSdkInitializer = scope.get(),
                getUserProfilesWithPinData = scope.get(),
                analyticsService = scope.get(),
                showPaywallUseCase = scope.get(),
                skipOnBoardingUseCase = scope.get(),
                idlingResourcesUtil = scope.get(),
                splashDurationMillis = scope.get<Long>(qualifier = splashTimeQualifier),
                isTerritorySelectionRequired = scope.get(),
                territorySelectionEnabled = TerritorySelectionEnabledDefinition,
                resolveContentRegionUseCase = scope.get(),
                dispatcherProvider = scope.get(),
                frictionlessSubscriptionEnabledUseCase = scope.get(),
                isUserEntitled = scope.get(),
                observePurchaseStateChanged = scope.get(),
                registerPurchase = scope.get(),
                userHasInAppPurchase = scope.get(),
                getUserLoginStateUseCase = scope.get(),
                isForceUpdateRequiredUseCase = scope.get(),
                accountStateReducer = scope.get(accountStateReducerQualifier),
                isAmazonDPBundleOfferRedeemable = scope.get(),
                consentsManager = scope.get(),
                splashNavigationOptions = scope.get(),
                shouldEnableCourtesyLogin = scope.get(),
                legacyUserOnboardingViewModelDelegate = scope.get(),
                splashRouter = scope.get(),
                oneTrustConfigDataSource = scope.get(),
                isPipEnabled = scope.get(),
                disablePictureInPicture = scope.get(),
                enablePictureInPicture = scope.get(),
                launchModeUseCase = scope.get(),
                connectivityProvider = scope.get(),
                splashFinishRequestReducer = scope.get(),
            )
        }


    }

    /**
     * Arguments are positional, and each type is inferred from RatingsViewModel's constructor. The
     * second one uses variantRating and so receives a fresh ContentRatingStateHolder from the
     * factory registered under that name.
     */
    object FiveDependencyViewModelDefinition : Lambda<RatingsViewModel>(2), Function2<Scope, ParametersHolder, RatingsViewModel> {
        override fun invoke(scope: Scope, ph: ParametersHolder): RatingsViewModel = RatingsViewModel(
            scope.get(),
            scope.get(variantRating),
            scope.get(),
            scope.get(),
            scope.get(),
        )

    }

    /**
     * Both constructor arguments are resolved by type from the scope; the parameters holder is not
     * used.
     */
    object TwoDependencyViewModelDefinition : Lambda<LapsedUserExitViewModel>(2), Function2<Scope, ParametersHolder, LapsedUserExitViewModel> {
        override fun invoke(scope: Scope, ph: ParametersHolder): LapsedUserExitViewModel = LapsedUserExitViewModel(
            scope.get(),
            scope.get(),
        )
    }

    /**
     * The holder is returned as the MviStore interface, so consumers must request
     * MviStore<RatingDisplayState, ContentRatingViewState>, not ContentRatingStateHolder. It is
     * registered under two qualifiers.
     */
    object StateFactoryDefinition :
        Lambda<MviStore<RatingDisplayState, ContentRatingViewState>>(2),
        Function2<Scope, ParametersHolder, MviStore<RatingDisplayState, ContentRatingViewState>> {
        override fun invoke(scope: Scope, ph: ParametersHolder): MviStore<RatingDisplayState, ContentRatingViewState> =
            ContentRatingStateHolder(scope.get())
    }

    /**
     * Builds ContentRatingStore but binds it as RatingsContract; its two dependencies are resolved
     * by the constructor's parameter types.
     */
    object RatingsFactoryDefinition : Lambda<RatingsContract>(2), Function2<Scope, ParametersHolder, RatingsContract> {
        override fun invoke(scope: Scope, ph: ParametersHolder): RatingsContract = ContentRatingStore(
            scope.get(),
            scope.get(),
        )
    }
}
