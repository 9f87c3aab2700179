/*
 * Converts Sonic term options into TermOption values, where fromOptions maps a list element by
 * element through fromOption.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.STerm

data class TermOption(val id: String?,
                      val alias: String?,
                      val text: String?) {
    /**
     * Prints the prefix "Option" instead of the data class default "TermOption".
     */
    override fun toString() = "Option(id=$id, alias=$alias, text=$text)"

    companion object {
        fun fromOption(sOption: STerm.SOption) = TermOption(
                id = sOption.id,
                alias = sOption.alias,
                text = sOption.text
        )

        /**
         * A null input gives an empty list; otherwise the output keeps the input order and is
         * pre-sized to its length.
         */
        fun fromOptions(list: List<STerm.SOption>?): List<TermOption> {
            val safeList = list ?: emptyList()
            val result = ArrayList<TermOption>(safeList.size)
            for (sOption in safeList) result.add(fromOption(sOption))
            return result
        }
    }
}
