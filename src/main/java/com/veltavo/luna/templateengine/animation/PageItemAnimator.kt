/*
 * Drives page component item animations on top of BaseItemAnimator, with moves and persistence
 * starting without delay. The only state shared between callbacks is translationOffset.
 * onAddFinished records it from the item just added, and animateRemove reads it, so a removal
 * slides by the distance measured on the most recently finished add. Finished adds lift the item
 * to elevation 100. Add start and remove or change finish reset it to full opacity, zero
 * horizontal shift and elevation 1.
 */
package com.veltavo.luna.templateengine.animation

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewPropertyAnimator
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter

/**
 * Item animator for page components: added and persisted items are put in place without duration,
 * removed and changed items slide to their target position.
 */
open class PageItemAnimator(
    private val recyclerView: RecyclerView,
    listener: Listener? = null
) : BaseItemAnimator() {
    class Listener

    companion object;


    override fun onAddStarting(viewHolder: RecyclerView.ViewHolder?) {
        resetItemView(viewHolder)
    }


    override fun onAddFinished(viewHolder: RecyclerView.ViewHolder?) {
        // Measures the slide distance for later removals from the item whose add just finished.
        recyclerView.let { captureItemOffset(viewHolder) }
        (viewHolder as? PageComponentAdapter.ComponentViewHolder)?.prepareForAnimation()
        // Keeps the freshly added item drawn above its neighbours until resetItemView lowers it
        // back to 1.
        viewHolder?.itemView?.translationZ = 100f
    }

    override fun getMoveDelay(
        removeDuration: Long,
        moveDuration: Long,
        changeDuration: Long
    ): Long {
        // Zero lets moves run at once instead of waiting for the remove or change durations passed
        // in.
        return 0L
    }

    override fun getPersistDelay(
        removeDuration: Long,
        moveDuration: Long,
        changeDuration: Long
    ): Long {
        return 0L
    }

    override fun onRemoveFinished(viewHolder: RecyclerView.ViewHolder?) {
        resetItemView(viewHolder)
    }

    override fun animateRemove(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        return viewHolder?.itemView?.animate()
            ?.apply {
                // Shifts right by the captured offset: with a 1080 px wide list and a decorated
                // left of 40, the item moves 1040 px, so its left edge lands on the list's right
                // edge.
                translationX(translationOffset)
                duration = removeDuration
                interpolator = this@PageItemAnimator.getInterpolator()
            }
    }

    override fun animateChange(
        holder: RecyclerView.ViewHolder?,
        changeInfo: BaseItemAnimator.ChangeInfo
    ): ViewPropertyAnimator? {
        return holder?.itemView?.animate()?.apply {
            // Translation is the pixel difference between end and start, e.g. fromX 0 and toX 120
            // gives 120.
            translationX((changeInfo.toX - changeInfo.fromX).toFloat())
            translationY((changeInfo.toY - changeInfo.fromY).toFloat())
            duration = changeDuration
            interpolator = this@PageItemAnimator.getInterpolator()
        }
    }

    override fun animatePersistence(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        (viewHolder as? PageComponentAdapter.ComponentViewHolder)?.prepareForAnimation()
        return viewHolder?.itemView?.animate()?.apply {
            interpolator = this@PageItemAnimator.getInterpolator()
            alpha(1f)
            translationX(0f)
            duration = 0
        }
    }

    override fun animateAdd(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        (viewHolder as? PageComponentAdapter.ComponentViewHolder)?.prepareForAnimation()
        return viewHolder?.itemView?.animate()?.apply {
            interpolator = this@PageItemAnimator.getInterpolator()
            alpha(1f)
            translationX(0f)
            duration = 0
        }
    }

    override fun onChangeFinished(viewHolder: RecyclerView.ViewHolder?) {
        resetItemView(viewHolder)
    }

    private fun resetItemView(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.apply {
            alpha = 1f
            translationX = 0f
            translationZ = 1f
        }
    }

    private fun captureItemOffset(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.let {
            // Decorated left includes item decoration insets; without a layout manager the offset
            // falls back to 0, giving the full list width.
            val viewOffset = recyclerView.layoutManager?.getDecoratedLeft(it) ?: 0
            translationOffset = (recyclerView.width - viewOffset).toFloat()
        }
    }

    /**
     * Recycler view width minus the item view's offset, captured in [captureItemOffset].
     */
    private var translationOffset: Float = 0f
}
