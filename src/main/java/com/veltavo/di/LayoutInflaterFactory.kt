package com.veltavo.di

import android.content.Context
import android.view.LayoutInflater
import discovery.koin.core.parameter.ParametersHolder
import discovery.koin.core.scope.Scope

/**
 * The factory for [LayoutInflater]
 */
internal val LayoutInflaterFactory: Function2<Scope, ParametersHolder, LayoutInflater> =
    { _, (context: Context) ->
        LayoutInflater.from(context)
    }
