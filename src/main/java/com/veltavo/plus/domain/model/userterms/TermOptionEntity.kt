/*
 * Describes one option of a term, linked to its term by termId. When omitted, autoConsent and
 * isOptionsEmpty default to false and preSelectedState to DefaultState.
 */
package com.veltavo.plus.domain.model.userterms

data class TermOptionEntity(
    val id: String,
    val termId: String,
    val alias: String,
    val text: String,
    val approved: Boolean,
    val autoConsent: Boolean = false,
    val isOptionsEmpty: Boolean = false,
    val preSelectedState: PreSelectedState = PreSelectedState.DefaultState
)
