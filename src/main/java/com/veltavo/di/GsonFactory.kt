package com.veltavo.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For getting the plain gson object
 */
internal val GsonFactory: Function2<Scope, ParametersHolder, Gson> =
    { scope, parameterHolder ->
        GsonBuilder().create()
    }
