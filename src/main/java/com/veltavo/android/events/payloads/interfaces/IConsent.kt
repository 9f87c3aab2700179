/*
 * Consent state for one category: its ID and whether consent was given.
 */
package com.veltavo.android.events.payloads.interfaces

interface IConsent {
    val categoryId: String
    val isConsented: Boolean
}
