package com.veltavo.plus.domain.model

/**
 * Where the toolbar logo of the page with this alias leads.
 */
data class LogoModel(val alias: String, val target: LinkTarget)
