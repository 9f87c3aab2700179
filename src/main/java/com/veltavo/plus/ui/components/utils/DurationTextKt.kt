/*
 * Turns a millisecond duration into localized text, using a minutes string below one hour and an
 * hours-plus-minutes string from one hour up; a null duration gives an empty string.
 * getDurationText truncates to whole minutes, getRoundOffDuration rounds at half a minute, and the
 * deprecated legacy form only wraps the context in a ResourceProvider.
 */
package com.veltavo.plus.ui.components.utils

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.datetime.DateWindow
import com.veltavo.plus.common.ui.providers.ResourceProvider
import java.util.concurrent.TimeUnit.MILLISECONDS

fun DateWindow.Companion.getDurationText(msDuration: Int?, context: Context): String {
    return msDuration?.let {
        val totalMinutes = MILLISECONDS.toMinutes(it.toLong())
        // Anything under a minute, including zero, is shown as 1; for example, 5,400,000 ms is 90
        // minutes, and 1 and 30 are passed to the hour string.
        if (totalMinutes < 60) {
            context.getString(
                R.string.season_episode_min,
                if (totalMinutes < 1) 1L else totalMinutes
            )
        } else {
            context.getString(
                R.string.season_episode_hr_min,
                totalMinutes / 60,
                totalMinutes % 60
            )
        }
    } ?: ""
}

@Deprecated("Use the new getRoundOffDuration(Int?, ResourceProvider)", ReplaceWith("getRoundOffDuration(msDuration, ResourceProvider(context))", "com.veltavo.plus.common.ui.providers.ResourceProvider"))
fun DateWindow.Companion.getRoundOffDurationLegacy(msDuration: Int?, context: Context): String =
    getRoundOffDuration(msDuration, ResourceProvider(context))

fun DateWindow.Companion.getRoundOffDuration(msDuration: Int?, resourceProvider: ResourceProvider): String {
    return msDuration?.let {
        var totalMinutes = MILLISECONDS.toMinutes(it.toLong())
        // Rounds half a minute up: 3,570,000 ms is 59 whole minutes with 30 leftover seconds, so
        // it becomes 60 and takes the hour branch as 1 and 0.
        if (MILLISECONDS.toSeconds(it.toLong()) % 60 >= 30) { // Roundoff
            totalMinutes += 1
        }
        if (totalMinutes < 60) {
            resourceProvider.getFormattedString(
                R.string.season_episode_min,
                totalMinutes.coerceAtLeast(1)
            )
        } else {
            resourceProvider.getFormattedString(
                R.string.season_episode_hr_min,
                totalMinutes / 60,
                totalMinutes % 60
            )
        }
    } ?: ""
}
