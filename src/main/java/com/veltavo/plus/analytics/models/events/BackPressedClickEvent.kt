/*
 * Carries one flag for a back-press click, false unless set.
 */
package com.veltavo.plus.analytics.models.events

data class BackPressedClickEvent(val canSetReferringScreen: Boolean = false)
