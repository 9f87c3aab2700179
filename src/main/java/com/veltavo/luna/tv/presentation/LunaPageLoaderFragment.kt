package com.veltavo.luna.tv.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.R
import com.veltavo.luna.ViewIds
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment

/**
 * The TV page fragment: the page loader on a plain container that the page's view fills.
 */
class LunaPageLoaderFragment : LunaPageLoaderBaseFragment() {

    override val pageContainer: ViewGroup
        get() = requireView().findViewById(ViewIds.pageContainer)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.luna_fragment_page_loader, container, false)
}
