/*
 * Suspending fetch of territory picker data from the Sonic client, wrapped in a Kotlin Result.
 */
package com.veltavo.luna.data.network;

import com.veltavo.sonicclient.model.STerritoryPicker;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface TerritoryPickerApi {
    Object fetchTerritoryPicker(Continuation<? super Result<STerritoryPicker>> continuation);
}
