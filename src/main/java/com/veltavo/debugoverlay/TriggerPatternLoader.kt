/*
 * Builds trigger lists from resources. Touch triggers come from one comma-separated string of
 * integers, and key-press triggers come from a string array whose entries read "keyCode,duration".
 */
package com.veltavo.debugoverlay

import android.content.Context
import com.veltavo.videoplayer.ArrayIds
import com.veltavo.videoplayer.PlayerStrings

public class TriggerPatternLoader(context: Context) {
    public val touchTriggers: MutableList<InputTrigger.Touch>
    public val keyPressTriggers: MutableList<InputTrigger.KeyPress>

    init {
        val stringPattern = context.getString(PlayerStrings.OVERLAY_TRIGGERING_PATTERN)
        // For example "3,1,2" gives Touch(3), Touch(1), Touch(2); any part that is not an integer,
        // including an empty string, throws NumberFormatException.
        touchTriggers = stringPattern.split(",").map { InputTrigger.Touch(it.toInt()) }.toMutableList()

        val keyList = mutableListOf<InputTrigger.KeyPress>()
        val keyArray = context.resources.getStringArray(ArrayIds.ARRAY_RESOURCE)

        for (key in keyArray) {
            // Defaults stay 0 when an entry has no such part: "66,1.5" gives KeyPress(66, 1.5f),
            // "66" gives KeyPress(66, 0f), and with more parts the last one sets the duration.
            var keyCode: Int = 0
            var duration: Float = 0f

            // first entry is the key code, the following one the press duration
            key.split(",").forEachIndexed { index, value ->
                if (index == 0) keyCode = value.toInt() else duration = value.toFloat()
            }

            keyList.add(InputTrigger.KeyPress(keyCode, duration))
        }

        keyPressTriggers = keyList
    }
}
