/*
 * Suspending data source that fetches an initialisation result from init parameters and saves a
 * realm initialisation; both calls report success or failure through a Kotlin Result.
 */
package com.veltavo.plus.splash.data.luna;

import com.veltavo.luna.core.models.domain.InitialisationResult;
import com.veltavo.plus.splash.data.luna.models.LunaInitParams;
import com.veltavo.plus.splash.data.luna.models.LunaRealmInitialisation;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SplashLunaDataSource {

        Object fetchConfig(LunaInitParams params, Continuation<? super Result<InitialisationResult>> continuation);
        Object saveConfig(LunaRealmInitialisation initialisation, Continuation<? super Result<Unit>> continuation);

}
