/*
 * Treats an item as actionable when isShowFavorite or isVideoFavorite is true.
 */
package com.veltavo.plus.mylist.presentation.mappers

import com.veltavo.plus.kotlin.mapper.Mapper

class IsActionableMapper : Mapper<IsSavedMapperParam, Boolean> {
    override fun map(param: IsSavedMapperParam): Boolean {
        return param.isShowFavorite || param.isVideoFavorite
    }
}
