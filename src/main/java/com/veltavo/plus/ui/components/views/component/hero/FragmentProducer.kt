package com.veltavo.plus.ui.components.views.component.hero

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment that owns the view model.
 */
class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * Always returns the same fragment, so the store and the factory both resolve against one
     * owner.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
