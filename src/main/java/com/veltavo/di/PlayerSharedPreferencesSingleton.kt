package com.veltavo.di

import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Mode 0 is MODE_PRIVATE; every caller shares the "player_shared_pref" file.
 */
internal val PlayerSharedPreferencesSingleton: Function2<Scope, ParametersHolder, SharedPreferences> =
    { scope, _ ->
        scope.androidContext().getSharedPreferences("player_shared_pref", 0)
    }
