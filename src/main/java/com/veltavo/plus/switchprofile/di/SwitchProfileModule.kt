/*
 * Koin module that binds TelevisionProfileSource to a new SwitchProfileTelevisionImpl on every
 * injection.
 */
package com.veltavo.plus.switchprofile.di

import com.veltavo.plus.profile.television.TelevisionProfileSource
import com.veltavo.plus.switchprofile.presentation.SwitchProfileTelevisionImpl
import org.koin.dsl.module

val switchProfileModule = module {
    factory<TelevisionProfileSource> {
        SwitchProfileTelevisionImpl()
    }
}
