package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.templateengine.ItemClick

/**
 * The toolbar of a modal page screen: a page change sets it up for the new page, clearing the
 * page content releases it, and a back press goes to onBackClicked.
 */
open class LunaModalActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LunaActivityToolbarBase(context, attrs, defStyleAttr) {

    override fun onPageChanged(requestContext: ItemClick?, targetPage: String, content: RecyclerView?) {
        super.onPageChanged(requestContext, targetPage, content)
        setup(requestContext, targetPage, content)
    }

    override fun clearPageContent() {
        super.clearPageContent()
        release()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed(): Boolean = onBackClicked()

    /** True when the toolbar consumed the back press. */
    open fun onBackClicked(): Boolean = false

    open fun setup(itemClick: ItemClick?, targetPage: String, recyclerView: RecyclerView?) {}

    open fun release() {}
}
