/*
 * Shows a player full screen by moving every child of the player's parent container into the
 * dialog's own frame. A placeholder the size of the container stays behind so the surrounding
 * layout keeps its space. Dismissing moves the children back with their saved layout params. The
 * plain show() throws, so entry has to go through showFullscreen, which records the container that
 * dismiss later restores into.
 */
package com.veltavo.playerview

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.veltavo.common.findActivity

class FullscreenDialog constructor(
    context: Context,
    private val handler: Handler
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val contentFrame = FrameLayout(context)
    private lateinit var originalContainer: ViewGroup
    private val placeholderView = View(context)
    /**
     * Keyed by each moved child's hashCode and cleared after every restore.
     */
    private val savedLayoutParams = mutableMapOf<Int, ViewGroup.LayoutParams>()
    var onBackPressedCallback: () -> Unit = {}

    init {
        setContentView(
            contentFrame,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun showFullscreen(playerView: DiscoveryMediaPlayerView) {
        // A finishing activity gets no dialog; when no activity is found the dialog is still
        // shown.
        context.findActivity()?.let { currentActivity ->
            if (currentActivity.isFinishing) {
                return
            }
        }

        super.show()
        // The player must have a ViewGroup parent, and the posted block below further casts it to
        // PlayerContainerView.
        originalContainer = playerView.parent as ViewGroup

        swapContentIntoDialog()

        // Posted so that attaching the controls and notifying the container run on a later handler
        // pass, after the swap.
        handler.post {
            playerView.attachPlayerControls()
            (originalContainer as PlayerContainerView).notifyViewUpdates()
        }
    }

    override fun show() {
        throw UnsupportedOperationException("Call show(playerView) instead")
    }

    private fun swapContentIntoDialog() {
        originalContainer.children.toList().forEach { childView ->
            savedLayoutParams[childView.hashCode()] = childView.layoutParams
            originalContainer.removeView(childView)
            // Each child fills the dialog frame, whatever its original params were.
            contentFrame.addView(childView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        // Uses the container's current pixel size, for example 1080×608, so the inline layout does
        // not collapse while the player is away.
        originalContainer.addView(placeholderView, ViewGroup.LayoutParams(
            originalContainer.width,
            originalContainer.height
        ))
    }

    private fun restoreContentToContainer() {
        originalContainer.removeView(placeholderView)
        contentFrame.children.toList().forEach { child ->
            contentFrame.removeView(child)
            originalContainer.addView(child, savedLayoutParams[child.hashCode()])
        }
        savedLayoutParams.clear()
    }

    override fun onBackPressed() {
        onBackPressedCallback()
        super.onBackPressed()
    }

    override fun dismiss() {
        if (!isShowing) {
            return
        }

        // Content goes back to the container before the finishing and destroyed checks, so the
        // player is restored even when super.dismiss is skipped.
        restoreContentToContainer()

        context.findActivity()?.let { currentActivity ->
            if (currentActivity.isFinishing) {
                return
            }
        }

        context.findActivity()?.let { currentActivity ->
            if (currentActivity.isDestroyed) {
                return
            }
        }

        super.dismiss()

    }

}
