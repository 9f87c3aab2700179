package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.model.ExternalLinkItem
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.usecases.CollectionLinksUseCase
import com.veltavo.utils.addTo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * ViewModel responsible for managing the state of the Account Menu Screen.
 *
 * @property configCache The configuration cache for getting account alias.
 * @property getMorePageLinksUseCase Use case for getting the more page links.
 */
internal class AccountMenuViewModel(
    private val configCache: ConfigCacheImpl,
    private val getMorePageLinksUseCase: CollectionLinksUseCase
) : DisposableViewModel() {

    /**
     * Single-event LiveData, so a state set here is meant to be handled once rather than replayed.
     */
    private val _menuState = SingleEventLiveData<MenuState>()

    /**
     * LiveData for observing menu state.
     */
    val menuState: LiveData<MenuState>
        get() = _menuState

    /**
     * Holds the title first and the URL second, as built in selectLink.
     */
    private val _selectedLinks = SingleEventLiveData<Pair<String, String>>()

    /**
     * Live data for notifying selections for links passed.
     */

    val selectedLinks: LiveData<Pair<String, String>> get() = _selectedLinks

    /**
     * Sealed class representing the menu links states.
     */
    sealed class MenuState {

        /**
         * Represents the initial state.
         */
        object Initial : MenuState()
    }

    /**
     * Keeps track of the loaded external links by alias
     */
    private val menuLinksByAlias = HashMap<String, ExternalLinkItem>()

    init {
        loadMenuLinks()
    }

    /**
     * Handles the action when menu links are successfully loaded.
     *
     * @param links The list of loaded menu links.
     */
    private fun onLinksLoaded(links: List<LinkItem>) {
        // Aliases are merged into the map, so a later emission overwrites entries with the same
        // alias and keeps ones not repeated.
        indexLinksByAlias(links = links)
    }

    /**
     * Handles errors when loading menu links.
     *
     * @param error The [Throwable] representing the error that occurred.
     */
    private fun logLinksError(error: Throwable) {
        Timber.e(error)
    }

    /**
     * Retrieves more page links from the use case.
     *
     * @return A [Flowable] of a list of [LinkItem] representing the retrieved menu links.
     */
    private fun fetchMenuLinks(accountAlias: String) =
        getMorePageLinksUseCase.getCollectionLinks(
            alias = accountAlias
        )

    /**
     * Update menu state to initial mode
     */
    fun showLoadingState() {
        _menuState.setValue(MenuState.Initial)
    }

    /**
     * Emits the title and url of the link with the given alias
     */
    fun selectLink(alias: String) {
        // Nothing is emitted when the alias is unknown or the link has no title, so a tap before
        // links load does nothing.
        menuLinksByAlias[alias]?.let { externalLinkItem ->
            externalLinkItem.title?.let { title ->
                _selectedLinks.setValue(Pair(title, externalLinkItem.url))
            }
        }
    }

    /**
     * Index links for getting name title and url
     */
    private fun indexLinksByAlias(links: List<LinkItem>) {

        for (link in links) {
            if (link is ExternalLinkItem) {
                // Links without an alias cannot be selected and are skipped; only ExternalLinkItem
                // entries are indexed.
                val alias = link.aliasName ?: continue
                menuLinksByAlias[alias] = link
            }
        }
    }

    /**
     * Retrieves and processes menu links.
     *
     * @see onLinksLoaded
     * @see logLinksError
     */
    private fun loadMenuLinks() {
        // Falls back to "account-menu" when the navigation config or its alias is absent.
        val accountAlias = configCache.navigationConfig?.menu ?: "account-menu"

        // The more-page collection is requested first and the account collection is deferred, so
        // its request is built only when subscribed; both results go through onLinksLoaded.
        getMorePageLinksUseCase.getCollectionLinks(
            alias = MORE_PAGE_NAME_CONFIG_KEY
        )
            .concatWith(Flowable.defer {
                // Read from the local captured at load time, so later config changes do not affect
                // this subscription.
                fetchMenuLinks(accountAlias = accountAlias)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::onLinksLoaded, ::logLinksError)
            .addTo(compositeDisposable = disposables)
    }

    /**
     * A companion object to store constant default values for the account menu.
     */
    private companion object {
        /**
         * Collection name passed to the links use case for the more-page links.
         */
        const val MORE_PAGE_NAME_CONFIG_KEY = "about-menu-mobile"
    }
}
