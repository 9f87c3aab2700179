package com.veltavo.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The file is private; every caller shares the "player_shared_pref" file.
 */
internal val PlayerSharedPreferencesSingleton: Function2<Scope, ParametersHolder, SharedPreferences> =
    { scope, _ ->
        scope.androidContext().getSharedPreferences("player_shared_pref", Context.MODE_PRIVATE)
    }
