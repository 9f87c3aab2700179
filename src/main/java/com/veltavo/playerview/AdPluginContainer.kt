/*
 * Holds three ad plugin objects together, an SsaiView, an AdClientListener and a ClickAdContext,
 * as public read-only properties.
 */
package com.veltavo.playerview

import com.veltavo.videoplayer.common.plugin.ads.click.ClickAdContext
import com.veltavo.videoplayer.common.plugin.ads.client.AdClientListener
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiView

class AdPluginContainer(
    val adTechPluginContainer: SsaiView,
    val clientAdPluginView: AdClientListener,
    val adClickPluginContext: ClickAdContext,
)
