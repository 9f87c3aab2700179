/*
 * Sends analytics for a confirmation dialog: a cancel click, a click on the dialog's action with
 * an element and page picked from its ConfirmationType, and a form abandon event when a
 * delete-profile dialog closes with no action tracked. Two private flags carry state between
 * calls, so trackDialogAction must run before onDialogResult to stop the abandon event.
 */
package com.veltavo.plus.presentation.fragments.utils

import androidx.fragment.app.FragmentActivity
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment.ConfirmationType
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import java.io.Serializable

/**
 * This ViewModel is used to track analytics events for the confirmation dialog
 */
class ConfirmationDialogViewModel(
    val eventTracker: AnalyticsService,
    private val analyticsService: CompositeAnalyticsTracker,
) : AnalyticsViewModel(analyticsService) {

    /**
     * Set true by trackDialogAction; onDialogResult reads it to decide both the abandon event and
     * the reset.
     */
    private var isActionTracked = false
    private var isAbandonTracked = false

    fun trackCancelClick(linkText: String) {
        isAbandonTracked = false
        analyticsService.trackNavigation(
            ClickEvent(
                element = ElementType2.CANCEL.value,
                linkText = linkText,
            ),
        )
    }

    /**
     * Called with the type the dialog returned. A DeleteConfirmation closed with neither flag set
     * counts as abandoning the deleteProfile form, whose path ends with the tracker's current
     * screen section.
     */
    fun onDialogResult(dialogData: Serializable?) {
        if (dialogData is ConfirmationType.DeleteConfirmation && !isActionTracked && !isAbandonTracked) {
            analyticsService.trackFormEvent(
                FormPayload.ActionType.ABANDON,
                "deleteProfile",
                "users/me/profiles/${analyticsService.getScreenSection()}",
            )
        }
        // Resets whenever no action was tracked, and for NeedHelpConfirmation even after one was.
        if (dialogData is ConfirmationType.NeedHelpConfirmation || !isActionTracked) {
            resetTracking()
        }
    }

    /**
     * Example: SilentConfirmation gives element SIGNOUT at location LOGIN. The flag is set first,
     * so a later onDialogResult sees the action as tracked.
     */
    fun trackDialogAction(dialogData: Serializable?, linkText: String) {
        isActionTracked = true

        val elementType: ElementType2
        val parentPathString: AnalyticsPage

        when (dialogData) {
            is ConfirmationType.ExitConfirmation -> {
                elementType = ElementType2.EXIT
                parentPathString = AnalyticsPage.NONE
            }
            is ConfirmationType.SilentConfirmation -> {
                elementType = ElementType2.SIGNOUT
                parentPathString = AnalyticsPage.LOGIN
            }
            is ConfirmationType.NeedHelpConfirmation -> {
                elementType = ElementType2.ERROR
                parentPathString = AnalyticsPage.NONE
            }
            is ConfirmationType.RemoveContinueWatchingConfirmation -> {
                elementType = ElementType2.REMOVE_FROM_CONTINUE_WATCHING
                parentPathString = AnalyticsPage.HOME
            }
            else -> {
                // DeleteConfirmation, any other type or null
                elementType = ElementType2.DELETEPROFILE
                parentPathString = AnalyticsPage.PROFILE
            }
        }

        analyticsService.trackNavigation(
            ClickEvent(
                elementType.value,
                location = parentPathString.value,
                linkText = linkText,
            ),
        )
    }

    /**
     * Tracking is re-enabled before finishAffinity closes this activity and those below it in the
     * task that share its affinity.
     */
    fun finishApp(activity: FragmentActivity) {
        eventTracker.setTrackingEnabled(true)
        activity.finishAffinity()
    }
}
