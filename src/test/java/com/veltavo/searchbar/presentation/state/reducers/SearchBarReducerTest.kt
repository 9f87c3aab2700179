/*
 * Checks the search bar reducer's text as typed strings and board key events are dispatched in
 * turn. The one reducer's state carries across the steps, so each assertion depends on every
 * dispatch before it.
 */
package com.veltavo.searchbar.presentation.state.reducers

import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.searchbar.presentation.state.SearchBarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchBarReducerTest {

    /**
     * Every dispatcher is Unconfined, so work the reducer starts on them begins at once in the
     * test's thread, before the next line reads the state.
     */
    private val reducer = SearchBarReducer(object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    })

    private fun text() = reducer.state.value.text

    @Test
    fun typingAndTheBoardKeysEditTheText() = runBlocking {
        reducer.dispatch(SearchBarState.Typing("ab"))
        reducer.dispatch(SearchBarState.Typing("c"))
        assertEquals("abc", text())

        // As asserted, the back event appends a space, and each clear event drops the last
        // character: "abc " becomes "abc", then "ab".
        reducer.dispatch(SearchBarState.Editing(DboardEvent.DboardBackEvent))
        assertEquals("abc ", text())

        reducer.dispatch(SearchBarState.Editing(DboardEvent.DboardClearEvent))
        reducer.dispatch(SearchBarState.Editing(DboardEvent.DboardClearEvent))
        assertEquals("ab", text())

        reducer.dispatch(SearchBarState.Editing(DboardEvent.DboardSubmitEvent))
        assertEquals("", text())
        // Clearing an empty text leaves it empty rather than failing.
        reducer.dispatch(SearchBarState.Editing(DboardEvent.DboardClearEvent))
        assertEquals("", text())
    }
}
