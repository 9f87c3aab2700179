/*
 * Builds a NielsenRepositoryImpl from the network holder's client, a connectivity monitor created
 * on the given context, and the endpoint. Its parameter list matches the reporter lambda that
 * createNielsenModule expects.
 */
package com.veltavo.adtech.nielsen.dcr

import android.content.Context
import com.veltavo.adtech.common.network.NetworkClientHolder
import com.veltavo.adtech.core.services.ConnectivityStateMonitor
import com.veltavo.adtech.nielsen.dcr.module.NielsenReporter
import com.veltavo.adtech.nielsen.dcr.repository.NielsenRepositoryImpl

object NielsenRepositoryFactory {

    fun createRepository(
        apiEndpoint: String,
        appContext: Context,
        networkService: NetworkClientHolder
    ): NielsenReporter =
        NielsenRepositoryImpl(
            apiFactory = networkService.client,
            networkConnectionStateProvider = ConnectivityStateMonitor(context = appContext),
            apiEndpoint = apiEndpoint
        )
}
