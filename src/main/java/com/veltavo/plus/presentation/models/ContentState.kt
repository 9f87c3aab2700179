/*
 * Content is either still loading or loaded with a ContentRatingStateModel, which toString embeds
 * whole.
 */
package com.veltavo.plus.presentation.models

sealed class ContentState {

    object ContentLoading : ContentState()

    data class ContentLoaded(val data: ContentRatingStateModel) : ContentState() {
        override fun toString(): String {
            return "ContentLoaded(data=$data)"
        }
    }
}
