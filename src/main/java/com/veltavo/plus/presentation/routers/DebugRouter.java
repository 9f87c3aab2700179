/*
 * Router that opens DebugActivity from the supplied Activity.
 */
package com.veltavo.plus.presentation.routers;

import android.app.Activity;
import android.content.Intent;

import com.veltavo.luna.presentation.debug.DebugActivity;

public final class DebugRouter implements ActivityRouter {
    @Override
    public void navigate(Activity activity) {
        // A null activity is ignored, because both the Intent and startActivity need a real one.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DebugActivity.class);
        activity.startActivity(intent);
    }
}
