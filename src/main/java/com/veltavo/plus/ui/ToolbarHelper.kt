package com.veltavo.plus.ui

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Helper for setting up an activity's toolbar.
 */
public object ToolbarHelper {
    /**
     * Sets the toolbar with the given id as the support action bar of the activity.
     */
    public fun setupToolbar(toolbarId: Int, activity: Activity?): Toolbar? {
        val toolbar = activity?.findViewById<Toolbar>(toolbarId)
        // The cast throws when activity is null or is not an AppCompatActivity.
        val appCompatActivity = activity as AppCompatActivity

        // If no view has toolbarId, a null toolbar is passed here and is also what the method
        // returns.
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return toolbar
    }
}
