/*
 * Reacts to my-list outcomes for the home hero. The list action controller gets the result for its
 * toast, the banner's data observer is asked for a fresh page, and the hero view's error state is
 * set. The PresentationTracker callbacks map sign-in dismissal, error events, toggling and tracked
 * events onto these same views. The banner host supplies the context, lifecycle scope, presenter
 * and observer.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.presentation.interfaces.PresentationTracker
import com.veltavo.plus.ui.components.utils.showMessage

class HeroFavoriteUpdateHandler(
    private val primaryHeroBanner: HeroViewHost,
    private val primaryHeroViewBinder: HeroView,
    private val favoriteToastController: MyListActionController
) : PresentationTracker {

    /**
     * The controller is updated first, then a page is requested with null, then setError runs;
     * when there is no data observer only the refresh is skipped.
     */
    fun updateFavorite(isError: Boolean, isAdded: Boolean, isChanged: Boolean) {
        favoriteToastController.updateMyListState(
            primaryHeroBanner.context,
            isError,
            isAdded,
            isChanged,
            "HomeHeroUpdateFavoriteView",
            primaryHeroBanner.lifecycleOwner.lifecycleScope
        )
        val dataObserver = primaryHeroBanner.dataObserver
        if (dataObserver != null) {
            dataObserver.onPageRequest(null)
        }
        primaryHeroViewBinder.setError(isError)
    }

    override fun onDismissed() {
        primaryHeroBanner.context.showMessage(R.string.sign_in_my_list)
    }

    /**
     * The event's own message is overwritten with the localized not-available text before it is
     * tracked, and that same text is shown as the toast.
     */
    override fun onEventTracked(errorEvent: ErrorEvent) {
        val string = primaryHeroBanner.context.getString(R.string.error_feature_not_available)
        errorEvent.errorMessage = string
        primaryHeroBanner.presenter.trackErrorEvent(errorEvent)
        favoriteToastController.showMyListToast(
            primaryHeroBanner.context,
            string,
            "HomeHeroUpdateFavoriteView",
            primaryHeroBanner.lifecycleOwner.lifecycleScope
        )
    }

    override fun onToggle(enabled: Boolean) {
        primaryHeroViewBinder.setFocusable(enabled)
    }

    /**
     * source and universalId are ignored; only the three flags reach updateFavorite.
     */
    override fun trackEvent(isError: Boolean, isAdded: Boolean, isChanged: Boolean, source: String, universalId: String) {
        updateFavorite(isError, isAdded, isChanged)
    }
}
