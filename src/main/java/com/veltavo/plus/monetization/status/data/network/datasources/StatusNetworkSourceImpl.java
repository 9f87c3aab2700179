/*
 * Final class implementing StatusNetworkSource, which declares no members to implement.
 */
package com.veltavo.plus.monetization.status.data.network.datasources;

import com.veltavo.plus.monetization.status.data.api.datasources.StatusNetworkSource;

public final class StatusNetworkSourceImpl implements StatusNetworkSource {
}
