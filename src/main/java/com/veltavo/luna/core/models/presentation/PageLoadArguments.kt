/*
 * Holds the arguments for loading a page so they can travel in an Android Bundle and be rebuilt
 * from it. toBundle writes each field under a private key, and fromBundle reads the same keys
 * back. The two methods must therefore change together.
 */
package com.veltavo.luna.core.models.presentation

import android.os.Bundle
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest

class PageLoadArguments constructor(
    val pageLoadRequest: PageLoadRequest,
    val preLoadedPage: Page? = null,
    val localFragmentClassName: String = "",
    val mainNavigation: Boolean = false,
    val autoFocusContent: Boolean = true
) {

    fun toBundle(): Bundle =
        Bundle().apply {
            putParcelable(PAGE_LOAD_REQUEST, pageLoadRequest)
            // Page is stored as a Serializable, so fromBundle casts it back with as Page?.
            putSerializable(PRE_LOADED_PAGE, preLoadedPage)
            putBoolean(MAIN_NAVIGATION, mainNavigation)
            putString(LOCAL_FRAGMENT_CLASS_NAME, localFragmentClassName)
            putBoolean(AUTO_FOCUS_CONTENT, autoFocusContent)
        }

    companion object {
        private const val PAGE_LOAD_REQUEST = "page_load_request"
        private const val PRE_LOADED_PAGE = "pre_loaded_page"
        private const val LOCAL_FRAGMENT_CLASS_NAME = "local_fragment_class_name"
        private const val MAIN_NAVIGATION = "main_navigation"
        private const val AUTO_FOCUS_CONTENT = "auto_focus_content"

        /**
         * The bundle must hold a PageLoadRequest, because the !! throws NullPointerException when
         * that key is absent. A missing page gives null, and a missing class name gives an empty
         * string.
         */
        fun fromBundle(bundle: Bundle): PageLoadArguments {
            val localFragmentClassName = bundle.getString(LOCAL_FRAGMENT_CLASS_NAME, "")
            val pageLoadRequest = bundle.getParcelable<PageLoadRequest>(PAGE_LOAD_REQUEST)!!
            val preLoadedPage = bundle.getSerializable(PRE_LOADED_PAGE) as Page?
            val mainNavigation = bundle.getBoolean(MAIN_NAVIGATION)
            val autoFocusContent = bundle.getBoolean(AUTO_FOCUS_CONTENT)
            return PageLoadArguments(pageLoadRequest, preLoadedPage, localFragmentClassName, mainNavigation, autoFocusContent)
        }
    }
}
