/*
 * Status remote data source type; it declares no members.
 */
package com.veltavo.plus.monetization.status.data.api.datasources;

public interface StatusRemoteSource {
}
