package com.veltavo.player.cast.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

/**
 * Dismisses route dialogs instead of showing one, despite the showDialog name; it never adds a
 * fragment.
 */
class CastDialogManager : CastDialogLauncher {

    /**
     * Removes any media route chooser or controller dialog fragments held by the
     * activity's support fragment manager.
     *
     * @param activity The activity whose fragment manager is searched
     */
    override fun showDialog(activity: FragmentActivity) {
        activity.supportFragmentManager
            .fragments
            .asSequence()
            .filter { isDialogFragment(it) }
            .forEach {
                // Each match is removed in its own transaction; with no matching fragments nothing
                // is committed.
                removeFragment(it, activity.supportFragmentManager)
            }
    }

    /**
     * Builds one transaction on the given manager, hides and removes the fragment, then commits
     * allowing state loss.
     */
    fun removeFragment(fragment: Fragment, fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction()
            .hide(fragment)
            .remove(fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Only the two mediarouter dialog types match; other dialog fragments are left in place.
     */
    fun isDialogFragment(fragment: Fragment): Boolean {
        return fragment is MediaRouteChooserDialogFragment ||
                fragment is MediaRouteControllerDialogFragment
    }
}
