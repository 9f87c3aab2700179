/*
 * Turns Firebase remote config values into a RemoteConfigs of five per-device booleans and keeps
 * the latest one in a BehaviorStore. The first value is read at construction, before start() has
 * run initialize(). Unless the "playerApp" app already exists, that first value is therefore the
 * all-true default. start() then registers this object for fetchAndActivate, and each successful
 * completion re-reads all five flags and replaces the stored value.
 */
package com.veltavo.remoteconfig

import com.veltavo.utils.DeviceModel
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.BehaviorStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class FeatureFlagProvider (private val firebaseManager: FirebaseManager,
                           private val gson: Gson,
                           private val buildInfo: DeviceModel) : OnCompleteListener<Boolean> {

    private val flagState = BehaviorStore(loadConfig())
    companion object {
        private const val defaultToken = "{\"enableModelList\":[]}"
    }
    init {
        flagState.observable
    }

    fun start() {
        firebaseManager.initialize()
        firebaseManager.addActivationListener(this)
    }

    private fun defaultConfig() =
        RemoteConfigs(
            isEnabledForDevice(defaultToken),
            isEnabledForDevice(defaultToken),
            isEnabledForDevice(defaultToken),
            isEnabledForDevice(defaultToken),
            isEnabledForDevice(defaultToken))

    private fun loadConfig() = configFrom(firebaseManager.getRemoteConfig())

    /**
     * True unless some entry of disabledDeviceModels contains the device model as a substring:
     * with model "X1", an entry "ABX1" disables the flag. JSON lacking that list, such as
     * defaultToken, parses with null lists and yields true.
     */
    private fun isEnabledForDevice (featureFlag: String): Boolean {
        val configOrNull = gson.fromJson(featureFlag, FeatureFlag::class.java)
        return configOrNull?.disabledDeviceModels
            ?.firstOrNull { entry -> entry.contains(buildInfo.getModel()) } == null
    }

    /**
     * Any parsing exception is logged and counts as disabled, and so does a null string.
     */
    private fun readFlag (remoteConfig: FirebaseRemoteConfig, fixFlag: String) = remoteConfig.getString(fixFlag)?.run {
        try {
            isEnabledForDevice(this)
        } catch (e: Exception) {
            Logger.instance.logMessage("Parsing remote config Json file failed")
            false
        }
    } ?: false

    private fun configFrom(remoteConfig: FirebaseRemoteConfig?) = remoteConfig?.run {
        RemoteConfigs(
            readFlag(remoteConfig, FirebaseManager.CPD_1801_FIX_FLAG),
            readFlag(remoteConfig, FirebaseManager.CPD_2191_FIX_FLAG),
            readFlag(remoteConfig, FirebaseManager.CPD_2037_FIX_FLAG),
            readFlag(remoteConfig, FirebaseManager.CPD_2036_FIX_FLAG),
            readFlag(remoteConfig, FirebaseManager.GENERIC_CODEC_EXCEPTION_FIX_FLAG))

    } ?: defaultConfig()

    /**
     * A failed fetch leaves the previously stored value in place.
     */
    override fun onComplete(result: Task<Boolean>) {
        if (result.isSuccessful) {
            val remoteConfig = firebaseManager.getRemoteConfig()
            flagState.value = configFrom(remoteConfig)
        }
    }

    fun currentConfig() = flagState.value ?: defaultConfig()
}
