/*
 * Checks the dial-board keys that DBoardStateReducer2 builds: letter keys in order, followed by
 * the clear and back action keys, and which key is focused. All dispatchers are Unconfined, so
 * each dispatch inside runBlocking has updated state.value by the time it returns.
 */
package com.veltavo.dboard.presentation.state.reducers

import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.compositions.dboard.presentation.models.DboardKey
import com.veltavo.compositions.dboard.presentation.models.DboardModel
import com.veltavo.dboard.presentation.state.DBoardAction
import com.veltavo.dboard.presentation.state.mappers.DBoardStateMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DBoardStateReducer2Test {

    private val dispatchers = object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    }
    private val reducer = DBoardStateReducer2(DBoardStateMapper(), dispatchers)

    /**
     * Clear and back become the action keys after the letters; the three callbacks do nothing.
     */
    private fun initialise(letters: String) = DBoardAction.Initialise(
        letters, listOf(DboardEvent.DboardClearEvent, DboardEvent.DboardBackEvent), {}, {}, { _, _ -> }
    )

    private fun keys() = (reducer.state.value as DboardModel.DboardMetadata).keys

    /**
     * Reads each key's focus flag, whether it is a letter key or an action key.
     */
    private fun focused() = keys().map { (it as? DboardKey.DboardKeyChar)?.charFocused ?: (it as DboardKey.DboardKeyAction).actionFocused }

    @Test
    fun buildsLettersThenActionsWithTheFirstLetterFocusedAndKeepsTheFirstBoard() = runBlocking {
        reducer.dispatch(initialise("abcdefgh"))
        // The second initialise is ignored: the keys still come from abcdefgh.
        reducer.dispatch(initialise("xyz"))

        assertEquals(listOf("a", "b", "c", "d", "e", "f", "g", "h"), keys().take(8).map { (it as DboardKey.DboardKeyChar).value })
        // Clear spans half a row; back fills the last letter row (8 letters leave 2 of 6 columns taken).
        assertEquals(listOf(3, 4), keys().drop(8).map { (it as DboardKey.DboardKeyAction).span })
        // Eight letters and two actions give ten keys, and only the first is focused.
        assertEquals(listOf(true) + List(9) { false }, focused())
    }

    @Test
    fun focusFollowsTheKeyAndResetReturnsItToTheFirstKey() = runBlocking {
        // Three letters plus clear and back give five keys, with back last.
        reducer.dispatch(initialise("abc"))
        val back = keys().last()

        reducer.dispatch(DBoardAction.FocusChanged(back, true))
        assertEquals(listOf(false, false, false, false, true), focused())

        // Losing focus on back leaves no key focused; it does not return focus to the first key.
        reducer.dispatch(DBoardAction.FocusChanged(back, false))
        assertEquals(List(5) { false }, focused())

        reducer.dispatch(DBoardAction.Reset)
        assertEquals(listOf(true, false, false, false, false), focused())
    }
}
