/*
 * Contract for objects that expose an Android component name for others to use.
 */
package com.veltavo.luna.utils;

import android.content.ComponentName;

public interface ComponentNameProvider {

    ComponentName getComponentName();
}
