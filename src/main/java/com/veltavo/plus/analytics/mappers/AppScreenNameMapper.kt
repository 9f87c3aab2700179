/*
 * Turns a screen name into an analytics value by lowercasing it and putting the analytics prefix
 * in front, reading that prefix from the config provider on each call.
 */
package com.veltavo.plus.analytics.mappers

import com.veltavo.plus.data.local.config.ConfigProvider

internal class AppScreenNameMapper(
    private val localConfigDataSource: ConfigProvider,
) : AnalyticsValueMapper {

    override fun mapValue(screenName: String): String {
        val productName = localConfigDataSource.getConfig().getAnalyticsPrefix()
        return productName + screenName.lowercase()
    }
}
