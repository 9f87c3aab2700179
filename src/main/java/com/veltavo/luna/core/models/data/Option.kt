/*
 * Copies each STerm.SOption's id, alias and text into a plain Option value.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.STerm

data class Option(
    val id: String?,
    val alias: String?,
    val text: String?
) {
    override fun toString(): String {
        return "Option(id=$id, alias=$alias, text=$text)"
    }

    companion object {
        fun from(sOption: STerm.SOption): Option =
            Option(sOption.id, sOption.alias, sOption.text)

        /**
         * A null list yields an empty list, so callers never receive null.
         */
        fun from(sOptions: List<STerm.SOption>?): List<Option> =
            (sOptions ?: emptyList()).map { from(it) }
    }
}
