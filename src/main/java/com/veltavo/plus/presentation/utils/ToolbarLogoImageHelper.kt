package com.veltavo.plus.presentation.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.domain.model.LinkTarget
import com.veltavo.plus.domain.model.LogoModel
import com.veltavo.plus.view.bitmap.loaders.BitmapLoader
import java.util.Locale

/**
 * This class aims to centralize all logic around registering, loading and displaying logos within the AppBar.
 */
class ToolbarLogoImageHelper(
    private val imageView: ImageView?,
    private val bitmapLoader: BitmapLoader,
    private val noLogoAliases: List<String> = emptyList(),
    private val alwaysDefaultLogoAliases: List<String> = emptyList(),
    private val logoUrlToBitmap: HashMap<String, Bitmap> = HashMap(),
    private val onLogoSizeUpdated: (Int) -> Unit
) {

    /**
     * Every posted view action compares this with its own alias, so work queued for an earlier
     * page is dropped once the page changes.
     */
    private var currentPageAlias: String = ""
    /**
     * Maps alias to link target. Entries are never removed, so a registration also applies to
     * later visits of that page.
     */
    private val registrations = HashMap<String, LinkTarget>()

    /**
     * This method is here to notify this helper that a new page has been brought into view.
     * It will get the registration information for the corresponding alias and drive loading, display and hiding operations.
     *
     * @param pageAlias identifies the new page currently in view.
     */
    fun onPageChanged(context: Context, pageAlias: String) {
        // Checks the previous alias. While a no-logo page is current, page changes are ignored and
        // the alias stays put until onNavigate replaces it.
        if (noLogoAliases.contains(currentPageAlias)) return
        currentPageAlias = pageAlias
        if (!hasRegistration(currentPageAlias)) {
            hideLogo(currentPageAlias)
        } else {
            showLogoForPage(context, currentPageAlias)
        }
    }

    /**
     * This method is here to notify this helper that navigation is in the process of bringing a new page into the Activity.
     * Only [alwaysDefaultLogoAliases] pages show a logo; the logo is hidden for any other page.
     *
     * @param navAlias identifies the new page currently in view.
     */
    fun onNavigate(context: Context, navAlias: String, destinationPageUrl: String) {
        // Lowercased here but not in onPageChanged or registerLogoStatus, so aliases reaching
        // those must already be lowercase to match.
        currentPageAlias = navAlias.lowercase(Locale.getDefault())
        if (alwaysDefaultLogoAliases.contains(currentPageAlias)) {
            if (!hasRegistration(currentPageAlias)) {
                // An unregistered default-logo page gets Close, which shows the bundled network
                // logo.
                registerLogoStatus(
                    LogoModel(
                        alias = currentPageAlias,
                        target = LinkTarget.Close
                    )
                )
            }
            showLogoForPage(context, currentPageAlias)
        } else {
            hideLogo(currentPageAlias)
        }
    }

    /**
     * This method is here to notify this helper how to handle newly registered [LogoModel] instances.
     *
     * @param registration instance of the [LogoModel] currently being registered.
     */
    fun registerLogoStatus(registration: LogoModel) {
        // Checks the current page, not the registration's alias. While a no-logo page is current,
        // every registration is stored as Back, which shows no logo.
        if (noLogoAliases.contains(currentPageAlias)) {
            registrations[registration.alias] = LinkTarget.Back
        } else {
            registrations[registration.alias] = registration.target
        }
    }

    /**
     * Reports the width after the image's next layout, then detaches itself so it fires only once.
     */
    private class OnceLayoutListener(private val helper: ToolbarLogoImageHelper) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            view.removeOnLayoutChangeListener(this)
            // imageView cannot be null here, because this listener is only ever attached to it.
            helper.onLogoSizeUpdated(helper.imageView!!.width)
        }
    }

    private fun showLogoWhenLaidOut(pageAlias: String) {
        // Runs after already queued view work. The alias check skips it if the page changed in
        // between.
        imageView?.post {
            if (currentPageAlias == pageAlias) {
                val parent = imageView.parent as? ViewGroup

                parent?.let { group ->
                    if (!ViewCompat.isLaidOut(group) || group.isLayoutRequested) {
                        group.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                view.removeOnLayoutChangeListener(this)
                                imageView.visibility = View.VISIBLE

                                if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
                                    onLogoSizeUpdated(imageView.width)
                                } else {
                                    imageView.addOnLayoutChangeListener(OnceLayoutListener(this@ToolbarLogoImageHelper))
                                }
                            }
                        })
                    } else {
                        imageView.visibility = View.VISIBLE
                        // Once the image has been laid out, report its width
                        if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
                            onLogoSizeUpdated(imageView.width)
                        } else {
                            imageView.addOnLayoutChangeListener(OnceLayoutListener(this@ToolbarLogoImageHelper))
                        }
                    }
                }
            }
        }
    }

    private fun showLogoForPage(context: Context, pageAlias: String) {
        // Each branch posts a hide before showLogoWhenLaidOut posts its work. Posts run in order,
        // so the hide always runs first.
        when (val registration = registrations[pageAlias]) {
            is LinkTarget.Close -> {
                hideLogo(pageAlias)
                showDefaultLogo(pageAlias)
            }
            is LinkTarget.Web -> {
                hideLogo(pageAlias)
                // The cache is keyed by URL, so pages sharing a logo URL reuse one bitmap and skip
                // the download.
                if (hasCachedLogo(registration.url)) {
                    setLogoBitmap(pageAlias, registration.url)
                } else {
                    loadLogo(context, pageAlias, registration.url)
                }
            }
            else -> {
                hideLogo(pageAlias)
            }
        }
        showLogoWhenLaidOut(pageAlias)
    }

    private fun hasCachedLogo(url: String): Boolean {
        return logoUrlToBitmap[url] != null
    }

    fun hasRegistration(pageAlias: String): Boolean {
        return registrations[pageAlias] != null
    }

    private fun loadLogo(context: Context, pageAlias: String, url: String) {
        // Only success is handled. Nothing is cached otherwise, so the next show for this page
        // loads the URL again.
        bitmapLoader.loadBitmap(
            context,
            url,
            { logoBitmap ->
                logoUrlToBitmap[url] = logoBitmap
                setLogoBitmap(pageAlias, url)
            },
            context.resources.getDimensionPixelSize(R.dimen.toolbar_icon_width),
            true
        )
    }

    private fun setLogoBitmap(pageAlias: String, url: String) {
        // Read before posting, so the bitmap shown is the one cached at call time.
        val logoBitmap = logoUrlToBitmap[url]
        imageView?.post {
            if (currentPageAlias == pageAlias) {
                imageView.setImageBitmap(logoBitmap)
            }
        }
    }

    private fun showDefaultLogo(pageAlias: String) {
        imageView?.post {
            if (currentPageAlias == pageAlias) {
                // Lets the view resize to match the drawable's aspect ratio.
                imageView.adjustViewBounds = true
                imageView.setImageResource(R.drawable.ic_discovery_network_logo)
            }
        }
    }

    private fun hideLogo(pageAlias: String) {
        imageView?.post {
            if (currentPageAlias == pageAlias) {
                imageView.visibility = View.GONE
            }
        }
    }
}
