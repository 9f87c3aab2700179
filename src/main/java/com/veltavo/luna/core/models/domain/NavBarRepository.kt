/*
 * Holds the current nav-bar selection as mutable strings plus a metadata map, and publishes two
 * streams: isSet, which tracks whether currentValue is non-empty, and the remote nav-bar item
 * list. Item updates are applied on the main dispatcher, so readers see them only after that
 * coroutine runs.
 */
package com.veltavo.luna.core.models.domain

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NavBarRepository(
    private val dispatcherProvider: CoroutineDispatchers
) {
    private val isSet = MutableStateFlow(false)
    var currentValue = ""
        set(value) {
            // Assigning an empty string sets the flag back to false. Being a StateFlow, it does
            // not re-emit when another non-empty value replaces a non-empty one.
            isSet.value = value.isNotEmpty()
            field = value
        }
    var currentUrl = ""
    var currentTitle = ""
    var currentLabel = ""
    var currentImage = ""
    var currentType = ""
    val metadata = mutableMapOf<String, String>()
    private val remoteNavBarItems = AtomicReference<List<NavBarItem>>(emptyList())
    private val remoteNavBarItemsFlow = MutableStateFlow<List<NavBarItem>>(emptyList())

    fun getIsSetFlow() = isSet

    fun getRemoteNavBarItems(): List<NavBarItem> = remoteNavBarItems.get()

    fun getRemoteNavBarItemsFlow(): Flow<List<NavBarItem>> = remoteNavBarItemsFlow

    fun clearRemoteNavBarItems() {
        setRemoteNavBarItems(emptyList())
    }

    @Synchronized
    fun setRemoteNavBarItems(items: List<NavBarItem>) {
        // @Synchronized only guards the launch. The list is stored later on main, so
        // getRemoteNavBarItems called right afterwards may still return the old list, and the same
        // applies to clearRemoteNavBarItems.
        CoroutineScope(dispatcherProvider.main).launch {
            remoteNavBarItems.set(items)

            remoteNavBarItemsFlow.emit(getRemoteNavBarItems())
        }
    }
}
