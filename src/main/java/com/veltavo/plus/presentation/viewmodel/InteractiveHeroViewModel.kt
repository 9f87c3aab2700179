package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.heroes.models.HeroModel

/**
 * The primary hero of a page, shared through the page's view-model store by the page holders, the
 * hero banner and the toolbar: what the hero shows, whether it is expanded or hidden, and the
 * offset the page's list slides in from.
 */
class InteractiveHeroViewModel(
    trackerService: CompositeAnalyticsTracker
) : AnalyticsViewModel(trackerService) {

    val heroData = MutableLiveData<Any>()
    val heroAvailability = MutableLiveData<Boolean>()
    val heroHidden = MutableLiveData<Boolean>()
    val recyclerLayoutChanged = MutableLiveData<Boolean>()
    val heroArgument = MutableLiveData<ComponentTemplate.ViewArguments>()
    val heroRenderer = MutableLiveData<ComponentRenderer>()
    val favourite = MutableLiveData<Boolean>()
    val collectionItems = MutableLiveData<com.veltavo.luna.core.models.data.CollectionItem>()

    private val heroModelData = MutableLiveData<HeroModel>()
    val heroModel: LiveData<HeroModel> = heroModelData

    private var recyclerOffset = 0f

    fun getHeroData(): HeroModel? = heroData.value as? HeroModel

    /** Publishes the hero's current data as its model, when it is one. */
    fun updateHeroModel() {
        getHeroData()?.let { heroModelData.value = it }
    }

    fun setRecyclerTopOffset(offset: Float) {
        recyclerOffset = offset
    }

    fun getRecyclerOffset(): Float = recyclerOffset

    fun setHeroCollapsed(collapsed: Boolean) {
        heroAvailability.value = !collapsed
    }

    fun setScrolledToTop(scrolledToTop: Boolean) {
        recyclerLayoutChanged.value = scrolledToTop
    }
}
