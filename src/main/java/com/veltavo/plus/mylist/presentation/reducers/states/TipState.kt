/*
 * Lists four tip states: a data-free singleton, an id-only case, and two cases pairing an id with
 * an argument map.
 */
package com.veltavo.plus.mylist.presentation.reducers.states

sealed class TipState {

    object NoTipState : TipState()

    data class NoTip(val id: String) : TipState()

    data class SaveTip(
        val id: String,
        val args: HashMap<String, Any>
    ) : TipState()

    data class RemoveTip(
        val id: String,
        val args: HashMap<String, Any>
    ) : TipState()
}
