/*
 * Groups a config provider, a config marker and the home territory source into one object,
 * exposing each as a public read-only property.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.provider

import com.veltavo.plus.data.local.config.ConfigMarker
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.hometerritory.data.HomeTerritoryDataSource

public class DownloaderConfigProvider(
    public val localConfigDataSource: ConfigProvider,
    public val playerGpsConfigDataSource: ConfigMarker,
    public val homeTerritoryHintDataSource: HomeTerritoryDataSource,
)
