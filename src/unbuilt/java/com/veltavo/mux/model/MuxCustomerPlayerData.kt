package com.veltavo.mux.model

import com.mux.stats.sdk.core.model.e

data class MuxCustomerPlayerData(
        val muxEnvironmentKey: String,
        val muxPropertyKey: String,
        var muxViewerUserId: String = "",
        val muxPageType: String,
        val muxExperimentName: String,
        val muxSubPropertyId: String,
        val muxPlayerName: String,
        val muxPlayerVersion: String,
        val muxPlayerInitTime: Long,
        val muxAdConfigVariant: String
) {

    fun toMuxMetadata() = e().apply {
        u(if (muxEnvironmentKey.isNotEmpty()) muxEnvironmentKey else null)
        A(if (muxPropertyKey.isNotEmpty()) muxPropertyKey else null)
        C(if (muxViewerUserId.isNotEmpty()) muxViewerUserId else null)
        w(if (muxPageType.isNotEmpty()) muxPageType else null)
        v(if (muxExperimentName.isNotEmpty()) muxExperimentName else null)
        B(if (muxSubPropertyId.isNotEmpty()) muxSubPropertyId else null)
        y(if (muxPlayerName.isNotEmpty()) muxPlayerName else null)
        z(if (muxPlayerVersion.isNotEmpty()) muxPlayerVersion else null)
        x(muxPlayerInitTime)
        t(if (muxAdConfigVariant.isNotEmpty()) muxAdConfigVariant else null)
    }
}
