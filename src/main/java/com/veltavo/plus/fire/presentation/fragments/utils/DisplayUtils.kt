/*
 * Reads the screen size in pixels from a context's display metrics, and hides the soft keyboard.
 * Each size method returns 0 for a null context instead of throwing. getAvailableWidth builds on
 * getScreenWidth by subtracting the collapsed left navigation width.
 */
package com.veltavo.plus.fire.presentation.fragments.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.veltavo.discoveryplus.androidtv.R

public object DisplayUtils {

    public fun getScreenHeight(context: Context?): Int {
        val resources: Resources? = context?.getResources();
        val metrics: DisplayMetrics?;
        if (resources != null) {
            metrics = resources.getDisplayMetrics();
        } else {
            metrics = null;
        }

        val height: Int;
        // A null context or null resources leaves metrics null, so the height falls back to 0.
        if (metrics == null) {
            height = 0;
        } else {
            height = metrics.heightPixels;
        }

        return height;
    }


    public fun getScreenWidth(context: Context?): Int {
        val resources: Resources? = context?.getResources();
        val metrics: DisplayMetrics?;
        if (resources != null) {
            metrics = resources.getDisplayMetrics();
        } else {
            metrics = null;
        }

        val width: Int;
        if (metrics == null) {
            width = 0;
        } else {
            width = metrics.widthPixels;
        }

        return width;
    }


    // Screen width minus the collapsed left navigation
    public fun getAvailableWidth(context: Context?): Int {
        val screenWidth: Int = getScreenWidth(context);
        val resources: Resources? = context?.getResources();
        var navWidth: Int = 0;
        if (resources != null) {
            // Without resources no nav width is subtracted, and with a null context both terms are
            // 0, so the result is 0.
            navWidth = resources.getDimensionPixelSize(R.dimen.width_left_nav_collapsed);
        }

        // For example, a 1920 px screen and a 120 px collapsed nav give 1820.
        return screenWidth - navWidth;
    }


    public fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager: InputMethodManager? = context.getSystemService("input_method") as InputMethodManager?;

        // If the system service lookup returns null, nothing is hidden. The view's window token
        // selects the window whose keyboard is hidden.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }

    }
}
