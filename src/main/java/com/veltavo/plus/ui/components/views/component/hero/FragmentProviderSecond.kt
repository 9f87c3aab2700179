/*
 * Holds a single fragment and returns that same fragment whenever the function is invoked.
 */
package com.veltavo.plus.ui.components.views.component.hero

class FragmentProviderSecond(private val fragment: androidx.fragment.app.Fragment) : () -> androidx.fragment.app.Fragment {
    override fun invoke(): androidx.fragment.app.Fragment {
        return fragment;
    }
}
