package com.veltavo.plus.common.config.urls.data.mappers

import com.veltavo.newCommons.interfaces.Mapper

/**
 * The protocol mapper is taken only as a constructor parameter and is not kept as a property.
 */
internal class ManageProfileUrlMapper(
    urlProtocolMapper: UrlProtocolMapper
) : Mapper<Any?, String?> {
    private companion object
}
