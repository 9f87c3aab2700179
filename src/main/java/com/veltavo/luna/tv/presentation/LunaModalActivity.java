/*
 * Modal activity that gets its page content from a new TV page loader fragment each time the base
 * class asks for one.
 */
package com.veltavo.luna.tv.presentation;

import com.veltavo.luna.presentation.LunaModalActivity2;

import java.util.LinkedHashMap;

/**
 * Custom modal activity implementation.
 */
public final class LunaModalActivity extends LunaModalActivity2 {
    public LunaModalActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public LunaPageLoaderFragment createPageFragment() {
        return new LunaPageLoaderFragment();
    }
}
