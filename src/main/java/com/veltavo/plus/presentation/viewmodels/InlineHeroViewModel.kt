/*
 * Holds the channels an inline hero view observes: single-event LiveData for hero, template,
 * renderer and visibility events, each exposed through a read-only LiveData getter.
 * visibilityStateData is public and mutable, and it keeps its last value for observers that arrive
 * late. Of the event channels, only visibility is published here, through publishVisibility.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

class InlineHeroViewModel : ViewModel() {

    private val heroSubject = SingleEventLiveData<HeroModel>()
    val heroEvent: LiveData<HeroModel>
        get() = heroSubject

    private val componentTemplateSubject = SingleEventLiveData<ComponentTemplate.ViewArguments>()
    val componentTemplateEvent: LiveData<ComponentTemplate.ViewArguments>
        get() = componentTemplateSubject

    private val componentRendererSubject = SingleEventLiveData<ComponentRenderer>()
    val componentRendererEvent: LiveData<ComponentRenderer>
        get() = componentRendererSubject

    private val visibilitySubject = SingleEventLiveData<Boolean>()
    val visibilityEvent: LiveData<Boolean>
        get() = visibilitySubject

    val visibilityStateData = MutableLiveData<Boolean>()
    val visibilityState: LiveData<Boolean>
        get() = visibilityStateData


    /**
     * Heroes typed CollectionType.Unknown get (null, null), so they show no ratings. Other heroes
     * pass both stored versions through, and either of those may itself be null.
     */
    fun ratingsFor(data: HeroModel): Pair<RatingsDataV1?, RatingsDataV2?> {
        return if (data.type is CollectionType.Unknown) {
            Pair(null, null)
        } else {
            Pair(data.ratingsDataV1, data.ratingsDataV2)
        }
    }

    fun publishVisibility(isInlineHeroVisible: Boolean) {
        // Assigning value, unlike postValue, has to run on the main thread.
        visibilitySubject.value = isInlineHeroVisible
    }
}
