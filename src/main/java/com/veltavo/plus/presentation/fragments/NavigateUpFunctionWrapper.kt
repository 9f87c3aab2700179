/*
 * Wraps a lambda as an AppBarConfiguration navigate-up listener; onNavigateUp simply forwards the
 * lambda's Boolean result.
 */
package com.veltavo.plus.presentation.fragments

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpFunctionWrapper(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
