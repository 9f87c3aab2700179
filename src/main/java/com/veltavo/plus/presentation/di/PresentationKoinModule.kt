// The Koin factory/single DSL is written out by hand here, which needs members Koin only publishes for inlining.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.veltavo.plus.presentation.di

import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.domain.model.EventBus
import com.veltavo.plus.domain.model.ModelActionHandler
import com.veltavo.plus.domain.model.ModelFlowSource
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.controllers.MyListLifecycleController
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.mylist.presentation.interfaces.MyListCallback
import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import com.veltavo.plus.mylist.presentation.mappers.IsActionableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsSavableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.mylist.presentation.reducers.MyListReducer
import com.veltavo.plus.mylist.presentation.reducers.MyListRequestReducer
import com.veltavo.plus.mylist.presentation.utils.SnackbarController
import com.veltavo.plus.presentation.MenuFragmentFactory
import com.veltavo.plus.presentation.controllers.MyListFavouriteController
import com.veltavo.plus.presentation.fragments.utils.ConfirmationDialogViewModel
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.utils.PageAliasHelper
import com.veltavo.plus.presentation.viewmodels.AccountCreationViewModel
import com.veltavo.plus.presentation.viewmodels.AuthStateViewModel
import com.veltavo.plus.presentation.viewmodels.ContextViewModel
import com.veltavo.plus.presentation.viewmodels.LogoutViewModel
import com.veltavo.plus.presentation.viewmodels.LunaFeatureViewModel
import com.veltavo.plus.presentation.viewmodels.MyListViewModel
import com.veltavo.plus.presentation.viewmodels.PageViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileManagementViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileSwitchViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import com.veltavo.plus.presentation.viewmodels.PromptViewModel
import com.veltavo.plus.presentation.viewmodels.SearchViewModel
import com.veltavo.plus.presentation.viewmodels.SearchViewModel2
import com.veltavo.plus.presentation.viewmodels.SignInDebounceTimeProvider
import com.veltavo.plus.presentation.viewmodels.SignInViewModel
import com.veltavo.plus.presentation.viewmodels.SubscriptionViewModel
import com.veltavo.plus.presentation.viewmodels.TabVisibilityViewModel
import com.veltavo.plus.presentation.viewmodels.TemplateViewModel
import com.veltavo.plus.presentation.viewmodels.state.LogoState
import com.veltavo.plus.presentation.viewmodels.state.ToolbarState
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import com.veltavo.plus.ui.components.viewmodels.BrowseAnalyticsTracker
import com.veltavo.plus.ui.components.viewmodels.ContinueWatchingViewModel
import com.veltavo.plus.ui.components.viewmodels.HeroTrackingViewModel
import com.veltavo.plus.ui.components.viewmodels.ToolbarLogoViewModel
import com.veltavo.plus.ui.components.viewmodels.player.BasePlayerViewModel
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TaxonomiesTabViewModel
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TaxonomyMapper
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.view.bitmap.loaders.BitmapLoader

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry

/**
 * Registers the presentation layer's view models, controllers, mappers and helpers with a Koin
 * module, building each bean definition directly instead of through the single/factory DSL. When
 * invoked, declareModule indexes each definition in the root scope under its class plus an
 * optional qualifier. Nothing is constructed here: the supplied definition objects run later, when
 * a lookup asks for them. Factory definitions yield a fresh instance on every lookup, while
 * singleton definitions are cached once and, if the module was created with createdAtStart, queued
 * for eager creation. One named scope is also declared, and the shared instance lets the class
 * serve as a module declaration.
 */
class PresentationKoinModule : Function1<Module, Unit> {
  /**
   * Only records definitions in the module's maps; it creates no objects, so the order of the
   * blocks below does not decide which is built first. Each block wraps a BeanDefinition (scope,
   * primary class, qualifier, creation lambda, kind, secondary types) in an instance factory and
   * indexes it. Adding a type means copying one block and choosing between the factory and
   * singleton shapes.
   */
  fun declareModule(module: Module) {
    // Every definition here goes in the root scope, so it can be resolved from the global Koin
    // context without opening a scope first.
    val registry = ScopeRegistry.Companion
    // Paired with FactoryInstanceFactory: each get runs the definition lambda again and returns a
    // new object, so no state is shared between callers.
    val factoryKind = Kind.Factory
    // Paired with SingleInstanceFactory: the first get builds the object and every later get
    // returns that same cached instance.
    val singletonKind = Kind.Singleton

    // A null qualifier means the bean is found by its class alone. The empty secondary-type list
    // means only TaxonomiesTabViewModel itself is indexed, so a lookup by a supertype or interface
    // will not find this definition.
    Pair(
        module, FactoryInstanceFactory<TaxonomiesTabViewModel>(
        BeanDefinition(registry.rootScopeQualifier, TaxonomiesTabViewModel::class, null,
                TaxonomiesTabViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )
    Pair(
      module, FactoryInstanceFactory(
        BeanDefinition(registry.rootScopeQualifier, ModelActionHandler::class, null,
                ModelActionHandlerFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
        module, FactoryInstanceFactory(
        BeanDefinition(registry.rootScopeQualifier, ModelFlowSource::class, null,
                ModelFlowSourceDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // A singleton, so every consumer that resolves EventBus receives the same instance and sees
    // the same events.
    Pair(
      module,
      SingleInstanceFactory<EventBus>(
        BeanDefinition(registry.rootScopeQualifier, EventBus::class, null, EventBusFactory, singletonKind, emptyList())).also {
        // Singleton blocks index the type just as factory blocks do, but also need the eager-start
        // check on the next line.
        module.indexPrimaryType(it)
        // _createdAtStart is set when the module is declared with createdAtStart = true; the
        // definition is then added to the module's eager set, and Koin builds it while the
        // application starts rather than on first get. Factory blocks skip this step because they
        // have no single instance to build ahead of time.
        if (module._createdAtStart) module.prepareForCreationAtStart(it)
      }
    )
    Pair(
        module, FactoryInstanceFactory<TaxonomyMapper>(
        BeanDefinition(registry.rootScopeQualifier, TaxonomyMapper::class, null,
                TaxonomyMapperFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
        module, FactoryInstanceFactory<MenuFragmentFactory>(
        BeanDefinition(registry.rootScopeQualifier, MenuFragmentFactory::class, null,
                MenuFragmentFactoryFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    KoinHolder()
    // qualifiedName is null only for local or anonymous classes, so the !! holds for a named class
    // like ScopedSession. The full name gives the scope a qualifier that is unique across
    // packages.
    val qualifiedName = ScopedSession::class.qualifiedName
    // Declares a scope whose contents come from ScopeDefinitionBlock. Those beans exist only
    // inside a scope opened with this same qualifier and are separate from the root-scope
    // definitions registered in this method.
    module.scope(named(qualifiedName!!), ScopeDefinitionBlock)

    Pair(
        module, FactoryInstanceFactory<SearchViewModel>(
        BeanDefinition(registry.rootScopeQualifier, SearchViewModel::class, null,
                SearchViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // SearchViewModel and SearchViewModel2 are distinct classes, so their keys do not collide and
    // both can be resolved side by side.
    Pair(
      module, FactoryInstanceFactory<SearchViewModel2>(
        BeanDefinition(registry.rootScopeQualifier, SearchViewModel2::class, null,
                SearchViewModel2Definition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<TemplateViewModel>(
        BeanDefinition(registry.rootScopeQualifier, TemplateViewModel::class, null,
                TemplateViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<LunaFeatureViewModel>(
        BeanDefinition(registry.rootScopeQualifier, LunaFeatureViewModel::class, null,
                LunaFeatureViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<AuthStateViewModel>(
        BeanDefinition(registry.rootScopeQualifier, AuthStateViewModel::class, null,
                AuthStateViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<PageViewModel>(
        BeanDefinition(registry.rootScopeQualifier, PageViewModel::class, null,
                PageViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<com.veltavo.plus.presentation.viewmodels.InlineHeroViewModel>(
        BeanDefinition(registry.rootScopeQualifier,
                com.veltavo.plus.presentation.viewmodels.InlineHeroViewModel::class, null,
                InlineHeroViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<BasePlayerViewModel>(
        BeanDefinition(registry.rootScopeQualifier, BasePlayerViewModel::class, null,
                BasePlayerViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<com.veltavo.plus.presentation.viewmodels.SettingsViewModel>(
        BeanDefinition(registry.rootScopeQualifier,
                com.veltavo.plus.presentation.viewmodels.SettingsViewModel::class, null,
                SettingsViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<com.veltavo.plus.presentation.viewmodels.ChangeProfileLanguageViewModel>(
        BeanDefinition(registry.rootScopeQualifier,
                com.veltavo.plus.presentation.viewmodels.ChangeProfileLanguageViewModel::class,
                null, ChangeProfileLanguageViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // Kept as a singleton, so every sign-in screen reads its timing from one shared provider
    // instance.
    Pair(
      module, SingleInstanceFactory<SignInDebounceTimeProvider>(
        BeanDefinition(registry.rootScopeQualifier, SignInDebounceTimeProvider::class, null, SignInDebounceTimeProviderDefinition, singletonKind,
                emptyList())).also {
        module.indexPrimaryType(it)
        if (module._createdAtStart) module.prepareForCreationAtStart(it)
      }
    )

    Pair(
      module,
      FactoryInstanceFactory<com.veltavo.plus.presentation.viewmodels.UserProfilesViewModel>(
        BeanDefinition(registry.rootScopeQualifier,
                com.veltavo.plus.presentation.viewmodels.UserProfilesViewModel::class, null,
                UserProfilesViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<SignInViewModel>(
        BeanDefinition(registry.rootScopeQualifier, SignInViewModel::class, null,
                SignInViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<AccountCreationViewModel>(
        BeanDefinition(registry.rootScopeQualifier, AccountCreationViewModel::class, null,
                AccountCreationViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<LogoutViewModel>(
        BeanDefinition(registry.rootScopeQualifier, LogoutViewModel::class, null,
                LogoutViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<PromptViewModel>(
        BeanDefinition(registry.rootScopeQualifier, PromptViewModel::class, null,
                PromptViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<com.veltavo.plus.presentation.viewmodels.SubscriptionGuideViewModel>(
        BeanDefinition(registry.rootScopeQualifier,
                com.veltavo.plus.presentation.viewmodels.SubscriptionGuideViewModel::class, null,
                SubscriptionGuideViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<com.veltavo.plus.presentation.viewmodels.DomainUseCaseViewModel>(
        BeanDefinition(registry.rootScopeQualifier,
                com.veltavo.plus.presentation.viewmodels.DomainUseCaseViewModel::class, null,
                DomainUseCaseViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<ProfileManagementViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ProfileManagementViewModel::class, null,
                ProfileManagementViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<ProfileSwitchViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ProfileSwitchViewModel::class, null,
                ProfileSwitchViewModelFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // The key comes from the class passed to BeanDefinition, here SubscriptionViewModel, not from
    // the creation object's name. Lookups must therefore ask for SubscriptionViewModel.
    Pair(
      module, FactoryInstanceFactory<SubscriptionViewModel>(
        BeanDefinition(registry.rootScopeQualifier, SubscriptionViewModel::class, null,
                OnboardingViewModelFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<ConfirmationDialogViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ConfirmationDialogViewModel::class, null,
                ConfirmationDialogViewModelFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<MyListViewModel>(
        BeanDefinition(registry.rootScopeQualifier, MyListViewModel::class, null,
                MyListViewModelFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // One PageAliasHelper instance is shared by all resolvers for the whole life of the Koin
    // context.
    Pair(
      module, SingleInstanceFactory<PageAliasHelper>(
        BeanDefinition(registry.rootScopeQualifier, PageAliasHelper::class, null,
                PageAliasHelperFactory.INSTANCE, singletonKind, emptyList())).also {
        module.indexPrimaryType(it)
        if (module._createdAtStart) module.prepareForCreationAtStart(it)
      }
    )

    Pair(
      module, FactoryInstanceFactory<ContextViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ContextViewModel::class, null,
                ContextViewModelFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // The key again comes from ProfileViewModel::class, so a request for ProfileViewModel runs
    // PurchaseViewModelFactory.INSTANCE.
    Pair(
      module, FactoryInstanceFactory<ProfileViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ProfileViewModel::class, null,
                PurchaseViewModelFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<TabVisibilityViewModel>(
        BeanDefinition(registry.rootScopeQualifier, TabVisibilityViewModel::class, null,
                TabVisibilityViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<ContinueWatchingViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ContinueWatchingViewModel::class, null,
                ContinueWatchingViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<HeroTrackingViewModel>(
        BeanDefinition(registry.rootScopeQualifier, HeroTrackingViewModel::class, null,
                HeroTrackingViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<ToolbarLogoViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ToolbarLogoViewModel::class, null,
                ToolbarLogoViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<BrowseAnalyticsTracker>(
        BeanDefinition(registry.rootScopeQualifier, BrowseAnalyticsTracker::class, null,
                BrowseAnalyticsTrackerFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<ScheduleViewModel>(
        BeanDefinition(registry.rootScopeQualifier, ScheduleViewModel::class, null,
                SportsScheduleViewModelFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // This ScheduleViewModel is a different class, in another package, from the one registered
    // just above. Its KClass gives it a separate key, so the two sit together under a null
    // qualifier without overriding each other.
    Pair(
      module, FactoryInstanceFactory<com.veltavo.plus.sportsschedule.television.presentation.viewmodel.ScheduleViewModel>(
        BeanDefinition(registry.rootScopeQualifier, com.veltavo.plus.sportsschedule.television.presentation.viewmodel.ScheduleViewModel::class,
                null, SportsScheduleViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<com.veltavo.plus.presentation.viewmodels.HoldingPageViewModel>(
        BeanDefinition(registry.rootScopeQualifier,
                com.veltavo.plus.presentation.viewmodels.HoldingPageViewModel::class, null,
                HoldingPageViewModelDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
        module, FactoryInstanceFactory<BitmapLoader>(
        BeanDefinition(registry.rootScopeQualifier, BitmapLoader::class, null,
                BitmapLoaderDefinition, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // The key is built from MviStore::class, and type arguments are erased at runtime. Any
    // MviStore lookup therefore reaches this one cached store, whatever type arguments the caller
    // writes. For example, get<MviStore<ToolbarState, LogoState>>() and a request for an MviStore
    // with other type arguments both return the same object.
    Pair(
      module, SingleInstanceFactory<MviStore<ToolbarState, LogoState>>(
        BeanDefinition(registry.rootScopeQualifier, MviStore::class, null, StateStoreDefinition, singletonKind,
                emptyList())).also {
        module.indexPrimaryType(it)
        if (module._createdAtStart) module.prepareForCreationAtStart(it)
      }
    )

    // MyListViewController, MyListReducer and MyListFavouriteController are singletons. Each is
    // built once and shared by every resolver, while the My List blocks after them are factories
    // that build a new object on each get.
    Pair(
      module, SingleInstanceFactory<MyListViewController>(
        BeanDefinition(registry.rootScopeQualifier, MyListViewController::class, null,
                MyListViewControllerDefinition, singletonKind, emptyList())).also {
        module.indexPrimaryType(it)
        if (module._createdAtStart) module.prepareForCreationAtStart(it)
      }
    )

    Pair(
        module, SingleInstanceFactory<MyListReducer>(
        BeanDefinition(registry.rootScopeQualifier, MyListReducer::class, null,
                MyListReducerFactory, singletonKind, emptyList())).also {
      module.indexPrimaryType(it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
    })

    Pair(
        module, SingleInstanceFactory<MyListFavouriteController>(
        BeanDefinition(registry.rootScopeQualifier, MyListFavouriteController::class, null,
                MyListFavouriteControllerFactory, singletonKind, emptyList())).also {
      module.indexPrimaryType(it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
    })

    // From here to the end every definition is a factory, so none of them takes part in eager
    // creation at start.
    Pair(
      module, FactoryInstanceFactory<MyListLifecycleController>(
        BeanDefinition(registry.rootScopeQualifier, MyListLifecycleController::class, null,
                MyListLifecycleControllerFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<MyListCallback>(
        BeanDefinition(registry.rootScopeQualifier, MyListCallback::class, null,
                MyListCallbackFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<MyListRequestReducer>(
        BeanDefinition(registry.rootScopeQualifier, MyListRequestReducer::class, null,
                MyListRequestReducerFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<ToastWidgetFactory>(
        BeanDefinition(registry.rootScopeQualifier, ToastWidgetFactory::class, null,
                ToastWidgetFactoryFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<MyListActionController>(
        BeanDefinition(registry.rootScopeQualifier, MyListActionController::class, null,
                MyListActionControllerFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<DialogTypeMapper>(
        BeanDefinition(registry.rootScopeQualifier, DialogTypeMapper::class, null,
                DialogTypeMapperFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<SnackbarController>(
        BeanDefinition(registry.rootScopeQualifier, SnackbarController::class, null,
                SnackbarControllerFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<IsActionableMapper>(
        BeanDefinition(registry.rootScopeQualifier, IsActionableMapper::class, null,
                IsActionableMapperFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // Three definitions in this method share the primary class List. The qualifier is the only
    // part of the key that tells them apart, so each one needs a distinct qualifier, and callers
    // must pass it to get<List<String>>(qualifier). Without one, the lookup looks for an
    // unqualified List key, which this method never registers.
    Pair(
      module, FactoryInstanceFactory<List<String>>(
        BeanDefinition(registry.rootScopeQualifier, List::class,
                savableItemTypeNamesQualifier,
                DefaultStringListFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<IsSavableMapper>(
        BeanDefinition(registry.rootScopeQualifier, IsSavableMapper::class, null,
                IsSavableMapperFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // Same List key shape as above, made distinct only by removableItemTypeNamesQualifier.
    Pair(
      module, FactoryInstanceFactory<List<String>>(
        BeanDefinition(registry.rootScopeQualifier, List::class,
                removableItemTypeNamesQualifier,
                FallbackStringListFactory.INSTANCE, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
      module, FactoryInstanceFactory<IsRemovableMapper>(
        BeanDefinition(registry.rootScopeQualifier, IsRemovableMapper::class, null,
                IsRemovableMapperFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    // The third List definition; it is reached only through saveTipQualifyingTemplateIdsQualifier.
    Pair(
      module, FactoryInstanceFactory<List<String>>(
        BeanDefinition(registry.rootScopeQualifier, List::class,
                saveTipQualifyingTemplateIdsQualifier,
                ItemTypeNamesFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )

    Pair(
        module, FactoryInstanceFactory<IsValidTemplateMapper>(
        BeanDefinition(registry.rootScopeQualifier, IsValidTemplateMapper::class, null,
                IsValidTemplateMapperFactory, factoryKind, emptyList())).also { module.indexPrimaryType(it) }
    )
  }

  /**
   * Since the class implements Function1<Module, Unit>, the instance matches Koin's Module.() ->
   * Unit declaration type and can be handed to module { } builders directly; each call registers
   * every definition again on the module it receives.
   */
  override fun invoke(module: Module) {
    declareModule(module)
  }

  companion object {
    @JvmField
    val instance: PresentationKoinModule = PresentationKoinModule()
  }
}
