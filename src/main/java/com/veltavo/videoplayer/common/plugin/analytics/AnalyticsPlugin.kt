package com.veltavo.videoplayer.common.plugin.analytics

import com.veltavo.videoplayer.common.plugin.Plugin

/**
 * analytics plugin base interface
 */
interface AnalyticsPlugin<CONFIG> : Plugin<CONFIG>
