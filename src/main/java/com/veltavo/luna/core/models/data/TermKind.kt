/*
 * Copies the alias and name of a Sonic term kind into a plain data class.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.STerm

data class TermKind(
        val alias: String?,
        val name: String?
) {
    companion object {
        fun fromSonic(sTermKind: STerm.STermKind) = TermKind(sTermKind.alias, sTermKind.name)
    }
}
