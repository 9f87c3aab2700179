/*
 * Contract for navigation that starts from a given Activity.
 */
package com.veltavo.plus.presentation.routers;

import android.app.Activity;

public interface ActivityRouter {
    void navigate(Activity activity);
}
