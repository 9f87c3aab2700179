/*
 * Recognises a configured sequence of remote-control key presses and holds, and toggles the debug
 * overlay through PlayerDebugViewManager once the whole sequence has been entered. onKeyEvent
 * splits events into key-downs, which record when each key started being held, and key-ups, which
 * check the release against the first remaining step. steps is a working copy of the loader's
 * keyPressTriggers that shrinks as steps succeed and is refilled on any mistake or on completion.
 * buildInstructions describes the same trigger list for display.
 */
package com.veltavo.debugoverlay

import android.content.Context
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import com.veltavo.videoplayer.PlayerStrings

class KeyPatternTracker(
    private val debugViewTriggeringPatternProvider: TriggerPatternLoader,
    private val playerDebugViewManager: PlayerDebugViewManager
) {
    /**
     * Maps a key code to the wall-clock millisecond time of its first down event; the entry is
     * removed when that key is released.
     */
    private val holdStartTimes: MutableMap<Int, Long> = mutableMapOf()
    private val steps = mutableListOf<InputTrigger.KeyPress>()

    fun buildInstructions(context: Context): String {
        val stringBuilder = StringBuilder()
        val descriptionText =
            context.getString(PlayerStrings.instructions_header)
        stringBuilder.append(descriptionText)
        // Steps are numbered from 1; a step with a positive duration becomes a hold instruction
        // whose duration is truncated to whole seconds, so 2.5 is shown as 2.
        debugViewTriggeringPatternProvider.keyPressTriggers.forEachIndexed { index, step ->
            val descriptionText =
                if (step.duration > 0) {
                    context.getString(PlayerStrings.hold_button_instruction).format(
                        index + 1,
                        keyName(step.keyCode, context),
                        step.duration.toInt()
                    )
                } else {
                    context.getString(PlayerStrings.press_button_instruction)
                        .format(index + 1, keyName(step.keyCode, context))
                }
            stringBuilder.append(descriptionText)
        }
        return stringBuilder.toString()
    }

    private fun keyName(keyCode: Int, context: Context): String =
        when (keyCode) {
            KEYCODE_DPAD_UP -> context.getString(PlayerStrings.dpad_up_key_label)
            KEYCODE_DPAD_DOWN -> context.getString(PlayerStrings.dpad_down_key_down)
            KEYCODE_DPAD_LEFT -> context.getString(PlayerStrings.dpad_left_key_label)
            KEYCODE_DPAD_RIGHT -> context.getString(PlayerStrings.dpad_right_key_label)
            KEYCODE_DPAD_CENTER -> context.getString(PlayerStrings.dpad_center_key_label)
            else -> keyCode.toString()
        }


    /**
     * Runs after the property initializers above it, so steps already exists when it is filled
     * here.
     */
    init {
        resetSteps()
    }

    fun onKeyUp(keyCode: Int) {
        if (steps[0].keyCode == keyCode) {
            // Converts milliseconds to seconds to match step.duration; a release with no recorded
            // down counts as a hold of 0 seconds. For a 2-second hold step, releasing after 2500
            // ms gives 2.5 and succeeds, while exactly 2000 ms fails because the hold must be
            // strictly longer; a step with duration 0 accepts any hold time.
            val holdDuration = holdStartTimes[keyCode]?.let { holdStartTime ->
                (System.currentTimeMillis() - holdStartTime).toFloat() / 1000.0F
            } ?: 0.0F
            //A hold step released before its duration has passed resets the sequence
            if (steps[0].duration != 0.0F && !(holdDuration > steps[0].duration)) {
                //Timing was wrong
                holdStartTimes.remove(keyCode)
                resetSteps()
            } else {
                //keyCode and timing are good
                steps.removeAt(0)
                holdStartTimes.remove(keyCode)
                // The last step matched: the sequence is refilled before toggling, so the next
                // attempt starts again from the first step.
                if (steps.isEmpty()) {
                    resetSteps()
                    playerDebugViewManager.toggleEnabled()
                }
            }
        } else {
            //Wrong key position concludes sequence wait for a new start.
            holdStartTimes.clear()
            // The mismatched release is not checked against the first step of the refilled
            // sequence, so a new attempt has to begin with a fresh key press.
            resetSteps()
        }
    }

    fun onKeyEvent(event: KeyEvent) {
        when (event.action) {
            ACTION_DOWN -> recordKeyDown(event.keyCode)
            ACTION_UP -> onKeyUp(event.keyCode)
            else -> {
                //Don't care.
            }
        }
    }

    private fun resetSteps() {
        steps.clear()
        steps += debugViewTriggeringPatternProvider.keyPressTriggers
    }

    /**
     * A holdStart is only observed for the first start in a sequence of events for a
     * particular key.
     *
     * Any number of repeating key events may occur while the key is held but their timing starts
     * when the first one occurs..
     */
    private fun recordKeyDown(keyCode: Int) {
        if (!holdStartTimes.contains(keyCode)) {
            holdStartTimes[keyCode] = System.currentTimeMillis()
        }
    }
}
