/*
 * RecyclerView's animate callbacks only queue holders and return true, which asks for a
 * runPendingAnimations pass. That pass drains the queues in a fixed order, removals, persistences,
 * changes, additions, and starts each subclass animator with its delay. A started holder sits in
 * running until its animator ends; once no holder is queued or running, dispatchAnimationsFinished
 * fires. endAnimation and endAnimations cancel views and settle whatever is still queued.
 */
package com.veltavo.luna.templateengine.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator that leaves the look of each animation to subclasses: they return the view
 * animator for an added, removed, persisted or changed item (or null for none), and this class
 * queues them, runs them with the subclass's delays and tells the RecyclerView when each ends.
 */
abstract class BaseItemAnimator : RecyclerView.ItemAnimator() {

    /**
     * Holds the new holder and its left and top before and after layout; sizes are not kept.
     */
    class ChangeInfo(val holder: RecyclerView.ViewHolder, val fromX: Int, val fromY: Int, val toX: Int, val toY: Int)

    /**
     * When false, animateChange settles its holders at once and returns false.
     */
    var supportsChangeAnimations: Boolean = true

    /**
     * The four pending queues are filled by the animate callbacks and emptied by
     * runPendingAnimations, endAnimation or endAnimations.
     */
    private val pendingRemovals = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingPersistences = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingChanges = mutableListOf<ChangeInfo>()
    private val pendingAdditions = mutableListOf<RecyclerView.ViewHolder>()
    /**
     * Holders whose animator has started and whose end has not yet been handled; membership makes
     * sure each end is dispatched once.
     */
    private val running = mutableSetOf<RecyclerView.ViewHolder>()
    private val defaultInterpolator: TimeInterpolator = DecelerateInterpolator()

    /**
     * A null animator means no animation: start reports the holder finished at once.
     */
    abstract fun animateRemove(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator?
    abstract fun animateAdd(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator?
    abstract fun animatePersistence(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator?
    abstract fun animateChange(holder: RecyclerView.ViewHolder?, changeInfo: ChangeInfo): ViewPropertyAnimator?

    open fun getInterpolator(): TimeInterpolator = defaultInterpolator
    /**
     * Called as soon as an appearance is queued, before its animation runs.
     */
    open fun onAddStarting(viewHolder: RecyclerView.ViewHolder?) {}
    open fun onAddFinished(viewHolder: RecyclerView.ViewHolder?) {}
    open fun onRemoveFinished(viewHolder: RecyclerView.ViewHolder?) {}
    open fun onChangeFinished(viewHolder: RecyclerView.ViewHolder?) {}
    /**
     * By default changes and additions wait out the removals: with a removeDuration of 120 ms,
     * both start 120 ms into the pass.
     */
    open fun getMoveDelay(removeDuration: Long, moveDuration: Long, changeDuration: Long): Long = removeDuration
    open fun getPersistDelay(removeDuration: Long, moveDuration: Long, changeDuration: Long): Long = removeDuration

    /**
     * postLayoutInfo is ignored; returning true asks for a runPendingAnimations pass.
     */
    override fun animateDisappearance(holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?): Boolean {
        pendingRemovals += holder
        return true
    }

    override fun animateAppearance(holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo): Boolean {
        onAddStarting(holder)
        pendingAdditions += holder
        return true
    }

    override fun animatePersistence(holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        pendingPersistences += holder
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // Without change animations, or when a new holder replaces the old one, the old holder is done at once.
        if (oldHolder !== newHolder) dispatchAnimationFinished(oldHolder)
        // Both cases dispatch the holder still unsettled, so each holder is reported finished
        // exactly once.
        if (!supportsChangeAnimations) {
            if (oldHolder !== newHolder) dispatchAnimationFinished(newHolder)
            else dispatchAnimationFinished(oldHolder)
            return false
        }
        // Only the new holder is animated; an item moving from top 0 to top 200 gets fromY 0 and
        // toY 200.
        pendingChanges += ChangeInfo(newHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top)
        return true
    }

    override fun runPendingAnimations() {
        // Both delays are read once per pass, so every animator in this pass uses the same values.
        val persistDelay = getPersistDelay(removeDuration, moveDuration, changeDuration)
        val moveDelay = getMoveDelay(removeDuration, moveDuration, changeDuration)
        pendingRemovals.drain { start(it, animateRemove(it), 0, ::onRemoveFinished) }
        // Persistences have no finished hook of their own, only the RecyclerView dispatch.
        pendingPersistences.drain { start(it, animatePersistence(it), persistDelay) {} }
        pendingChanges.drain { info -> start(info.holder, animateChange(info.holder, info), moveDelay, ::onChangeFinished) }
        pendingAdditions.drain { start(it, animateAdd(it), moveDelay, ::onAddFinished) }
        // If every animator was null nothing is running, so the end of all animations is
        // dispatched here.
        dispatchFinishedWhenDone()
    }

    /**
     * Copies and clears before acting, so a holder queued during the action stays pending for the
     * next pass instead of being lost.
     */
    private fun <T> MutableList<T>.drain(action: (T) -> Unit) {
        val items = toList()
        clear()
        items.forEach(action)
    }

    private fun start(
        holder: RecyclerView.ViewHolder,
        animator: ViewPropertyAnimator?,
        delay: Long,
        onFinished: (RecyclerView.ViewHolder) -> Unit
    ) {
        // The holder never enters running, so no listener is needed.
        if (animator == null) {
            onFinished(holder)
            dispatchAnimationFinished(holder)
            return
        }
        // Added before start so isRunning is already true while the delay runs.
        running += holder
        animator.setStartDelay(delay).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // View.animate returns the view's single ViewPropertyAnimator, so the listener is
                // removed to keep it from firing for that view's later animations.
                animator.setListener(null)
                // remove returns true only the first time, so a second end for the same start
                // dispatches nothing.
                if (running.remove(holder)) {
                    onFinished(holder)
                    dispatchAnimationFinished(holder)
                    dispatchFinishedWhenDone()
                }
            }
        }).start()
    }

    /**
     * isRunning counts queued holders too, so nothing finishes while any remain queued.
     */
    private fun dispatchFinishedWhenDone() {
        if (!isRunning()) dispatchAnimationsFinished()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        // Kotlin's or does not short-circuit, so the holder is removed from every queue, and
        // removeAll drops each of its changes.
        val pending = pendingRemovals.remove(item) or pendingPersistences.remove(item) or
            pendingAdditions.remove(item) or pendingChanges.removeAll { it.holder === item }
        if (pending) dispatchAnimationFinished(item)
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        (pendingRemovals + pendingPersistences + pendingAdditions + pendingChanges.map { it.holder })
            .forEach(::dispatchAnimationFinished)
        pendingRemovals.clear()
        pendingPersistences.clear()
        pendingAdditions.clear()
        pendingChanges.clear()
        // Iterates a copy because cancelling ends the animation, and the listener then removes the
        // holder from running.
        running.toList().forEach { it.itemView.animate().cancel() }
        // Dispatched even when nothing was pending or running.
        dispatchAnimationsFinished()
    }

    /**
     * True while any holder is queued or animating.
     */
    override fun isRunning(): Boolean =
        running.isNotEmpty() || pendingRemovals.isNotEmpty() || pendingPersistences.isNotEmpty() ||
            pendingAdditions.isNotEmpty() || pendingChanges.isNotEmpty()
}
