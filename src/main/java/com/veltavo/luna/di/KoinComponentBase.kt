/*
 * Implementers gain Koin's get and inject lookups through this shared interface.
 */
package com.veltavo.luna.di

import org.koin.core.component.KoinComponent

interface KoinComponentBase : KoinComponent
