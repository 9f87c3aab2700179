/*
 * Holds a partner's id, name, logo and link URLs, plus a non-null display priority.
 */
package com.veltavo.luna.core.models.data

data class PartnerAttributes(
    val id: String?,
    val name: String?,
    val logoUrl: String?,
    val transparentLogoUrl : String?,
    val helpUrl : String?,
    val homeUrl : String?,
    val displayPriority: Int,
)
