/*
 * Keeps the scroll-driven toolbar state. onScrolled recomputes alpha on every call, then compares
 * the new position with the last one: forward scrolling hides the toolbar and shifts its
 * translation, and backward scrolling asks for it to be shown. Visibility changes go out as
 * one-shot events.
 */
package com.veltavo.plus.presentation.views.toolbar

import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.SingleEventLiveData

internal class ToolbarFadeState {

    val visibilityEvent = SingleEventLiveData<Boolean>()
    val hideEvent = SingleEventLiveData<Unit>()
    val alpha = MutableLiveData(MAX_TABS_ALPHA)

    var lastPosition: Int = 0
    var scrollRange: Float = 0f
    var maxTravel: Int = 0
    var isVisible: Boolean = true
        private set

    private val translationY = MutableLiveData(0f)

    @Synchronized
    fun onScrolled(position: Int, forceShow: Boolean) {
        updateAlpha(position.toFloat())
        if (position == lastPosition) {
            return
        }
        if (lastPosition < position) {
            isVisible = false
            hideEvent.setValue(Unit)
            // Translation moves by the negative scroll delta and is clamped at -maxTravel; for
            // example translation 0, maxTravel 100, last position 40 and new position 160 give
            // -120, which is stored as -100.
            if (getTranslationY() >= -maxTravel) {
                val newTranslationY = getTranslationY() + (lastPosition - position)
                val clampedTranslationY =
                    if (newTranslationY <= -maxTravel) -maxTravel.toFloat() else newTranslationY
                translationY.setValue(clampedTranslationY)
            }
        } else {
            setVisible(forceShow)
        }
        lastPosition = position
    }

    fun getTranslationY() = translationY.value ?: 0f

    fun resetPosition() {
        translationY.setValue(0f)
    }

    /**
     * Alpha rises linearly from minAlpha at position 0 to 255 at scrollRange; with minAlpha 55 and
     * scrollRange 100, position 50 gives 155. Because minAlpha starts at 255, alpha stays at 255
     * until minAlpha is changed.
     */
    fun updateAlpha(position: Float) {
        alpha.setValue(
            if (position >= scrollRange) {
                MAX_TABS_ALPHA
            } else {
                ((position / scrollRange) * (MAX_TABS_ALPHA - minAlpha) + minAlpha).toInt()
            }
        )
    }

    /**
     * Emits only on the change from hidden to visible, so repeated calls while already visible
     * publish nothing.
     */
    fun setVisible(showToolbar: Boolean) {
        if (!isVisible) {
            isVisible = true
            visibilityEvent.setValue(showToolbar)
        }
    }

    var minAlpha: Int = MAX_TABS_ALPHA

    private companion object {
        private const val MAX_TABS_ALPHA = 255
    }
}
