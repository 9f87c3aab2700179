package com.veltavo.luna.presentation.debug;

import android.os.Bundle;

import com.veltavo.luna.LayoutIds;
import com.veltavo.luna.presentation.LunaBaseActivity;

import java.util.LinkedHashMap;

/**
 * Activity for debugging
 */
public final class DebugActivity extends LunaBaseActivity {
	public DebugActivity() {
		// The map is created but not kept.
		new LinkedHashMap<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base activity must be set up before the debug layout is applied.
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.debugActivity);
	}
}
