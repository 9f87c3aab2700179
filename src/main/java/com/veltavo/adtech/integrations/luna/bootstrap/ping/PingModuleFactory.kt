/*
 * Creates the ping module factory, backing its repository with the shared network client.
 */
package com.veltavo.adtech.integrations.luna.bootstrap.ping

import com.veltavo.adtech.common.network.NetworkClientHolder
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.verizon.ping.module.PingModule
import com.veltavo.adtech.verizon.ping.repository.PingRepositoryImpl

fun createPingModule(
    config: BootstrapConfig,
    networkService: NetworkClientHolder
): PingModule.PingModuleFactory {
    val pingRepository = PingRepositoryImpl(networkService.client)
    // The flag is inverted: enabling client-side VOD beaconing passes false here, and disabling it
    // passes true.
    return PingModule.PingModuleFactory(pingRepository, !config.beaconConfig.enableClientSideBeaconingForVod)
}
