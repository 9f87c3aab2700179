/*
 * Attaches a show's active video to the collection items of templates that reference that show,
 * taking the first page-load hook parameter as the show id. Without an id, or when the video
 * lookup fails, the templates come back unchanged.
 */
package com.veltavo.luna.presentation.viewmodel.helpers

import androidx.annotation.VisibleForTesting
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.user.ShowVideoUseCase
import com.veltavo.luna.templateengine.ComponentTemplate
import io.reactivex.Single
import timber.log.Timber

class ShowComponentsLoader(private val getActiveVideoForShowUseCase: ShowVideoUseCase) {

    fun loadComponents(pageLoadRequest: PageLoadRequest, components: List<ComponentTemplate>): Single<List<ComponentTemplate>> {
        val showId = pageLoadRequest.pageLoadedHookParams.firstOrNull()
        return loadComponentsForShow(showId, components)
    }

    private fun loadComponentsForShow(
        showId: String?,
        components: List<ComponentTemplate>
    ): Single<List<ComponentTemplate>> =
        if (!showId.isNullOrEmpty())
            /**
             * The list returned is the input list itself; only the show objects of its items are
             * mutated.
             */
            getActiveVideoForShowUseCase.getShowVideo(showId)
                .map { video ->
                    assignVideoToComponents(showId, video, components)
                }
                .onErrorReturn {
                    components
                }
        else {
            Timber.e("showId is null")
            Single.just(components)
        }

    @VisibleForTesting
    private fun assignVideoToComponents(
        showId: String,
        video: Video,
        components: List<ComponentTemplate>
    ): List<ComponentTemplate> {
        val componentsFiltered = components.filter { component ->
            component.componentItems.any { collectionItem ->
                showId == collectionItem.show?.alternateId
            }
        }
        // Every item of a matching template gets the video, including items whose show alternateId
        // differs from showId, as long as one item in that template matched.
        componentsFiltered.flatMap { component -> component.componentItems }
            .forEach { collectionItem ->
                collectionItem.show?.activeVideoForShow = video
            }
        return components
    }
}
