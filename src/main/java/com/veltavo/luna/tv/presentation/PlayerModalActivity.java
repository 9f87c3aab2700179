/*
 * Player modal that supplies a TV page loader and handles back presses only while its public
 * fullscreen flag is set.
 */
package com.veltavo.luna.tv.presentation;

import com.veltavo.luna.presentation.LunaModalActivity2;

import java.util.LinkedHashMap;

/**
 * Custom modal activity implementation.
 */
public class PlayerModalActivity extends LunaModalActivity2 {
    /**
     * It starts false, so back handling stays off until a caller sets it.
     */
    public boolean fullscreen;

    public PlayerModalActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public LunaPageLoaderFragment createPageFragment() {
        return new LunaPageLoaderFragment();
    }

    @Override
    public boolean getShouldHandleBack() {
        return fullscreen;
    }
}
