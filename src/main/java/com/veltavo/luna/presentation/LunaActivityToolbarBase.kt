/*
 * Gives toolbars a set of overridable hooks that run when the shown page changes, and tracks that
 * page's RecyclerView. onPageChanged calls the deprecated onPageTargeted first. It then calls
 * onRequestContextChanged, but only for a non-null context. Last, it stores the new content in
 * pageContent, so inside the older hooks pageContent still refers to the previous page.
 * clearPageContent resets that reference, and subclasses override only the hooks they need.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.templateengine.ItemClick as PageLoadRequestContext

/**
 * Needed because onPageChanged still calls the deprecated hooks.
 */
@Suppress("DEPRECATION")
abstract class LunaActivityToolbarBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Toolbar(context, attrs, defStyleAttr), LifecycleObserver {

    @Deprecated(
        """This method should not be used anymore as there is a new version that provides PageRecyclerView""",
        ReplaceWith("onPageChanged(requestContext: PageLoadRequestContext?, targetPage: String, content: RecyclerView)"),
    )
    open fun onPageTargeted(requestContext: PageLoadRequestContext?, targetPage: String) {}

    /**
     * Subclasses that override this must call super to keep the deprecated hooks and pageContent
     * updated.
     */
    open fun onPageChanged(
        requestContext: PageLoadRequestContext?,
        targetPage: String,
        content: RecyclerView?,
    ) {
        onPageTargeted(requestContext, targetPage)
        // Skipped for null because onRequestContextChanged takes a non-null context.
        if (requestContext != null) {
            onRequestContextChanged(requestContext)
        }
        this.pageContent = content
    }

    @Deprecated(
        """This method should not be used anymore as there is a new version that provides PageRecyclerView""",
        ReplaceWith("onPageChanged(requestContext: PageLoadRequestContext?, targetPage: String, content: RecyclerView)"),
    )
    open fun onRequestContextChanged(requestContext: PageLoadRequestContext) {}

    open fun clearPageContent() {
        pageContent = null
    }

    /**
     * Null until the first onPageChanged, after clearPageContent, or when a page supplies no
     * content.
     */
    var pageContent: RecyclerView? = null

    @Deprecated(message = """Create an instance of OnBackPressedCallback
                and register it using LunaSDK.navigationFeature#setOnBackPressedCallbacks.
                See the sample app for more details and the wiki.""")
    /**
     * Returns false unless overridden.
     */
    open fun onBackPressed(): Boolean = false
}
