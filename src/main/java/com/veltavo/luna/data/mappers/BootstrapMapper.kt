/*
 * Converts a Result of SBootstrapInfo into a Result of BootstrapInfo, copying the territory-picker
 * flag, the base API URL and the realm.
 */
package com.veltavo.luna.data.mappers

import com.veltavo.luna.core.models.domain.BootstrapInfo
import com.veltavo.sonicclient.model.SBootstrapInfo

class BootstrapMapper {

    /**
     * Result.map passes a failure through unchanged.
     */
    fun mapBootstrapResult(result: Result<SBootstrapInfo>): Result<BootstrapInfo> =
        result.map { bootstrap ->
            BootstrapInfo(bootstrap.displayTerritoryPicker, bootstrap.baseApiUrl, bootstrap.realm)
        }
}
