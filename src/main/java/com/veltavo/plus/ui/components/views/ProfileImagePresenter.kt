/*
 * Binds AvatarData items to profile image tiles for a Leanback grid. Each tile loads the avatar's
 * image URL and, when clicked, passes that avatar to the selection listener. Nothing is cleared on
 * unbind.
 */
package com.veltavo.plus.ui.components.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.loadImageDirect
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.presentation.fragments.profiles.ProfileImageSelectorFragment

class ProfileImagePresenter(val listener: ProfileImageSelectorFragment.ProfileSelectionListener?) : Presenter() {
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // do nothing
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_profile_image, parent, false)
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        (item as? AvatarData)?.let { avatarData ->
            val profileImageView = viewHolder?.view?.findViewById<ImageView>(R.id.profileImage)
            profileImageView?.let {
                // A null image URL is passed on as an empty string.
                it.loadImageDirect(avatarData.imageUrl ?: "")
            }
            // With a null listener, clicks are ignored.
            profileImageView?.setOnClickListener { listener?.onProfileSelected(avatarData) }
        }
    }
}
