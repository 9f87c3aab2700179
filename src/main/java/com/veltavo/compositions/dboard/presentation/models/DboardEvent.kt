/*
 * Closed set of stateless keyboard actions: clear, submit and back.
 */
package com.veltavo.compositions.dboard.presentation.models

sealed class DboardEvent {
    object DboardClearEvent : DboardEvent()
    object DboardSubmitEvent : DboardEvent()
    object DboardBackEvent : DboardEvent()
}
