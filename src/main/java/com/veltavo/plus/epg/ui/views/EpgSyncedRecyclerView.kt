package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.presentation.viewmodels.EpgIndexViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgTimePositionViewModel
import kotlinx.coroutines.Job
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

/**
 * A list that keeps its horizontal scroll in step with sibling lists: the list the user drags or
 * focuses claims control through the index view model, and the others replay changes of the shared
 * offset as scrollBy calls.
 */
class EpgSyncedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs) {

    /**
     * Shared offset seen at this list's last scroll; Int.MIN_VALUE means none yet, which
     * syncScrollOffset reads as 0.
     */
    private var lastScrollPosition: Int = Int.MIN_VALUE

    private lateinit var positionChange: EpgTimePositionViewModel
    private var positionJob: Job? = null
    private var positionListener: OnScrollListener? = null

    private lateinit var focusedHash: EpgIndexViewModel

    private var focusJob: Job? = null

    /**
     * Runs on every scroll of this list, including scrolls that syncScrollOffset causes, so after
     * a sync the stored value matches the offset just applied.
     */
    private val scrollListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            lastScrollPosition = getPositionViewModel().getScrollOffset()
        }
    }

    /**
     * Both view models are resolved from the root view's owner, so every list in the same tree
     * shares them; they are assigned before collecting starts because the handler uses them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        focusedHash = findViewModelFromRootScope()
        positionChange = findViewModelFromRootScope()
        focusJob = focusedHash.collectIndex { index ->
            handlePositionChange(index)
        }
        positionListener = positionChange.getScrollListener()
        addOnScrollListener(scrollListener)
    }

    /**
     * Undoes what attach set up; the view models stay assigned and are resolved again on the next
     * attach.
     */
    override fun onDetachedFromWindow() {
        removeOnScrollListener(scrollListener)
        detachScrollListener()
        cancelPositionCollection()
        focusJob?.cancel()
        focusJob = null
        positionListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Only a drag claims control, so a bare tap leaves the current driver in place; hashCode
     * serves as this list's id among its siblings.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_MOVE) {
            focusedHash.emitIndex(hashCode())
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestChildFocus(child: View, focused: View?) {
        focusedHash.emitIndex(hashCode())
        super.requestChildFocus(child, focused)
    }

    /**
     * Throws NullPointerException when the root view has no ViewModelStoreOwner and
     * IllegalArgumentException when that owner is neither an activity nor a fragment; reading
     * value creates or fetches the view model at once.
     */
    private inline fun <reified T : ViewModel> findViewModelFromRootScope(): T {
        val owner = rootView.findViewTreeViewModelStoreOwner()!!
        val lazy: Lazy<T> = when (owner) {
            is ComponentActivity -> {
                val scope = owner.getKoinScope()
                ViewModelLazy(T::class, { owner.viewModelStore }, {
                    getViewModelFactory(owner, T::class, null, null, null, scope)
                })
            }
            is Fragment -> {
                val ownerProducer = { owner }
                val scope = owner.getKoinScope()
                owner.createViewModelLazy(T::class, { ownerProducer().viewModelStore }) {
                    getViewModelFactory(ownerProducer(), T::class, null, null, null, scope)
                }
            }
            else -> throw IllegalArgumentException()
        }
        return lazy.value
    }

    private fun getPositionViewModel(): EpgTimePositionViewModel = positionChange

    // The list that holds focus drives the shared offset; every other list follows it.
    private fun handlePositionChange(index: Int) {
        if (index == hashCode()) {
            attachScrollListener()
            cancelPositionCollection()
        } else {
            // Stopping any ongoing scroll first keeps leftover motion of this list from moving it
            // away from the offset it now follows.
            stopScroll()
            startPositionCollection()
            detachScrollListener()
        }
    }

    private fun syncScrollOffset() {
        layoutManager?.let {
            val currentPosition = getPositionViewModel().getScrollOffset()
            // Example: last 120 and current 300 give scrollBy(180, 0); when that scroll happens,
            // onScrolled stores 300, so the next update moves only by the new difference.
            val lastPosition = if (lastScrollPosition == Int.MIN_VALUE) 0 else lastScrollPosition
            val scrollXOffset = currentPosition - lastPosition
            scrollBy(scrollXOffset, 0)
        }
    }

    private fun attachScrollListener() {
        positionListener?.let {
            // Removing first keeps the listener from being registered twice when this list's index
            // arrives again.
            removeOnScrollListener(it)
            addOnScrollListener(it)
        }
    }

    private fun detachScrollListener() {
        positionListener?.let { removeOnScrollListener(it) }
    }

    private fun startPositionCollection() {
        // The null check keeps repeated indices from other lists from starting a second collector.
        if (positionJob == null) {
            positionJob = positionChange.collectWhenReady { syncScrollOffset() }
        }
    }

    private fun cancelPositionCollection() {
        positionJob?.cancel()
        positionJob = null
    }
}
