/*
 * Builds one Koin module from UserDomainModuleConfig's definitions and returns that same instance
 * each time getModule is called.
 */
package com.veltavo.plus.common.user.domain.di

import org.koin.dsl.module

object UserDomainModule {
    private val module = module(createdAtStart = false) {
        UserDomainModuleConfig.defineUseCases(this)
    }

    fun getModule() = module
}
