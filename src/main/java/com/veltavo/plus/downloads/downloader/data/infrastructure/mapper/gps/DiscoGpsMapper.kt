/*
 * Takes three GPS mappers as plain constructor parameters rather than properties, and declares no
 * members.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps

public class DiscoGpsMapper(
    userAgentMapper: GpsSpeedMapper,
    discoClientMapper: GpsBoundsMapper,
    discoParamsMapper: GpsRouteMapper,
) {
    private companion object
}
