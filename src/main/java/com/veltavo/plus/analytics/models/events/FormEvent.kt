package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.FormPayload

/**
 * Per the field notes, baseUri plus formUri should give currentScreenUri, and only the two form
 * fields may be null.
 */
data class FormEvent(
    val action: FormPayload.ActionType, // Represents the type of action viewing or editing
    val formType: String?, // Represents the type of form we are viewing/editing
    val formUri: String?, // the full form path including the formUri
    val currentScreenName: String, // full current screen name ending with formUri
    val currentScreenUri: String, // full current screen uri that ends with formUri
    val baseUri: String // Current screen uri without the form uri
)
