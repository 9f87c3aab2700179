/*
 * Final class with no members.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps;

public final class GpsBoundsMapper {
}
