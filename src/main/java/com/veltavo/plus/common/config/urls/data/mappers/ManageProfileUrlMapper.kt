/*
 * Converts any non-null value to its string form and runs it through UrlProtocolMapper; null stays
 * null.
 */
package com.veltavo.plus.common.config.urls.data.mappers

import com.veltavo.newCommons.interfaces.Mapper

internal class ManageProfileUrlMapper(
    private val urlProtocolMapper: UrlProtocolMapper
) : Mapper<Any?, String?> {
    override fun map(t: Any?): String? = t?.toString()?.let(urlProtocolMapper::map)

    private companion object
}
