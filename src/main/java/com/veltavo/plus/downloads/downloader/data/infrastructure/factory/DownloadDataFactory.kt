/*
 * Declares a public factory class that is built from a PageCache and a DiscoGpsMapper and has no
 * members.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.factory

import com.veltavo.luna.data.login.PageCache
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.DiscoGpsMapper

class DownloadDataFactory(
    loginPersistentDataSource: PageCache,
    gpsClientConfigMapper: DiscoGpsMapper
) {

}
