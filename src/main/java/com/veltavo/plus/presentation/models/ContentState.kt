package com.veltavo.plus.presentation.models

sealed class ContentState {

    object ContentLoading : ContentState()

    /**
     * Wraps the loaded rating model; ContentLoading carries nothing.
     */
    data class Content(val data: ContentRatingStateModel) : ContentState() {
        override fun toString(): String {
            return "Content(data=$data)"
        }
    }
}
