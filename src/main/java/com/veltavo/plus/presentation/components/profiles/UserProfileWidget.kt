/*
 * Base for Profile-bound tiles: subclasses supply a binding and these views, and setPinLock shows
 * or clears a lock icon at the start of the name.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.ui.components.views.BaseBindingView

abstract class UserProfileWidget<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) :
    BaseBindingView<Profile, VB>(context, attrs, defStyleAttr) {

    abstract val profileImage: ImageView
    abstract val profileName: TextView
    /**
     * Nullable so layouts lacking these views may return null.
     */
    abstract val profileImageOverlay: View?
    abstract val profileFallbackText: TextView?

    fun setPinLock(isEnabled: Boolean?) {
        // Only true shows the lock; false and null both give 0, which clears the name's start
        // drawable.
        val drawable = if (isEnabled == true) {
            R.drawable.ic_pin_lock
        } else {
            0
        }

        profileName.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }
}
