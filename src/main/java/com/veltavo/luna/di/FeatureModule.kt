/*
 * Registers one shared ContentFeature in a Koin module and supplies the factory that builds it.
 * defineModule hands UseCasesFeatureFactory to Koin as the definition. When ContentFeature is
 * first requested, Koin calls the factory with the resolving scope, and the factory pulls each use
 * case from that scope by class. Every one of those use cases must therefore be defined in a
 * module loaded into the same container before ContentFeature is first resolved.
 */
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

object FeatureModule {

    /**
     * The definition does no work when it is registered; the use cases are looked up only when
     * ContentFeature is first resolved.
     */
    fun defineModule(module: org.koin.core.module.Module) {
        // Singleton with a null qualifier, so one ContentFeature is shared and is requested by
        // type alone.
        // The second call on the same instance runs only when module._createdAtStart is true. The first call
        // always runs.
        module.single<ContentFeature>(null, definition = UseCasesFeatureFactory)
    }

    /**
     * A stateless object, so this one instance can serve as the definition. Koin passes it the
     * scope doing the lookup and the parameters given to get; those parameters are ignored here.
     */
    object UseCasesFeatureFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContentFeature> {
        /**
         * All twenty use cases are looked up with no qualifier and no parameters, so each must be
         * registered by type alone. The arguments are positional and follow the ContentFeature
         * constructor's order. If any single lookup fails, the whole construction fails and the
         * error reaches whoever asked for ContentFeature.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): ContentFeature = ContentFeature(
            p1.get(GetCollectionUseCase::class, null, null),
            p1.get(SearchVideosUseCase::class, null, null),
            p1.get(SearchShowsUseCase::class, null, null),
            p1.get(SupportedLanguagesUseCase::class, null, null),
            p1.get(AddFavoriteUseCase::class, null, null),
            p1.get(FavoritesUseCases::class, null, null),
            p1.get(RemoveFavoriteUseCase::class, null, null),
            p1.get(GetNextVideosUseCase::class, null, null),
            p1.get(UpdateItemsUseCase::class, null, null),
            p1.get(GetShowUseCase::class, null, null),
            p1.get(GetVideoUseCase::class, null, null),
            p1.get(GetChannelUseCase::class, null, null),
            p1.get(SyncUserDataUseCase::class, null, null),
            p1.get(SonicUseCase::class, null, null),
            p1.get(GetLinkUseCase::class, null, null),
            p1.get(GetPageFromUrlUseCase::class, null, null),
            p1.get(ShowVideoUseCase::class, null, null),
            p1.get(GetPageRefreshStrategyUseCase::class, null, null),
            p1.get(GetProfileUseCase::class, null, null),
            p1.get(PerformRequestUseCase::class, null, null)
        )
    }
}
