/*
 * Holds one consent option's alias and whether the user approved it.
 */
package com.veltavo.plus.domain.model.userterms

data class ConsentOptionEntity(
    val alias: String,
    val approved: Boolean
)
