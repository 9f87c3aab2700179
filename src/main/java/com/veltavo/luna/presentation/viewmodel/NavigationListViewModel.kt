/*
 * Supplies navigation bar items from a repository as a flow that never emits empty lists. On
 * creation it starts a remote config load on the IO dispatcher; if that load throws, it stores an
 * empty item list and logs the error. Clearing the view model clears the stored remote items.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class NavigationListViewModel(
    private val lunaPreferences: NavBarRepository,
    private val dispatchersProvider: CoroutineDispatchers,
    private val navigationFeature: NavigationFeature

) : ViewModel() {
    /**
     * Wraps the repository flow so that empty lists are dropped and only non-empty ones reach the
     * downstream collector.
     */
    class ItemFlow(
        private val flow: Flow<List<NavBarItem>>
    ) : Flow<List<NavBarItem>>{
        override suspend fun collect(collector: FlowCollector<List<NavBarItem>>) {
            flow.collect(ItemCollector(collector))
        }

        class ItemCollector<T>(
            private val collector: FlowCollector<T>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if ((value as List<T>).isNotEmpty())
                    collector.emit(value)
            }
        }
    }

    init {
        viewModelScope.launch(dispatchersProvider.getIO()) {
            try {
                navigationFeature.loadConfigCompletable().await()
            } catch (ex: Exception) {
                // The filtered flow drops this empty list, so observers receive no new emission
                // after a failed load.
                lunaPreferences.setRemoteNavBarItems(emptyList())
                Timber.e(ex)
            }
        }
    }

    override fun onCleared() {
        lunaPreferences.clearRemoteNavBarItems()
    }

    fun observeItems(): Flow<List<NavBarItem>> {
        return ItemFlow(lunaPreferences.getRemoteNavBarItemsFlow())
    }
}
