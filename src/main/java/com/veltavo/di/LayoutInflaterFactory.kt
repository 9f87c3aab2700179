package com.veltavo.di

import android.content.Context
import android.view.LayoutInflater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [LayoutInflater]
 */
internal val LayoutInflaterFactory: Function2<Scope, ParametersHolder, LayoutInflater> =
    { _, (context: Context) ->
        LayoutInflater.from(context)
    }
