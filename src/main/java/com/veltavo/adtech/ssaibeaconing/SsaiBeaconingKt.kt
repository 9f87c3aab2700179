/*
 * Builds the SSAI client-side beaconing module factory from config, a shared network client and an
 * optional remote logger. The config's enable flags are inverted into disabled flags for live and
 * VOD. The repository is built around the client the holder returns at creation time.
 */
package com.veltavo.adtech.ssaibeaconing

import com.veltavo.adtech.common.network.NetworkClientHolder
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.ssaibeaconing.module.SsaiBeaconModuleEvent
import com.veltavo.adtech.ssaibeaconing.module.SsaiBeaconingModule2
import com.veltavo.adtech.ssaibeaconing.remotelogging.SsaiBeaconRemoteLogger
import com.veltavo.adtech.ssaibeaconing.repository.SsaiClientSideBeaconRepositoryImpl

fun createBeaconingModule(
    config: SsaiBeaconingConfig,
    networkClientHolder: NetworkClientHolder,
    remoteLogger: RemoteLogger?
): Module.ModuleFactory<SsaiBeaconModuleEvent> {
    val ssaiBeaconingRepository = SsaiClientSideBeaconRepositoryImpl(networkClientHolder.client)

    return SsaiBeaconingModule2.SsaiBeaconingModuleFactory(
        liveDisabled = !config.enableClientSideBeaconingForLive,
        vodDisabled = !config.enableClientSideBeaconingForVod,
        ssaiClientSideBeaconRepository = ssaiBeaconingRepository,
        beaconDispatcher = remoteLogger?.let {
            SsaiBeaconRemoteLogger(
                it
            )
        }
    )
}
