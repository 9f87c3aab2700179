/*
 * Puts fragment navigation and dialog display behind one interface; showDialog takes a Kotlin
 * no-argument function, so a Kotlin lambda can be passed directly as the callback.
 */
package com.veltavo.plus.interactor;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FragmentNavigator {
    void navigateToFragment(Fragment fragment, int enterAnim, String tag, String exitAnim);

    void showDialog(int message, int title, int positiveButtonText,
        Function0<Unit> callback);
}
