/*
 * Shows a partner logo inside a player view group. addTo() finds the logo and its container, hides
 * both, and loads any stored image URL; setLabel() stores a new URL and loads it. Either call may
 * come first, because loading happens only once both the URL and the logo view are present.
 */
package com.veltavo.partners

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.veltavo.utils.loadImageWithCallback
import com.veltavo.videoplayer.PlayerViewIds

internal class PartnerLogoPresenter : PartnerView {
    private var logoView: ImageView? = null
    private var container: View? = null
    private var imageUrl: String? = null

    override fun addTo(group: ViewGroup?) {
        logoView = group?.findViewById(PlayerViewIds.partnerLogo)
        container = group?.findViewById(PlayerViewIds.partnerLogoContainer)

        // Kept hidden until an image load reports success.
        setContainerVisible(false)
        loadLogo()
    }

    private fun loadLogo() {
        imageUrl
            ?.let { url ->
                logoView
                    ?.let { it.loadImageWithCallback(url) { success -> setContainerVisible(success) } }
            }
    }

    private fun setContainerVisible(visible: Boolean) {
        container?.visibility = if (visible) View.VISIBLE else View.GONE
        logoView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLabel(label: String?) {
        imageUrl = label
        loadLogo()
    }
}
