/*
 * Expands and collapses a side navigation panel as focus changes, animating the main layout with
 * an inflated transition and recording progress in the shared NavState. updateIcon and
 * onFocusChanged both ignore the first call after firstPass is false, and setFirstPass can reset
 * that flag. After that, gaining focus expands when the panel is closed or closing, and losing
 * focus collapses when isFocusInSideNav returns true. applyState ends any running transition, sets
 * NavState, then begins a delayed transition before changing button and title visibility, so those
 * changes animate.
 */
package com.veltavo.luna.tv.presentation

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.veltavo.luna.tv.ResDimenIds
import com.veltavo.luna.tv.ResLayoutIds
import com.veltavo.luna.tv.ResThemeIds
import com.veltavo.luna.tv.ResViewIds
import com.veltavo.newCommons.SingleEventLiveData

class SideNavController(
    private val context: Context,
    private val mainLayout: ViewGroup,
    private val sideNavContainer: ViewGroup,
    private val sideNavProfileContainer: ViewGroup,
    private val navState: NavState,
) {
    /**
     * Shared by updateIcon and onFocusChanged: whichever runs first while this is false only sets
     * it to true and returns, so one focus event is swallowed.
     */
    private var firstPass = false
    private val showSignal = SingleEventLiveData<Unit>()
    private val hideSignal = SingleEventLiveData<Unit>()

    /**
     * Inflated once on first use and given navState as listener, so each run of this transition
     * that ends advances navState out of OPENING or CLOSING.
     */
    val transitionSet: Transition by lazy {
        TransitionInflater.from(context).inflateTransition(ResThemeIds.themeId).addListener(navState)
    }

    private val viewSwitcher = mainLayout.findViewById<View>(ResViewIds.viewSwitcher) as? ViewSwitcher
    private val backButton = viewSwitcher?.findViewById<View>(ResViewIds.backButton)
    private val menuButton = viewSwitcher?.findViewById<View>(ResViewIds.menuButton)

    /**
     * Read once from an integer resource and passed to setDuration in animateScale, where it
     * counts milliseconds.
     */
    private val animDuration =
        context.resources.getInteger(ResLayoutIds.layoutId).toLong()

    // True when neither the side nav nor its profile container holds focus
    fun isFocusInSideNav(): Boolean = !sideNavContainer.children.any { it.hasFocus() } &&
        !sideNavProfileContainer.children.any { it.hasFocus() }

    fun collapse() {
        hideSignal.clear()
        applyState(false)
    }

    fun getHideSignal(): LiveData<Unit> = hideSignal

    fun getShowSignal(): LiveData<Unit> = showSignal

    fun updateIcon(view: View, boolean: Boolean) {
        if (!firstPass) {
            firstPass = true
            return
        }
        val icon = view.findViewById<AppCompatImageView>(ResViewIds.icon)
        val typedValue = TypedValue()
        // Gaining focus scales the icon to the dimenStartId float, and losing focus scales it to
        // the dimenEndId float.
        if (boolean) {
            context.resources.getValue(ResDimenIds.dimenStartId, typedValue, true)
            animateScale(icon, typedValue.float)
            // Expands only from closed or closing, so a panel already opening or open is not
            // restarted.
            if (navState.isClosed || navState.isClosing) {
                expand()
            }
        } else {
            context.resources.getValue(ResDimenIds.dimenEndId, typedValue, true)
            animateScale(icon, typedValue.float)
            if (isFocusInSideNav()) {
                collapse()
            }
        }
    }

    fun onFocusChanged(boolean: Boolean) {
        if (!firstPass) {
            firstPass = true
            return
        }
        if (boolean) {
            if (navState.isClosed || navState.isClosing) {
                expand()
            }
        } else {
            if (isFocusInSideNav()) {
                collapse()
            }
        }
    }

    fun expand() {
        showSignal.clear()
        applyState(true)
        // Looked up after applyState has run, and only the first selected child of the side nav
        // takes focus; with none selected, focus stays where it is.
        val selectedIcon by lazy {
            sideNavContainer.children.firstOrNull { it.isSelected }
        }
        selectedIcon?.requestFocus()
    }

    fun applyState(expand: Boolean) {
        // Any running transition on mainLayout is ended before the new one begins, so navState's
        // end callback fires for the old run before the new state is set.
        TransitionManager.endTransitions(mainLayout)
        if (expand) navState.setOpening() else navState.setClosing()
        // Must come before the visibility changes below, since the transition only animates
        // changes made after this call.
        TransitionManager.beginDelayedTransition(mainLayout, transitionSet)
        if (expand) {
            backButton?.visibility = View.VISIBLE
            menuButton?.visibility = View.INVISIBLE
        } else {
            backButton?.visibility = View.INVISIBLE
            menuButton?.visibility = View.VISIBLE
        }
        val childCount = sideNavContainer.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = sideNavContainer.getChildAt(i)
                val title = child.findViewById<View>(ResViewIds.navTitle)
                // Titles become GONE rather than INVISIBLE, so a collapsed panel gives up their
                // space while the buttons keep theirs.
                title.visibility = if (expand) View.VISIBLE else View.GONE
            }
        }
    }

    fun animateScale(view: View, scaleValue: Float) {
        view.animate()
            .scaleX(scaleValue)
            .scaleY(scaleValue)
            .setDuration(animDuration)
            .start()
    }

    fun setFirstPass(boolean: Boolean) {
        firstPass = boolean
    }
}
