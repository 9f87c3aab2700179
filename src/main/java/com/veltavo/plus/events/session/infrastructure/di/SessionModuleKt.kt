/*
 * Registers one shared SessionManager2 with Koin, exposed through getSessionModule for loading.
 */
package com.veltavo.plus.events.session.infrastructure.di

import com.veltavo.plus.events.session.infrastructure.SessionManager2
import org.koin.dsl.module

private val sessionModule = module {
    single { SessionManager2() }
}

fun getSessionModule() = sessionModule
