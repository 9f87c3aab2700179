/*
 * Contract supplying a Fragment subclass as a Class object rather than as an instance.
 */
package com.veltavo.plus.presentation;

import androidx.fragment.app.Fragment;

public interface FragmentClassProvider {

    Class<? extends Fragment> getFragmentClass();
}
