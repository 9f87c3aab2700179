/*
 * Builds an Intent for the named target activity from a Context and a data string.
 */
package com.veltavo.plus.interactor;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(Context context, String targetActivity, String data);
}
