package com.veltavo.plus.presentation.mappers;

import androidx.fragment.app.Fragment;

public interface FragmentClassMapper {
    /**
     * result is left untyped, so implementations decide how to interpret it.
     */
    Class<? extends Fragment> mapToFragmentClass(Object result);
}
