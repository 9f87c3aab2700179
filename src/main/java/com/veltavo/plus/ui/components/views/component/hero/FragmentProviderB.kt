/*
 * Hands out the Fragment given at construction as a lambda result, the identical instance on each
 * call.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.fragment.app.Fragment

public class FragmentProviderB(
  private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
