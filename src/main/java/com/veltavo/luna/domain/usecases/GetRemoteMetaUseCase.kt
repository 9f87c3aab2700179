/*
 * Requests site metadata from the Sonic meta handler and converts each emitted SMeta into the
 * app's MetaData through toSiteInfo.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.meta.MetaData
import com.veltavo.luna.data.meta.toSiteInfo
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable

class GetRemoteMetaUseCase(private val sonicMetaHandler: MetaHandler) {

    fun getRemoteMeta(): Observable<MetaData> {
        return sonicMetaHandler.getMeta()
            .map(SMeta::toSiteInfo)
    }
}
