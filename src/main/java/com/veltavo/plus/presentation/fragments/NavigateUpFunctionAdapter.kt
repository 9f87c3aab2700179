/*
 * Adapts a Boolean-returning lambda to AppBarConfiguration's navigate-up listener, returning
 * whatever the lambda returns.
 */
package com.veltavo.plus.presentation.fragments

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpFunctionAdapter(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
