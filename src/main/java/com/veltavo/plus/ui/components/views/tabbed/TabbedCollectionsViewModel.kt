package com.veltavo.plus.ui.components.views.tabbed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.GetSearchConfigUseCase
import com.veltavo.plus.domain.usecases.TabbedComponentPageTypeUseCase
import com.veltavo.plus.domain.usecases.TabbedPageTypeUseCase
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * View model class that handles logic for a given [List] of [CollectionItem] to be displayed to user
 *
 */
class TabbedCollectionsViewModel(
    private val getTabbedComponentPageTypeUseCase: TabbedPageTypeUseCase,
    private val updateTabbedComponentPageTypeUseCase: TabbedComponentPageTypeUseCase,
    private val searchTargetLinkUseCase: GetSearchConfigUseCase,
    private val analyticsService: CompositeAnalyticsTracker,
    private val screenLoadTimer: ScreenLoadTimer
) : ViewModel() {
    private var disposable: Disposable? = null

    /**
     * Starts true so the first error can be reported; the flag is atomic so a check-and-clear from
     * any thread happens only once.
     */
    private val shouldSendErrorAnalytics = AtomicBoolean(true)
    val errorState = MutableLiveData<Int?>()
    private val hitSearchAnalytics = MutableLiveData<List<CollectionItem>>()

    /**
     * [MutableLiveData] object that represents the [List] of [CollectionItem] used to render the view
     *
     */
    private val _collections: MutableLiveData<List<CollectionItem>> =
        MutableLiveData(emptyList<CollectionItem>())

    /**
     * [LiveData] object that represents a boolean indicating if there is at least one valid entry in [_collections]
     */
    val hasValidCollection: LiveData<Boolean> = _collections.map { collections ->
        collections.any { isValid(it) }
    }

    /**
     * Function that determines if the [CollectionItem] param is valid
     *
     * @param collection  The [CollectionItem] to check whether or not it is valid
     * @return boolean indicating if the [CollectionItem] param is valid
     */
    fun isValid(collection: CollectionItem?): Boolean {
        return if (collection != null) {
            // A null item list and an empty one are both treated as no content.
            val isContentValid = collection.collection?.items?.isNotEmpty() == true
            // Kotlin parses this as (size ?: 0) > 1, so a missing selector counts as zero and a
            // single taxonomy is not enough; at least two are required.
            val isTaxonomiesValid = collection.collection?.selector?.items?.size ?: 0 > 1
            val isFiltersValid = collection.collection?.component?.filters?.size ?: 0 > 1
            // Any one of content, taxonomies or filters makes the collection valid; a null
            // collection is never valid.
            isContentValid || isTaxonomiesValid || isFiltersValid
        } else {
            false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The subscription may never have been made, so a null disposable is skipped here.
        disposable?.dispose()
    }

    companion object
}
