/*
 * Supplies the Koin definition for DialogTypeMapper through one shared function object that takes
 * no lookups.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Creates a DialogTypeMapper without dependencies. MyListToastController obtains it through the
 * scope.
 */
class DialogTypeMapperFactory : Lambda<DialogTypeMapper>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, DialogTypeMapper> {
    /**
     * The companion holds INSTANCE, which JvmField exposes as a static field so Java callers read
     * it without a getter.
     */
    companion object {
        @JvmField
        val INSTANCE = DialogTypeMapperFactory()
    }

    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DialogTypeMapper {
        return DialogTypeMapper()
    }
}
