/*
 * Maps a Sonic page to a Page; the route id is optional and defaults to null.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Page
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.sonicclient.model.SPage

interface PageMapper : Mapper<PageMapper.Param, Page> {
    data class Param (val sPage: SPage, val routeId: String? = null)
}
