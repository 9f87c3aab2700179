/*
 * Activity that shows the splash screen: on creation it runs the base activity setup first and
 * then sets LayoutIds.splashActivity as its content view.
 */
package com.veltavo.luna.presentation;

import android.os.Bundle;

import com.veltavo.luna.LayoutIds;

import java.util.LinkedHashMap;

public class LunaSplashActivity extends LunaBaseActivity {

    public LunaSplashActivity() {
        // The map is created but not kept.
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.splashActivity);
    }
}
