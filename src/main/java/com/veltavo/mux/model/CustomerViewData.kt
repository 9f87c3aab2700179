/*
 * Wraps the view session id and copies it into the SDK's view data object. Unlike the video
 * fields, an empty id is passed on unchanged.
 */
package com.veltavo.mux.model

import com.mux.stats.sdk.core.model.CustomerViewData as CoreViewData

data class CustomerViewData(
    val muxViewSessionId: String
){
    fun toCoreViewData(): CoreViewData {
        return CoreViewData().apply {
            viewSessionId = muxViewSessionId
        }
    }

    override fun toString(): String = "MuxCustomerViewData(muxViewSessionId=$muxViewSessionId)"
}
