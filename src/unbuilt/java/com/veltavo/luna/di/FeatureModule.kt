package com.veltavo.luna.di

import com.veltavo.luna.domain.usecases.GetChannelUseCase
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.domain.usecases.GetPageRefreshStrategyUseCase
import com.veltavo.luna.domain.usecases.GetProfileUseCase
import com.veltavo.luna.domain.usecases.GetShowUseCase
import com.veltavo.luna.domain.usecases.GetVideoUseCase
import com.veltavo.luna.domain.usecases.PerformRequestUseCase
import com.veltavo.luna.domain.usecases.SearchShowsUseCase
import com.veltavo.luna.domain.usecases.SearchVideosUseCase
import com.veltavo.luna.domain.usecases.SonicUseCase
import com.veltavo.luna.domain.usecases.UpdateItemsUseCase
import com.veltavo.luna.domain.usecases.favorites.AddFavoriteUseCase
import com.veltavo.luna.domain.usecases.favorites.FavoritesUseCases
import com.veltavo.luna.domain.usecases.favorites.RemoveFavoriteUseCase
import com.veltavo.luna.domain.usecases.language.SupportedLanguagesUseCase
import com.veltavo.luna.domain.usecases.user.ShowVideoUseCase
import com.veltavo.luna.domain.usecases.user.SyncUserDataUseCase
import com.veltavo.luna.features.ContentFeature
import org.koin.core.definition.Kind as d

/**
 * Registers ContentFeature and its factory, which assembles it from twenty use cases.
 */
object FeatureModule {

    fun defineModule(module: org.koin.core.module.Module) {
        // Singleton with a null qualifier, so one ContentFeature is shared and is requested by
        // type alone.
        val beanDefinition = org.koin.core.definition.BeanDefinition<ContentFeature>(
            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
            ContentFeature::class,
            null,
            UseCasesFeatureFactory,
            d.Singleton,
            emptyList()
        )
        val instance = org.koin.core.instance.SingleInstanceFactory<ContentFeature>(beanDefinition)
        module.indexPrimaryType(instance)
        // The second call on the same instance runs only when module._createdAtStart is true. The first call
        // always runs.
        if (module._createdAtStart) module.prepareForCreationAtStart(instance)
        Pair<org.koin.core.module.Module, org.koin.core.instance.SingleInstanceFactory<*>>(module, instance)
    }

    /**
     * Arguments are positional and must follow ContentFeature's constructor order. Each use case
     * is looked up by class with no qualifier, and the call parameters p2 are ignored.
     */
    object UseCasesFeatureFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContentFeature> {
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): ContentFeature = ContentFeature(
            p1.g(GetCollectionUseCase::class, null, null),
            p1.g(SearchVideosUseCase::class, null, null),
            p1.g(SearchShowsUseCase::class, null, null),
            p1.g(SupportedLanguagesUseCase::class, null, null),
            p1.g(AddFavoriteUseCase::class, null, null),
            p1.g(FavoritesUseCases::class, null, null),
            p1.g(RemoveFavoriteUseCase::class, null, null),
            p1.g(GetNextVideosUseCase::class, null, null),
            p1.g(UpdateItemsUseCase::class, null, null),
            p1.g(GetShowUseCase::class, null, null),
            p1.g(GetVideoUseCase::class, null, null),
            p1.g(GetChannelUseCase::class, null, null),
            p1.g(SyncUserDataUseCase::class, null, null),
            p1.g(SonicUseCase::class, null, null),
            p1.g(GetLinkUseCase::class, null, null),
            p1.g(GetPageFromUrlUseCase::class, null, null),
            p1.g(ShowVideoUseCase::class, null, null),
            p1.g(GetPageRefreshStrategyUseCase::class, null, null),
            p1.g(GetProfileUseCase::class, null, null),
            p1.g(PerformRequestUseCase::class, null, null)
        )
    }
}
