/*
 * Supplies one fixed Fragment through a () -> Fragment lambda, returning the same reference every
 * call.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.fragment.app.Fragment

public class FragmentProvider2(
  private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
