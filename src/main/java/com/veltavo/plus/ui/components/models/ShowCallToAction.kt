/*
 * Sealed set of call-to-action states: the Loading and Empty singletons, plus sign-up and
 * all-plans cases that each carry an optional ContentItem.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.plus.gi.common.ContentItem

sealed class ShowCallToAction {
    object Loading : ShowCallToAction()

    object Empty : ShowCallToAction()

    /**
     * giAsset defaults to null, and data-class equality compares it by value.
     */
    data class ShowSignUp(val giAsset: ContentItem? = null) : ShowCallToAction()

    data class ShowAllPlans(val giAsset: ContentItem? = null) : ShowCallToAction()
}
