/*
 * Storage contract for config: one suspending read and one write of the whole stored config, plus
 * three reads of flag-style settings, all reporting failure through a Kotlin Result.
 */
package com.veltavo.plus.config.data.api.persistence;

import com.veltavo.plus.config.data.api.models.FeatureFlag;
import com.veltavo.plus.config.data.api.models.SonicConfigStored;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigPersistence {
    Object getConfig(Continuation<? super Result<SonicConfigStored>> continuation);

    /**
     * The device, general and user settings reads all return the same payload-less flag type.
     */
    Object getDeviceSettings(Continuation<? super Result<FeatureFlag.PayloadLessFlag>> continuation);

    Object getSettings(Continuation<? super Result<FeatureFlag.PayloadLessFlag>> continuation);

    Object getUserSettings(Continuation<? super Result<FeatureFlag.PayloadLessFlag>> continuation);

    Object saveConfig(SonicConfigStored sonicConfigStored, Continuation<? super Result<Unit>> continuation);
}
