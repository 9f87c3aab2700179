/*
 * Flat display model for one term option; showCheckbox defaults to true and isOptionsEmpty to
 * false.
 */
package com.veltavo.plus.presentation.models.userterms

data class UserTermOptionListItem(
    val id: String,
    val termId: String,
    val alias: String,
    val checked: Boolean,
    val text: String,
    val position: Int,
    val showCheckbox: Boolean = true,
    val isOptionsEmpty: Boolean = false
)
