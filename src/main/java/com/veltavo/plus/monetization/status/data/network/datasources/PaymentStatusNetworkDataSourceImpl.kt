/*
 * Declares a network data source whose constructor takes a SonicClientHolder but does not keep it,
 * and whose class has no body.
 */
package com.veltavo.plus.monetization.status.data.network.datasources

import com.veltavo.plus.monetization.status.data.api.datasources.StatusCacheSource as PaymentStatusNetworkDataSource
import com.veltavo.sonicclient.SonicClientHolder

internal class PaymentStatusNetworkDataSourceImpl(
    sonicClientProvider: SonicClientHolder
) : PaymentStatusNetworkDataSource
