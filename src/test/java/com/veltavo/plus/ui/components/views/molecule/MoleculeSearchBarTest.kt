/*
 * Binds SearchBarModel instances to a MoleculeSearchBar and drives its inner edit text with key
 * events and text changes. It checks which callbacks fire and whether each key is consumed.
 */
package com.veltavo.plus.ui.components.views.molecule

import android.view.KeyEvent
import android.widget.EditText
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.fire.presentation.views.model.FireViewState
import com.veltavo.plus.ui.components.models.SearchBarModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoleculeSearchBarTest {
    @Test
    fun dPadDownIsReportedAndKeptWhileDPadLeftIsReportedAndPassedOn() {
        val reported = mutableListOf<FireViewState>()
        val searchBar = MoleculeSearchBar(RuntimeEnvironment.getApplication())
        searchBar.bindData(SearchBarModel(onTextSubmit = {}, dPadClickListener = { reported += it }))
        val editText = searchBar.findViewById<EditText>(R.id.editTextAtom)

        // DPAD_DOWN is reported and consumed, so dispatchKeyEvent returns true.
        assertTrue(editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)))
        // DPAD_LEFT is reported too but not consumed, so the key falls through to other handlers.
        assertFalse(editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)))
        // Both keys reach the listener in the order they were sent.
        assertEquals(listOf(FireViewState.DPadDown, FireViewState.DPadLeft), reported)
    }

    @Test
    fun aReboundSearchBarReportsTypedTextOnlyToItsNewModel() {
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        val searchBar = MoleculeSearchBar(RuntimeEnvironment.getApplication())
        searchBar.bindData(SearchBarModel(onTextChange = { first += it.toString() }, onTextSubmit = {}, dPadClickListener = {}))
        // Rebinding replaces the first model's text-change callback rather than adding a second
        // one.
        searchBar.bindData(SearchBarModel(onTextChange = { second += it.toString() }, onTextSubmit = {}, dPadClickListener = {}))

        // setText fires the text-change callback only for the model bound last.
        searchBar.findViewById<EditText>(R.id.editTextAtom).setText("wild")
        assertEquals(emptyList<String>(), first)
        assertEquals(listOf("wild"), second)
    }
}
