/*
 * Recognises a configured sequence of multi-finger touches and toggles the debug overlay once
 * every step has been matched in order. onTouchEvent tracks which pointers are down and counts
 * releases; when the last pointer lifts, that count is compared with the first pending step.
 * pendingSteps is a copy of the loader's touchTriggers that shrinks on each match and is refilled
 * on a mismatch or on completion.
 */
package com.veltavo.debugoverlay

import android.content.Context
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import com.veltavo.videoplayer.PlayerStrings

class TouchPatternTracker(
    private val debugViewTriggeringPatternProvider: TriggerPatternLoader,
    private val playerDebugViewManager: PlayerDebugViewManager
) {
    private val activePointers = mutableSetOf<Int>()
    /**
     * Counts release events in the current gesture, not distinct pointers: a finger lifted and put
     * down again while another stays down is counted twice.
     */
    private var releasedPointerCount = 0
    private val pendingSteps = mutableListOf<InputTrigger.Touch>()

    fun buildInstructions(context: Context): String {
        val stringBuilder = StringBuilder()
        val descriptionText =
            context.getString(PlayerStrings.instructions_header)
        stringBuilder.append(descriptionText)
        debugViewTriggeringPatternProvider.touchTriggers.forEachIndexed { index, step ->
            val numberOfTouchPointersText =
                context.getString(PlayerStrings.touch_disable_step_instruction).format(index + 1, step.int)
            stringBuilder.append(numberOfTouchPointersText)
        }
        return stringBuilder.toString()
    }

    init {
        resetSteps()
    }

    fun onTouchEvent(event: MotionEvent) {
        //Id of the pointer that went down or up with this event.
        val pointerId = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            ACTION_DOWN -> {
                //This is the first finger to go down.
                activePointers.add(pointerId)
            }
            ACTION_POINTER_DOWN -> {
                //A further finger went down while others are still active.
                activePointers.add(pointerId)
            }
            ACTION_POINTER_UP,
            ACTION_UP -> {
                //Every released pointer is counted; the step ends once no pointer is down.
                activePointers.remove(pointerId)
                ++releasedPointerCount
                if (activePointers.isEmpty()) {
                    // For example, two fingers down and then both lifted give a count of 2, which
                    // matches a step whose int is 2; the counter then starts from 0 for the next
                    // gesture.
                    onStepCompleted(releasedPointerCount)
                    releasedPointerCount = 0
                }
            }
            else -> {
                //Don't care
            }
        }
    }

    private fun onStepCompleted(actualPointerCount: Int) {
        // With no configured touch triggers, every completed gesture only refills the empty list.
        if (pendingSteps.isNotEmpty() && pendingSteps[0].int == actualPointerCount) {
            pendingSteps.removeAt(0)
            if (pendingSteps.isEmpty()) {
                resetSteps()
                playerDebugViewManager.toggleEnabled()
            }
        } else {
            resetSteps()
        }
    }

    private fun resetSteps() {
        pendingSteps.clear()
        pendingSteps += debugViewTriggeringPatternProvider.touchTriggers
    }
}
