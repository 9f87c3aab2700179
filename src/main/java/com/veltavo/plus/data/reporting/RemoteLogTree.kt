/*
 * A Timber tree that forwards log entries at or above a minimum priority to a ReportingService,
 * sending throwables as exceptions and plain messages as events, with the log level, tag and user
 * id attached. The threshold starts at ERROR and is updated whenever the config cache emits a
 * config containing a minimumLogLevel. In non-release builds the tree also echoes entries to
 * logcat when it is the only planted tree. createTree returns a no-op tree for debug builds.
 */
package com.veltavo.plus.data.reporting

import android.util.Log
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.reporting.api.ReportingService
import com.veltavo.plus.utils.BuildInfo
import timber.log.Timber

class RemoteLogTree(
    private val errorReporter: ReportingService,
    private val configCache: ConfigCacheImpl,
    private val userFeature: UserFeature,
    buildConfigProvider: BuildInfo
) : Timber.Tree() {
    /**
     * Stays at ERROR until config supplies a value; it is written from the config subscription and
     * read on every log call.
     */
    private var minLogLevel = Log.ERROR
    /**
     * The build type is compared case-insensitively, so "Release" also counts as a release build.
     */
    private val isRelease = buildConfigProvider.getBuildType().equals("release", true)

    /**
     * The config stream emits Unit, so the new value is read back from the cache on each emission.
     */
    init {
        configCache.configObservable.subscribe(
            { onConfigUpdated(it) },
            { logConfigError(it) }
        )
    }

    private fun onConfigUpdated(it: Unit) {
        // If any part of this chain is null, the previous threshold is kept.
        configCache.featuresConfig?.errorReporting?.minimumLogLevel?.let { minLogLevel = it }
    }

    private fun logConfigError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * For example, in a release build with the threshold at ERROR (6), a WARN (5) entry is
     * rejected here; outside release every entry reaches log.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return when {
            // In release builds, only log at or above the minimum log level.
            isRelease && priority < minLogLevel -> false
            else -> true
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Non-release builds also write the entry to logcat
        if (!isRelease && Timber.treeCount == 1) {
            Log.println(priority, tag, message)
        }

        // The threshold applies in every build type: a DEBUG (3) entry in a non-release build with
        // the threshold at 6 goes to logcat but is not reported.
        if (priority >= minLogLevel) {
            val contextData = mapOf(
                "logLevel" to priorityName(priority),
                "tag" to if (tag.isNullOrEmpty()) "Unknown" else tag,
                "UserId" to userFeature.userId
            )
            if (t != null) {
                errorReporter.logException(t, contextData)
            } else {
                errorReporter.logEvent(message, contextData)
            }
        }
    }

    /**
     * Maps the standard android.util.Log priority constants to readable names; any other value
     * becomes "Unknown".
     */
    private fun priorityName(priorityCode: Int): String {
        return when (priorityCode) {
            Log.VERBOSE -> "Verbose"
            Log.DEBUG -> "Debug"
            Log.INFO -> "Info"
            Log.WARN -> "Warn"
            Log.ERROR -> "Error"
            Log.ASSERT -> "Assert"
            else -> "Unknown"
        }
    }
    companion object {
        fun createTree(
            errorReporter: ReportingService,
            configCache: ConfigCacheImpl,
            userFeature: UserFeature,
            buildConfigProvider: BuildInfo = BuildInfo()
        ): Timber.Tree {
            // Only the debug build type gets the no-op tree; release and any other build type get
            // a RemoteLogTree.
            return when {
                isDebugBuild(buildConfigProvider) -> NoOpLogTree()
                else -> RemoteLogTree(
                    errorReporter,
                    configCache,
                    userFeature,
                    buildConfigProvider
                )
            }
        }

        private fun isDebugBuild(buildConfigProvider: BuildInfo): Boolean {
            return buildConfigProvider.getBuildType().equals("debug", true)
        }
    }
}
